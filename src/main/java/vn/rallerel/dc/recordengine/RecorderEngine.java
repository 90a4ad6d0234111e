/*
 * Captures the microphone on one background thread and, on each read, does three things with the
 * samples: writes them into the open WAV take, may play them on a monitor track that carries the
 * vocal effect, and estimates their pitch for the listener. startRecord opens a take and then
 * starts capture if it is not running yet. stopRecordFile only closes the take, while stopRecord
 * also joins the thread and frees the microphone. mLock guards the take and its start time, which
 * both the caller's thread and the capture thread use. Each take is closed at a length computed
 * from elapsed uptime, so the file matches the elapsed time whatever the microphone delivered.
 */
package vn.rallerel.dc.recordengine;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

import vn.rallerel.dc.recordengine.model.Preset;

/**
 * Records the microphone (16-bit mono PCM) take by take while the screen plays the beat.
 * startRecord(path) opens the take path + ".wav"; stopRecordFile closes it and keeps the
 * microphone open for the next take, stopRecord closes it and the microphone. A take lasts
 * exactly the time between its start and its stop: what the microphone has not delivered by
 * then is silence. With playback enabled, the voice is heard back in the headset with the
 * preset's effect (when the vocal effect is on); the take itself is the dry voice, the preset
 * being applied when it is played or mixed. The listener hears the voice's pitch while it is
 * louder than the threshold amplitude.
 */
public class RecorderEngine {

    private static final String TAG = "RecorderEngine";
    private static final int CHANNEL_IN = AudioFormat.CHANNEL_IN_MONO;
    private static final int CHANNEL_OUT = AudioFormat.CHANNEL_OUT_MONO;
    private static final int ENCODING = AudioFormat.ENCODING_PCM_16BIT;
    /**
     * How far the written take may run ahead of the clock, in ms, before reads wait.
     */
    private static final int MAX_AHEAD_MS = 200;

    public interface OnRecordEventListener {
        void onInitSuccess();

        void onFrequencyListener(double frequency);
    }

    /**
     * Samples per second, used to turn elapsed milliseconds into frame counts and zero crossings
     * into hertz.
     */
    private final int mSampleRate;
    /**
     * Samples per microphone read (at least 256 are read); it also sizes the recording buffer.
     */
    private final int mBufferSize;
    /**
     * Listener callbacks are posted here so that they run on the main thread, not the capture
     * thread.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * Guards mTake and mTakeStart: the caller's thread replaces them and the capture thread writes
     * to the take.
     */
    private final Object mLock = new Object();
    private final VocalEffect mMonitorEffect = new VocalEffect();
    private OnRecordEventListener mListener;
    private AudioRecord mAudioRecord;
    private AudioTrack mMonitor;
    private Thread mCaptureThread;
    /**
     * Volatile because stopCapture or an interrupt clears it from outside the loop, which ends
     * captureLoop.
     */
    private volatile boolean isCapturing;
    /**
     * Volatile because the capture thread reads it on each buffer; the capture thread also clears
     * it itself when the monitor track fails.
     */
    private volatile boolean isPlayback;
    /**
     * Peak sample magnitude (0 to 32767) a buffer must reach for its pitch to be reported; with 0,
     * every buffer with two or more crossings is reported.
     */
    private volatile int mThresholdAmp;
    /**
     * Set once and never cleared, so onInitSuccess is posted at most once per engine, on the first
     * microphone open that succeeds.
     */
    private boolean isInitNotified;
    /**
     * Null when no take is open; captured samples are then only monitored and pitched.
     */
    private WavWriter mTake;
    /**
     * Uptime in ms when the current take was opened; framesAt counts from it.
     */
    private long mTakeStart;

    public RecorderEngine(int sampleRate, int bufferSize) {
        this(sampleRate, bufferSize, null);
    }

    public RecorderEngine(int sampleRate, int bufferSize, OnRecordEventListener listener) {
        // Zero or negative values fall back to 44100 Hz and 512 samples.
        mSampleRate = sampleRate > 0 ? sampleRate : 44100;
        mBufferSize = bufferSize > 0 ? bufferSize : 512;
        mListener = listener;
    }

    public void setOnRecordEventListener(OnRecordEventListener listener) {
        mListener = listener;
    }

    public void setThresholdAmp(int thresholdAmp) {
        mThresholdAmp = thresholdAmp;
    }

