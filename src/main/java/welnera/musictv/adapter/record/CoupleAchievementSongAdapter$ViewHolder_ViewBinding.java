/*
 * Finds the seven views of a ranked record row (medal image and number, avatar, user name, sing
 * button, video marker and play count) inside the given root view and stores them in the holder's
 * fields, then nulls those fields in unbind. The ivVideo field is filled from the videoRecord id,
 * and ivSing is a TextView even though its name begins with iv. unbind runs once; a second call
 * throws because the target is already cleared.
 */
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

public class CoupleAchievementSongAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CoupleAchievementSongAdapter.ViewHolder target;

  @UiThread
  public CoupleAchievementSongAdapter$ViewHolder_ViewBinding(
      CoupleAchievementSongAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the source view or the view found has a
    // different class.
    target.ivMedal = Utils.findRequiredViewAsType(source, R.id.ivMedal, "field 'ivMedal'", ImageView.class);
    target.tvMedal = Utils.findRequiredViewAsType(source, R.id.tvMedal, "field 'tvMedal'", TextView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", CircularImageView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tvUsername, "field 'tvUsername'", TextView.class);
    target.ivSing = Utils.findRequiredViewAsType(source, R.id.ivSing, "field 'ivSing'", TextView.class);
    target.ivVideo = Utils.findRequiredViewAsType(source, R.id.videoRecord, "field 'ivVideo'", ImageView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoupleAchievementSongAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivMedal = null;
    target.tvMedal = null;
    target.ivAvatar = null;
    target.tvUsername = null;
    target.ivSing = null;
    target.ivVideo = null;
    target.tvCount = null;
  }
}
