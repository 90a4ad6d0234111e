/*
 * Binds the single text view of an area row to ItemAreaAdapter.ViewHolder's tvTinh, and nulls it
 * again on unbind.
 */
package welnera.musictv.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import welnera.musictv.R;

public class ItemAreaAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ItemAreaAdapter.ViewHolder target;

  @UiThread
  public ItemAreaAdapter$ViewHolder_ViewBinding(ItemAreaAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws during construction, naming the field, if the row has no TextView with this id.
    target.tvTinh = Utils.findRequiredViewAsType(source, R.id.tvTinh, "field 'tvTinh'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemAreaAdapter.ViewHolder target = this.target;
    // A repeated unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTinh = null;
  }
}
