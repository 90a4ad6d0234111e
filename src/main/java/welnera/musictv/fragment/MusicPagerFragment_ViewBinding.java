/*
 * Connects a MusicPagerFragment to its inflated layout by finding the banner image and the song
 * list by id and storing them in its fields. unbind later clears those fields and drops the
 * target.
 */
package welnera.musictv.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import welnera.musictv.R;

public class MusicPagerFragment_ViewBinding implements Unbinder {
  private MusicPagerFragment target;

  @UiThread
  public MusicPagerFragment_ViewBinding(MusicPagerFragment target, View source) {
    this.target = target;

    target.ivBanner = Utils.findRequiredViewAsType(source, R.id.ivBanner, "field 'ivBanner'", ImageView.class);
    target.rcMusicTV = Utils.findRequiredViewAsType(source, R.id.rcMusicTV, "field 'rcMusicTV'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MusicPagerFragment target = this.target;
    // A second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBanner = null;
    target.rcMusicTV = null;
  }
}
