/*
 * Forwards every user action to a presenter, which answers by calling the listener methods below
 * to set texts, visibilities, icons and animations. Launch it through startActivity so the three
 * extras are present, since onCreate rejects an intent without extras. onCreate keeps a fixed
 * order: build the presenter over the content list, start the YouTube initialization, then hand
 * over the seek bars. The player itself reaches the presenter later, in onInitializationSuccess.
 * Result, resume, pause and destroy events are passed on to the presenter.
 */
package welnera.musictv.activity.playback;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

import java.util.Objects;

import welnera.musictv.R;
import welnera.musictv.activity.BaseActivity;
import welnera.musictv.construction.presenter.YouTubeAudioPlaybackPresenterImpl;
import welnera.musictv.construction.presenter.dependency.injection.YouTubeAudioPlaybackPresenter;
import welnera.musictv.construction.presenter.listener.YouTubeAudioPlaybackListener;
import welnera.musictv.dialog.app.PopupNativeMessageOKDialogFragment;
import welnera.musictv.dsp.youtube.YouTubeActivity;
import welnera.musictv.model.song.Record;
import welnera.musictv.model.song.RecordDraft;
import welnera.musictv.utils.Utils;

/**
 * Playback of a voice recorded over a YouTube beat, the audio sibling of
 * YoutubeVideoPlaybackActivity: the YouTube player with the recorded voice, effects, volumes and
 * the draft actions. YouTubeAudioPlaybackPresenterImpl holds the logic and drives these views
 * through the listener callbacks; toasts and the progress dialog are YouTubeActivity's.
 */
public class YoutubeAudioPlaybackActivity extends YouTubeActivity implements YouTubeAudioPlaybackListener {
    /**
     * Extra keys written by startActivity. onCreate passes the whole extras bundle on, so the
     * presenter must read these same keys.
     */
    public static final String RECORD = "record";
    public static final String DRAFT = "draft";
    public static final String VOCAL = "vocal";

    @BindView(R.id.mYouTubeView)
    YouTubePlayerView mYouTubeView;
    @BindView(R.id.rcContent)
    RecyclerView rcContent;
    @BindView(R.id.ivPrepareOnlyVoice)
    ImageView ivPrepareOnlyVoice;
    @BindView(R.id.ivPlayPause)
    ImageView ivPlayPause;
    @BindView(R.id.tvDuration)
    TextView tvDuration;
    @BindView(R.id.tvCurrentTime)
    TextView tvCurrentTime;
    @BindView(R.id.sbPlayTime)
    SeekBar sbPlayTime;
    @BindView(R.id.rlTimerControl)
    RelativeLayout rlTimerControl;
    @BindView(R.id.btnBack)
    ImageView btnBack;
    @BindView(R.id.tvSongName)
    TextView tvSongName;
    @BindView(R.id.rlHeader)
    RelativeLayout rlHeader;
    @BindView(R.id.btnEffect)
    TextView btnEffect;
    @BindView(R.id.btnVolume)
    TextView btnVolume;
    @BindView(R.id.btnOption)
    TextView btnOption;
    @BindView(R.id.btnResetRecord)
    TextView btnResetRecord;
    @BindView(R.id.btnDeleteDraft)
    TextView btnDeleteDraft;
    @BindView(R.id.btnUpload)
    TextView btnUpload;
    @BindView(R.id.llControlButton)
    LinearLayout llControlButton;
    @BindView(R.id.rlFooterRecorder)
    LinearLayout rlFooterRecorder;
    @BindView(R.id.mViewUpperContainer)
    View mViewUpperContainer;
    @BindView(R.id.btnPlay)
    View btnPlay;
    @BindView(R.id.sbBeatVolume)
    SeekBar sbBeatVolume;
    @BindView(R.id.sbVocalVolume)
    SeekBar sbVocalVolume;
    @BindView(R.id.llVolumeControl)
    LinearLayout llVolumeControl;
    @BindView(R.id.contentContainer)
    LinearLayout contentContainer;

    /**
     * Created in onCreate, and every click, callback and lifecycle method below dereferences it.
     */
    private YouTubeAudioPlaybackPresenter presenter;

    /**
     * onCreate hands every extra to the presenter, which reads the record, the draft and the path
     * of the recorded voice.
     */
    public static void startActivity(YouTubeActivity activity, Record record, RecordDraft draft, String vocalPath) {
        Intent intent = new Intent(activity, YoutubeAudioPlaybackActivity.class);
        intent.putExtra(RECORD, record);
        intent.putExtra(DRAFT, draft);
        intent.putExtra(VOCAL, vocalPath);
        activity.startActivity(intent);
    }

    @Override
    protected YouTubePlayer.Provider getYouTubePlayerProvider() {
        return mYouTubeView;
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean b) {
        // The wasRestored flag is not passed on, so the presenter sets up the player the same way
        // on every successful initialization.
        presenter.initYouTube(youTubePlayer);
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_youtube_audio_playback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        // Throws when the activity is started without any extras, for example when it is not
        // launched through startActivity above.
        Objects.requireNonNull(bundle);
        // The presenter must exist before initialize(), since onInitializationSuccess calls it.
        presenter = new YouTubeAudioPlaybackPresenterImpl(this, bundle, this).initContentList(rcContent);
        mYouTubeView.initialize("YOUR_YOUTUBE_API_KEY", this);
        // The play, vocal and beat bars are handed over after initialize is called but can run
        // before the player exists, since initialization finishes later on the main thread.
        presenter.setSeekBarControl(sbPlayTime, sbVocalVolume, sbBeatVolume);
    }

