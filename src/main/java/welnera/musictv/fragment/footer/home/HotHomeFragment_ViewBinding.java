/*
 * Binds HotHomeFragment's three view fields to the views with ids rcData, swRefresh and tvLoadMore
 * under a root view, and clears them on unbind. Each lookup is required and typed, so a missing id
 * or a view of the wrong class fails when binding; a second unbind throws IllegalStateException.
 */
package welnera.musictv.fragment.footer.home;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import welnera.musictv.R;

public class HotHomeFragment_ViewBinding implements Unbinder {
  private HotHomeFragment target;

  @UiThread
  public HotHomeFragment_ViewBinding(HotHomeFragment target, View source) {
    this.target = target;

    target.rcData = Utils.findRequiredViewAsType(source, R.id.rcData, "field 'rcData'", RecyclerView.class);
    target.swRefresh = Utils.findRequiredViewAsType(source, R.id.swRefresh, "field 'swRefresh'", SwipeRefreshLayout.class);
    target.tvLoadMore = Utils.findRequiredViewAsType(source, R.id.tvLoadMore, "field 'tvLoadMore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotHomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so that a repeated call fails the check above.
    this.target = null;

    target.rcData = null;
    target.swRefresh = null;
    target.tvLoadMore = null;
  }
}
