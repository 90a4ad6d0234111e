/*
 * Connects the views of a LoginPopupFragment layout to its fields and wires the three login
 * buttons to onViewClicked, and unbind undoes this. The constructor runs on the UI thread once per
 * inflated view, and unbind may run only once.
 */
package welnera.musictv.dialog.profile;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import welnera.musictv.R;

public class LoginPopupFragment_ViewBinding implements Unbinder {
  private LoginPopupFragment target;

  /**
   * The click targets are kept here so that unbind can detach their listeners after the fragment's
   * fields are cleared.
   */
  private View btnLoginView;

  private View tvGoogleView;

  private View tvPhoneView;

  @UiThread
  public LoginPopupFragment_ViewBinding(final LoginPopupFragment target, View source) {
    this.target = target;

    target.tvLogin = Utils.findRequiredViewAsType(source, R.id.tvLogin, "field 'tvLogin'", TextView.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    View view;
    // The string names the field and the method in the error raised when the id is missing from
    // the layout. A layout without btnLogin therefore fails at bind time rather than on first use.
    view = Utils.findRequiredView(source, R.id.btnLogin, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btnLogin, "field 'btnLogin'", TextView.class);
    btnLoginView = view;
    // DebouncingOnClickListener drops taps that follow too soon after an accepted one, so a quick
    // double tap starts only one login. All three buttons forward the tapped view, which lets
    // onViewClicked tell them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvGoogle, "field 'tvGoogle' and method 'onViewClicked'");
    target.tvGoogle = Utils.castView(view, R.id.tvGoogle, "field 'tvGoogle'", TextView.class);
    tvGoogleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPhone, "field 'tvPhone' and method 'onViewClicked'");
    target.tvPhone = Utils.castView(view, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    tvPhoneView = view;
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
    LoginPopupFragment target = this.target;
    // A second unbind throws instead of clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLogin = null;
    target.line = null;
    target.btnLogin = null;
    target.tvGoogle = null;
    target.tvPhone = null;

    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    tvGoogleView.setOnClickListener(null);
    tvGoogleView = null;
    tvPhoneView.setOnClickListener(null);
    tvPhoneView = null;
  }
}
