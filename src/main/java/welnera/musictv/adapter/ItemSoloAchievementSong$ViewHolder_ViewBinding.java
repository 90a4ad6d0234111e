/*
 * Connects the eight view fields of an ItemSoloAchievementSong.ViewHolder, with the avatar typed
 * as a CircularImageView, to the views with matching ids in a row, and nulls them all when unbind
 * is called. The holder's ButterKnife.bind call creates this object, which keeps the holder as its
 * target until unbind.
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

public class ItemSoloAchievementSong$ViewHolder_ViewBinding implements Unbinder {
  private ItemSoloAchievementSong.ViewHolder target;

  @UiThread
  public ItemSoloAchievementSong$ViewHolder_ViewBinding(ItemSoloAchievementSong.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException naming the field if the row lacks that id or the
    // view has another type, so the layout must contain all eight ids.
    target.ivMedal = Utils.findRequiredViewAsType(source, R.id.ivMedal, "field 'ivMedal'", ImageView.class);
    target.tvMedal = Utils.findRequiredViewAsType(source, R.id.tvMedal, "field 'tvMedal'", TextView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", CircularImageView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tvUsername, "field 'tvUsername'", TextView.class);
    target.tvNumBerListens = Utils.findRequiredViewAsType(source, R.id.tvNumBerListens, "field 'tvNumBerListens'", TextView.class);
    target.tvNumBerGifts = Utils.findRequiredViewAsType(source, R.id.tvNumBerGifts, "field 'tvNumBerGifts'", TextView.class);
    target.tvNumBerComments = Utils.findRequiredViewAsType(source, R.id.tvNumBerComments, "field 'tvNumBerComments'", TextView.class);
    target.tvLikes = Utils.findRequiredViewAsType(source, R.id.tvLikes, "field 'tvLikes'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemSoloAchievementSong.ViewHolder target = this.target;
    // Only the first unbind succeeds; target is cleared before the fields, so a repeat call stops
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivMedal = null;
    target.tvMedal = null;
    target.ivAvatar = null;
    target.tvUsername = null;
    target.tvNumBerListens = null;
    target.tvNumBerGifts = null;
    target.tvNumBerComments = null;
    target.tvLikes = null;
  }
}