    @Override
    public void onShowProgressbar(String message) {
        showProgressbar(message);
    }

    @Override
    public void onHideProgressbar() {
        hideProgressbar();
    }

    @Override
    public void onFinish() {
        finish();
    }

    @Override
    public void setContentUpperContainerVisibility(int visibility) {
        mViewUpperContainer.setVisibility(visibility);
    }

    @Override
    public void setContentContainerVisibility(int visibility) {
        contentContainer.setVisibility(visibility);
    }

    @Override
    public void initView(int duration) {
        // The bar counts in milliseconds, the unit getTimeFromMillis takes. For a 185000 ms song
        // the max is 185000 and the duration label comes from that same value.
        sbPlayTime.setMax(duration);
        tvDuration.setText(Utils.getTimeFromMillis(duration));
    }

    @Override
    public void setSongName(String songName) {
        tvSongName.setText(songName);
    }

    @Override
    public void setTime(String time) {
        tvCurrentTime.setText(time);
    }

    @Override
    public void onCompletionListener() {
        // The presenter stops playback and resets the play icon; the bar shows the end.
        sbPlayTime.setProgress(sbPlayTime.getMax());
    }

    @Override
    public void setButtonPlayVisibility(int visibility) {
        btnPlay.setVisibility(visibility);
    }

    @Override
    public void clearContentContainerAnimation() {
        contentContainer.clearAnimation();
    }

    @Override
    public void setLlVolumeControlVisibility(int visibility) {
        llVolumeControl.setVisibility(visibility);
    }

    @Override
    public void clearLlVolumeAnimation() {
        llVolumeControl.clearAnimation();
    }

    @Override
    public void setButtonPlayResource(@DrawableRes int resourceId) {
        ivPlayPause.setImageResource(resourceId);
    }

    @Override
    public void setSeekBarProgress(int progress) {
        // Progress uses the scale that initView set through setMax.
        sbPlayTime.setProgress(progress);
    }

    @Override
    public void showEffect(Animation animation) {
        // Hiding the upper area first means upperViewClicked cannot fire while the effect panel is
        // open, since a GONE view takes no clicks.
        mViewUpperContainer.setVisibility(View.GONE);
        contentContainer.setVisibility(View.VISIBLE);
        contentContainer.startAnimation(animation);
    }

    @Override
    public void showVolume(Animation animation) {
        mViewUpperContainer.setVisibility(View.GONE);
        llVolumeControl.setVisibility(View.VISIBLE);
        llVolumeControl.startAnimation(animation);
    }

    @Override
    public void hideContentList(Animation effectHideAnimation, Animation volumeHideAnimation) {
        mViewUpperContainer.setVisibility(View.GONE);
        // Chooses which panel to slide out. When the effect panel is visible it gets
        // effectHideAnimation; in every other case the volume panel gets volumeHideAnimation.
        // Neither panel's visibility changes here; only the animation starts.
        boolean isVisible = contentContainer.getVisibility() == View.VISIBLE;
        View view = isVisible ? contentContainer : llVolumeControl;
        view.startAnimation(isVisible ? effectHideAnimation : volumeHideAnimation);
    }

    @OnClick({R.id.btnBack, R.id.btnPlay, R.id.btnEffect, R.id.btnVolume, R.id.btnOption, R.id.btnResetRecord, R.id.btnDeleteDraft, R.id.btnUpload, R.id.mViewUpperContainer})
    public void onViewClicked(View view) {
        // Each id in the @OnClick list maps to exactly one presenter call, and an id without a
        // case does nothing.
        switch (view.getId()) {
            case R.id.btnBack:
                presenter.back();
                break;
            case R.id.btnPlay:
                presenter.play();
                break;
            case R.id.btnEffect:
                presenter.onEffectChoose();
                break;
            case R.id.btnVolume:
                presenter.onVolume();
                break;
            case R.id.btnOption:
                presenter.onOption();
                break;
            case R.id.btnResetRecord:
                presenter.onReset();
                break;
            case R.id.btnDeleteDraft:
                presenter.onDeleteDraft();
                break;
            case R.id.btnUpload:
                presenter.onUpload();
                break;
            case R.id.mViewUpperContainer:
                presenter.upperViewClicked();
                break;
        }
    }

    @Override
    public void showMessage(String message) {
        // Plain messages and OK messages look the same, because both open the OK dialog.
        showMessageOK(message);
    }

    @Override
    public void showMessageOK(String message) {
        // The action listener is empty, so nothing else happens on the dialog's action and the
        // presenter is not told.
        PopupNativeMessageOKDialogFragment.newInstance(message)
                .setOnActionListener(action -> { })
                .show(getFragmentManager(), null);
    }

    @Override
    public <T extends BaseActivity> void startToActivity(Class<T> cls) {
        // Opens the given screen with no extras.
        startActivity(new Intent(this, cls));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The presenter receives each result after the base class has handled it.
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        presenter.onPause();
    }

    @Override
    protected void onDestroy() {
        // The presenter is told before super.onDestroy, while the activity and its views still
        // exist.
        presenter.onDestroy();
        super.onDestroy();
    }
}
