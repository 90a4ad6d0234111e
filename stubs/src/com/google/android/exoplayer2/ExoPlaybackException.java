// Stand-in for ExoPlayer 2.x (ExoPlaybackException): the error SimpleExoPlayer hands to
// Player.EventListener.onPlayerError when MediaPlayer cannot open or play a source.
package com.google.android.exoplayer2;

public final class ExoPlaybackException extends Exception {

    ExoPlaybackException(String message, Throwable cause) {
        super(message, cause);
    }
}
