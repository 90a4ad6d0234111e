// Stand-in for ExoPlayer 2.x (SimpleExoPlayer): a small player on android.media.MediaPlayer. It
// opens the source's URI, reports BUFFERING, READY (playing when playWhenReady is set), ENDED and
// errors to the Player.EventListeners, the video size and first frame to the VideoListeners, and
// draws on the TextureView it is given.
package com.google.android.exoplayer2;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.view.Surface;
import android.view.TextureView;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.video.VideoListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SimpleExoPlayer implements Player {

    /** Player.EventListener.onPositionDiscontinuity's reason for a seek. */
    private static final int DISCONTINUITY_REASON_SEEK = 1;

    private final Context context;
    private final MediaPlayer mediaPlayer = new MediaPlayer();
    private final List<Player.EventListener> listeners = new CopyOnWriteArrayList<>();
    private final List<VideoListener> videoListeners = new CopyOnWriteArrayList<>();

    private int playbackState = STATE_IDLE;
    private boolean playWhenReady;
    private boolean prepared;
    /** A seek asked for before the source was ready, in milliseconds; -1 when none. */
    private long pendingSeek = -1;
    private Surface surface;

    SimpleExoPlayer(Context context) {
        this.context = context;
        mediaPlayer.setOnPreparedListener(mp -> {
            prepared = true;
            if (pendingSeek >= 0) mp.seekTo((int) pendingSeek);
            pendingSeek = -1;
            if (playWhenReady) mp.start();
            setState(STATE_READY);
        });
        mediaPlayer.setOnCompletionListener(mp -> setState(STATE_ENDED));
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            fail(new ExoPlaybackException("MediaPlayer error " + what + "/" + extra, null));
            return true;
        });
        mediaPlayer.setOnSeekCompleteListener(mp -> {
            for (Player.EventListener listener : listeners) listener.onSeekProcessed();
        });
        mediaPlayer.setOnVideoSizeChangedListener((mp, width, height) -> {
            // Rotation and pixel aspect ratio are always reported as 0 and 1f here, while
            // ExoPlayer passes the stream's own values.
            for (VideoListener listener : videoListeners) listener.onVideoSizeChanged(width, height, 0, 1f);
        });
        mediaPlayer.setOnInfoListener((mp, what, extra) -> {
            if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                for (VideoListener listener : videoListeners) listener.onRenderedFirstFrame();
            }
            return false;
        });
    }

    public void addListener(Player.EventListener listener) {
        listeners.add(listener);
    }

    public void addVideoListener(VideoListener listener) {
        videoListeners.add(listener);
    }

    /**
     * Opens the source from its start. MediaPlayer keeps no state between sources, so
     * resetPosition and resetState change nothing.
     */
    public void prepare(MediaSource mediaSource, boolean resetPosition, boolean resetState) {
        prepared = false;
        pendingSeek = -1;
        mediaPlayer.reset();
        try {
            mediaPlayer.setDataSource(context, mediaSource.getUri());
            if (surface != null) mediaPlayer.setSurface(surface);
            setState(STATE_BUFFERING);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            fail(new ExoPlaybackException("Cannot open " + mediaSource.getUri(), e));
        }
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady == playWhenReady) return;
        this.playWhenReady = playWhenReady;
        if (playbackState == STATE_READY) {
            if (playWhenReady) mediaPlayer.start();
            else mediaPlayer.pause();
        }
        for (Player.EventListener listener : listeners) listener.onPlayerStateChanged(playWhenReady, playbackState);
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    /** Seeking from the end makes the player ready again. */
    public void seekTo(long positionMs) {
        // A seek made before the source is ready is only stored and applied on prepare, with no
        // onPositionDiscontinuity call, unlike ExoPlayer, which reports each seek.
        if (!prepared) {
            pendingSeek = positionMs;
            return;
        }
        mediaPlayer.seekTo((int) positionMs);
        for (Player.EventListener listener : listeners) listener.onPositionDiscontinuity(DISCONTINUITY_REASON_SEEK);
        // From ENDED the state goes straight to READY here, without the BUFFERING state ExoPlayer
        // passes through.
        if (playbackState == STATE_ENDED) {
            if (playWhenReady) mediaPlayer.start();
            setState(STATE_READY);
        }
    }

    /** In milliseconds. */
    public long getCurrentPosition() {
        if (!prepared) return Math.max(pendingSeek, 0);
        return mediaPlayer.getCurrentPosition();
    }

    /** In milliseconds; 0 until the source is ready. */
    public long getDuration() {
        // ExoPlayer reports C.TIME_UNSET for an unknown duration, not 0.
        if (!prepared) return 0;
        return mediaPlayer.getDuration();
    }

    /** Draws the video on textureView once its surface is there. */
    public void setVideoTextureView(TextureView textureView) {
        setSurface(null);
        if (textureView == null) return;
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
                setSurface(new Surface(surfaceTexture));
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
                setSurface(null);
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
            }
        });
        if (textureView.isAvailable()) setSurface(new Surface(textureView.getSurfaceTexture()));
    }

    public void release() {
        prepared = false;
        playbackState = STATE_IDLE;
        mediaPlayer.release();
        setSurface(null);
        listeners.clear();
        videoListeners.clear();
    }

    private void setSurface(Surface newSurface) {
        Surface old = surface;
        surface = newSurface;
        if (playbackState != STATE_IDLE) mediaPlayer.setSurface(newSurface);
        if (old != null) old.release();
    }

    private void fail(ExoPlaybackException error) {
        prepared = false;
        for (Player.EventListener listener : listeners) listener.onPlayerError(error);
        setState(STATE_IDLE);
    }

    private void setState(int state) {
        playbackState = state;
        for (Player.EventListener listener : listeners) listener.onPlayerStateChanged(playWhenReady, state);
    }
}
