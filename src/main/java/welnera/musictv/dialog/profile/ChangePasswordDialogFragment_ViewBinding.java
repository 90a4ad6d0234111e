/*
 * Connects ChangePasswordDialogFragment's annotated fields to views in an inflated layout, and
 * routes the back and change buttons to the fragment's onViewClicked. The constructor looks up
 * each view by id and casts it to the field's type. For the two clickable views it also keeps a
 * reference, so that unbind can later detach the listener. unbind may run only once: it drops the
 * target, nulls every bound field and removes both click listeners.
 */
package welnera.musictv.dialog.profile;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import welnera.musictv.R;

public class ChangePasswordDialogFragment_ViewBinding implements Unbinder {
  private ChangePasswordDialogFragment target;

  /**
   * Held only so that unbind can remove the click listener set on this view.
   */
  private View btnBackView;

  private View btnChangeView;

  @UiThread
  public ChangePasswordDialogFragment_ViewBinding(final ChangePasswordDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // The description string names both the field and the method, and it is used in the failure
    // message if the layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageView.class);
    btnBackView = view;
    // The debouncing listener suppresses rapid repeated clicks, then forwards the clicked view to
    // onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", RelativeLayout.class);
    target.edOldPassword = Utils.findRequiredViewAsType(source, R.id.edOldPassword, "field 'edOldPassword'", EditText.class);
    target.edNewPassword = Utils.findRequiredViewAsType(source, R.id.edNewPassword, "field 'edNewPassword'", EditText.class);
    target.edReTypePassword = Utils.findRequiredViewAsType(source, R.id.edReTypePassword, "field 'edReTypePassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnChange, "field 'btnChange' and method 'onViewClicked'");
    target.btnChange = Utils.castView(view, R.id.btnChange, "field 'btnChange'", TextView.class);
    btnChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePasswordDialogFragment target = this.target;
    // A second call finds target already null and throws, instead of clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTitle = null;
    target.header = null;
    target.edOldPassword = null;
    target.edNewPassword = null;
    target.edReTypePassword = null;
    // All bound fields are nulled so the fragment no longer holds views from the released layout.
    target.btnChange = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnChangeView.setOnClickListener(null);
    btnChangeView = null;
  }
}
