/*
 * Connects each field of a record-list row holder to its view in the inflated row, and later
 * clears those references. The constructor looks up every view by resource id and casts it to the
 * declared widget type, so it fails at once if a view is missing or has another type. unbind then
 * sets the same fields to null and may run only once per binding.
 */
package welnera.musictv.adapter.record;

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

public class UserRecordsAdapter$DataHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled in. unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  private UserRecordsAdapter.DataHolder target;

  @UiThread
  public UserRecordsAdapter$DataHolder_ViewBinding(UserRecordsAdapter.DataHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the row layout or the view cannot be
    // cast. A layout change that drops or retypes one of these ids therefore fails when the holder
    // is built, not later during binding.
    target.ivVideo = Utils.findRequiredViewAsType(source, R.id.ivVideo, "field 'ivVideo'", ImageView.class);
    target.tvTitleSong = Utils.findRequiredViewAsType(source, R.id.tvTitleSong, "field 'tvTitleSong'", TextView.class);
    target.tvArtName = Utils.findRequiredViewAsType(source, R.id.tvArtName, "field 'tvArtName'", TextView.class);
    target.tvNumberLike = Utils.findRequiredViewAsType(source, R.id.tvNumberLike, "field 'tvNumberLike'", TextView.class);
    target.tvNumberPlay = Utils.findRequiredViewAsType(source, R.id.tvNumberPlay, "field 'tvNumberPlay'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.lnInfo = Utils.findRequiredViewAsType(source, R.id.lnInfo, "field 'lnInfo'", RelativeLayout.class);
    target.btnSingNow = Utils.findRequiredViewAsType(source, R.id.btnSingNow, "field 'btnSingNow'", TextView.class);
    target.btnSingContainer = Utils.findRequiredViewAsType(source, R.id.btnSingContainer, "field 'btnSingContainer'", LinearLayout.class);
    target.ivTvOptions = Utils.findRequiredViewAsType(source, R.id.ivTvOptions, "field 'ivTvOptions'", ImageView.class);
    target.btnMenu = Utils.findRequiredViewAsType(source, R.id.btnMenu, "field 'btnMenu'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserRecordsAdapter.DataHolder target = this.target;
    // The null check turns a repeated unbind into an IllegalStateException instead of quietly
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivVideo = null;
    target.tvTitleSong = null;
    target.tvArtName = null;
    target.tvNumberLike = null;
    target.tvNumberPlay = null;
    target.tvPrice = null;
    target.lnInfo = null;
    target.btnSingNow = null;
    target.btnSingContainer = null;
    target.ivTvOptions = null;
    target.btnMenu = null;
  }
}
