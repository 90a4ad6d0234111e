/*
 * Binds six views from an inflated layout into fields of FollowUserDialogFragment and clears them
 * again. The constructor looks up each id under the given source view and casts it, so the layout
 * must contain all six ids with matching widget types or binding fails. unbind nulls the same six
 * fields and can succeed only once per binding, because it clears target before touching them.
 */
package welnera.musictv.dialog.player;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mikhaellopez.circularimageview.CircularImageView;

import welnera.musictv.R;

public class FollowUserDialogFragment_ViewBinding implements Unbinder {
  private FollowUserDialogFragment target;

  @UiThread
  public FollowUserDialogFragment_ViewBinding(FollowUserDialogFragment target, View source) {
    this.target = target;

    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", CircularImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.btnFollow = Utils.findRequiredViewAsType(source, R.id.btnFollow, "field 'btnFollow'", TextView.class);
    target.ivAvatar2 = Utils.findRequiredViewAsType(source, R.id.ivAvatar2, "field 'ivAvatar2'", CircularImageView.class);
    target.tvName2 = Utils.findRequiredViewAsType(source, R.id.tvName2, "field 'tvName2'", TextView.class);
    target.btnFollow2 = Utils.findRequiredViewAsType(source, R.id.btnFollow2, "field 'btnFollow2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowUserDialogFragment target = this.target;
    // A second unbind finds target already null and stops here with an exception instead of
    // nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.tvName = null;
    target.btnFollow = null;
    target.ivAvatar2 = null;
    target.tvName2 = null;
    target.btnFollow2 = null;
  }
}
