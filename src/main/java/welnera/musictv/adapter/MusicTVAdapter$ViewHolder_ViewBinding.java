/*
 * Connects a MusicTVAdapter.ViewHolder to the eight views of one music-TV row. The constructor
 * resolves each view by id into the holder's fields when ButterKnife.bind runs for a new holder,
 * and unbind releases them.
 */
package welnera.musictv.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import welnera.musictv.R;

public class MusicTVAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MusicTVAdapter.ViewHolder target;

  @UiThread
  public MusicTVAdapter$ViewHolder_ViewBinding(MusicTVAdapter.ViewHolder target, View source) {
    this.target = target;

    // A missing id, or a view whose type differs from the field's, makes the lookup throw with the
    // field named in the message.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
    target.lnAvatar = Utils.findRequiredViewAsType(source, R.id.lnAvatar, "field 'lnAvatar'", RelativeLayout.class);
    target.tvTitleSong = Utils.findRequiredViewAsType(source, R.id.tvTitleSong, "field 'tvTitleSong'", TextView.class);
    target.tvArtName = Utils.findRequiredViewAsType(source, R.id.tvArtName, "field 'tvArtName'", TextView.class);
    target.tvUpperName = Utils.findRequiredViewAsType(source, R.id.tvUpperName, "field 'tvUpperName'", TextView.class);
    target.tvNumberLike = Utils.findRequiredViewAsType(source, R.id.tvNumberLike, "field 'tvNumberLike'", TextView.class);
    target.lnInfo = Utils.findRequiredViewAsType(source, R.id.lnInfo, "field 'lnInfo'", LinearLayout.class);
    target.btnSingNow = Utils.findRequiredViewAsType(source, R.id.btnSingNow, "field 'btnSingNow'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MusicTVAdapter.ViewHolder target = this.target;
    // The holder reference is cleared first, so calling unbind twice throws rather than nulling
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.lnAvatar = null;
    target.tvTitleSong = null;
    target.tvArtName = null;
    target.tvUpperName = null;
    target.tvNumberLike = null;
    target.lnInfo = null;
    // Nulling every field lets the holder outlive its views without keeping them reachable.
    target.btnSingNow = null;
  }
}
