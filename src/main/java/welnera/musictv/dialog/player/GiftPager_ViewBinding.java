/*
 * Binds three views of GiftPager's layout into its fields, and nulls them in unbind: the empty
 * label, the RecyclerView and the EditText. Every id is required, so a missing view or a wrong
 * widget type fails in the constructor. A second unbind throws because target is cleared first.
 */
package welnera.musictv.dialog.player;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import welnera.musictv.R;

public class GiftPager_ViewBinding implements Unbinder {
  private GiftPager target;

  @UiThread
  public GiftPager_ViewBinding(GiftPager target, View source) {
    this.target = target;

    target.tvNone = Utils.findRequiredViewAsType(source, R.id.tvNone, "field 'tvNone'", TextView.class);
    target.rcData = Utils.findRequiredViewAsType(source, R.id.rcData, "field 'rcData'", RecyclerView.class);
    target.etComment = Utils.findRequiredViewAsType(source, R.id.etComment, "field 'etComment'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftPager target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes the null check above catch any repeat call.
    this.target = null;

    target.tvNone = null;
    target.rcData = null;
    target.etComment = null;
  }
}
