/*
 * Finds UsersGiftDialogFragment's header, grid, refresh and empty-text views by id in the given
 * root view. It writes each one into the matching fragment field. Back-button clicks go to
 * onViewClicked through a debouncing listener. unbind nulls all six fields and detaches that
 * listener. Because target is nulled first, a second unbind call throws IllegalStateException.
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

public class UsersGiftDialogFragment_ViewBinding implements Unbinder {
  private UsersGiftDialogFragment target;

  /**
   * Holds the back-button view so that unbind can remove its click listener.
   */
  private View btnBackView;

  @UiThread
  public UsersGiftDialogFragment_ViewBinding(final UsersGiftDialogFragment target, View source) {
    this.target = target;

    View view;
    // The lookup throws if the layout has no btnBack, and the message names both the field and the
    // click method that need it.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageView.class);
    btnBackView = view;
    // Repeated taps in quick succession produce only one onViewClicked call, which dismisses the
    // dialog.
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
    target.swRefresh = Utils.findRequiredViewAsType(source, R.id.swRefresh, "field 'swRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UsersGiftDialogFragment target = this.target;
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
