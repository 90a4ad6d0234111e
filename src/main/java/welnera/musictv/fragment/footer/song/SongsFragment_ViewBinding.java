/*
 * Connects SongsFragment's annotated fields to views in the inflated layout by id and attaches a
 * debounced click listener to btnSearch that calls onViewClicked. Each required lookup throws if
 * the id is missing or the view has the wrong type. unbind clears every field and the listener,
 * and may run only once.
 */
package welnera.musictv.fragment.footer.song;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import welnera.musictv.R;

public class SongsFragment_ViewBinding implements Unbinder {
  private SongsFragment target;

  /**
   * Kept so unbind can remove the click listener after the target's own btnSearch field has been
   * nulled.
   */
  private View btnSearchView;

  @UiThread
  public SongsFragment_ViewBinding(final SongsFragment target, View source) {
    this.target = target;

    View view;
    target.rlSing = Utils.findRequiredViewAsType(source, R.id.rlSing, "field 'rlSing'", RelativeLayout.class);
    target.tbSongHeader = Utils.findRequiredViewAsType(source, R.id.tbSongHeader, "field 'tbSongHeader'", TabLayout.class);
    target.vpMain = Utils.findRequiredViewAsType(source, R.id.vpMain, "field 'vpMain'", ViewPager.class);
    // One lookup serves both the field and the click handler, so the error text names both.
    view = Utils.findRequiredView(source, R.id.btnSearch, "field 'btnSearch' and method 'onViewClicked'");
    target.btnSearch = Utils.castView(view, R.id.btnSearch, "field 'btnSearch'", RelativeLayout.class);
    btnSearchView = view;
    // The debouncing listener ignores further clicks until its posted re-enable runs, so a quick
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.line0 = Utils.findRequiredView(source, R.id.line0, "field 'line0'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SongsFragment target = this.target;
    // A second unbind fails here because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlSing = null;
    target.tbSongHeader = null;
    target.vpMain = null;
    target.btnSearch = null;
    target.line0 = null;

    btnSearchView.setOnClickListener(null);
    btnSearchView = null;
  }
}
