/*
 * Connects the views of a YoutubeVideoPlaybackActivity layout to the activity's fields and sends
 * clicks on nine of them to the activity's onViewClicked. The constructor looks up every view by
 * id under a root view and stores it in the matching target field. For clickable views it also
 * keeps its own reference and attaches a listener. unbind later nulls every target field and
 * detaches each listener through those kept references, so the binding must be built after the
 * activity's content view exists and unbound at most once.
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
import welnera.musictv.view.player.dual.VideoSingleViewNative;

/**
 * Each required lookup fails with an exception whose message includes the field description
 * string, so a layout lacking any id here stops construction partway.
 */
public class YoutubeVideoPlaybackActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bindings are live; unbind sets it to null and uses that to reject a second
   * call.
   */
  private YoutubeVideoPlaybackActivity target;

  /**
   * The nine click-view fields keep the views that got listeners so unbind can clear them after
   * the target's own fields are nulled; btnPlay and mViewUpperContainer are stored only as plain
   * View.
   */
  private View btnPlayClickView;

  private View btnBackClickView;

  private View btnEffectClickView;

  private View btnVolumeClickView;

  private View btnOptionClickView;

  private View btnResetRecordClickView;

  private View btnDeleteDraftClickView;

  private View btnUploadClickView;

  private View mViewUpperContainerClickView;

  @UiThread
  public YoutubeVideoPlaybackActivity_ViewBinding(YoutubeVideoPlaybackActivity target) {
    // Uses the window's decor view as the search root, so every id in the activity's window can be
    // found; the content view must already be set or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YoutubeVideoPlaybackActivity_ViewBinding(final YoutubeVideoPlaybackActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds the view and casts it to the given class in one step, throwing
    // if the id is absent or the type does not match.
    target.ivPrepareOnlyVoice = Utils.findRequiredViewAsType(source, R.id.ivPrepareOnlyVoice, "field 'ivPrepareOnlyVoice'", ImageView.class);
    // btnPlay is found without a type cast, so any View type in the layout is accepted.
    view = Utils.findRequiredView(source, R.id.btnPlay, "field 'btnPlay' and method 'onViewClicked'");
    target.btnPlay = view;
    btnPlayClickView = view;
    // ButterKnife's debouncing listener drops further clicks on debounced views until a reset it
    // posts to the main thread has run, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All nine listeners call the same method with the clicked view, so the activity must tell
        // the buttons apart by view id.
        target.onViewClicked(p0);
      }
    });
    target.ivPlayPause = Utils.findRequiredViewAsType(source, R.id.ivPlayPause, "field 'ivPlayPause'", ImageView.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tvDuration, "field 'tvDuration'", TextView.class);
    target.tvCurrentTime = Utils.findRequiredViewAsType(source, R.id.tvCurrentTime, "field 'tvCurrentTime'", TextView.class);
    target.sbPlayTime = Utils.findRequiredViewAsType(source, R.id.sbPlayTime, "field 'sbPlayTime'", SeekBar.class);
    target.rlTimerControl = Utils.findRequiredViewAsType(source, R.id.rlTimerControl, "field 'rlTimerControl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onViewClicked'");
    // findRequiredView then castView keeps the same object both as the typed field and as the
    // listener holder; the cast throws if btnBack is not an ImageView.
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageView.class);
    btnBackClickView = view;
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
    btnEffectClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnVolume, "field 'btnVolume' and method 'onViewClicked'");
    target.btnVolume = Utils.castView(view, R.id.btnVolume, "field 'btnVolume'", TextView.class);
    btnVolumeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnOption, "field 'btnOption' and method 'onViewClicked'");
    target.btnOption = Utils.castView(view, R.id.btnOption, "field 'btnOption'", TextView.class);
    btnOptionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnResetRecord, "field 'btnResetRecord' and method 'onViewClicked'");
    target.btnResetRecord = Utils.castView(view, R.id.btnResetRecord, "field 'btnResetRecord'", TextView.class);
    btnResetRecordClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnDeleteDraft, "field 'btnDeleteDraft' and method 'onViewClicked'");
    target.btnDeleteDraft = Utils.castView(view, R.id.btnDeleteDraft, "field 'btnDeleteDraft'", TextView.class);
    btnDeleteDraftClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnUpload, "field 'btnUpload' and method 'onViewClicked'");
    target.btnUpload = Utils.castView(view, R.id.btnUpload, "field 'btnUpload'", TextView.class);
    btnUploadClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llControlButton = Utils.findRequiredViewAsType(source, R.id.llControlButton, "field 'llControlButton'", LinearLayout.class);
    target.rlFooterRecorder = Utils.findRequiredViewAsType(source, R.id.rlFooterRecorder, "field 'rlFooterRecorder'", LinearLayout.class);
    // mViewUpperContainer is both a bound field and a click target that is routed to the same
    // handler as the buttons.
    view = Utils.findRequiredView(source, R.id.mViewUpperContainer, "field 'mViewUpperContainer' and method 'onViewClicked'");
    target.mViewUpperContainer = view;
    mViewUpperContainerClickView = view;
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
    // YouTubePlayerView comes from the YouTube Android Player API and is bound like any other view
    // here.
    target.mYouTubeView = Utils.findRequiredViewAsType(source, R.id.mYouTubeView, "field 'mYouTubeView'", YouTubePlayerView.class);
    target.ivVideoSafeZone = Utils.findRequiredViewAsType(source, R.id.ivVideoSafeZone, "field 'ivVideoSafeZone'", ImageView.class);
    target.mPrimaryVideoView = Utils.findRequiredViewAsType(source, R.id.mPrimaryVideoView, "field 'mPrimaryVideoView'", VideoSingleViewNative.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YoutubeVideoPlaybackActivity target = this.target;
    // Reading target into a local before nulling lets the rest of the method clear fields while
    // any later call fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the view hierarchy once the views are
    // no longer in use.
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
    target.ivVideoSafeZone = null;
    target.mPrimaryVideoView = null;

    // Removing listeners matters because each anonymous listener captures target; leaving them set
    // would keep the activity reachable from its views.
    btnPlayClickView.setOnClickListener(null);
    btnPlayClickView = null;
    btnBackClickView.setOnClickListener(null);
    btnBackClickView = null;
    btnEffectClickView.setOnClickListener(null);
    btnEffectClickView = null;
    btnVolumeClickView.setOnClickListener(null);
    btnVolumeClickView = null;
    btnOptionClickView.setOnClickListener(null);
    btnOptionClickView = null;
    btnResetRecordClickView.setOnClickListener(null);
    btnResetRecordClickView = null;
    btnDeleteDraftClickView.setOnClickListener(null);
    btnDeleteDraftClickView = null;
    btnUploadClickView.setOnClickListener(null);
    btnUploadClickView = null;
    mViewUpperContainerClickView.setOnClickListener(null);
    mViewUpperContainerClickView = null;
  }
}
