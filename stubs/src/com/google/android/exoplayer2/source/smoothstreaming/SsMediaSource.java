// Stand-in for ExoPlayer 2.x (source.smoothstreaming.SsMediaSource): a SmoothStreaming manifest at a URI, handed to MediaPlayer.
package com.google.android.exoplayer2.source.smoothstreaming;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.upstream.DataSource;

public final class SsMediaSource implements MediaSource {

    private final Uri uri;

    /** MediaPlayer loads the media itself; the factories, handler and listener are not used. */
    public SsMediaSource(Uri manifestUri, DataSource.Factory manifestDataSourceFactory,
                          DefaultSsChunkSource.Factory chunkSourceFactory, Handler eventHandler,
                          MediaSourceEventListener eventListener) {
        this.uri = manifestUri;
    }

    @Override
    public Uri getUri() {
        return uri;
    }
}
