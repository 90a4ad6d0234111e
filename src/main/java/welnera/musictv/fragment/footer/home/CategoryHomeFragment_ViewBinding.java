/*
 * Fills CategoryHomeFragment's five view fields and wires btnChooseCategories to onViewClicked.
 * Each lookup throws when the id is missing or the view has another type. Clicks go through
 * DebouncingOnClickListener, which drops clicks that follow too closely. The button view is kept
 * in its own field so unbind can remove its listener. unbind nulls target first, so a second call
 * throws IllegalStateException.
 */
package welnera.musictv.fragment.footer.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import welnera.musictv.R;

public class CategoryHomeFragment_ViewBinding implements Unbinder {
  private CategoryHomeFragment target;

  private View btnChooseCategoriesView;

  @UiThread
  public CategoryHomeFragment_ViewBinding(final CategoryHomeFragment target, View source) {
    this.target = target;

    target.rcData = Utils.findRequiredViewAsType(source, R.id.rcData, "field 'rcData'", RecyclerView.class);
    target.swRefresh = Utils.findRequiredViewAsType(source, R.id.swRefresh, "field 'swRefresh'", SwipeRefreshLayout.class);
    target.tvLoadMore = Utils.findRequiredViewAsType(source, R.id.tvLoadMore, "field 'tvLoadMore'", TextView.class);
    // One lookup serves both the field and the click method, so the raw view is cast separately
    // and kept for unbind.
    View view = Utils.findRequiredView(source, R.id.btnChooseCategories, "field 'btnChooseCategories' and method 'onViewClicked'");
    target.btnChooseCategories = Utils.castView(view, R.id.btnChooseCategories, "field 'btnChooseCategories'", TextView.class);
    btnChooseCategoriesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.frmCategoriesChooser = Utils.findRequiredViewAsType(source, R.id.frmCategoriesChooser, "field 'frmCategoriesChooser'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryHomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcData = null;
    target.swRefresh = null;
    target.tvLoadMore = null;
    target.btnChooseCategories = null;
    target.frmCategoriesChooser = null;

    // Removing the listener stops the view from holding a reference to the fragment after
    // unbinding.
    btnChooseCategoriesView.setOnClickListener(null);
    btnChooseCategoriesView = null;
  }
}
