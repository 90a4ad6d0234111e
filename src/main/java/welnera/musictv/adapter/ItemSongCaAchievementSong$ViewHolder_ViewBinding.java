/*
 * Attaches the six view fields of an ItemSongCaAchievementSong.ViewHolder, including ivSing and
 * the CircularImageView avatar, to the views with the same ids in a row, and detaches them on
 * unbind. The holder's ButterKnife.bind call creates this object, and it holds the holder until
 * unbind.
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

public class ItemSongCaAchievementSong$ViewHolder_ViewBinding implements Unbinder {
  private ItemSongCaAchievementSong.ViewHolder target;

  @UiThread
  public ItemSongCaAchievementSong$ViewHolder_ViewBinding(ItemSongCaAchievementSong.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of another type makes construction throw an IllegalStateException
    // that names the field.
    target.ivMedal = Utils.findRequiredViewAsType(source, R.id.ivMedal, "field 'ivMedal'", ImageView.class);
    target.tvMedal = Utils.findRequiredViewAsType(source, R.id.tvMedal, "field 'tvMedal'", TextView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", CircularImageView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tvUsername, "field 'tvUsername'", TextView.class);
    target.ivSing = Utils.findRequiredViewAsType(source, R.id.ivSing, "field 'ivSing'", ImageView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemSongCaAchievementSong.ViewHolder target = this.target;
    // Unbind works once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivMedal = null;
    target.tvMedal = null;
    target.ivAvatar = null;
    target.tvUsername = null;
    target.ivSing = null;
    target.tvCount = null;
  }
}
