/*
 * Connects the fragment's two view fields to the views in the inflated layout and later clears
 * them. The constructor looks up each view by id and type and fails if one is missing. unbind()
 * may run only once.
 */
package welnera.musictv.dialog.profile;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import welnera.musictv.R;

public class PointDialogFragment_ViewBinding implements Unbinder {
  private PointDialogFragment target;

  @UiThread
  public PointDialogFragment_ViewBinding(PointDialogFragment target, View source) {
    this.target = target;

    target.ivBackgroundContent = Utils.findRequiredViewAsType(source, R.id.ivBackgroundContent, "field 'ivBackgroundContent'", ImageView.class);
    target.tvPoint = Utils.findRequiredViewAsType(source, R.id.tvPoint, "field 'tvPoint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PointDialogFragment target = this.target;
    // A second unbind() fails here because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBackgroundContent = null;
    target.tvPoint = null;
  }
}
