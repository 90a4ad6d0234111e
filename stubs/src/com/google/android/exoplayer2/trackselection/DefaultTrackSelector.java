// Stand-in for ExoPlayer 2.x (trackselection.DefaultTrackSelector): handed to ExoPlayerFactory; MediaPlayer
// picks its own tracks, so it selects nothing.
package com.google.android.exoplayer2.trackselection;

public final class DefaultTrackSelector {

    public DefaultTrackSelector(AdaptiveTrackSelection.Factory adaptiveTrackSelectionFactory) {
    }
}
