/*
 * Binds the message dialog's title and OK button to the fragment and sends OK clicks to its
 * onClick. unbind clears both fields, removes the listener and throws if called again.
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

public class PopupNativeMessageOKDialogFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, and used to detect a repeated unbind.
   */
  private PopupNativeMessageOKDialogFragment target;

  /**
   * Kept so unbind can remove the listener after the fragment's field is cleared.
   */
  private View viewBtnOK;

  @UiThread
  public PopupNativeMessageOKDialogFragment_ViewBinding(
      final PopupNativeMessageOKDialogFragment target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnOK, "field 'btnOK' and method 'onClick'");
    target.btnOK = Utils.castView(view, R.id.btnOK, "field 'btnOK'", TextView.class);
    viewBtnOK = view;
    // A debouncing listener drops rapid repeat taps before calling onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PopupNativeMessageOKDialogFragment target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.btnOK = null;

    // Detaches the listener so the button no longer calls into the fragment.
    viewBtnOK.setOnClickListener(null);
    viewBtnOK = null;
  }
}
