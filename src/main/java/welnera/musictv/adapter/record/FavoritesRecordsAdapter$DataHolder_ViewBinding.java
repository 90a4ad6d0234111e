/*
 * Connects a FavoritesRecordsAdapter.DataHolder to its row layout. The constructor looks up eleven
 * views by id inside the given row view, casts each one to its field's type and stores it in the
 * matching holder field. unbind later nulls every one of those fields so the holder no longer
 * references the views.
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

public class FavoritesRecordsAdapter$DataHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind runs; a null value marks the bindings as already released.
   */
  private FavoritesRecordsAdapter.DataHolder target;

  @UiThread
  public FavoritesRecordsAdapter$DataHolder_ViewBinding(FavoritesRecordsAdapter.DataHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the quoted field, when the id is not in the layout or
    // the view has another type. A layout change therefore fails here while the holder is built,
    // not later as a null field.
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
    FavoritesRecordsAdapter.DataHolder target = this.target;
    // A second call to unbind finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its own reference before clearing the fields, so afterwards it keeps no
    // views reachable.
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
