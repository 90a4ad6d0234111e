/*
 * Finds the avatar, name and button views of a blocked-user row in the source view and fills the
 * holder's fields; unbind clears them and throws if called twice.
 */
package welnera.musictv.adapter.profile;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mikhaellopez.circularimageview.CircularImageView;

import welnera.musictv.R;

public class UserBlockedAdapter$ViewHolder_ViewBinding implements Unbinder {
  private UserBlockedAdapter.ViewHolder target;

  @UiThread
  public UserBlockedAdapter$ViewHolder_ViewBinding(UserBlockedAdapter.ViewHolder target, View source) {
    this.target = target;

    // The avatar must be a CircularImageView; a different view type under this id throws here.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", CircularImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    // The button is looked up as a TextView, which is all the holder needs to set its label and
    // click handler.
    target.btnFollowing = Utils.findRequiredViewAsType(source, R.id.btnFollowing, "field 'btnFollowing'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserBlockedAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.tvName = null;
    target.btnFollowing = null;
  }
}
