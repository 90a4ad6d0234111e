/*
 * Connects a RecordAdapter.DataHolder to its row. The constructor finds ten views by id in the row
 * view, casts each one to its field's type and assigns it. unbind then nulls every field again so
 * the holder stops referencing the views.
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

public class RecordAdapter$DataHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind runs; null means the bindings were already released.
   */
  private RecordAdapter.DataHolder target;

  @UiThread
  public RecordAdapter$DataHolder_ViewBinding(RecordAdapter.DataHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is missing from the layout or the
    // view has another type. A layout mismatch therefore shows up while the holder is being built.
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
    // Calling unbind twice throws here rather than clearing the fields of a holder that was
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped first, so this binding no longer reaches the holder or its views.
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
