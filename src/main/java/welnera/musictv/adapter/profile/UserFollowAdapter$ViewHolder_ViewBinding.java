/*
 * Finds the four views of a follow-list row (avatar, name, user id and follow button) inside the
 * given root view, stores them in the holder's fields, and clears them again in unbind. The
 * constructor fills the fields; unbind empties them.
 */
package welnera.musictv.adapter.profile;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import welnera.musictv.R;

public class UserFollowAdapter$ViewHolder_ViewBinding implements Unbinder {
  private UserFollowAdapter.ViewHolder target;

  @UiThread
  public UserFollowAdapter$ViewHolder_ViewBinding(UserFollowAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is not found in the source view or the view found is not of the
    // given class.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvUserID = Utils.findRequiredViewAsType(source, R.id.tvUserID, "field 'tvUserID'", TextView.class);
    target.btnFollow = Utils.findRequiredViewAsType(source, R.id.btnFollow, "field 'btnFollow'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserFollowAdapter.ViewHolder target = this.target;
    // unbind works once: the first call nulls the target, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.tvName = null;
    target.tvUserID = null;
    target.btnFollow = null;
  }
}
