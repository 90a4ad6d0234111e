/*
 * Finds the two image views of a gallery row in the source view and stores them in the holder;
 * unbind nulls them and may be called only once.
 */
package welnera.musictv.adapter.profile;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import welnera.musictv.R;

public class GalleryPagerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GalleryPagerAdapter.ViewHolder target;

  @UiThread
  public GalleryPagerAdapter$ViewHolder_ViewBinding(GalleryPagerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not an ImageView, so a layout
    // mismatch fails when the row is created.
    target.ivContent = Utils.findRequiredViewAsType(source, R.id.ivContent, "field 'ivContent'", ImageView.class);
    target.avatarGround = Utils.findRequiredViewAsType(source, R.id.avatarGround, "field 'avatarGround'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GalleryPagerAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivContent = null;
    target.avatarGround = null;
  }
}
