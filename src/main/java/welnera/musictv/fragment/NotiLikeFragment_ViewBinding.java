/*
 * Assigns the list and empty-text views found in the source view to a NotiLikeFragment's fields,
 * and unbind sets them back to null.
 */
package welnera.musictv.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import welnera.musictv.R;

public class NotiLikeFragment_ViewBinding implements Unbinder {
  private NotiLikeFragment target;

  @UiThread
  public NotiLikeFragment_ViewBinding(NotiLikeFragment target, View source) {
    this.target = target;

    // Both lookups throw when the layout lacks the id or holds a different view type there.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvNone = Utils.findRequiredViewAsType(source, R.id.tvNone, "field 'tvNone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotiLikeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a repeated unbind hits the guard above.
    this.target = null;

    target.recyclerView = null;
    target.tvNone = null;
  }
}
