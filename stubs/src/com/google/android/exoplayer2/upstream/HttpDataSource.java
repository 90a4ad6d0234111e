// Stand-in for ExoPlayer 2.x (upstream.HttpDataSource): the kind of DataSource that reads over HTTP.
package com.google.android.exoplayer2.upstream;

public interface HttpDataSource extends DataSource {

    interface Factory extends DataSource.Factory {
    }
}
