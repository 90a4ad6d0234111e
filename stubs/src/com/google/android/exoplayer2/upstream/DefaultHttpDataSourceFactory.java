// Stand-in for ExoPlayer 2.x (upstream.DefaultHttpDataSourceFactory): the HTTP data source factory
// Application may build for the player's sources.
package com.google.android.exoplayer2.upstream;

public final class DefaultHttpDataSourceFactory implements HttpDataSource.Factory {

    public DefaultHttpDataSourceFactory(String userAgent) {
    }

    public DefaultHttpDataSourceFactory(String userAgent, TransferListener<? super DataSource> listener) {
    }
}
