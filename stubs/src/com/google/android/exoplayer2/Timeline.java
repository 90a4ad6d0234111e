// Stand-in for ExoPlayer 2.x (Timeline): a parameter type of Player.EventListener; the MediaPlayer-based
// player plays one source at a time and never reports a timeline.
package com.google.android.exoplayer2;

public final class Timeline {

    private Timeline() {
    }
}
