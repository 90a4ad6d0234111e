// Stand-in for ExoPlayer 2.x (source.dash.DashMediaSource): a DASH manifest at a URI, handed to MediaPlayer.
package com.google.android.exoplayer2.source.dash;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.upstream.DataSource;

public final class DashMediaSource implements MediaSource {

    private final Uri uri;

    /** MediaPlayer loads the media itself; the factories, handler and listener are not used. */
    public DashMediaSource(Uri manifestUri, DataSource.Factory manifestDataSourceFactory,
                          DefaultDashChunkSource.Factory chunkSourceFactory, Handler eventHandler,
                          MediaSourceEventListener eventListener) {
        this.uri = manifestUri;
    }

    @Override
    public Uri getUri() {
        return uri;
    }
}
