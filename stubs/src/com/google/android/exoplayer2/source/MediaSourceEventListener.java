// Stand-in for ExoPlayer 2.x (source.MediaSourceEventListener): the type of the listener argument of the
// streaming sources; the MediaPlayer-based sources report no load events.
package com.google.android.exoplayer2.source;

public interface MediaSourceEventListener {
}
