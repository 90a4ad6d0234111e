// Stand-in for ExoPlayer 2.x (upstream.DataSource): the sources and Application hand DataSource.Factory
// objects around; MediaPlayer reads the media itself, so nothing is read through them.
package com.google.android.exoplayer2.upstream;

public interface DataSource {

    interface Factory {
    }
}
