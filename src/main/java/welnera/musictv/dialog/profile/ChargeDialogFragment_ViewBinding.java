/*
 * Connects ChargeDialogFragment's annotated fields to views in an inflated layout, and routes
 * back-icon clicks to the fragment's onViewClicked. The constructor looks up each view by id and
 * casts it to the field's type. Only the back icon gets a listener, so it is the only view
 * reference kept for unbind. unbind may run once, and it clears the target, the bound fields and
 * that listener.
 */
package welnera.musictv.dialog.profile;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import welnera.musictv.R;

public class ChargeDialogFragment_ViewBinding implements Unbinder {
  private ChargeDialogFragment target;

  private View ivBackView;

  @UiThread
  public ChargeDialogFragment_ViewBinding(final ChargeDialogFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    // Kept so that unbind can remove the listener from this view later.
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on, because the fragment's handler takes no arguments and
        // only dismisses.
        target.onViewClicked();
      }
    });
    target.rlHeader = Utils.findRequiredViewAsType(source, R.id.rlHeader, "field 'rlHeader'", RelativeLayout.class);
    target.tvGemsValue = Utils.findRequiredViewAsType(source, R.id.tvGemsValue, "field 'tvGemsValue'", TextView.class);
    target.rcData = Utils.findRequiredViewAsType(source, R.id.rcData, "field 'rcData'", RecyclerView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tvHint, "field 'tvHint'", TextView.class);
    target.tvNonData = Utils.findRequiredViewAsType(source, R.id.tvNonData, "field 'tvNonData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChargeDialogFragment target = this.target;
    // Calling unbind twice throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.rlHeader = null;
    target.tvGemsValue = null;
    target.rcData = null;
    target.tvHint = null;
    target.tvNonData = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
