/*
 * Fills the three views of an action row into an ItemActionAdapter.ViewHolder when constructed,
 * and nulls them again in unbind, which may run only once.
 */
package welnera.musictv.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import welnera.musictv.R;

public class ItemActionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ItemActionAdapter.ViewHolder target;

  @UiThread
  public ItemActionAdapter$ViewHolder_ViewBinding(ItemActionAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // rlImage must be a RelativeLayout and the other two must be TextViews. A missing id or a
    // wrong type throws during construction, and the message names the field.
    target.rlImage = Utils.findRequiredViewAsType(source, R.id.rlImage, "field 'rlImage'", RelativeLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemActionAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlImage = null;
    target.tvName = null;
    target.tvStatus = null;
  }
}
