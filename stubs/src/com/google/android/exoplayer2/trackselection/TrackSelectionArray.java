// Stand-in for ExoPlayer 2.x (trackselection.TrackSelectionArray): a parameter type of
// Player.EventListener; the MediaPlayer-based player never reports tracks.
package com.google.android.exoplayer2.trackselection;

public final class TrackSelectionArray {

    private TrackSelectionArray() {
    }
}
