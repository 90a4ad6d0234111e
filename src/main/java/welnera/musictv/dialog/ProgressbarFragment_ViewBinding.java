/*
 * ButterKnife binding: the constructor finds two required views in the given root and writes them
 * straight into the fragment's package-visible fields. The lookup fails if either id is missing or
 * has the wrong view type.
 */
package welnera.musictv.dialog;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import welnera.musictv.R;

/**
 * Sets the tvContent and prg fields of ProgressbarFragment from popup_progressbar and nulls
 * them on unbind.
 */
public class ProgressbarFragment_ViewBinding implements Unbinder {
  private ProgressbarFragment target;

  @UiThread
  public ProgressbarFragment_ViewBinding(ProgressbarFragment target, View source) {
    this.target = target;

    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.prg = Utils.findRequiredViewAsType(source, R.id.prg, "field 'prg'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProgressbarFragment target = this.target;
    // A second unbind fails fast. The target reference is cleared before its fields are nulled, so
    // the binding keeps no hold on the fragment afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.prg = null;
  }
}
