/*
 * Connects a GemAdapter.ViewHolder to the gem-amount text and the charge button of one package
 * row. unbind clears both fields and the stored holder, and throws if it was already cleared.
 */
package welnera.musictv.adapter.gem;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import welnera.musictv.R;

public class GemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GemAdapter.ViewHolder target;

  @UiThread
  public GemAdapter$ViewHolder_ViewBinding(GemAdapter.ViewHolder target, View source) {
    this.target = target;

    // Both views are required; the layout must contain these ids as TextViews or binding fails
    // immediately.
    target.tvGemsValue = Utils.findRequiredViewAsType(source, R.id.tvGemsValue, "field 'tvGemsValue'", TextView.class);
    target.btnCharge = Utils.findRequiredViewAsType(source, R.id.btnCharge, "field 'btnCharge'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GemAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGemsValue = null;
    target.btnCharge = null;
  }
}
