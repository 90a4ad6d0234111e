/*
 * Connects the video playback activity to its layout: each view id is resolved under a root view,
 * cast to the field's type and stored on the activity, and nine views get click listeners that all
 * call the activity's onViewClicked. Clickable views are also remembered in private fields,
 * because unbind clears the activity's fields first and still needs those views to remove the
 * listeners. The one difference from the audio counterpart is that the first field bound is a
 * ScalableVideoView rather than an image view. Binding happens once in the constructor, and unbind
 * can succeed only once.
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

import scalablevideoview.ScalableVideoView;

import welnera.musictv.R;

public class PlaybackVideoActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the binding as already
   * released.
   */
  private PlaybackVideoActivity target;

  /**
   * Held only so unbind can reset each view's click listener; btnPlayView exists for a view the
   * activity has no field for.
   */
  private View btnBackView;
  private View btnUploadView;
  private View mViewUpperContainerView;
  private View btnEffectView;
  private View btnVolumeView;
  private View btnOptionView;
  private View btnResetRecordView;
  private View btnDeleteDraftView;
  private View btnPlayView;

  /**
   * Uses the window's decor view as the search root, so setContentView must have run before this
   * constructor.
   */
  @UiThread
  public PlaybackVideoActivity_ViewBinding(PlaybackVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * If any id is missing or of the wrong type, an exception leaves this constructor after the
   * earlier fields have already been set on the target.
   */
  @UiThread
  public PlaybackVideoActivity_ViewBinding(final PlaybackVideoActivity target, View source) {
    this.target = target;

    View view;
    // The video surface is required like every other view here; a layout without mVideoView makes
    // this throw IllegalStateException.
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.mVideoView, "field 'mVideoView'", ScalableVideoView.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tvDuration, "field 'tvDuration'", TextView.class);
    target.tvCurrentTime = Utils.findRequiredViewAsType(source, R.id.tvCurrentTime, "field 'tvCurrentTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageView.class);
    btnBackView = view;
    // The debounced listener hands the clicked view to onViewClicked, where the activity must tell
    // the nine sources apart itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvSongName = Utils.findRequiredViewAsType(source, R.id.tvSongName, "field 'tvSongName'", TextView.class);
    target.tvSingerName = Utils.findRequiredViewAsType(source, R.id.tvSingerName, "field 'tvSingerName'", TextView.class);
    target.rlHeader = Utils.findRequiredViewAsType(source, R.id.rlHeader, "field 'rlHeader'", RelativeLayout.class);
    target.llControlButton = Utils.findRequiredViewAsType(source, R.id.llControlButton, "field 'llControlButton'", LinearLayout.class);
    // The layout view for this id must be a LinearLayout, or the cast check throws.
    target.rlFooterRecorder = Utils.findRequiredViewAsType(source, R.id.rlFooterRecorder, "field 'rlFooterRecorder'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnUpload, "field 'btnUpload' and method 'onViewClicked'");
    target.btnUpload = Utils.castView(view, R.id.btnUpload, "field 'btnUpload'", TextView.class);
    btnUploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLyricView = Utils.findRequiredViewAsType(source, R.id.mLyricView, "field 'mLyricView'", LyricView.class);
    target.ivVideoView = Utils.findRequiredViewAsType(source, R.id.ivVideoView, "field 'ivVideoView'", ImageView.class);
    // No type check is made for this view; it is stored and listened to as a plain View.
    view = Utils.findRequiredView(source, R.id.mViewUpperContainer, "field 'mViewUpperContainer' and method 'onViewClicked'");
    target.mViewUpperContainer = view;
    mViewUpperContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.sbBeatVolume = Utils.findRequiredViewAsType(source, R.id.sbBeatVolume, "field 'sbBeatVolume'", SeekBar.class);
    target.sbVocalVolume = Utils.findRequiredViewAsType(source, R.id.sbVocalVolume, "field 'sbVocalVolume'", SeekBar.class);
    target.llVolumeControl = Utils.findRequiredViewAsType(source, R.id.llVolumeControl, "field 'llVolumeControl'", LinearLayout.class);
    target.rcContent = Utils.findRequiredViewAsType(source, R.id.rcContent, "field 'rcContent'", RecyclerView.class);
    // The content container is bound alongside the RecyclerView above it; neither is given a
    // listener here.
    target.contentContainer = Utils.findRequiredViewAsType(source, R.id.contentContainer, "field 'contentContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnEffect, "field 'btnEffect' and method 'onViewClicked'");
    target.btnEffect = Utils.castView(view, R.id.btnEffect, "field 'btnEffect'", TextView.class);
    btnEffectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnVolume, "field 'btnVolume' and method 'onViewClicked'");
    target.btnVolume = Utils.castView(view, R.id.btnVolume, "field 'btnVolume'", TextView.class);
    btnVolumeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnOption, "field 'btnOption' and method 'onViewClicked'");
    target.btnOption = Utils.castView(view, R.id.btnOption, "field 'btnOption'", TextView.class);
    btnOptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnResetRecord, "field 'btnResetRecord' and method 'onViewClicked'");
    target.btnResetRecord = Utils.castView(view, R.id.btnResetRecord, "field 'btnResetRecord'", TextView.class);
    btnResetRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnDeleteDraft, "field 'btnDeleteDraft' and method 'onViewClicked'");
    target.btnDeleteDraft = Utils.castView(view, R.id.btnDeleteDraft, "field 'btnDeleteDraft'", TextView.class);
    btnDeleteDraftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.sbPlayTime = Utils.findRequiredViewAsType(source, R.id.sbPlayTime, "field 'sbPlayTime'", SeekBar.class);
    // Field and id names differ here: the view with id ivPlayPause is stored in btnPlayPause.
    target.btnPlayPause = Utils.findRequiredViewAsType(source, R.id.ivPlayPause, "field 'btnPlayPause'", ImageView.class);
    target.rlTimerControl = Utils.findRequiredViewAsType(source, R.id.rlTimerControl, "field 'rlTimerControl'", RelativeLayout.class);
    // The play button is looked up only to attach its listener; the reference lives solely in
    // btnPlayView.
    view = Utils.findRequiredView(source, R.id.btnPlay, "method 'onViewClicked'");
    btnPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Overrides must call through to this method so the views are released.
   */
  @Override
  @CallSuper
  public void unbind() {
    PlaybackVideoActivity target = this.target;
    // Calling unbind twice throws IllegalStateException rather than being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is detached first; the local copy is what the field resets below work on.
    this.target = null;

    // Each field reset mirrors one lookup in the constructor; adding a bound field without a
    // matching reset here keeps that view reachable from the activity.
    target.mVideoView = null;
    target.tvDuration = null;
    target.tvCurrentTime = null;
    target.btnBack = null;
    target.tvSongName = null;
    target.tvSingerName = null;
    target.rlHeader = null;
    target.llControlButton = null;
    target.rlFooterRecorder = null;
    target.btnUpload = null;
    target.mLyricView = null;
    target.ivVideoView = null;
    target.mViewUpperContainer = null;
    target.sbBeatVolume = null;
    target.sbVocalVolume = null;
    target.llVolumeControl = null;
    target.rcContent = null;
    target.contentContainer = null;
    target.btnEffect = null;
    target.btnVolume = null;
    target.btnOption = null;
    target.btnResetRecord = null;
    target.btnDeleteDraft = null;
    target.sbPlayTime = null;
    target.btnPlayPause = null;
    target.rlTimerControl = null;

    // Detaching listeners removes the last path from these views back to the activity, which is
    // why each one is cleared before its reference is dropped.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnUploadView.setOnClickListener(null);
    btnUploadView = null;
    mViewUpperContainerView.setOnClickListener(null);
    mViewUpperContainerView = null;
    btnEffectView.setOnClickListener(null);
    btnEffectView = null;
    btnVolumeView.setOnClickListener(null);
    btnVolumeView = null;
    btnOptionView.setOnClickListener(null);
    btnOptionView = null;
    btnResetRecordView.setOnClickListener(null);
    btnResetRecordView = null;
    btnDeleteDraftView.setOnClickListener(null);
    btnDeleteDraftView = null;
    btnPlayView.setOnClickListener(null);
    btnPlayView = null;
  }
}
