/*
 * Connects the activity's annotated view fields to the views in its layout and wires five of them
 * to onViewClicked. Each field is looked up by its id in the given root view, and the lookup fails
 * with an exception that names the field if the view is missing. The five clickable views are also
 * stored here, so unbind can detach their listeners after clearing every field on the activity.
 * unbind may be called only once.
 */
package welnera.musictv.activity.sing;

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

public class SingAudioYouTubeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses it to detect a second call.
   */
  private SingAudioYouTubeActivity target;

  /**
   * The five views that received click listeners, kept only so unbind can remove those listeners.
   */
  private View btnPlaybackView;
  private View btnEffectView;
  private View btnStartView;
  private View btnFinishView;
  private View mViewUpperContainerView;

  @UiThread
  public SingAudioYouTubeActivity_ViewBinding(SingAudioYouTubeActivity target) {
    // Views are searched in the window's decor view, so the activity's layout must already be set
    // or every required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SingAudioYouTubeActivity_ViewBinding(final SingAudioYouTubeActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an IllegalStateException containing the quoted description
    // when the id is absent or the view has another type.
    target.mYouTubeView = Utils.findRequiredViewAsType(source, R.id.mYouTubeView, "field 'mYouTubeView'", YouTubePlayerView.class);
    // The plain View is kept for the listener and unbind, while castView checks and stores the
    // typed reference on the activity.
    view = Utils.findRequiredView(source, R.id.btnPlayback, "field 'btnPlayback' and method 'onViewClicked'");
    target.btnPlayback = Utils.castView(view, R.id.btnPlayback, "field 'btnPlayback'", ImageView.class);
    btnPlaybackView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled. For example, a fast double tap on btnStart reaches mPresenter.record() once instead
    // of toggling twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewFadeBottom = Utils.findRequiredView(source, R.id.viewFadeBottom, "field 'viewFadeBottom'");
    view = Utils.findRequiredView(source, R.id.btn_effect, "field 'btnEffect' and method 'onViewClicked'");
    target.btnEffect = Utils.castView(view, R.id.btn_effect, "field 'btnEffect'", LinearLayout.class);
    btnEffectView = view;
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
    btnStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.btnVolume = Utils.findRequiredViewAsType(source, R.id.btn_volume, "field 'btnVolume'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_finish, "field 'btnFinish' and method 'onViewClicked'");
    target.btnFinish = Utils.castView(view, R.id.btn_finish, "field 'btnFinish'", LinearLayout.class);
    btnFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlControlBottom = Utils.findRequiredViewAsType(source, R.id.rlControlBottom, "field 'rlControlBottom'", LinearLayout.class);
    // mViewUpperContainer is declared as a plain View, so the found view is assigned without a
    // cast.
    view = Utils.findRequiredView(source, R.id.mViewUpperContainer, "field 'mViewUpperContainer' and method 'onViewClicked'");
    target.mViewUpperContainer = view;
    mViewUpperContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
  }

  @Override
  @CallSuper
  public void unbind() {
    SingAudioYouTubeActivity target = this.target;
    // A second unbind call throws here instead of failing later on the already-nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first; the local copy is used to null the activity's fields.
    this.target = null;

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

    // Removing each listener drops the anonymous listener that captures the activity, so the views
    // no longer reference it.
    btnPlaybackView.setOnClickListener(null);
    btnPlaybackView = null;
    btnEffectView.setOnClickListener(null);
    btnEffectView = null;
    btnStartView.setOnClickListener(null);
    btnStartView = null;
    btnFinishView.setOnClickListener(null);
    btnFinishView = null;
    mViewUpperContainerView.setOnClickListener(null);
    mViewUpperContainerView = null;
  }
}
