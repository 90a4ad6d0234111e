package welnera.musictv.adapter.record;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mikhaellopez.circularimageview.CircularImageView;

import welnera.musictv.R;

/**
 * Found by ButterKnife through its name. Every id below must exist in item_solo_achievement_song
 * with the declared view class, or binding throws.
 */
public class SoloAchievementRecordAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SoloAchievementRecordAdapter.ViewHolder target;

  @UiThread
  public SoloAchievementRecordAdapter$ViewHolder_ViewBinding(
      SoloAchievementRecordAdapter.ViewHolder target, View source) {
    this.target = target;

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
    SoloAchievementRecordAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the target is cleared on the first call.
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
