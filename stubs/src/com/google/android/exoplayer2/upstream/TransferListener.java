// Stand-in for ExoPlayer 2.x (upstream.TransferListener): what a data source factory is told to report
// transfers to; MediaPlayer's transfers are not reported.
package com.google.android.exoplayer2.upstream;

public interface TransferListener<S> {
}
