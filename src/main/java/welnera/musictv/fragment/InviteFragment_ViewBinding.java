/*
 * Binds InviteFragment's rvNoti list to the required RecyclerView in the inflated layout and nulls
 * it on unbind.
 */
package welnera.musictv.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import welnera.musictv.R;

public class InviteFragment_ViewBinding implements Unbinder {
  private InviteFragment target;

  @UiThread
  public InviteFragment_ViewBinding(InviteFragment target, View source) {
    this.target = target;

    target.rvNoti = Utils.findRequiredViewAsType(source, R.id.rvNoti, "field 'rvNoti'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteFragment target = this.target;
    // target doubles as the bound flag: once it is cleared, a second unbind throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvNoti = null;
  }
}
