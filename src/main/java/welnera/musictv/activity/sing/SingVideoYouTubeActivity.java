/*
 * Runs a recording screen that shows a YouTube player, a camera surface and effect and volume
 * panels, while a presenter drives the recording. onCreate builds the presenter from the launch
 * extras, starts YouTube player initialization and registers as the camera surface's callback.
 * When the player is ready it is handed to the presenter and recording is enabled; if
 * initialization fails, a dialog offers to retry or to close. After that, the presenter calls back
 * through the listener methods to change the start icon, timer, playback icon and effect panel,
 * while button clicks and surface changes are forwarded to it. The presenter is released in
 * onDestroy and before any re-initialization.
 */
package welnera.musictv.activity.sing;

import android.content.Intent;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

import welnera.musictv.R;
import welnera.musictv.activity.BaseActivity;
import welnera.musictv.adapter.RecordEntryAdapter;
import welnera.musictv.construction.presenter.YoutubeRecordVideoPresenterImpl;
import welnera.musictv.construction.presenter.dependency.injection.YoutubeRecordVideoPresenter;
import welnera.musictv.construction.presenter.listener.YoutubeRecordVideoListener;
import welnera.musictv.dialog.app.MessageNativeDialogPopupFragment;
import welnera.musictv.dialog.app.PopupNativeMessageOKDialogFragment;
import welnera.musictv.dsp.youtube.YouTubeActivity;
import welnera.musictv.model.dsp.EffectVideo;
import welnera.musictv.model.song.Record;
import welnera.musictv.utils.Utils;
import welnera.musictv.view.player.dual.VideoSingleViewNative;

/**
 * Record Video Activity with YouTube view
 */
public class SingVideoYouTubeActivity extends YouTubeActivity implements YoutubeRecordVideoListener, SurfaceHolder.Callback {
  public static final String SONG = "song";
  public static final String EFFECT = "effect";
  public static final String TAG = "FILE_CHUNG";

  @BindView(R.id.ivVideoSafeZone) ImageView ivVideoSafeZone;
  @BindView(R.id.mCameraHolder) SurfaceView mCameraHolder;
  @BindView(R.id.btnPlayback) ImageView btnPlayback;
  @BindView(R.id.btn_effect) LinearLayout btnEffect;
  @BindView(R.id.btnTone) LinearLayout btnTone;
  @BindView(R.id.ivStart) ImageView ivStart;
  @BindView(R.id.tvTimer) TextView tvTimer;
  @BindView(R.id.btnStart) RelativeLayout btnStart;
  @BindView(R.id.btn_volume) LinearLayout btnVolume;
  @BindView(R.id.btn_finish) LinearLayout btnFinish;
  @BindView(R.id.rlControlBottom) LinearLayout rlControlBottom;
  @BindView(R.id.mViewUpperContainer) View mViewUpperContainer;
  @BindView(R.id.rcContentEffect) RecyclerView rcContentEffect;
  @BindView(R.id.contentContainerEffect) LinearLayout contentContainerEffect;
  @BindView(R.id.tvEffectDownload) TextView tvEffectDownload;
  @BindView(R.id.rcContent) RecyclerView rcContent;
  @BindView(R.id.contentContainer) LinearLayout contentContainer;
  @BindView(R.id.mYouTubeView) YouTubePlayerView mYouTubeView;
  @BindView(R.id.sbBeatVolume) SeekBar sbBeatVolume;
  @BindView(R.id.sbVocalVolume) SeekBar sbVocalVolume;
  @BindView(R.id.llVolumeControl) LinearLayout llVolumeControl;
  @BindView(R.id.tvCountDown) TextView tvCountDown;
  @BindView(R.id.rlCountDown) RelativeLayout rlCountDown;
  @BindView(R.id.activity_prepare_sing) RelativeLayout activityPrepareSing;
  @BindView(R.id.viewFadeBottom) View viewFadeBottom;
  @BindView(R.id.rlSecondaryView) RelativeLayout rlSecondaryView;
  @BindView(R.id.mSecondaryVideoView) VideoSingleViewNative mSecondaryVideoView;
  private YoutubeRecordVideoPresenter mPresenter;

