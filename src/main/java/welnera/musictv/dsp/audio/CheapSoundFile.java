/*
 * Loads the whole file into memory, detects the format by its RIFF/WAVE header and indexes the
 * bytes into frames, each an offset and a length within the loaded data. Both parsers fill the
 * same frame list, sample rate and samples per frame. WriteFile reads that list, mData and, for
 * WAV, the channel count and rate. Instances come only from create, which hands back null instead
 * of a half-parsed object.
 */
package welnera.musictv.dsp.audio;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * A sound file cut into frames without decoding it, so that a run of frames can be written out
 * as a file of its own. Two kinds are read: WAV with 16-bit PCM (frames of 1152 samples) and MP3
 * (its own MPEG audio frames). create returns null for any other file.
 */
public class CheapSoundFile {

    public interface ProgressListener {
        /**
         * fractionComplete runs from 0 to 1; returning false stops the reading.
         */
        boolean reportProgress(double fractionComplete);
    }

    private static final int WAV_SAMPLES_PER_FRAME = 1152;
    private static final int[][] MP3_BITRATES = {
            // MPEG-1 Layer III
            {0, 32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320, 0},
            // MPEG-2 and 2.5 Layer III
            {0, 8, 16, 24, 32, 40, 48, 56, 64, 80, 96, 112, 128, 144, 160, 0}};
    private static final int[][] MP3_SAMPLE_RATES = {
            {44100, 48000, 32000}, // MPEG-1
            {22050, 24000, 16000}, // MPEG-2
            {11025, 12000, 8000}}; // MPEG-2.5

    private final boolean isWav;
    private byte[] mData;
    private int mSampleRate;
    /**
     * Starts at 1 and is overwritten by the WAV fmt chunk or by the first MP3 frame header.
     */
    private int mChannels = 1;
    private int mSamplesPerFrame;
    /**
     * Offset and length in mData of each frame.
     */
    private final List<int[]> mFrames = new ArrayList<>();

    private CheapSoundFile(boolean isWav) {
        this.isWav = isWav;
    }

    /**
     * Reads the file; null when it is neither a PCM WAV nor an MP3, or when the listener stopped
     * the reading.
     */
    public static CheapSoundFile create(String fileName, ProgressListener progressListener) throws IOException {
        File file = new File(fileName);
        byte[] data = readAll(file, progressListener);
        if (data == null) {
            return null;
        }
        CheapSoundFile soundFile;
        // Anything without the RIFF and WAVE markers is tried as MP3, which fails when no valid
        // frame is found.
        if (data.length >= 12 && ascii(data, 0, 4).equals("RIFF") && ascii(data, 8, 4).equals("WAVE")) {
            soundFile = new CheapSoundFile(true);
            if (!soundFile.parseWav(data)) {
                return null;
            }
        } else {
            soundFile = new CheapSoundFile(false);
            if (!soundFile.parseMp3(data)) {
                return null;
            }
        }
        return soundFile;
    }

