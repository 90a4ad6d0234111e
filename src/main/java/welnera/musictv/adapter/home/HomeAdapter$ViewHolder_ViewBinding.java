/*
 * Finds all the views of one record card and assigns them to the matching fields of
 * HomeAdapter.ViewHolder, so its bindData can use them without further lookups. The constructor
 * fills the fields from the inflated row, and unbind later nulls every one of them and forgets the
 * holder. Calls must run in that order and unbind only once, since the holder reference is what
 * unbind clears.
 */
package welnera.musictv.adapter.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mikhaellopez.circularimageview.CircularImageView;

import welnera.musictv.R;

public class HomeAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled; it stays set until unbind so that method knows which holder to clear.
   */
  private HomeAdapter.ViewHolder target;

  @UiThread
  public HomeAdapter$ViewHolder_ViewBinding(HomeAdapter.ViewHolder target, View source) {
    this.target = target;

    // Typed lookups cast the found view to the given class, so a layout whose view under this id
    // has another type fails here rather than at first use.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", CircularImageView.class);
    target.btnMenu = Utils.findRequiredViewAsType(source, R.id.btnMenu, "field 'btnMenu'", ImageView.class);
    target.btnFollow = Utils.findRequiredViewAsType(source, R.id.btnFollow, "field 'btnFollow'", TextView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tvUsername, "field 'tvUsername'", TextView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tvLevel, "field 'tvLevel'", TextView.class);
    target.rlAvatar = Utils.findRequiredViewAsType(source, R.id.rlAvatar, "field 'rlAvatar'", RelativeLayout.class);
    // line, vHasVideo and v are taken as plain View, so any kind of view under those ids is
    // accepted.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.ivBackgroundPicture = Utils.findRequiredViewAsType(source, R.id.ivBackgroundPicture, "field 'ivBackgroundPicture'", ImageView.class);
    target.ivPicture = Utils.findRequiredViewAsType(source, R.id.ivPicture, "field 'ivPicture'", ImageView.class);
    target.vHasVideo = Utils.findRequiredView(source, R.id.vHasVideo, "field 'vHasVideo'");
    target.tvSongName = Utils.findRequiredViewAsType(source, R.id.tvSongName, "field 'tvSongName'", TextView.class);
    target.tvNumBerListens = Utils.findRequiredViewAsType(source, R.id.tvNumBerListens, "field 'tvNumBerListens'", TextView.class);
    target.tvNumberLikes = Utils.findRequiredViewAsType(source, R.id.tvNumberLikes, "field 'tvNumberLikes'", TextView.class);
    target.tvEventJoined = Utils.findRequiredViewAsType(source, R.id.tvEventJoined, "field 'tvEventJoined'", TextView.class);
    target.rlName = Utils.findRequiredViewAsType(source, R.id.rlName, "field 'rlName'", RelativeLayout.class);
    target.v = Utils.findRequiredView(source, R.id.v, "field 'v'");
    target.btnGift = Utils.findRequiredViewAsType(source, R.id.btnGift, "field 'btnGift'", ImageView.class);
    target.btnLike = Utils.findRequiredViewAsType(source, R.id.btnLike, "field 'btnLike'", ImageView.class);
    target.btnComment = Utils.findRequiredViewAsType(source, R.id.btnComment, "field 'btnComment'", ImageView.class);
    target.btnShare = Utils.findRequiredViewAsType(source, R.id.btnShare, "field 'btnShare'", ImageView.class);
    target.btnSing = Utils.findRequiredViewAsType(source, R.id.btnSing, "field 'btnSing'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeAdapter.ViewHolder target = this.target;
    // Throwing on a null target makes a second unbind fail loudly instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments any code in HomeAdapter.ViewHolder that touches these fields meets
    // null, so unbind must come after the holder's last bind.
    target.ivAvatar = null;
    target.btnMenu = null;
    target.btnFollow = null;
    target.tvUsername = null;
    target.tvLevel = null;
    target.rlAvatar = null;
    target.line = null;
    target.ivBackgroundPicture = null;
    target.ivPicture = null;
    target.vHasVideo = null;
    target.tvSongName = null;
    target.tvNumBerListens = null;
    target.tvNumberLikes = null;
    target.tvEventJoined = null;
    target.rlName = null;
    target.v = null;
    target.btnGift = null;
    target.btnLike = null;
    target.btnComment = null;
    target.btnShare = null;
    target.btnSing = null;
  }
}
