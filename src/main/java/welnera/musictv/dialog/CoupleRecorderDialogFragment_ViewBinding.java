/*
 * Binds the dialog's list, refresh layout and both buttons to its fields by view id, and routes
 * clicks on either button to onViewClicked. The constructor runs on the UI thread, and
 * findRequiredView fails if an id is missing from the layout. unbind nulls the fields and removes
 * the click listeners, and a second unbind throws.
 */
package welnera.musictv.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import welnera.musictv.R;

public class CoupleRecorderDialogFragment_ViewBinding implements Unbinder {
  private CoupleRecorderDialogFragment target;

  private View btnBackView;

  private View btnCreateSingView;

  @UiThread
  public CoupleRecorderDialogFragment_ViewBinding(final CoupleRecorderDialogFragment target,
                                                  View source) {
    this.target = target;

    View view;
    target.rcData = Utils.findRequiredViewAsType(source, R.id.rcData, "field 'rcData'", RecyclerView.class);
    target.swRefresh = Utils.findRequiredViewAsType(source, R.id.swRefresh, "field 'swRefresh'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageView.class);
    btnBackView = view;
    // The debouncing listener drops a click that follows another too closely, so one tap does not
    // fire twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCreateSing, "field 'btnCreateSing' and method 'onViewClicked'");
    target.btnCreateSing = Utils.castView(view, R.id.btnCreateSing, "field 'btnCreateSing'", TextView.class);
    btnCreateSingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CoupleRecorderDialogFragment target = this.target;
    // target doubles as the bound flag; it is cleared first so a repeated call is detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcData = null;
    target.swRefresh = null;
    target.btnBack = null;
    target.btnCreateSing = null;

    // Listeners are removed so the views no longer hold a reference to the fragment.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnCreateSingView.setOnClickListener(null);
    btnCreateSingView = null;
  }
}
