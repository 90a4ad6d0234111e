// Part of the backend replacement (test scope, never in the app): the files it makes itself: beats
// and vocals as WAV tones, images as solid PNGs, effect packages as ZIPs, and short MP4 videos
// (through Debian's ffmpeg, as the app's FFmpeg stand-in uses it).
package musictv.backend;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class Media {
    private static final int RATE = 16000;

    /** Mono 16-bit PCM WAV: a tone of the given frequency with a soft start and end. */
    static byte[] wavTone(double frequency, double seconds) {
        int samples = (int) (RATE * seconds);
        ByteArrayOutputStream out = new ByteArrayOutputStream(44 + samples * 2);
        writeAscii(out, "RIFF");
        writeInt(out, 36 + samples * 2);
        writeAscii(out, "WAVE");
        writeAscii(out, "fmt ");
        writeInt(out, 16);
        writeShort(out, 1);
        writeShort(out, 1);
        writeInt(out, RATE);
        writeInt(out, RATE * 2);
        writeShort(out, 2);
        writeShort(out, 16);
        writeAscii(out, "data");
        writeInt(out, samples * 2);
        int fade = RATE / 20;
        for (int i = 0; i < samples; i++) {
            double gain = Math.min(1.0, Math.min(i, samples - 1 - i) / (double) fade);
            // a tone with a beat every half second, so it sounds like a backing track
            double pulse = 0.6 + 0.4 * Math.cos(2 * Math.PI * 2 * i / RATE);
            double value = Math.sin(2 * Math.PI * frequency * i / RATE) * 0.5 * gain * pulse;
            writeShort(out, (int) Math.round(value * Short.MAX_VALUE));
        }
        return out.toByteArray();
    }

    /** Frequency of the beat's key: A3 shifted by the given number of semitones. */
    static double semitone(double base, int shift) {
        return base * Math.pow(2, shift / 12.0);
    }

    /** A solid RGB PNG of the given size. */
    static byte[] png(int width, int height, int rgb) {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < height; y++) {
            raw.write(0);
            for (int x = 0; x < width; x++) {
                raw.write((rgb >> 16) & 0xff);
                raw.write((rgb >> 8) & 0xff);
                raw.write(rgb & 0xff);
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw.toByteArray());
        deflater.finish();
        ByteArrayOutputStream packed = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        while (!deflater.finished()) packed.write(buffer, 0, deflater.deflate(buffer));
        deflater.end();

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'}, 0, 8);
        ByteArrayOutputStream header = new ByteArrayOutputStream();
        writeIntBig(header, width);
        writeIntBig(header, height);
        header.write(8);
        header.write(2);
        header.write(0);
        header.write(0);
        header.write(0);
        chunk(out, "IHDR", header.toByteArray());
        chunk(out, "IDAT", packed.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    /** An effect package: folder name/ with meta.json and a preview image. */
    static byte[] effectZip(String folder, String id, String name, int rgb) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(out)) {
                zip.putNextEntry(new ZipEntry(folder + "/"));
                zip.closeEntry();
                zip.putNextEntry(new ZipEntry(folder + "/meta.json"));
                String meta = "{\"id\":\"" + id + "\",\"name\":\"" + name + "\",\"frames\":[\"frame.png\"]}";
                zip.write(meta.getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
                zip.putNextEntry(new ZipEntry(folder + "/frame.png"));
                zip.write(png(32, 32, rgb));
                zip.closeEntry();
            }
            return out.toByteArray();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A short MP4 (MPEG-4 video and AAC audio) made by ffmpeg from its test pattern and a tone, or
     * null when ffmpeg is not there.
     */
    static byte[] mp4(double seconds, double frequency) {
        File file = null;
        try {
            file = File.createTempFile("musictv-backend", ".mp4");
            Process process = new ProcessBuilder("ffmpeg", "-y", "-loglevel", "error",
                    "-f", "lavfi", "-i", "testsrc=size=160x120:rate=10:duration=" + seconds,
                    "-f", "lavfi", "-i", "sine=frequency=" + frequency + ":duration=" + seconds,
                    "-c:v", "mpeg4", "-c:a", "aac", "-shortest", "-movflags", "+faststart",
                    file.getAbsolutePath())
                    .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
            if (!process.waitFor(30, TimeUnit.SECONDS)) {
                process.destroyForcibly();
                return null;
            }
            if (process.exitValue() != 0) return null;
            return Files.readAllBytes(file.toPath());
        } catch (Exception e) {
            return null;
        } finally {
            if (file != null) file.delete();
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        writeIntBig(out, data.length);
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        out.write(typeBytes, 0, 4);
        out.write(data, 0, data.length);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        writeIntBig(out, (int) crc.getValue());
    }

    private static void writeAscii(ByteArrayOutputStream out, String text) {
        byte[] bytes = text.getBytes(StandardCharsets.US_ASCII);
        out.write(bytes, 0, bytes.length);
    }

    private static void writeInt(ByteArrayOutputStream out, int value) {
        out.write(value & 0xff);
        out.write((value >> 8) & 0xff);
        out.write((value >> 16) & 0xff);
        out.write((value >> 24) & 0xff);
    }

    private static void writeShort(ByteArrayOutputStream out, int value) {
        out.write(value & 0xff);
        out.write((value >> 8) & 0xff);
    }

    private static void writeIntBig(ByteArrayOutputStream out, int value) {
        out.write((value >> 24) & 0xff);
        out.write((value >> 16) & 0xff);
        out.write((value >> 8) & 0xff);
        out.write(value & 0xff);
    }

    private Media() {
    }
}
