/*
 * Binds the title and the two buttons of the confirm dialog to the fragment's fields, and sends
 * clicks on either button to its onClick. unbind clears the fields, detaches both listeners and
 * throws if called a second time.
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

public class MessageNativeDialogPopupFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, and used to detect a repeated unbind.
   */
  private MessageNativeDialogPopupFragment target;

  /**
   * Kept so unbind can remove listeners after the fragment's fields are cleared.
   */
  private View viewBtnCancel;

  private View viewBtnOK;

  @UiThread
  public MessageNativeDialogPopupFragment_ViewBinding(
      final MessageNativeDialogPopupFragment target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // Fails with an exception naming the field if the layout has no such id.
    view = Utils.findRequiredView(source, R.id.btnCancel, "field 'btnCancel' and method 'onClick'");
    target.btnCancel = Utils.castView(view, R.id.btnCancel, "field 'btnCancel'", TextView.class);
    viewBtnCancel = view;
    // A debouncing listener drops rapid repeat clicks before calling onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnOK, "field 'btnOK' and method 'onClick'");
    target.btnOK = Utils.castView(view, R.id.btnOK, "field 'btnOK'", TextView.class);
    viewBtnOK = view;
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
    MessageNativeDialogPopupFragment target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.btnCancel = null;
    target.btnOK = null;

    // Detaches listeners so the views no longer call into the fragment.
    viewBtnCancel.setOnClickListener(null);
    viewBtnCancel = null;
    viewBtnOK.setOnClickListener(null);
    viewBtnOK = null;
  }
}
