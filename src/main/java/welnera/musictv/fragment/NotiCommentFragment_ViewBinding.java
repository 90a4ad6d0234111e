/*
 * Finds the container, list and empty-text views in the inflated layout and writes them into a
 * NotiCommentFragment. unbind nulls the same three fields and drops the target.
 */
package welnera.musictv.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import welnera.musictv.R;

public class NotiCommentFragment_ViewBinding implements Unbinder {
  private NotiCommentFragment target;

  @UiThread
  public NotiCommentFragment_ViewBinding(NotiCommentFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has a different type, so
    // the layout must hold all three views.
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvNone = Utils.findRequiredViewAsType(source, R.id.tvNone, "field 'tvNone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotiCommentFragment target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.recyclerView = null;
    target.tvNone = null;
  }
}
