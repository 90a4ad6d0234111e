/*
 * Wires the views of one song row into a RecordAdapter.DataHolder and later detaches them. The
 * constructor looks up ten child views of the row by id, each with its expected widget class, and
 * stores them in the holder's fields. unbind() reverses this once by setting all ten fields to
 * null.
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

public class RecordAdapter$DataHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder being filled. unbind() sets it to null, which is how a second unbind() call
   * is detected.
   */
  private RecordAdapter.DataHolder target;

  @UiThread
  public RecordAdapter$DataHolder_ViewBinding(RecordAdapter.DataHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent from the row or the
    // view has another class, so the holder never gets a missing or mistyped view.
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
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordAdapter.DataHolder target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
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
  }
}
