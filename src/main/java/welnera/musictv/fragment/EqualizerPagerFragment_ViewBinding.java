/*
 * Binds the tvEqualizerName TextView of an EqualizerPagerFragment from its inflated view. On
 * unbind it clears that field and the stored target, and a second unbind throws
 * IllegalStateException because target is already null.
 */
package welnera.musictv.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import welnera.musictv.R;

public class EqualizerPagerFragment_ViewBinding implements Unbinder {
  private EqualizerPagerFragment target;

  @UiThread
  public EqualizerPagerFragment_ViewBinding(EqualizerPagerFragment target, View source) {
    this.target = target;

    // Throws if the layout lacks tvEqualizerName or if that view is not a TextView.
    target.tvEqualizerName = Utils.findRequiredViewAsType(source, R.id.tvEqualizerName, "field 'tvEqualizerName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EqualizerPagerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEqualizerName = null;
  }
}
