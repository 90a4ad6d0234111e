// Stand-in for ExoPlayer 2.x (upstream.DefaultDataSourceFactory): the data source factory Application
// builds for the player's sources (files, content and, through baseDataSourceFactory, HTTP).
package com.google.android.exoplayer2.upstream;

import android.content.Context;

public final class DefaultDataSourceFactory implements DataSource.Factory {

    public DefaultDataSourceFactory(Context context, String userAgent) {
    }

    public DefaultDataSourceFactory(Context context, TransferListener<? super DataSource> listener,
                                    DataSource.Factory baseDataSourceFactory) {
    }
}