    private static byte[] readAll(File file, ProgressListener listener) throws IOException {
        long length = file.length();
        // The buffer's starting size is the file length clamped to the int range.
        ByteArrayOutputStream out = new ByteArrayOutputStream((int) Math.max(0, Math.min(length, Integer.MAX_VALUE)));
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[64 * 1024];
            long read = 0;
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
                read += n;
                // An empty file, or one whose length reads as 0, reports 1; otherwise the fraction
                // of bytes read so far.
                if (listener != null && !listener.reportProgress(length > 0 ? (double) read / length : 1)) {
                    return null;
                }
            }
        }
        return out.toByteArray();
    }

    private boolean parseWav(byte[] data) {
        // Chunks start after the 12-byte RIFF/WAVE header; each is a 4-byte id, a little-endian
        // 4-byte size and its body.
        int pos = 12;
        int bits = 0, format = 0;
        while (pos + 8 <= data.length) {
            String id = ascii(data, pos, 4);
            int size = readIntLE(data, pos + 4);
            int body = pos + 8;
            if (id.equals("fmt ")) {
                format = readShortLE(data, body);
                mChannels = readShortLE(data, body + 2);
                mSampleRate = readIntLE(data, body + 4);
                bits = readShortLE(data, body + 14);
            } else if (id.equals("data")) {
                // Only PCM (format 1) at 16 bits passes. The fmt chunk has to come before data,
                // because otherwise format and bits are still 0 here.
                if (format != 1 || bits != 16 || mChannels < 1 || mSampleRate <= 0) {
                    return false;
                }
                // A negative size, one beyond the signed int range, and a size running past the
                // file both end the data at the last byte loaded.
                int end = (int) Math.min(data.length, (long) body + (size < 0 ? Integer.MAX_VALUE : size));
                mData = data;
                mSamplesPerFrame = WAV_SAMPLES_PER_FRAME;
                // Each frame is 1152 samples of 2 bytes per channel: 4608 bytes in stereo, so a
                // 10000-byte data chunk gives frames of 4608, 4608 and 784 bytes.
                int frameBytes = WAV_SAMPLES_PER_FRAME * 2 * mChannels;
                for (int offset = body; offset < end; offset += frameBytes) {
                    mFrames.add(new int[]{offset, Math.min(frameBytes, end - offset)});
                }
                return true;
            }
            // An odd-sized chunk is followed by one pad byte, which this skips.
            pos = body + size + (size & 1);
        }
        return false;
    }

    private boolean parseMp3(byte[] data) {
        int pos = 0;
        // An ID3v2 tag ahead of the audio is skipped.
        if (data.length >= 10 && ascii(data, 0, 3).equals("ID3")) {
            // The tag size is stored 7 bits per byte, and the 10-byte tag header is added on top,
            // so size bytes 0, 0, 2, 1 start the frame search at 10 + 257 = 267.
            pos = 10 + ((data[6] & 0x7f) << 21 | (data[7] & 0x7f) << 14 | (data[8] & 0x7f) << 7 | (data[9] & 0x7f));
        }
        while (pos + 4 <= data.length) {
            int h1 = data[pos + 1] & 0xff, h2 = data[pos + 2] & 0xff;
            // A frame starts with 11 set sync bits and a layer field of Layer III; anything else
            // moves the scan on by one byte.
            if ((data[pos] & 0xff) != 0xff || (h1 & 0xe0) != 0xe0 || (h1 & 0x06) != 0x02) {
                pos++;
                continue;
            }
            int version = (h1 >> 3) & 3; // 3 MPEG-1, 2 MPEG-2, 0 MPEG-2.5
            int bitrateIndex = h2 >> 4, rateIndex = (h2 >> 2) & 3, padding = (h2 >> 1) & 1;
            // Version 1 and rate index 3 are reserved, bitrate index 0 is free format and 15 is
            // invalid; none of these gives a frame length.
            if (version == 1 || bitrateIndex == 0 || bitrateIndex == 15 || rateIndex == 3) {
                pos++;
                continue;
            }
            boolean mpeg1 = version == 3;
            int sampleRate = MP3_SAMPLE_RATES[mpeg1 ? 0 : version == 2 ? 1 : 2][rateIndex];
            int bitrate = MP3_BITRATES[mpeg1 ? 0 : 1][bitrateIndex] * 1000;
            int samples = mpeg1 ? 1152 : 576;
            // For MPEG-1 at 128 kbit/s and 44100 Hz this is 144 * 128000 / 44100 = 417 bytes, or
            // 418 with the padding bit.
            int length = samples / 8 * bitrate / sampleRate + padding;
            // A frame cut off by the end of the file ends the scan; the frames found so far are
            // kept.
            if (pos + length > data.length) {
                break;
            }
            if (mFrames.isEmpty()) {
                mSampleRate = sampleRate;
                mSamplesPerFrame = samples;
                // Rate, frame size and channels come from the first frame only; channel mode 3 in
                // the top two bits of the fourth header byte is mono.
                mChannels = ((data[pos + 3] & 0xff) >> 6) == 3 ? 1 : 2;
            }
            mFrames.add(new int[]{pos, length});
            pos += length;
        }
        mData = data;
        return !mFrames.isEmpty();
    }

    public int getNumFrames() {
        return mFrames.size();
    }

    public int getSampleRate() {
        return mSampleRate;
    }

    public int getSamplesPerFrame() {
        return mSamplesPerFrame;
    }

    /**
     * Writes numFrames frames from startFrame into outputFile, in the format read.
     */
    public void WriteFile(File outputFile, int startFrame, int numFrames) throws IOException {
        // Out-of-range arguments are clamped: with 100 frames, startFrame 90 and numFrames 20
        // write frames 90 to 99, and a negative numFrames writes none.
        int start = Math.max(0, Math.min(startFrame, mFrames.size()));
        int end = Math.max(start, Math.min(mFrames.size(), start + Math.max(0, numFrames)));
        // Summed first so that the WAV header can carry the data length before any frame is
        // written.
        long bytes = 0;
        for (int i = start; i < end; i++) {
            bytes += mFrames.get(i)[1];
        }
        try (OutputStream out = new FileOutputStream(outputFile)) {
            if (isWav) {
                out.write(wavHeader(bytes));
            }
            for (int i = start; i < end; i++) {
                int[] frame = mFrames.get(i);
                out.write(mData, frame[0], frame[1]);
            }
        }
    }

    /**
     * Canonical 44-byte PCM header; the zeroed array supplies the unset high bytes. Stereo at
     * 44100 Hz gives a byte rate of 176400 and a block size of 4.
     */
    private byte[] wavHeader(long dataBytes) {
        byte[] h = new byte[44];
        putAscii(h, 0, "RIFF");
        putIntLE(h, 4, (int) (36 + dataBytes));
        putAscii(h, 8, "WAVE");
        putAscii(h, 12, "fmt ");
        putIntLE(h, 16, 16);
        h[20] = 1;
        h[22] = (byte) mChannels;
        putIntLE(h, 24, mSampleRate);
        putIntLE(h, 28, mSampleRate * 2 * mChannels);
        h[32] = (byte) (2 * mChannels);
        h[34] = 16;
        putAscii(h, 36, "data");
        putIntLE(h, 40, (int) dataBytes);
        return h;
    }

    private static String ascii(byte[] data, int offset, int length) {
        // An out-of-range read gives an empty string instead of throwing, so a short file fails
        // the id checks.
        if (offset + length > data.length) {
            return "";
        }
        return new String(data, offset, length, java.nio.charset.StandardCharsets.US_ASCII);
    }

    private static int readIntLE(byte[] d, int p) {
        if (p + 4 > d.length) {
            return 0;
        }
        return (d[p] & 0xff) | (d[p + 1] & 0xff) << 8 | (d[p + 2] & 0xff) << 16 | (d[p + 3] & 0xff) << 24;
    }

    private static int readShortLE(byte[] d, int p) {
        if (p + 2 > d.length) {
            return 0;
        }
        return (d[p] & 0xff) | (d[p + 1] & 0xff) << 8;
    }

    private static void putAscii(byte[] d, int p, String s) {
        for (int i = 0; i < s.length(); i++) {
            d[p + i] = (byte) s.charAt(i);
        }
    }

    private static void putIntLE(byte[] d, int p, int v) {
        d[p] = (byte) v;
        d[p + 1] = (byte) (v >> 8);
        d[p + 2] = (byte) (v >> 16);
        d[p + 3] = (byte) (v >> 24);
    }
}