    public void changeEffect(Preset preset) {
        // The preset is stored even when there is no monitor yet; monitor() applies its gain when
        // it creates the track.
        mMonitorEffect.apply(preset);
        if (mMonitor != null) {
            // gain is capped at 1, so a preset gain above 1 leaves full volume and only a gain
            // below 1 lowers it.
            float volume = mMonitorEffect.gain(1f);
            mMonitor.setStereoVolume(volume, volume);
        }
    }

    public void enableEffectVocal(boolean enable) {
        mMonitorEffect.setEnabled(enable);
    }

    /**
     * Hear the voice back while recording (meant for a wired headset).
     */
    public void enablePlayback(boolean enable) {
        isPlayback = enable;
        // Pausing and flushing drops the queued voice at once; once playback is enabled again,
        // monitor() restarts the track on the next buffer because it plays whenever the track is
        // not playing.
        if (!enable && mMonitor != null) {
            mMonitor.pause();
            mMonitor.flush();
        }
    }

    /**
     * Starts a take into path + ".wav"; a take still open is closed first.
     */
    public void startRecord(String path) {
        synchronized (mLock) {
            // Closes an earlier take at its elapsed length before the new one replaces it.
            closeTake(SystemClock.uptimeMillis());
            try {
                // The suffix is always appended, so callers pass the path without an extension.
                File file = new File(path + ".wav");
                if (file.getParentFile() != null) {
                    file.getParentFile().mkdirs();
                }
                // An existing file at this path is truncated.
                mTake = new WavWriter(file, mSampleRate);
                // Set after the file is opened, so the time spent opening it is not counted in the
                // take.
                mTakeStart = SystemClock.uptimeMillis();
            } catch (IOException e) {
                Log.e(TAG, "cannot open take " + path + ": " + e);
                // On failure no take is open and capture is not started.
                mTake = null;
                return;
            }
        }
        // Called outside the lock. It does nothing while already capturing, so consecutive takes
        // share one microphone session and one thread.
        startCapture();
    }

    /**
     * Closes the take; the microphone stays open.
     */
    public void stopRecordFile() {
        synchronized (mLock) {
            closeTake(SystemClock.uptimeMillis());
        }
    }

    /**
     * Closes the take and the microphone.
     */
    public void stopRecord() {
        // The stop time is read before taking the lock, so waiting for a write in progress does
        // not lengthen the take.
        long now = SystemClock.uptimeMillis();
        synchronized (mLock) {
            closeTake(now);
        }
        stopCapture();
    }

    public void release() {
        // Joins the capture thread (for up to 2 s) before releasing the effects and the monitor
        // track that it writes to.
        stopRecord();
        mMonitorEffect.release();
        if (mMonitor != null) {
            mMonitor.release();
            mMonitor = null;
        }
    }

    public Preset getPreset() {
        return mMonitorEffect.getPreset();
    }

    VocalEffect getMonitorEffect() {
        return mMonitorEffect;
    }

    private void closeTake(long now) {
        // Nothing to close when no take is open, so repeated stops do nothing.
        if (mTake == null) {
            return;
        }
        try {
            // The take is padded with silence or cut to the frames elapsed since mTakeStart.
            mTake.close(framesAt(now));
        } catch (IOException e) {
            Log.e(TAG, "cannot close take: " + e);
        }
        // Cleared even when closing failed, so the capture thread stops writing to it.
        mTake = null;
    }

    private long framesAt(long now) {
        // Multiplies elapsed ms by frames per ms in long arithmetic: 1500 ms at 44100 Hz gives
        // 1500 * 44100 / 1000 = 66150 frames. A negative span counts as 0.
        return Math.max(0, now - mTakeStart) * mSampleRate / 1000;
    }

