/*
 * Attaches a song search row holder's fields to views looked up by id in the inflated row, and
 * releases them in unbind. Every field except line is checked against its declared widget class;
 * line is accepted as a plain View. A missing id fails when the holder is created, and a second
 * unbind throws.
 */
package welnera.musictv.adapter.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import welnera.musictv.R;

public class SongSearchDataAdapter$Holder_ViewBinding implements Unbinder {
  private SongSearchDataAdapter.Holder target;

  @UiThread
  public SongSearchDataAdapter$Holder_ViewBinding(SongSearchDataAdapter.Holder target,
      View source) {
    this.target = target;

    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
    // ivSing is bound as a TextView, so the row layout must declare that id as a TextView or a
    // subclass of it.
    target.ivSing = Utils.findRequiredViewAsType(source, R.id.ivSing, "field 'ivSing'", TextView.class);
    target.tvSongName = Utils.findRequiredViewAsType(source, R.id.tvSongName, "field 'tvSongName'", TextView.class);
    target.tvArtistName = Utils.findRequiredViewAsType(source, R.id.tvArtistName, "field 'tvArtistName'", TextView.class);
    target.tvNumberWatched = Utils.findRequiredViewAsType(source, R.id.tvNumberWatched, "field 'tvNumberWatched'", TextView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", RelativeLayout.class);
    target.rl1 = Utils.findRequiredViewAsType(source, R.id.rl1, "field 'rl1'", RelativeLayout.class);
    target.ivTvOptions = Utils.findRequiredViewAsType(source, R.id.ivTvOptions, "field 'ivTvOptions'", ImageView.class);
    // findRequiredView only checks that the view exists, so any view type is accepted for line.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SongSearchDataAdapter.Holder target = this.target;
    // A null target marks bindings that have already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.ivSing = null;
    target.tvSongName = null;
    target.tvArtistName = null;
    target.tvNumberWatched = null;
    target.container = null;
    target.rl1 = null;
    target.ivTvOptions = null;
    target.line = null;
  }
}
