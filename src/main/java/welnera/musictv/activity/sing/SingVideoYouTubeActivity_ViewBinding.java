/*
 * Binds the views of the YouTube sing screen into the activity's fields and routes clicks on five
 * of them to the activity's single onViewClicked handler. The constructor looks up each view by id
 * under a root view and casts it to the field's type. For each clickable view it also keeps a
 * private reference so unbind can detach its listener later. unbind then clears every field and
 * listener, so the pair must run in that order and unbind only once.
 */
package welnera.musictv.activity.sing;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.youtube.player.YouTubePlayerView;

import welnera.musictv.R;
import welnera.musictv.view.player.dual.VideoSingleViewNative;

public class SingVideoYouTubeActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value is how unbind detects that bindings
   * were already released.
   */
  private SingVideoYouTubeActivity target;

  /**
   * Same view as target.btnPlayback, held here only so unbind can remove its click listener; the
   * other ...Click fields below follow the same pattern.
   */
  private View btnPlaybackClick;

  private View btnEffectClick;

  private View btnStartClick;

  private View btnFinishClick;

  private View mViewUpperContainerClick;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set, or the required lookups below throw.
   */
  @UiThread
  public SingVideoYouTubeActivity_ViewBinding(SingVideoYouTubeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SingVideoYouTubeActivity_ViewBinding(final SingVideoYouTubeActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is looked up once, then both cast into the field and
    // given a listener.
    View view;
    target.mYouTubeView = Utils.findRequiredViewAsType(source, R.id.mYouTubeView, "field 'mYouTubeView'", YouTubePlayerView.class);
    // The description string only feeds the error message that ButterKnife throws when the id is
    // absent from the layout.
    view = Utils.findRequiredView(source, R.id.btnPlayback, "field 'btnPlayback' and method 'onViewClicked'");
    target.btnPlayback = Utils.castView(view, R.id.btnPlayback, "field 'btnPlayback'", ImageView.class);
    btnPlaybackClick = view;
    // The debouncing listener ignores a click that arrives before its re-enable step has run on
    // the main thread, so rapid double taps trigger the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners call the same handler with the clicked view, so onViewClicked has to
        // tell the sources apart from that view, for example by its id.
        target.onViewClicked(p0);
      }
    });
    // Declared as a plain View, so no cast is needed.
    target.viewFadeBottom = Utils.findRequiredView(source, R.id.viewFadeBottom, "field 'viewFadeBottom'");
    view = Utils.findRequiredView(source, R.id.btn_effect, "field 'btnEffect' and method 'onViewClicked'");
    target.btnEffect = Utils.castView(view, R.id.btn_effect, "field 'btnEffect'", LinearLayout.class);
    btnEffectClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.btnTone = Utils.findRequiredViewAsType(source, R.id.btnTone, "field 'btnTone'", LinearLayout.class);
    target.ivStart = Utils.findRequiredViewAsType(source, R.id.ivStart, "field 'ivStart'", ImageView.class);
    target.tvTimer = Utils.findRequiredViewAsType(source, R.id.tvTimer, "field 'tvTimer'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnStart, "field 'btnStart' and method 'onViewClicked'");
    target.btnStart = Utils.castView(view, R.id.btnStart, "field 'btnStart'", RelativeLayout.class);
    btnStartClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.btnVolume = Utils.findRequiredViewAsType(source, R.id.btn_volume, "field 'btnVolume'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_finish, "field 'btnFinish' and method 'onViewClicked'");
    target.btnFinish = Utils.castView(view, R.id.btn_finish, "field 'btnFinish'", LinearLayout.class);
    btnFinishClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlControlBottom = Utils.findRequiredViewAsType(source, R.id.rlControlBottom, "field 'rlControlBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.mViewUpperContainer, "field 'mViewUpperContainer' and method 'onViewClicked'");
    // Stored without castView because the field is a plain View; the same view also gets a click
    // listener.
    target.mViewUpperContainer = view;
    mViewUpperContainerClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining views are bound to fields only and get no listener, so unbind has nothing to
    // detach for them.
    target.rcContentEffect = Utils.findRequiredViewAsType(source, R.id.rcContentEffect, "field 'rcContentEffect'", RecyclerView.class);
    target.contentContainerEffect = Utils.findRequiredViewAsType(source, R.id.contentContainerEffect, "field 'contentContainerEffect'", LinearLayout.class);
    target.tvEffectDownload = Utils.findRequiredViewAsType(source, R.id.tvEffectDownload, "field 'tvEffectDownload'", TextView.class);
    target.rcContent = Utils.findRequiredViewAsType(source, R.id.rcContent, "field 'rcContent'", RecyclerView.class);
    target.contentContainer = Utils.findRequiredViewAsType(source, R.id.contentContainer, "field 'contentContainer'", LinearLayout.class);
    target.sbBeatVolume = Utils.findRequiredViewAsType(source, R.id.sbBeatVolume, "field 'sbBeatVolume'", SeekBar.class);
    target.sbVocalVolume = Utils.findRequiredViewAsType(source, R.id.sbVocalVolume, "field 'sbVocalVolume'", SeekBar.class);
    target.llVolumeControl = Utils.findRequiredViewAsType(source, R.id.llVolumeControl, "field 'llVolumeControl'", LinearLayout.class);
    target.tvCountDown = Utils.findRequiredViewAsType(source, R.id.tvCountDown, "field 'tvCountDown'", TextView.class);
    target.rlCountDown = Utils.findRequiredViewAsType(source, R.id.rlCountDown, "field 'rlCountDown'", RelativeLayout.class);
    target.activityPrepareSing = Utils.findRequiredViewAsType(source, R.id.activity_prepare_sing, "field 'activityPrepareSing'", RelativeLayout.class);
    target.mCameraHolder = Utils.findRequiredViewAsType(source, R.id.mCameraHolder, "field 'mCameraHolder'", SurfaceView.class);
    target.ivVideoSafeZone = Utils.findRequiredViewAsType(source, R.id.ivVideoSafeZone, "field 'ivVideoSafeZone'", ImageView.class);
    target.mSecondaryVideoView = Utils.findRequiredViewAsType(source, R.id.mSecondaryVideoView, "field 'mSecondaryVideoView'", VideoSingleViewNative.class);
    target.rlSecondaryView = Utils.findRequiredViewAsType(source, R.id.rlSecondaryView, "field 'rlSecondaryView'", RelativeLayout.class);
  }

  /**
   * The target is read into a local and the field nulled before clearing, so a second call fails
   * fast with IllegalStateException instead of acting on stale state.
   */
  @Override
  @CallSuper
  public void unbind() {
    SingVideoYouTubeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the activity stop holding views once the bindings are
    // released.
    target.mYouTubeView = null;
    target.btnPlayback = null;
    target.viewFadeBottom = null;
    target.btnEffect = null;
    target.btnTone = null;
    target.ivStart = null;
    target.tvTimer = null;
    target.btnStart = null;
    target.btnVolume = null;
    target.btnFinish = null;
    target.rlControlBottom = null;
    target.mViewUpperContainer = null;
    target.rcContentEffect = null;
    target.contentContainerEffect = null;
    target.tvEffectDownload = null;
    target.rcContent = null;
    target.contentContainer = null;
    target.sbBeatVolume = null;
    target.sbVocalVolume = null;
    target.llVolumeControl = null;
    target.tvCountDown = null;
    target.rlCountDown = null;
    target.activityPrepareSing = null;
    target.mCameraHolder = null;
    target.ivVideoSafeZone = null;
    target.mSecondaryVideoView = null;
    target.rlSecondaryView = null;

    // Each anonymous listener captures the target, so it is removed here; otherwise the views
    // would keep the activity reachable through their listeners.
    btnPlaybackClick.setOnClickListener(null);
    btnPlaybackClick = null;
    btnEffectClick.setOnClickListener(null);
    btnEffectClick = null;
    btnStartClick.setOnClickListener(null);
    btnStartClick = null;
    btnFinishClick.setOnClickListener(null);
    btnFinishClick = null;
    mViewUpperContainerClick.setOnClickListener(null);
    mViewUpperContainerClick = null;
  }
}
