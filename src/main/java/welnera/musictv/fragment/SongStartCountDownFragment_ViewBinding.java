/*
 * Connects SongStartCountDownFragment to its inflated layout. The constructor looks up each view
 * by id, casts it to the field's type and assigns it. It also wires the close and skip buttons to
 * the fragment's click methods. It keeps its own references to those two buttons so that unbind
 * can detach their listeners after the fragment's fields are cleared, and unbind may run only once
 * per binding.
 */
package welnera.musictv.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import welnera.musictv.R;

public class SongStartCountDownFragment_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value marks this binding as already released.
   */
  private SongStartCountDownFragment target;

  private View closeTipView;

  private View skipView;

  @UiThread
  public SongStartCountDownFragment_ViewBinding(final SongStartCountDownFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source, and castView throws if the view is
    // not of the stated class, so a layout mismatch fails here rather than later.
    view = Utils.findRequiredView(source, R.id.tvTimeStartCountDown, "field 'tvTimeStartCountDown'");
    target.tvTimeStartCountDown = Utils.castView(view, R.id.tvTimeStartCountDown, "field 'tvTimeStartCountDown'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnCloseTip, "field 'btnCloseTip' and method 'onBtnCloseTipClicked'");
    target.btnCloseTip = Utils.castView(view, R.id.btnCloseTip, "field 'btnCloseTip'", ImageView.class);
    closeTipView = view;
    // DebouncingOnClickListener collapses rapid repeated taps into one doClick, so a double tap
    // calls onBtnCloseTipClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnCloseTipClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSongName, "field 'tvSongName'");
    target.tvSongName = Utils.castView(view, R.id.tvSongName, "field 'tvSongName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvArtistName, "field 'tvArtistName'");
    target.tvArtistName = Utils.castView(view, R.id.tvArtistName, "field 'tvArtistName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvTip, "field 'tvTip'");
    target.tvTip = Utils.castView(view, R.id.tvTip, "field 'tvTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnSkip, "field 'btnSkip' and method 'onBtnSkipClicked'");
    target.btnSkip = Utils.castView(view, R.id.btnSkip, "field 'btnSkip'", TextView.class);
    skipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnSkipClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlControlTop, "field 'rlControlTop'");
    target.rlControlTop = Utils.castView(view, R.id.rlControlTop, "field 'rlControlTop'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SongStartCountDownFragment target = this.target;
    // A second call throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTimeStartCountDown = null;
    target.btnCloseTip = null;
    target.tvSongName = null;
    target.tvArtistName = null;
    target.tvTip = null;
    target.btnSkip = null;
    target.rlControlTop = null;

    // Listeners are removed through the saved views because the fragment's own button fields were
    // nulled just above.
    closeTipView.setOnClickListener(null);
    closeTipView = null;
    skipView.setOnClickListener(null);
    skipView = null;
  }
}
