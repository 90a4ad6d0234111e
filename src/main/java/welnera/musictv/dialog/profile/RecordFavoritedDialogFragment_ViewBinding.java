/*
 * Binds six views of the favorites dialog onto a RecordFavoritedDialogFragment and sends clicks on
 * the back button to its no-argument onViewClicked(). Back is the only clickable view, so it is
 * the only one kept here for unbind to detach. unbind clears the fragment fields and the listener,
 * and it throws if called a second time.
 */
package welnera.musictv.dialog.profile;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import welnera.musictv.R;

public class RecordFavoritedDialogFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null value means the bindings were already cleared.
   */
  private RecordFavoritedDialogFragment target;

  /**
   * Kept apart from target.btnBack because unbind nulls that field before removing the listener.
   */
  private View btnBackView;

  @UiThread
  public RecordFavoritedDialogFragment_ViewBinding(final RecordFavoritedDialogFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageView.class);
    btnBackView = view;
    // The clicked view is not passed on, because the fragment's handler takes no arguments.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", RelativeLayout.class);
    target.tvNone = Utils.findRequiredViewAsType(source, R.id.tvNone, "field 'tvNone'", TextView.class);
    target.rcData = Utils.findRequiredViewAsType(source, R.id.rcData, "field 'rcData'", RecyclerView.class);
    // Each lookup throws if the ID is missing from the layout or the view has a different type.
    target.swRefresh = Utils.findRequiredViewAsType(source, R.id.swRefresh, "field 'swRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordFavoritedDialogFragment target = this.target;
    // A repeated unbind fails here instead of running on a cleared fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTitle = null;
    target.header = null;
    target.tvNone = null;
    target.rcData = null;
    target.swRefresh = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
