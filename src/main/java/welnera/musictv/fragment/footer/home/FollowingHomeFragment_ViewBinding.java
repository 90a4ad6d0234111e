/*
 * Connects FollowingHomeFragment's three view fields to the views of its inflated layout by id,
 * and clears them again on unbind.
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

public class FollowingHomeFragment_ViewBinding implements Unbinder {
  private FollowingHomeFragment target;

  @UiThread
  public FollowingHomeFragment_ViewBinding(FollowingHomeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view is missing or has another type, so the layout must
    // contain all three ids.
    target.rcData = Utils.findRequiredViewAsType(source, R.id.rcData, "field 'rcData'", RecyclerView.class);
    target.swRefresh = Utils.findRequiredViewAsType(source, R.id.swRefresh, "field 'swRefresh'", SwipeRefreshLayout.class);
    target.tvLoadMore = Utils.findRequiredViewAsType(source, R.id.tvLoadMore, "field 'tvLoadMore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowingHomeFragment target = this.target;
    // A second unbind throws, which is why the fragment nulls its Unbinder after calling it once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcData = null;
    target.swRefresh = null;
    target.tvLoadMore = null;
  }
}
