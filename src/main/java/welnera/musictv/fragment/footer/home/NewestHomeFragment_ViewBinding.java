/*
 * Implements the Unbinder used by NewestHomeFragment: the constructor looks up the three required
 * views by id in the source view and assigns them to the fragment's fields, and unbind sets those
 * fields back to null.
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

public class NewestHomeFragment_ViewBinding implements Unbinder {
  private NewestHomeFragment target;

  @UiThread
  public NewestHomeFragment_ViewBinding(NewestHomeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has another type, and uses the
    // quoted field name in its message.
    target.rcData = Utils.findRequiredViewAsType(source, R.id.rcData, "field 'rcData'", RecyclerView.class);
    target.swRefresh = Utils.findRequiredViewAsType(source, R.id.swRefresh, "field 'swRefresh'", SwipeRefreshLayout.class);
    target.tvLoadMore = Utils.findRequiredViewAsType(source, R.id.tvLoadMore, "field 'tvLoadMore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewestHomeFragment target = this.target;
    // A second unbind throws, because target is set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcData = null;
    target.swRefresh = null;
    target.tvLoadMore = null;
  }
}
