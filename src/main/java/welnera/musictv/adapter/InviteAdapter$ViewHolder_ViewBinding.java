/*
 * Binds the ten views of an invite row to an InviteAdapter.ViewHolder. The constructor looks each
 * id up under the row root, checks its type and assigns it to the matching holder field, and
 * unbind sets all ten back to null. The stored target is the only state, and once unbind clears it
 * the binding cannot be used again.
 */
package welnera.musictv.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mikhaellopez.circularimageview.CircularImageView;

import welnera.musictv.R;

public class InviteAdapter$ViewHolder_ViewBinding implements Unbinder {
  private InviteAdapter.ViewHolder target;

  @UiThread
  public InviteAdapter$ViewHolder_ViewBinding(InviteAdapter.ViewHolder target, View source) {
    this.target = target;

    // ivAvatar must be a CircularImageView, the image fields ImageViews and the text fields
    // TextViews. A missing id or a mismatched type throws during construction, and the message
    // names the field.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", CircularImageView.class);
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.ivVip, "field 'ivVip'", ImageView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tvUsername, "field 'tvUsername'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.ivPreview = Utils.findRequiredViewAsType(source, R.id.ivPreview, "field 'ivPreview'", ImageView.class);
    target.ivPlay = Utils.findRequiredViewAsType(source, R.id.ivPlay, "field 'ivPlay'", ImageView.class);
    target.ivJoin = Utils.findRequiredViewAsType(source, R.id.ivJoin, "field 'ivJoin'", ImageView.class);
    target.tvVideoName = Utils.findRequiredViewAsType(source, R.id.tvVideoName, "field 'tvVideoName'", TextView.class);
    target.tvNumberLikes = Utils.findRequiredViewAsType(source, R.id.tvNumberLikes, "field 'tvNumberLikes'", TextView.class);
    target.tvNumberWatched = Utils.findRequiredViewAsType(source, R.id.tvNumberWatched, "field 'tvNumberWatched'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteAdapter.ViewHolder target = this.target;
    // Guards against a second unbind: the first call nulls target, so any later call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are released, so the binding counts as finished even
    // while the holder's view references are still being nulled.
    this.target = null;

    target.ivAvatar = null;
    target.ivVip = null;
    target.tvUsername = null;
    target.tvTime = null;
    target.ivPreview = null;
    target.ivPlay = null;
    target.ivJoin = null;
    target.tvVideoName = null;
    target.tvNumberLikes = null;
    target.tvNumberWatched = null;
  }
}
