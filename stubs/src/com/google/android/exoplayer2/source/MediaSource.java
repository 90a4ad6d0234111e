// Stand-in for ExoPlayer 2.x (source.MediaSource): a source the MediaPlayer-based SimpleExoPlayer plays.
// MediaPlayer loads the media itself, so a source is just where the media is.
package com.google.android.exoplayer2.source;

import android.net.Uri;

public interface MediaSource {

    /** Where the media is. */
    Uri getUri();
}