    private void startCapture() {
        // Already running: the open microphone and thread serve the new take.
        if (isCapturing) {
            return;
        }
        int minBuffer = AudioRecord.getMinBufferSize(mSampleRate, CHANNEL_IN, ENCODING);
        // Four reads' worth of 16-bit samples (512 samples give 4096 bytes), or the platform
        // minimum if that is larger; a negative error code from getMinBufferSize loses to the max.
        int bufferBytes = Math.max(minBuffer, mBufferSize * 2 * 4);
        try {
            mAudioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, mSampleRate, CHANNEL_IN, ENCODING, bufferBytes);
            if (mAudioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
                // Thrown so that an uninitialized recorder is released by the same handler as a
                // constructor or start failure.
                throw new IllegalStateException("microphone not initialized");
            }
            mAudioRecord.startRecording();
        } catch (RuntimeException e) {
            // No microphone: the take goes on as silence.
            Log.e(TAG, "microphone unavailable: " + e);
            if (mAudioRecord != null) {
                mAudioRecord.release();
                mAudioRecord = null;
            }
        }
        // onInitSuccess is posted only when the microphone actually opened.
        if (mAudioRecord != null && !isInitNotified) {
            isInitNotified = true;
            mMainHandler.post(() -> {
                if (mListener != null) {
                    mListener.onInitSuccess();
                }
            });
        }
        // The thread starts even without a microphone: it then only sleeps, and the take becomes
        // silence when it is closed.
        isCapturing = true;
        mCaptureThread = new Thread(this::captureLoop, TAG);
        // A daemon thread, so one still running after the 2 s join timeout does not keep the VM
        // from exiting.
        mCaptureThread.setDaemon(true);
        mCaptureThread.start();
    }

    private void stopCapture() {
        // Cleared before the join so captureLoop exits after its current read or sleep.
        isCapturing = false;
        if (mCaptureThread != null) {
            try {
                mCaptureThread.join(2000);
            } catch (InterruptedException e) {
                // Restores the interrupt flag for the caller.
                Thread.currentThread().interrupt();
            }
            mCaptureThread = null;
        }
        if (mAudioRecord != null) {
            try {
                // stop can throw if recording never started; the error is logged and release still
                // runs.
                mAudioRecord.stop();
            } catch (RuntimeException e) {
                Log.w(TAG, e.toString());
            }
            mAudioRecord.release();
            mAudioRecord = null;
        }
    }

    private void captureLoop() {
        short[] buffer = new short[Math.max(mBufferSize, 256)];
        // 200 ms in frames: 8820 at 44100 Hz.
        int aheadFrames = mSampleRate * MAX_AHEAD_MS / 1000;
        while (isCapturing) {
            int count = 0;
            synchronized (mLock) {
                // Do not read further ahead of the clock than MAX_AHEAD_MS.
                if (mTake != null && mTake.getFrames() > framesAt(SystemClock.uptimeMillis()) + aheadFrames) {
                    // -1 skips the read and sends the loop to sleep.
                    count = -1;
                }
            }
            if (count == 0 && mAudioRecord != null) {
                // A negative error code from read is treated like no data below.
                count = mAudioRecord.read(buffer, 0, buffer.length);
            }
            if (count <= 0) {
                // Waits 10 ms when there is no microphone, a read error, or a take ahead of the
                // clock.
                sleep();
                continue;
            }
            synchronized (mLock) {
                // Checked again because the take may have been closed after the first lock was
                // released.
                if (mTake != null) {
                    try {
                        mTake.write(buffer, count);
                    } catch (IOException e) {
                        Log.e(TAG, "cannot write take: " + e);
                    }
                }
            }
            // The monitor and the pitch estimate use the same dry samples outside the lock, so a
            // slow playback write does not hold up start or stop calls.
            monitor(buffer, count);
            reportPitch(buffer, count);
        }
    }

    private void sleep() {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            // An interrupt ends the capture loop.
            isCapturing = false;
        }
    }

    private void monitor(short[] buffer, int count) {
        if (!isPlayback) {
            return;
        }
        try {
            // Created lazily on the capture thread at the first buffer that arrives with playback
            // on, and sized to hold at least one read (count * 2 bytes).
            if (mMonitor == null) {
                int minBuffer = AudioTrack.getMinBufferSize(mSampleRate, CHANNEL_OUT, ENCODING);
                mMonitor = new AudioTrack(AudioManager.STREAM_MUSIC, mSampleRate, CHANNEL_OUT, ENCODING,
                        Math.max(minBuffer, count * 2), AudioTrack.MODE_STREAM);
                // The effect is attached to the track's audio session, so only what is heard is
                // processed and the take stays dry.
                mMonitorEffect.attach(mMonitor.getAudioSessionId());
                float volume = mMonitorEffect.gain(1f);
                mMonitor.setStereoVolume(volume, volume);
            }
            if (mMonitor.getPlayState() != AudioTrack.PLAYSTATE_PLAYING) {
                mMonitor.play();
            }
            mMonitor.write(buffer, 0, count);
        } catch (RuntimeException e) {
            Log.w(TAG, "no playback: " + e);
            // After a failure, playback stays off until enablePlayback(true) is called again.
            isPlayback = false;
        }
    }

    /**
     * Estimates pitch from zero crossings. Each rise from a negative sample to a non-negative one
     * starts a cycle, and the frequency is the number of cycles between the first and last
     * crossing divided by the time between them.
     */
    private void reportPitch(short[] buffer, int count) {
        int amplitude = 0;
        double first = -1, last = -1;
        int crossings = 0;
        for (int i = 0; i < count; i++) {
            // Cast to int first so that -32768 gives 32768.
            amplitude = Math.max(amplitude, Math.abs((int) buffer[i]));
            if (i > 0 && buffer[i - 1] < 0 && buffer[i] >= 0) {
                // Linear interpolation of where the signal crosses zero: samples -100 then 300 at
                // i = 10 give 9 + 100 / 400 = 9.25. The divisor is always positive because the
                // earlier sample is negative and the later one is not.
                double position = i - 1 + (double) -buffer[i - 1] / (buffer[i] - buffer[i - 1]);
                if (first < 0) {
                    first = position;
                }
                last = position;
                crossings++;
            }
        }
        // Read once so the posted callback uses the listener set now, even if it is replaced or
        // cleared before the callback runs.
        final OnRecordEventListener listener = mListener;
        // Two crossings are needed for one whole cycle; quiet buffers are skipped.
        if (listener == null || amplitude < mThresholdAmp || crossings < 2 || last <= first) {
            return;
        }
        // Example: 5 crossings spanning 400 samples at 44100 Hz give 4 * 44100 / 400 = 441 Hz.
        final double frequency = (crossings - 1) * mSampleRate / (last - first);
        mMainHandler.post(() -> listener.onFrequencyListener(frequency));
    }

    /**
     * A 16-bit mono WAV file written as it comes; close sets its length and header.
     */
    private static class WavWriter {
        /**
         * Size of the standard PCM WAV header; zeros hold its place until close writes it.
         */
        private static final int HEADER = 44;
        private final RandomAccessFile mFile;
        private final int mSampleRate;
        /**
         * Frames written so far; with one 16-bit channel, each frame is 2 bytes.
         */
        private long mFrames;

        WavWriter(File file, int sampleRate) throws IOException {
            mFile = new RandomAccessFile(file, "rw");
            // Truncates any earlier content at the path.
            mFile.setLength(0);
            mSampleRate = sampleRate;
            mFile.write(new byte[HEADER]);
        }

        long getFrames() {
            return mFrames;
        }

        void write(short[] samples, int count) throws IOException {
            byte[] bytes = new byte[count * 2];
            for (int i = 0; i < count; i++) {
                // Little-endian, as WAV requires: low byte, then high byte.
                bytes[2 * i] = (byte) samples[i];
                bytes[2 * i + 1] = (byte) (samples[i] >> 8);
            }
            // Positions from the frame count rather than relying on where the file pointer is.
            mFile.seek(HEADER + mFrames * 2);
            mFile.write(bytes);
            mFrames += count;
        }

        /**
         * Ends the file at the given length in frames: what is missing is silence, what is past
         * it is cut.
         */
        void close(long frames) throws IOException {
            try {
                // Pads the missing time with zero samples in 8 KB chunks: one missing second at
                // 44100 Hz is 88200 bytes, which is ten full chunks and 6280 more.
                if (frames > mFrames) {
                    mFile.seek(HEADER + mFrames * 2);
                    byte[] silence = new byte[8192];
                    for (long left = (frames - mFrames) * 2; left > 0; left -= silence.length) {
                        mFile.write(silence, 0, (int) Math.min(left, silence.length));
                    }
                }
                // Cuts samples written past the requested length; with or without padding, the
                // file now ends exactly there.
                mFile.setLength(HEADER + frames * 2);
                long dataBytes = frames * 2;
                // RandomAccessFile writes big-endian, so each number is byte-reversed into WAV's
                // little-endian order.
                mFile.seek(0);
                mFile.writeBytes("RIFF");
                // The RIFF size is the 36 header bytes that follow this field plus the data.
                mFile.writeInt(Integer.reverseBytes((int) (36 + dataBytes)));
                mFile.writeBytes("WAVE");
                mFile.writeBytes("fmt ");
                mFile.writeInt(Integer.reverseBytes(16));
                // Format 1 (PCM), then 1 channel.
                mFile.writeShort(Short.reverseBytes((short) 1));
                mFile.writeShort(Short.reverseBytes((short) 1));
                mFile.writeInt(Integer.reverseBytes(mSampleRate));
                // Byte rate and block align follow from one 2-byte sample per frame.
                mFile.writeInt(Integer.reverseBytes(mSampleRate * 2));
                mFile.writeShort(Short.reverseBytes((short) 2));
                mFile.writeShort(Short.reverseBytes((short) 16));
                mFile.writeBytes("data");
                mFile.writeInt(Integer.reverseBytes((int) dataBytes));
            } finally {
                // Closed even when writing the header fails.
                mFile.close();
            }
        }
    }
}
