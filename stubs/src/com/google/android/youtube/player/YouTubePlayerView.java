// Stand-in for the YouTube Android Player API's YouTubePlayerView
// (com.google.android.youtube.player): a plain black view whose initialize always succeeds with a
// stand-in player. That player fetches no video: a cued video is taken to be DURATION_MS long,
// its time advances with the clock while it plays, and it reports loading, playing, pausing,
// seeking and the end to the listeners on the main thread, as the YouTube app would.
package com.google.android.youtube.player;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class YouTubePlayerView extends FrameLayout implements YouTubePlayer.Provider {

    /** The length the stand-in gives every video: four minutes. */
    private static final int DURATION_MS = 4 * 60 * 1000;

    private final Handler handler = new Handler(Looper.getMainLooper());

    public YouTubePlayerView(Context context) {
        this(context, null);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.BLACK);
    }

    /** The listener hears of the new player after this returns, on the main thread. */
    @Override
    public void initialize(String developerKey, final YouTubePlayer.OnInitializedListener listener) {
        final YouTubePlayer player = new Player();
        handler.post(() -> listener.onInitializationSuccess(this, player, false));
    }

    private final class Player implements YouTubePlayer {

        private String videoId;
        private boolean loaded;
        private boolean playing;
        private boolean started;
        private boolean released;
        /** The position when playing last started or the position was set. */
        private int position;
        /** SystemClock.uptimeMillis() when playing last started. */
        private long playingSince;
        private PlaybackEventListener playbackEventListener;
        private PlayerStateChangeListener playerStateChangeListener;
        private final Runnable onEnd = this::end;

        @Override
        public void cueVideo(final String videoId) {
            if (released) return;
            stop();
            this.videoId = videoId;
            loaded = false;
            started = false;
            position = 0;
            post(() -> {
                if (playerStateChangeListener != null) playerStateChangeListener.onLoading();
            });
            post(() -> {
                if (!TextUtils.equals(videoId, this.videoId) || playerStateChangeListener == null) return;
                if (TextUtils.isEmpty(videoId)) {
                    playerStateChangeListener.onError(ErrorReason.NOT_PLAYABLE);
                } else {
                    loaded = true;
                    playerStateChangeListener.onLoaded(videoId);
                }
            });
        }

        /** Plays from the current position, or from the start once the video has ended. */
        @Override
        public void play() {
            if (released || TextUtils.isEmpty(videoId) || playing) return;
            if (position >= DURATION_MS) position = 0;
            playing = true;
            playingSince = SystemClock.uptimeMillis();
            handler.postDelayed(onEnd, DURATION_MS - position);
            final boolean first = !started;
            started = true;
            post(() -> {
                if (first && playerStateChangeListener != null) playerStateChangeListener.onVideoStarted();
                if (playbackEventListener != null) playbackEventListener.onPlaying();
            });
        }

        @Override
        public void pause() {
            if (released || !playing) return;
            stop();
            post(() -> {
                if (playbackEventListener != null) playbackEventListener.onPaused();
            });
        }

        @Override
        public void seekToMillis(final int milliseconds) {
            if (released || TextUtils.isEmpty(videoId)) return;
            position = Math.max(0, Math.min(milliseconds, DURATION_MS));
            if (playing) {
                playingSince = SystemClock.uptimeMillis();
                handler.removeCallbacks(onEnd);
                handler.postDelayed(onEnd, DURATION_MS - position);
            }
            post(() -> {
                if (playbackEventListener != null) playbackEventListener.onSeekTo(milliseconds);
            });
        }

        @Override
        public int getCurrentTimeMillis() {
            if (!playing) return position;
            return (int) Math.min(DURATION_MS, position + SystemClock.uptimeMillis() - playingSince);
        }

        /** 0 until the video is loaded. */
        @Override
        public int getDurationMillis() {
            return loaded ? DURATION_MS : 0;
        }

        /** The stand-in draws in its view's bounds whatever is asked. */
        @Override
        public void setFullscreen(boolean fullscreen) {
        }

        /** The stand-in shows no controls in any style. */
        @Override
        public void setPlayerStyle(PlayerStyle style) {
        }

        @Override
        public void setPlaybackEventListener(PlaybackEventListener listener) {
            playbackEventListener = listener;
        }

        @Override
        public void setPlayerStateChangeListener(PlayerStateChangeListener listener) {
            playerStateChangeListener = listener;
        }

        @Override
        public void release() {
            stop();
            released = true;
            handler.removeCallbacksAndMessages(this);
        }

        /** Holds the position and cancels the end. */
        private void stop() {
            if (!playing) return;
            position = getCurrentTimeMillis();
            playing = false;
            handler.removeCallbacks(onEnd);
        }

        private void end() {
            position = DURATION_MS;
            playing = false;
            if (playbackEventListener != null) playbackEventListener.onStopped();
            if (playerStateChangeListener != null) playerStateChangeListener.onVideoEnded();
        }

        /** Reports later on the main thread, unless the player is released by then. */
        private void post(final Runnable report) {
            handler.postAtTime(() -> {
                if (!released) report.run();
            }, this, SystemClock.uptimeMillis());
        }
    }
}
