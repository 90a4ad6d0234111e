// Stand-in for the YouTube Android Player API's YouTubePlayer (com.google.android.youtube.player):
// the player the presenters drive, with the listeners it reports to. YouTubePlayerView makes the
// stand-in player.
package com.google.android.youtube.player;

public interface YouTubePlayer {

    /** Loads the video without playing it: onLoading, then onLoaded or onError. */
    void cueVideo(String videoId);

    void play();

    void pause();

    void seekToMillis(int milliseconds);

    int getCurrentTimeMillis();

    int getDurationMillis();

    void setFullscreen(boolean fullscreen);

    void setPlayerStyle(PlayerStyle style);

    void setPlaybackEventListener(PlaybackEventListener listener);

    void setPlayerStateChangeListener(PlayerStateChangeListener listener);

    /** Stops the player for good; it reports nothing afterwards. */
    void release();

    enum PlayerStyle {
        /** No controls: the screen shows its own. */
        CHROMELESS
    }

    enum ErrorReason {
        /** The video cannot be played, e.g. an empty video id. */
        NOT_PLAYABLE
    }

    /** What makes players: YouTubePlayerView. */
    interface Provider {
        void initialize(String developerKey, OnInitializedListener listener);
    }

    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }

    interface PlaybackEventListener {
        void onPlaying();

        void onPaused();

        void onStopped();

        void onBuffering(boolean isBuffering);

        void onSeekTo(int newPositionMillis);
    }

    interface PlayerStateChangeListener {
        void onLoading();

        void onLoaded(String videoId);

        void onAdStarted();

        void onVideoStarted();

        void onVideoEnded();

        void onError(ErrorReason reason);
    }
}
