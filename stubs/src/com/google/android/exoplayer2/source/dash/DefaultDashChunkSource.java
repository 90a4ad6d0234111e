// Stand-in for ExoPlayer 2.x (source.dash.DefaultDashChunkSource): only its Factory is named, as an argument
// of DashMediaSource; MediaPlayer loads the chunks itself.
package com.google.android.exoplayer2.source.dash;

import com.google.android.exoplayer2.upstream.DataSource;

public final class DefaultDashChunkSource {

    private DefaultDashChunkSource() {
    }

    public static final class Factory {

        public Factory(DataSource.Factory dataSourceFactory) {
        }
    }
}
