/*
 * Looks up GalleryPager's grid and empty-state label in the inflated layout. unbind clears both
 * fields and throws if it has already run.
 */
package welnera.musictv.dialog.profile;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import welnera.musictv.R;

public class GalleryPager_ViewBinding implements Unbinder {
  private GalleryPager target;

  @UiThread
  public GalleryPager_ViewBinding(GalleryPager target, View source) {
    this.target = target;

    target.rcData = Utils.findRequiredViewAsType(source, R.id.rcData, "field 'rcData'", RecyclerView.class);
    target.tvNone = Utils.findRequiredViewAsType(source, R.id.tvNone, "field 'tvNone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GalleryPager target = this.target;
    // A second call finds target null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcData = null;
    target.tvNone = null;
  }
}
