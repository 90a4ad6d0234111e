/*
 * Assigns TVPlayListFragment's four view fields from its inflated layout and clears them again in
 * unbind. No click listeners are attached, so unbind only nulls the fields.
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

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

import welnera.musictv.R;

public class TVPlayListFragment_ViewBinding implements Unbinder {
  private TVPlayListFragment target;

  @UiThread
  public TVPlayListFragment_ViewBinding(TVPlayListFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view's class differs from the field's.
    view = Utils.findRequiredView(source, R.id.srl, "field 'srl'");
    target.srl = Utils.castView(view, R.id.srl, "field 'srl'", SwipyRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.rv, "field 'rv'");
    target.rv = Utils.castView(view, R.id.rv, "field 'rv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rlProgress, "field 'rlProgress'");
    target.rlProgress = Utils.castView(view, R.id.rlProgress, "field 'rlProgress'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tvNone, "field 'tvNone'");
    target.tvNone = Utils.castView(view, R.id.tvNone, "field 'tvNone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TVPlayListFragment target = this.target;
    // Calling unbind twice throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srl = null;
    target.rv = null;
    target.rlProgress = null;
    target.tvNone = null;
  }
}
