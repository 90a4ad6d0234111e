/*
 * Connects GiftListDialogFragment's six view fields to views in its layout, routes back-button
 * clicks to onViewClicked, and undoes both in unbind. The constructor resolves each required id
 * under source and fails if any is missing or has a different widget type. unbind can succeed
 * once: it nulls target first, then clears the fields and the click listener.
 */
package welnera.musictv.dialog.player;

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

public class GiftListDialogFragment_ViewBinding implements Unbinder {
  private GiftListDialogFragment target;

  private View btnBackView;

  @UiThread
  public GiftListDialogFragment_ViewBinding(final GiftListDialogFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageView.class);
    // Kept in its own field so unbind can detach the click listener even after target.btnBack has
    // been set to null.
    btnBackView = view;
    // DebouncingOnClickListener ignores a click that arrives too soon after the previous one, so
    // rapid repeated taps do not each reach onViewClicked.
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
    GiftListDialogFragment target = this.target;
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
