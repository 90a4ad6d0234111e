/*
 * Wires the login dialog's views to the fragment: it looks each view up by id in the inflated
 * layout, stores it in the fragment's field and routes clicks on the three login options to
 * onViewClicked. unbind reverses this. It clears the fields and listeners and then rejects any
 * later unbind call.
 */
package welnera.musictv.dialog.app;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import welnera.musictv.R;

public class LoginPopupNativeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind, and used as the marker that bindings are still live.
   */
  private LoginPopupNativeFragment target;

  /**
   * Kept so unbind can detach listeners after the fragment's fields are cleared.
   */
  private View viewBtnLogin;

  private View viewTvGoogle;

  private View viewTvPhone;

  @UiThread
  public LoginPopupNativeFragment_ViewBinding(final LoginPopupNativeFragment target,
      View source) {
    this.target = target;

    View view;
    // Required lookups fail with an exception naming the field if the layout lacks the id.
    target.tvLogin = Utils.findRequiredViewAsType(source, R.id.tvLogin, "field 'tvLogin'", TextView.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    view = Utils.findRequiredView(source, R.id.btnLogin, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btnLogin, "field 'btnLogin'", TextView.class);
    viewBtnLogin = view;
    // A debouncing listener ignores rapid repeat clicks before passing the view to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvGoogle, "field 'tvGoogle' and method 'onViewClicked'");
    target.tvGoogle = Utils.castView(view, R.id.tvGoogle, "field 'tvGoogle'", TextView.class);
    viewTvGoogle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPhone, "field 'tvPhone' and method 'onViewClicked'");
    target.tvPhone = Utils.castView(view, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    viewTvPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginPopupNativeFragment target = this.target;
    // A second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLogin = null;
    target.line = null;
    target.btnLogin = null;
    target.tvGoogle = null;
    target.tvPhone = null;

    // Removing listeners stops the views from calling into a fragment whose fields are now null.
    viewBtnLogin.setOnClickListener(null);
    viewBtnLogin = null;
    viewTvGoogle.setOnClickListener(null);
    viewTvGoogle = null;
    viewTvPhone.setOnClickListener(null);
    viewTvPhone = null;
  }
}
