/*
 * Connects SongsPager's five annotated fields to views in the inflated page layout by id; each
 * lookup throws if the id is missing or the view has the wrong type. There is no click listener
 * here, so unbind only nulls the fields.
 */
package welnera.musictv.fragment.footer.song;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import welnera.musictv.R;

public class SongsPager_ViewBinding implements Unbinder {
  private SongsPager target;

  @UiThread
  public SongsPager_ViewBinding(SongsPager target, View source) {
    this.target = target;

    target.rcSongList = Utils.findRequiredViewAsType(source, R.id.rcSongList, "field 'rcSongList'", RecyclerView.class);
    target.progressbarLoadMore = Utils.findRequiredViewAsType(source, R.id.progressbarLoadMore, "field 'progressbarLoadMore'", LinearLayout.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
    target.rlNone = Utils.findRequiredViewAsType(source, R.id.rlNone, "field 'rlNone'", RelativeLayout.class);
    target.rlProgress = Utils.findRequiredViewAsType(source, R.id.rlProgress, "field 'rlProgress'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SongsPager target = this.target;
    // Calling unbind a second time throws, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcSongList = null;
    target.progressbarLoadMore = null;
    target.srl = null;
    target.rlNone = null;
    target.rlProgress = null;
  }
}
