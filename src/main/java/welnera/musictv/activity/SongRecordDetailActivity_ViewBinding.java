/*
 * Connects SongRecordDetailActivity's annotated fields and its onClicked method to the views of
 * its layout. The constructor looks up five required views by id, casts them to their field types,
 * and assigns them into the activity. It then attaches debouncing click listeners to three more
 * views, which cut off rapid repeat taps. Those three views are kept in fields so that unbind can
 * detach their listeners and null every reference it set.
 */
package welnera.musictv.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import welnera.musictv.R;

public class SongRecordDetailActivity_ViewBinding implements Unbinder {
  private SongRecordDetailActivity target;

  private View view7f0901fa;

  private View view7f090270;

  private View view7f090273;

  @UiThread
  public SongRecordDetailActivity_ViewBinding(SongRecordDetailActivity target) {
    // Uses the window's decor view as the search root, so the activity must already have set its
    // content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SongRecordDetailActivity_ViewBinding(final SongRecordDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has a different type; the
    // quoted string names the field in that error.
    target.ivSong = Utils.findRequiredViewAsType(source, R.id.ivSong, "field 'ivSong'", ImageView.class);
    target.tvSongName = Utils.findRequiredViewAsType(source, R.id.tvSongName, "field 'tvSongName'", TextView.class);
    target.tvArtName = Utils.findRequiredViewAsType(source, R.id.tvArtName, "field 'tvArtName'", TextView.class);
    target.tlSong = Utils.findRequiredViewAsType(source, R.id.tlSong, "field 'tlSong'", TabLayout.class);
    target.vpSong = Utils.findRequiredViewAsType(source, R.id.vpSong, "field 'vpSong'", ViewPager.class);
    // All three listeners call the same onClicked, which tells the views apart by id.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onClicked'");
    view7f0901fa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSearch, "method 'onClicked'");
    view7f090270 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSing, "method 'onClicked'");
    view7f090273 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SongRecordDetailActivity target = this.target;
    // Unbinding works only once; target is cleared here, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSong = null;
    target.tvSongName = null;
    target.tvArtName = null;
    target.tlSong = null;
    target.vpSong = null;

    // Removing the listeners drops the anonymous listeners' references to the activity, along with
    // the views themselves.
    view7f0901fa.setOnClickListener(null);
    view7f0901fa = null;
    view7f090270.setOnClickListener(null);
    view7f090270 = null;
    view7f090273.setOnClickListener(null);
    view7f090273 = null;
  }
}
