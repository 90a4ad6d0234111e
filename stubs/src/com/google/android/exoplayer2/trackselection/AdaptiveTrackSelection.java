// Stand-in for ExoPlayer 2.x (trackselection.AdaptiveTrackSelection): only its Factory is named, as the
// argument of DefaultTrackSelector; MediaPlayer picks its own tracks.
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;

public final class AdaptiveTrackSelection {

    private AdaptiveTrackSelection() {
    }

    public static final class Factory {

        public Factory(DefaultBandwidthMeter bandwidthMeter) {
        }
    }
}
