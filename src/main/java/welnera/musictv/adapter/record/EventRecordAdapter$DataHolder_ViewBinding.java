/*
 * Finds the ten views of a record row (video image, song title, artist name, like, play and price
 * counts, info block, sing button with its container, and an options icon) in the given root view
 * and stores them in the holder's fields. lnInfo is looked up as a RelativeLayout and
 * btnSingContainer as a LinearLayout, so the layout must use those classes for these ids. unbind
 * nulls every field and may run only once; a second call throws because the target is already
 * cleared.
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

public class EventRecordAdapter$DataHolder_ViewBinding implements Unbinder {
  private EventRecordAdapter.DataHolder target;

  @UiThread
  public EventRecordAdapter$DataHolder_ViewBinding(EventRecordAdapter.DataHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the source view or the view has another class.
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
    EventRecordAdapter.DataHolder target = this.target;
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
