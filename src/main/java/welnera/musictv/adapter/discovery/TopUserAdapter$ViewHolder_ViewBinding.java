/*
 * Connects a TopUserAdapter.ViewHolder's three view fields to their views inside one item view,
 * and clears them again on unbind. The constructor fills all three fields at once. unbind may run
 * only once for each binding.
 */
package welnera.musictv.adapter.discovery;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mikhaellopez.circularimageview.CircularImageView;

import welnera.musictv.R;

public class TopUserAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TopUserAdapter.ViewHolder target;

  @UiThread
  public TopUserAdapter$ViewHolder_ViewBinding(TopUserAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the item view or the view found is not of the
    // given class. The quoted text names the field in that error.
    target.ivAvatarGround = Utils.findRequiredViewAsType(source, R.id.ivAvatarGround, "field 'ivAvatarGround'", ImageView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", CircularImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopUserAdapter.ViewHolder target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatarGround = null;
    target.ivAvatar = null;
    target.tvUserName = null;
  }
}
