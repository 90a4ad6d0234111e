/*
 * Binds LikedPager's tvNone TextView and rcData RecyclerView from source in the constructor and
 * nulls both in unbind. Both ids are required, so a layout lacking either view, or holding a
 * different widget type, fails at binding. Calling unbind twice throws IllegalStateException.
 */
package welnera.musictv.dialog.player;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import welnera.musictv.R;

public class LikedPager_ViewBinding implements Unbinder {
  private LikedPager target;

  @UiThread
  public LikedPager_ViewBinding(LikedPager target, View source) {
    this.target = target;

    target.tvNone = Utils.findRequiredViewAsType(source, R.id.tvNone, "field 'tvNone'", TextView.class);
    target.rcData = Utils.findRequiredViewAsType(source, R.id.rcData, "field 'rcData'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LikedPager target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNone = null;
    target.rcData = null;
  }
}
