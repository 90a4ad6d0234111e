/*
 * Binds the fragment's four view fields to views in its inflated layout by id and type, and clears
 * them again on unbind.
 */
package welnera.musictv.fragment.footer.home;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import welnera.musictv.R;

public class SearchRecordFragment_ViewBinding implements Unbinder {
  private SearchRecordFragment target;

  @UiThread
  public SearchRecordFragment_ViewBinding(SearchRecordFragment target, View source) {
    this.target = target;

    // Each lookup is required and typed, so a missing id or a wrong view class fails here instead
    // of later.
    target.edSearch = Utils.findRequiredViewAsType(source, R.id.edSearch, "field 'edSearch'", EditText.class);
    target.tvNone = Utils.findRequiredViewAsType(source, R.id.tvNone, "field 'tvNone'", TextView.class);
    target.rcData = Utils.findRequiredViewAsType(source, R.id.rcData, "field 'rcData'", RecyclerView.class);
    target.swRefresh = Utils.findRequiredViewAsType(source, R.id.swRefresh, "field 'swRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchRecordFragment target = this.target;
    // target is nulled after the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edSearch = null;
    target.tvNone = null;
    target.rcData = null;
    target.swRefresh = null;
  }
}
