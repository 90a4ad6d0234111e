// Stand-in for ExoPlayer 2.x (PlaybackParameters): a parameter type of Player.EventListener; the
// MediaPlayer-based player always plays at normal speed and never reports a change.
package com.google.android.exoplayer2;

public final class PlaybackParameters {

    private PlaybackParameters() {
    }
}
