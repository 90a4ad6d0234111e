/*
 * Binds VideoViewFragmentNative to its layout. ButterKnife.bind builds this object, which looks up
 * R.id.mVideoView in the inflated view, casts it to ScalableVideoView and stores it on the
 * fragment; unbind reverses that.
 */
package welnera.musictv.view.player.dual;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import scalablevideoview.ScalableVideoView;

import welnera.musictv.R;

public class VideoViewFragmentNative_ViewBinding implements Unbinder {
  private VideoViewFragmentNative target;

  @UiThread
  public VideoViewFragmentNative_ViewBinding(VideoViewFragmentNative target, View source) {
    this.target = target;

    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.mVideoView, "field 'mVideoView'", ScalableVideoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoViewFragmentNative target = this.target;
    // Clearing target makes unbind one-shot: a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideoView = null;
  }
}
