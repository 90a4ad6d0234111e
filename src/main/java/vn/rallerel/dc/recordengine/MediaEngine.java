/*
 * Plays a beat and a vocal MediaPlayer side by side and keeps its own position clock instead of
 * reading the players. setResource stores the paths, then build opens both players, attaches the
 * vocal effect to the vocal audio session and resets the clock. After that, play, pause and seekTo
 * move both players and the clock together. Volumes are stored as 0 to 1 factors and pushed to the
 * players by applyVolumes, with the vocal factor passed through the effect's gain.
 */
package vn.rallerel.dc.recordengine;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.SystemClock;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import vn.rallerel.dc.recordengine.model.Preset;

/**
 * Plays a beat and a vocal track together, one MediaPlayer each, with the preset's effect on the
 * vocal. Build it with setAudioFormat(...).setResource(beat, vocal).build(). The position is the
 * engine's own clock (ms), moved by play, pause and seekTo, which both players follow; it stops
 * at the beat's end.
 */
public class MediaEngine {

    private final Context mContext;
    private int mSampleRate = 44100;
    private int mBufferSize = 512;
    private String mBeatPath;
    private String mVocalPath;
    private MediaPlayer mBeatPlayer;
    private MediaPlayer mVocalPlayer;
    private final VocalEffect mVocalEffect = new VocalEffect();
    private float mVolumeBeat = 1f;
    private float mVolumeVocal = 1f;
    private boolean isPlaying;
    /**
     * Position at the last play, pause or seek. While playing, the time since mClockStart is added
     * to it: a play from 2000 ms read 500 ms later gives 2500.
     */
    private long mPosition;
    private long mClockStart;
    /**
     * Beat length in ms. A negative reported duration is stored as 0, which turns off the upper
     * bound in clamp.
     */
    private int mDuration;

    public MediaEngine(Context context) {
        mContext = context;
    }

    /**
     * The device's output rate and buffer; the players resample to the output themselves.
     */
    public MediaEngine setAudioFormat(int sampleRate, int bufferSize) {
        mSampleRate = sampleRate;
        mBufferSize = bufferSize;
        return this;
    }

    public MediaEngine setResource(String beatPath, String vocalPath) {
        mBeatPath = beatPath;
        mVocalPath = vocalPath;
        return this;
    }

    /**
     * Opens and prepares both tracks; a missing file throws FileNotFoundException.
     */
    public MediaEngine build() throws IOException {
        // Players from an earlier build are released first, so build can be called again.
        releasePlayers();
        mBeatPlayer = open(mBeatPath);
        mVocalPlayer = open(mVocalPath);
        mDuration = Math.max(mBeatPlayer.getDuration(), 0);
        mVocalEffect.attach(mVocalPlayer.getAudioSessionId());
        mPosition = 0;
        isPlaying = false;
        applyVolumes();
        return this;
    }

    private MediaPlayer open(String path) throws IOException {
        if (path == null || !new File(path).exists()) {
            throw new FileNotFoundException(String.valueOf(path));
        }
        MediaPlayer player = new MediaPlayer();
        try {
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            player.setDataSource(path);
            player.prepare();
        } catch (IOException | RuntimeException e) {
            player.release();
            throw e;
        }
        return player;
    }

    private boolean isBuilt() {
        return mBeatPlayer != null && mVocalPlayer != null;
    }

    public void play() {
        if (!isBuilt() || isPlaying) {
            return;
        }
        // Keeps a position set before build, or past the end, within 0 to duration before both
        // players seek to it.
        mPosition = clamp(mPosition);
        mBeatPlayer.seekTo((int) mPosition);
        mVocalPlayer.seekTo((int) mPosition);
        mBeatPlayer.start();
        mVocalPlayer.start();
        // The clock starts after both players start, so getCurrentPosition counts from this call.
        mClockStart = SystemClock.uptimeMillis();
        isPlaying = true;
    }

    public void pause() {
        if (!isPlaying) {
            return;
        }
        // The clock is read before isPlaying is cleared; otherwise only the stored base would come
        // back.
        mPosition = getCurrentPosition();
        isPlaying = false;
        if (mBeatPlayer != null && mBeatPlayer.isPlaying()) {
            mBeatPlayer.pause();
        }
        if (mVocalPlayer != null && mVocalPlayer.isPlaying()) {
            mVocalPlayer.pause();
        }
    }

    public void seekTo(int position) {
        mPosition = clamp(position);
        // Restarting the clock here stops time from before the seek being added: seek to 10000
        // while playing, read 300 ms later, gives 10300.
        mClockStart = SystemClock.uptimeMillis();
        if (isBuilt()) {
            mBeatPlayer.seekTo((int) mPosition);
            mVocalPlayer.seekTo((int) mPosition);
        }
    }

    /**
     * Position in milliseconds.
     */
    public int getCurrentPosition() {
        long position = mPosition;
        if (isPlaying) {
            position += SystemClock.uptimeMillis() - mClockStart;
        }
        // The reported position stops at the beat's end, although the clock keeps running.
        return (int) clamp(position);
    }

    private long clamp(long position) {
        position = Math.max(0, position);
        return mDuration > 0 ? Math.min(position, mDuration) : position;
    }

    /**
     * Volume from 0 to 100.
     */
    public void setVolumeBeat(int volume) {
        // For example, 150 is cut to 100 and gives 1.0, and 40 gives 0.4.
        mVolumeBeat = Math.max(0, Math.min(100, volume)) / 100f;
        applyVolumes();
    }

    /**
     * Volume from 0 to 100; the preset's gain applies on top.
     */
    public void setVolumeVocal(int volume) {
        mVolumeVocal = Math.max(0, Math.min(100, volume)) / 100f;
        applyVolumes();
    }

    public void setPreset(Preset preset) {
        mVocalEffect.apply(preset);
        // Volumes are pushed again so that the vocal volume goes through the effect's gain with
        // the new preset.
        applyVolumes();
    }

    public Preset getPreset() {
        return mVocalEffect.getPreset();
    }

    VocalEffect getVocalEffect() {
        return mVocalEffect;
    }

    private void applyVolumes() {
        if (mBeatPlayer != null) {
            mBeatPlayer.setVolume(mVolumeBeat, mVolumeBeat);
        }
        if (mVocalPlayer != null) {
            float vocal = mVocalEffect.gain(mVolumeVocal);
            mVocalPlayer.setVolume(vocal, vocal);
        }
    }

    public void release() {
        isPlaying = false;
        releasePlayers();
    }

    private void releasePlayers() {
        // The effect is released with the players, so the next build attaches it to the new vocal
        // session.
        mVocalEffect.release();
        if (mBeatPlayer != null) {
            mBeatPlayer.release();
            mBeatPlayer = null;
        }
        if (mVocalPlayer != null) {
            mVocalPlayer.release();
            mVocalPlayer = null;
        }
    }
}