  /**
   * Stores the record under the literal key "record" and the effect under EFFECT. The whole extras
   * bundle is later passed to the presenter.
   */
  public static void startActivity(BaseActivity activity, Record record, EffectVideo effectVideo) {
    Intent intent = new Intent(activity, SingVideoYouTubeActivity.class);
    intent.putExtra("record", record);
    intent.putExtra(EFFECT, effectVideo);
    activity.startActivity(intent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initializationData();
  }

  /**
   * This is also the retry path from recordFail, so it first releases any existing presenter
   * before creating a new one; otherwise two presenters would be live at once.
   */
  private void initializationData() {
    // The secondary view, the upper overlay and both panels start hidden, and the start icon shows
    // its disabled image until the presenter reports a recording state.
    rlSecondaryView.setVisibility(View.GONE);
    if (mPresenter != null) {
      mPresenter.onDestroy();
    }
    mPresenter = new YoutubeRecordVideoPresenterImpl(this, getIntent().getExtras(), this);
    // Initialization finishes asynchronously in onInitializationSuccess or
    // onInitializationFailure, and both of those use mPresenter, so the presenter must already
    // exist, as it does from the line above.
    mYouTubeView.initialize("YOUR_YOUTUBE_API_KEY", this);
    setStartResource(R.drawable.btn_start_sing_disable);
    mViewUpperContainer.setVisibility(View.GONE);
    contentContainer.setVisibility(View.GONE);
    contentContainerEffect.setVisibility(View.GONE);
    showProgressbar(R.string.prg_init_resource);
    // Registering here routes surfaceChanged and surfaceDestroyed to the presenter.
    mCameraHolder.getHolder().addCallback(this);
  }

  @Override
  protected YouTubePlayer.Provider getYouTubePlayerProvider() {
    return mYouTubeView;
  }

  @Override
  public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
    // The player is handed over first, and enableRecord is then called on whatever initYoutube
    // returns.
    mPresenter.initYoutube(player).enableRecord(true);
  }

  @Override
  public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {
    super.onInitializationFailure(provider, youTubeInitializationResult);
    // Runs the base class handling first, then shows the same retry-or-close dialog that the
    // presenter can also trigger.
    recordFail();
  }

  @Override
  public void recordFail() {
    // action 0 retries the initialization, anything else closes the screen
    MessageNativeDialogPopupFragment.newInstance(getString(R.string.tl_something_wrong), false).setOnActionListener(which -> {
      if (which == 0) {
        initializationData();
      } else {
        finish();
      }
    }).show(getFragmentManager(), null);
  }

  @Override
  public int getLayoutID() {
    return R.layout.activity_sing_you_tube_video;
  }

  @Override
  public void onPlaybackButtonVisibility(int visibility) {
    btnPlayback.setVisibility(visibility);
  }

  @Override
  public void onShowProgressbar(String text) {
    showProgressbar(text);
  }

  @Override
  public void onHideProgressbar() {
    hideProgressbar();
  }

  @Override
  public void showProgressbar(String text) {

  }

  @Override
  public void showProgressbar(int resourceId) {

  }

  @Override
  public void hideProgressbar() {

  }

  @Override
  public void onFinish() {
    finish();
  }

  @Override
  public void ToastLocalLong(String message) {

  }

  @Override
  public void showMessage(String message) {
    MessageNativeDialogPopupFragment.newInstance(message).setOnActionListener(which -> {}).show(getFragmentManager(), null);
  }

  @Override
  public void showMessageOK(String message) {
    PopupNativeMessageOKDialogFragment.newInstance(message).setOnActionListener(which -> {}).show(getFragmentManager(), null);
  }

  @Override
  public void ToastLocalLong(int resourceId) {

  }

  @Override
  public void addCameraToView() {

  }

  @Override
  public <T extends BaseActivity> void startToActivity(Class<T> activityClass) {

  }

