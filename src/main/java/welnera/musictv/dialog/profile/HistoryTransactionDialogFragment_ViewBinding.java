/*
 * Binds the back button, title, header and content container of HistoryTransactionDialogFragment
 * from the inflated layout. A click on the back button goes to the fragment's no-argument
 * onViewClicked, which dismisses the dialog. unbind clears all four fields and removes the
 * listener, and it throws if the bindings were already cleared.
 */
package welnera.musictv.dialog.profile;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import welnera.musictv.R;

public class HistoryTransactionDialogFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null value marks the bindings as already released.
   */
  private HistoryTransactionDialogFragment target;

  /**
   * Kept only so unbind can detach the click listener.
   */
  private View btnBackView;

  @UiThread
  public HistoryTransactionDialogFragment_ViewBinding(final HistoryTransactionDialogFragment target, View source) {
    this.target = target;

    View view;
    // Fails with a message naming the field and the click method if the view is missing.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageView.class);
    btnBackView = view;
    // The debounced listener drops quick repeat taps and calls the handler without passing the
    // view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", RelativeLayout.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryTransactionDialogFragment target = this.target;
    // Guards against a second unbind by throwing instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTitle = null;
    target.header = null;
    target.container = null;

    // Detaching the listener removes the view's reference to the fragment.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
