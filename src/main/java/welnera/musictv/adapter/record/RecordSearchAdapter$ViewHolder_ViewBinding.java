/*
 * Connects each child view of one search-result row to the matching field of
 * RecordSearchAdapter.ViewHolder, and later clears those fields again. The constructor takes the
 * row's root view, finds every ID inside it and stores the result on the holder. The holder's
 * fields can be used only after that. unbind nulls the same fields and may run just once per
 * binding. Each typed lookup goes through ButterKnife's Utils, which throws if the ID is absent or
 * the view has another class, naming the field from the quoted description.
 */
package welnera.musictv.adapter.record;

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

public class RecordSearchAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Kept so unbind knows which holder to clear; null once unbind has run, which is how a second
   * unbind is detected.
   */
  private RecordSearchAdapter.ViewHolder target;

  /**
   * Must run on the main thread; source is the inflated row that holds all the IDs listed below.
   */
  @UiThread
  public RecordSearchAdapter$ViewHolder_ViewBinding(RecordSearchAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", CircularImageView.class);
    target.btnMenu = Utils.findRequiredViewAsType(source, R.id.btnMenu, "field 'btnMenu'", ImageView.class);
    target.btnFollow = Utils.findRequiredViewAsType(source, R.id.btnFollow, "field 'btnFollow'", TextView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tvUsername, "field 'tvUsername'", TextView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tvLevel, "field 'tvLevel'", TextView.class);
    target.rlAvatar = Utils.findRequiredViewAsType(source, R.id.rlAvatar, "field 'rlAvatar'", RelativeLayout.class);
    // Bound as a plain View with no type check, as are vHasVideo and v below, so any view class
    // with this ID is accepted.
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

  /**
   * Subclasses that override this must call it, so the holder's fields are still nulled.
   */
  @Override
  @CallSuper
  public void unbind() {
    RecordSearchAdapter.ViewHolder target = this.target;
    // A second call fails here instead of silently passing over a holder that is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the row's views, so the holder no longer
    // keeps them reachable.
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
