/*
 * Connects the ivSearch image and tvSearch text fields of an ItemSearchAdapter.ViewHolder to the
 * views with those ids inside the row, and nulls them again on unbind. ButterKnife.bind in the
 * holder's constructor creates this object.
 */
package welnera.musictv.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import welnera.musictv.R;

public class ItemSearchAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ItemSearchAdapter.ViewHolder target;

  @UiThread
  public ItemSearchAdapter$ViewHolder_ViewBinding(ItemSearchAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.ivSearch, "field 'ivSearch'", ImageView.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tvSearch, "field 'tvSearch'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemSearchAdapter.ViewHolder target = this.target;
    // Target is cleared before the fields, so any second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSearch = null;
    target.tvSearch = null;
  }
}
