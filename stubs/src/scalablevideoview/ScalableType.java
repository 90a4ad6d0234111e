// Stand-in for ScalableVideoView's ScalableType (package scalablevideoview, as the code imports
// it): how ScalableVideoView fits the video in its bounds.
package scalablevideoview;

public enum ScalableType {
    /** Fills the view, keeping the video's shape and cutting what overflows, centred. */
    CENTER_CROP
}
