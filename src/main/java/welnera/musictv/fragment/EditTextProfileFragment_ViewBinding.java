/*
 * Binds edEdit and tvNoti of EditTextProfileFragment from the inflated view and throws if either
 * is missing or has another type. unbind nulls both fields.
 */
package welnera.musictv.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import welnera.musictv.R;

public class EditTextProfileFragment_ViewBinding implements Unbinder {
  private EditTextProfileFragment target;

  @UiThread
  public EditTextProfileFragment_ViewBinding(EditTextProfileFragment target, View source) {
    this.target = target;

    target.edEdit = Utils.findRequiredViewAsType(source, R.id.edEdit, "field 'edEdit'", EditText.class);
    target.tvNoti = Utils.findRequiredViewAsType(source, R.id.tvNoti, "field 'tvNoti'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditTextProfileFragment target = this.target;
    // target is nulled first, so this check catches any repeated unbind call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edEdit = null;
    target.tvNoti = null;
  }
}
