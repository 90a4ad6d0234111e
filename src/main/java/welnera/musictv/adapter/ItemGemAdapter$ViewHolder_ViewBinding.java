/*
 * Connects the five view fields of ItemGemAdapter.ViewHolder to the views in one item_bean row,
 * and clears them again on unbind. The constructor resolves each id within source. unbind nulls
 * the holder reference before the fields, so a second call throws.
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

public class ItemGemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ItemGemAdapter.ViewHolder target;

  @UiThread
  public ItemGemAdapter$ViewHolder_ViewBinding(ItemGemAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivGems = Utils.findRequiredViewAsType(source, R.id.ivGems, "field 'ivGems'", ImageView.class);
    // lineRight and topLine are declared as plain View, so they are looked up without a cast to a
    // subclass.
    target.lineRight = Utils.findRequiredView(source, R.id.lineRight, "field 'lineRight'");
    target.tvGemsNumberPurchase = Utils.findRequiredViewAsType(source, R.id.tvGemsNumberPurchase, "field 'tvGemsNumberPurchase'", TextView.class);
    target.btnBuy = Utils.findRequiredViewAsType(source, R.id.btnBuy, "field 'btnBuy'", TextView.class);
    target.topLine = Utils.findRequiredView(source, R.id.topLine, "field 'topLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemGemAdapter.ViewHolder target = this.target;
    // A null target means unbind already ran for this holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGems = null;
    target.lineRight = null;
    target.tvGemsNumberPurchase = null;
    target.btnBuy = null;
    target.topLine = null;
  }
}
