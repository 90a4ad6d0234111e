// Stand-in for ExoPlayer 2.x (source.TrackGroupArray): a parameter type of Player.EventListener; the
// MediaPlayer-based player never reports tracks.
package com.google.android.exoplayer2.source;

public final class TrackGroupArray {

    private TrackGroupArray() {
    }
}
