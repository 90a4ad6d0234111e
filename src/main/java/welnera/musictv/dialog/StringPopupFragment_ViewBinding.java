/*
 * ButterKnife binding that fills the fragment's title text and list fields from the inflated root
 * when it is built. The lookup fails at bind time if either view is absent or has the wrong type.
 */
package welnera.musictv.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import welnera.musictv.R;

/**
 * Sets the tvTitle and rcData fields of StringPopupFragment from popup_string and nulls
 * them on unbind.
 */
public class StringPopupFragment_ViewBinding implements Unbinder {
  private StringPopupFragment target;

  @UiThread
  public StringPopupFragment_ViewBinding(StringPopupFragment target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.rcData = Utils.findRequiredViewAsType(source, R.id.rcData, "field 'rcData'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StringPopupFragment target = this.target;
    // Unbinding twice throws. Otherwise the target is dropped first and then both of its view
    // fields are set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rcData = null;
  }
}
