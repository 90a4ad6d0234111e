// Stand-in for ExoPlayer 2.x (video.VideoListener): what SimpleExoPlayer reports about the picture.
package com.google.android.exoplayer2.video;

public interface VideoListener {

    void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio);

    void onRenderedFirstFrame();
}
