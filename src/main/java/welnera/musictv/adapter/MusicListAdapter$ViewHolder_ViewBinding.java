/*
 * Connects a MusicListAdapter.ViewHolder to the views inside one inflated music-list row. The
 * constructor looks each view up by id and stores it in the holder's fields, and unbind later
 * drops those references. The holder's own constructor reaches this class through
 * ButterKnife.bind, so the lookups run once for each created row, not on each bind.
 */
package welnera.musictv.adapter;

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

public class MusicListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MusicListAdapter.ViewHolder target;

  @UiThread
  public MusicListAdapter$ViewHolder_ViewBinding(MusicListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception when the row layout lacks the id or the view there has a
    // different type, and the message names the field.
    target.ivAvatarGround = Utils.findRequiredViewAsType(source, R.id.ivAvatarGround, "field 'ivAvatarGround'", ImageView.class);
    target.ivContent = Utils.findRequiredViewAsType(source, R.id.ivContent, "field 'ivContent'", ImageView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", CircularImageView.class);
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.ivVip, "field 'ivVip'", ImageView.class);
    target.tvTitleSong = Utils.findRequiredViewAsType(source, R.id.tvTitleSong, "field 'tvTitleSong'", TextView.class);
    target.rlInFo = Utils.findRequiredViewAsType(source, R.id.rlInFo, "field 'rlInFo'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is cleared before the fields are, so a second unbind call throws instead of
    // quietly repeating the work.
    MusicListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatarGround = null;
    target.ivContent = null;
    target.ivAvatar = null;
    target.ivVip = null;
    target.tvTitleSong = null;
    target.rlInFo = null;
  }
}
