/*
 * Binds twenty-eight views of PlaybackVideoDuetActivity in one pass and routes the clickable ones
 * to onViewClicked through debouncing listeners. A clickable view is found once as a plain View,
 * cast into its typed field, and remembered in a private field so unbind can remove the listener.
 * unbind clears the target reference first, then every view field of the activity, then the
 * listeners. It throws if called a second time.
 */
package welnera.musictv.activity.playback;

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

import rnd.velsanix.karalyric.LyricView;

import welnera.musictv.R;
import welnera.musictv.view.player.dual.VideoDoubleView;

/**
 * Fills PlaybackVideoDuetActivity's view fields from activity_record_video_duet_preview and
 * sends clicks on nine views to target.onViewClicked. Every lookup is required: a missing id or
 * a view of the wrong class throws while binding.
 */
public class PlaybackVideoDuetActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, and its null state is what the repeat check tests.
   */
  private PlaybackVideoDuetActivity target;

  /**
   * Kept only to take the listeners off again. Each one matches a clickable field of the activity,
   * from btnBack to mViewUpperContainer.
   */
  private View btnBackView;
  private View btnDeleteDraftView;
  private View btnEffectView;
  private View btnOptionView;
  private View btnPlayView;
  private View btnResetRecordView;
  private View btnUploadView;
  private View btnVolumeView;
  private View mViewUpperContainerView;

  @UiThread
  public PlaybackVideoDuetActivity_ViewBinding(PlaybackVideoDuetActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must be set before
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlaybackVideoDuetActivity_ViewBinding(final PlaybackVideoDuetActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so a failed lookup reports which
    // binding needed the view.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageView.class);
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnDeleteDraft, "field 'btnDeleteDraft' and method 'onViewClicked'");
    target.btnDeleteDraft = Utils.castView(view, R.id.btnDeleteDraft, "field 'btnDeleteDraft'", TextView.class);
    btnDeleteDraftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnEffect, "field 'btnEffect' and method 'onViewClicked'");
    target.btnEffect = Utils.castView(view, R.id.btnEffect, "field 'btnEffect'", TextView.class);
    btnEffectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnOption, "field 'btnOption' and method 'onViewClicked'");
    target.btnOption = Utils.castView(view, R.id.btnOption, "field 'btnOption'", TextView.class);
    btnOptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnPlay, "field 'btnPlay' and method 'onViewClicked'");
    // btnPlay is a plain View in the activity, so it is stored without castView and a view of any
    // class is accepted.
    target.btnPlay = view;
    btnPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field btnPlayPause is filled from the id ivPlayPause, so field and id names differ here.
    // This view gets no listener; taps on the play control arrive through btnPlay.
    target.btnPlayPause = Utils.findRequiredViewAsType(source, R.id.ivPlayPause, "field 'btnPlayPause'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnResetRecord, "field 'btnResetRecord' and method 'onViewClicked'");
    target.btnResetRecord = Utils.castView(view, R.id.btnResetRecord, "field 'btnResetRecord'", TextView.class);
    btnResetRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnUpload, "field 'btnUpload' and method 'onViewClicked'");
    target.btnUpload = Utils.castView(view, R.id.btnUpload, "field 'btnUpload'", TextView.class);
    btnUploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnVolume, "field 'btnVolume' and method 'onViewClicked'");
    target.btnVolume = Utils.castView(view, R.id.btnVolume, "field 'btnVolume'", TextView.class);
    btnVolumeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining lookups are field-only. findRequiredViewAsType both finds the view and checks
    // its class, so if the layout put, for example, a FrameLayout at llVolumeControl, binding
    // would throw here.
    target.contentContainer = Utils.findRequiredViewAsType(source, R.id.contentContainer, "field 'contentContainer'", LinearLayout.class);
    target.ivVideoView = Utils.findRequiredViewAsType(source, R.id.ivVideoView, "field 'ivVideoView'", ImageView.class);
    target.llControlButton = Utils.findRequiredViewAsType(source, R.id.llControlButton, "field 'llControlButton'", LinearLayout.class);
    target.llVideoContainer = Utils.findRequiredViewAsType(source, R.id.llVideoContainer, "field 'llVideoContainer'", LinearLayout.class);
    target.llVolumeControl = Utils.findRequiredViewAsType(source, R.id.llVolumeControl, "field 'llVolumeControl'", LinearLayout.class);
    target.mLyricView = Utils.findRequiredViewAsType(source, R.id.mLyricView, "field 'mLyricView'", LyricView.class);
    // LyricView and VideoDoubleView are custom classes. The check accepts these exact types or
    // their subclasses, and any other view at these ids throws.
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.mVideoView, "field 'mVideoView'", VideoDoubleView.class);
    view = Utils.findRequiredView(source, R.id.mViewUpperContainer, "field 'mViewUpperContainer' and method 'onViewClicked'");
    // Stored uncast as well, and its clicks reach onViewClicked like the buttons' clicks do.
    target.mViewUpperContainer = view;
    mViewUpperContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rcContent = Utils.findRequiredViewAsType(source, R.id.rcContent, "field 'rcContent'", RecyclerView.class);
    target.rlFooterRecorder = Utils.findRequiredViewAsType(source, R.id.rlFooterRecorder, "field 'rlFooterRecorder'", LinearLayout.class);
    target.rlHeader = Utils.findRequiredViewAsType(source, R.id.rlHeader, "field 'rlHeader'", RelativeLayout.class);
    target.rlTimerControl = Utils.findRequiredViewAsType(source, R.id.rlTimerControl, "field 'rlTimerControl'", RelativeLayout.class);
    target.sbBeatVolume = Utils.findRequiredViewAsType(source, R.id.sbBeatVolume, "field 'sbBeatVolume'", SeekBar.class);
    target.sbPlayTime = Utils.findRequiredViewAsType(source, R.id.sbPlayTime, "field 'sbPlayTime'", SeekBar.class);
    target.sbVocalVolume = Utils.findRequiredViewAsType(source, R.id.sbVocalVolume, "field 'sbVocalVolume'", SeekBar.class);
    target.tvCurrentTime = Utils.findRequiredViewAsType(source, R.id.tvCurrentTime, "field 'tvCurrentTime'", TextView.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tvDuration, "field 'tvDuration'", TextView.class);
    target.tvSingerName = Utils.findRequiredViewAsType(source, R.id.tvSingerName, "field 'tvSingerName'", TextView.class);
    target.tvSongName = Utils.findRequiredViewAsType(source, R.id.tvSongName, "field 'tvSongName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the target and then nulls it, so a second unbind fails at once instead of clearing the
    // fields twice.
    PlaybackVideoDuetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on every field the constructor filled is reset, including the fields that had no
    // listener.
    target.btnBack = null;
    target.btnDeleteDraft = null;
    target.btnEffect = null;
    target.btnOption = null;
    target.btnPlay = null;
    target.btnPlayPause = null;
    target.btnResetRecord = null;
    target.btnUpload = null;
    target.btnVolume = null;
    target.contentContainer = null;
    target.ivVideoView = null;
    target.llControlButton = null;
    target.llVideoContainer = null;
    target.llVolumeControl = null;
    target.mLyricView = null;
    target.mVideoView = null;
    target.mViewUpperContainer = null;
    target.rcContent = null;
    target.rlFooterRecorder = null;
    target.rlHeader = null;
    target.rlTimerControl = null;
    target.sbBeatVolume = null;
    target.sbPlayTime = null;
    target.sbVocalVolume = null;
    target.tvCurrentTime = null;
    target.tvDuration = null;
    target.tvSingerName = null;
    target.tvSongName = null;

    // Listeners come off after the fields are cleared. Each listener held target, so removing it
    // ends that view's link to the activity.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnDeleteDraftView.setOnClickListener(null);
    btnDeleteDraftView = null;
    btnEffectView.setOnClickListener(null);
    btnEffectView = null;
    btnOptionView.setOnClickListener(null);
    btnOptionView = null;
    btnPlayView.setOnClickListener(null);
    btnPlayView = null;
    btnResetRecordView.setOnClickListener(null);
    btnResetRecordView = null;
    btnUploadView.setOnClickListener(null);
    btnUploadView = null;
    btnVolumeView.setOnClickListener(null);
    btnVolumeView = null;
    mViewUpperContainerView.setOnClickListener(null);
    mViewUpperContainerView = null;
  }
}
