/*
 * Binds ItemReportAdapter.ViewHolder's message text view and its check-mark image to the views in
 * one item_report row. unbind drops the holder and nulls both fields, and throws if unbinding was
 * already done.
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

public class ItemReportAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ItemReportAdapter.ViewHolder target;

  @UiThread
  public ItemReportAdapter$ViewHolder_ViewBinding(ItemReportAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.ivChecked = Utils.findRequiredViewAsType(source, R.id.ivChecked, "field 'ivChecked'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemReportAdapter.ViewHolder target = this.target;
    // A second unbind is detected by the target already being null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv = null;
    target.ivChecked = null;
  }
}
