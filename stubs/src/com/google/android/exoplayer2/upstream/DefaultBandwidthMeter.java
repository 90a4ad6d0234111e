// Stand-in for ExoPlayer 2.x (upstream.DefaultBandwidthMeter): the transfer listener the player's data
// sources share; MediaPlayer picks its own bit rates, so it measures nothing.
package com.google.android.exoplayer2.upstream;

public final class DefaultBandwidthMeter implements TransferListener<Object> {
}