  @Override
  public void onStartRecord() {
    setStartResource(R.drawable.btn_recording);
  }

  @Override
  public void onPauseRecord() {
    setStartResource(R.drawable.btn_record_ready);
  }

  @Override
  public void onUpdateTime(int millisecond) {
    tvTimer.setText(Utils.getTimeFromMillis(millisecond));
  }

  @Override
  public void setPlaybackButton(boolean isChecked) {
    // true shows the microphone playback icon, false the headset icon.
    btnPlayback.setImageResource(isChecked ? R.drawable.microphone_playback : R.drawable.headset);
  }

  @Override
  public void showHideEffect(RecordEntryAdapter mRecordEntryAdapter, Animation slideUpAnimation) {
    // Hides the tap-to-close overlay, makes the panel visible before sliding it in, and attaches
    // the adapter to rcContent.
    mViewUpperContainer.setVisibility(View.GONE);
    contentContainer.setVisibility(View.VISIBLE);
    rcContent.setAdapter(mRecordEntryAdapter);
    contentContainer.startAnimation(slideUpAnimation);
  }

  @Override
  public void showEffect(boolean isShow) {
    // Stops any running slide so that it cannot override the visibility set next.
    contentContainer.clearAnimation();
    // When shown, the panel and the overlay are both visible. When hidden, the panel becomes
    // INVISIBLE and keeps its layout space, while the overlay becomes GONE.
    contentContainer.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
    mViewUpperContainer.setVisibility(isShow ? View.VISIBLE : View.GONE);
  }

  @Override
  public void hideContainerContent(Animation slideDownAnimation) {
    mViewUpperContainer.setVisibility(View.GONE);
    // Only starts the slide-down and does not change the panel's visibility, so the panel stays
    // VISIBLE unless showEffect is called afterwards.
    contentContainer.startAnimation(slideDownAnimation);
  }

  @Override
  public void tvEffectDownloadVisibility(int visibility) {
    tvEffectDownload.setVisibility(visibility);
  }

  @Override
  public void setEffectDownloadContent(String effect) {
    tvEffectDownload.setText(effect);
  }

  @Override
  public void setContentListEffect(RecordEntryAdapter mRecordEntryAdapter, LinearLayoutManager mLayoutManager) {
    // Like showHideEffect, this fills rcContent, not rcContentEffect.
    rcContent.setAdapter(mRecordEntryAdapter);
    rcContent.setLayoutManager(mLayoutManager);
  }

  private void setStartResource(int sourceId) {
    ivStart.setImageResource(sourceId);
  }

  /**
   * On click control
   *
   * @param view the clicked view
   */
  @OnClick({R.id.btnPlayback, R.id.btn_effect, R.id.btnStart, R.id.btn_finish, R.id.mViewUpperContainer})
  public void onViewClicked(View view) {
    // Each bound id maps to exactly one presenter action. A tap on the overlay asks the presenter
    // to close the open panel.
    switch (view.getId()) {
      case R.id.btnPlayback:
        mPresenter.enablePlayBack();
        break;
      case R.id.btn_effect:
        mPresenter.showAudioPreset();
        break;
      case R.id.btnStart:
        mPresenter.record();
        break;
      case R.id.btn_finish:
        mPresenter.finish();
        break;
      case R.id.mViewUpperContainer:
        mPresenter.hideContentContainer();
        break;
    }
  }

  @Override
  protected void onDestroy() {
    // Releases the presenter, then lets the base class tear down. mPresenter is assigned during
    // onCreate, so it is set here unless that step threw.
    mPresenter.onDestroy();
    super.onDestroy();
  }

  @Override
  public void surfaceCreated(SurfaceHolder holder) {
    // Intentionally left blank
  }

  @Override
  public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    // Size and format changes go straight to the presenter. surfaceCreated does nothing, so the
    // presenter first learns about the surface here.
    mPresenter.surfaceChanged(holder, format, width, height);
  }

  @Override
  public void surfaceDestroyed(SurfaceHolder holder) {
    mPresenter.surfaceDestroyed(holder);
  }
}
