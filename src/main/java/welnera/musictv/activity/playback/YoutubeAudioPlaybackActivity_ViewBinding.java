/*
 * Binds the views of a YoutubeAudioPlaybackActivity layout to that activity's fields and sends
 * clicks on nine of those views to its single onViewClicked method. The constructor looks up each
 * view by resource id under one root view, casts it where the field needs a narrower type, and
 * attaches a click listener where a click handler was declared. Each clickable view is also kept
 * in a private field of this binder, so unbind can later detach its listener after the activity's
 * own fields have been cleared. unbind may run only once: it nulls the target first, and a second
 * call throws.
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

import com.google.android.youtube.player.YouTubePlayerView;

import welnera.musictv.R;

public class YoutubeAudioPlaybackActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; set back to null by unbind, which is how a repeated unbind
   * is detected.
   */
  private YoutubeAudioPlaybackActivity target;

  /**
   * Clickable views are held here as well as in the activity, because unbind nulls the activity's
   * fields before it removes the listeners.
   */
  private View btnPlayView;

  private View btnBackView;

  private View btnEffectView;

  private View btnVolumeView;

  private View btnOptionView;

  private View btnResetRecordView;

  private View btnDeleteDraftView;

  private View btnUploadView;

  private View mViewUpperContainerView;

  /**
   * Uses the window's decor view as the search root, so the lookups cover the whole activity
   * window; the content view must already be set, or the required lookups fail.
   */
  @UiThread
  public YoutubeAudioPlaybackActivity_ViewBinding(YoutubeAudioPlaybackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds every field in one pass; if any required id is missing from the layout under source, the
   * lookup fails and binding stops at that field.
   */
  @UiThread
  public YoutubeAudioPlaybackActivity_ViewBinding(final YoutubeAudioPlaybackActivity target,
      View source) {
    this.target = target;

    // Finds and casts in one call; the description string is only used to build the error message
    // when the view is missing or has the wrong type.
    target.ivPrepareOnlyVoice = Utils.findRequiredViewAsType(source, R.id.ivPrepareOnlyVoice, "field 'ivPrepareOnlyVoice'", ImageView.class);
    // Reused for each clickable view so the same reference can be stored in the target, in this
    // binder, and given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.btnPlay, "field 'btnPlay' and method 'onViewClicked'");
    // btnPlay is declared as a plain View, so no cast step is needed, unlike the buttons below.
    target.btnPlay = view;
    btnPlayView = view;
    // The debouncing listener filters rapid repeat clicks before forwarding, so a quick double tap
    // reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All nine clickable views forward to the same handler, which has to tell them apart by
        // the clicked view's id.
        target.onViewClicked(p0);
      }
    });
    target.ivPlayPause = Utils.findRequiredViewAsType(source, R.id.ivPlayPause, "field 'ivPlayPause'", ImageView.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tvDuration, "field 'tvDuration'", TextView.class);
    target.tvCurrentTime = Utils.findRequiredViewAsType(source, R.id.tvCurrentTime, "field 'tvCurrentTime'", TextView.class);
    target.sbPlayTime = Utils.findRequiredViewAsType(source, R.id.sbPlayTime, "field 'sbPlayTime'", SeekBar.class);
    target.rlTimerControl = Utils.findRequiredViewAsType(source, R.id.rlTimerControl, "field 'rlTimerControl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onViewClicked'");
    // Found as a raw View and then cast separately, because the uncast reference is also needed
    // for the listener and the binder field.
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageView.class);
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSongName = Utils.findRequiredViewAsType(source, R.id.tvSongName, "field 'tvSongName'", TextView.class);
    target.rlHeader = Utils.findRequiredViewAsType(source, R.id.rlHeader, "field 'rlHeader'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btnEffect, "field 'btnEffect' and method 'onViewClicked'");
    target.btnEffect = Utils.castView(view, R.id.btnEffect, "field 'btnEffect'", TextView.class);
    btnEffectView = view;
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
    view = Utils.findRequiredView(source, R.id.btnOption, "field 'btnOption' and method 'onViewClicked'");
    target.btnOption = Utils.castView(view, R.id.btnOption, "field 'btnOption'", TextView.class);
    btnOptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnResetRecord, "field 'btnResetRecord' and method 'onViewClicked'");
    target.btnResetRecord = Utils.castView(view, R.id.btnResetRecord, "field 'btnResetRecord'", TextView.class);
    btnResetRecordView = view;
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
    view = Utils.findRequiredView(source, R.id.btnUpload, "field 'btnUpload' and method 'onViewClicked'");
    target.btnUpload = Utils.castView(view, R.id.btnUpload, "field 'btnUpload'", TextView.class);
    btnUploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llControlButton = Utils.findRequiredViewAsType(source, R.id.llControlButton, "field 'llControlButton'", LinearLayout.class);
    target.rlFooterRecorder = Utils.findRequiredViewAsType(source, R.id.rlFooterRecorder, "field 'rlFooterRecorder'", LinearLayout.class);
    // The upper container is bound as a plain View and is clickable, like btnPlay, so it also
    // skips the cast.
    view = Utils.findRequiredView(source, R.id.mViewUpperContainer, "field 'mViewUpperContainer' and method 'onViewClicked'");
    target.mViewUpperContainer = view;
    mViewUpperContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.sbBeatVolume = Utils.findRequiredViewAsType(source, R.id.sbBeatVolume, "field 'sbBeatVolume'", SeekBar.class);
    target.sbVocalVolume = Utils.findRequiredViewAsType(source, R.id.sbVocalVolume, "field 'sbVocalVolume'", SeekBar.class);
    target.llVolumeControl = Utils.findRequiredViewAsType(source, R.id.llVolumeControl, "field 'llVolumeControl'", LinearLayout.class);
    target.rcContent = Utils.findRequiredViewAsType(source, R.id.rcContent, "field 'rcContent'", RecyclerView.class);
    target.contentContainer = Utils.findRequiredViewAsType(source, R.id.contentContainer, "field 'contentContainer'", LinearLayout.class);
    target.mYouTubeView = Utils.findRequiredViewAsType(source, R.id.mYouTubeView, "field 'mYouTubeView'", YouTubePlayerView.class);
  }

  /**
   * CallSuper means any subclass overriding unbind must call this version, or the fields and
   * listeners it clears stay set.
   */
  @Override
  @CallSuper
  public void unbind() {
    YoutubeAudioPlaybackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work so that any later call hits the guard above.
    this.target = null;

    // Dropping these references stops the view tree from staying reachable through the activity
    // after unbinding.
    target.ivPrepareOnlyVoice = null;
    target.btnPlay = null;
    target.ivPlayPause = null;
    target.tvDuration = null;
    target.tvCurrentTime = null;
    target.sbPlayTime = null;
    target.rlTimerControl = null;
    target.btnBack = null;
    target.tvSongName = null;
    target.rlHeader = null;
    target.btnEffect = null;
    target.btnVolume = null;
    target.btnOption = null;
    target.btnResetRecord = null;
    target.btnDeleteDraft = null;
    target.btnUpload = null;
    target.llControlButton = null;
    target.rlFooterRecorder = null;
    target.mViewUpperContainer = null;
    target.sbBeatVolume = null;
    target.sbVocalVolume = null;
    target.llVolumeControl = null;
    target.rcContent = null;
    target.contentContainer = null;
    target.mYouTubeView = null;

    // Each anonymous listener holds the target activity, so removing it stops the views from
    // keeping the activity reachable.
    btnPlayView.setOnClickListener(null);
    btnPlayView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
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
    btnUploadView.setOnClickListener(null);
    btnUploadView = null;
    mViewUpperContainerView.setOnClickListener(null);
    mViewUpperContainerView = null;
  }
}
