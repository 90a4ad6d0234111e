/*
 * Plays back a recorded take alongside a YouTube player, with controls for play, effect, volume,
 * option, reset, draft deletion and upload. startActivity packs a record, a draft, a vocal path
 * and a video path into intent extras; onCreate builds the presenter from those extras, starts
 * YouTube player initialisation, and on success hands the presenter both the native video view and
 * the YouTube player. From then on, the presenter drives the screen through the listener callbacks
 * (visibility, seek bar, time labels, panel animations, play, pause and stop of the native video),
 * while clicks and the resume, pause and destroy lifecycle events are forwarded to it. The
 * presenter field is shared by nearly every method and is only valid after onCreate has run.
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
import welnera.musictv.construction.presenter.YouTubeVideoPlaybackPresenterImpl;
import welnera.musictv.construction.presenter.dependency.injection.YouTubeVideoPlaybackPresenter;
import welnera.musictv.construction.presenter.listener.YouTubeVideoPlaybackListener;
import welnera.musictv.dsp.youtube.YouTubeActivity;
import welnera.musictv.model.song.Record;
import welnera.musictv.model.song.RecordDraft;
import welnera.musictv.utils.Utils;
import welnera.musictv.view.player.dual.VideoSingleViewNative;

public class YoutubeVideoPlaybackActivity extends YouTubeActivity implements YouTubeVideoPlaybackListener {
    /**
     * Intent extra keys used by startActivity; the record itself goes under the literal key
     * "record" instead of a constant.
     */
    public static final String DRAFT = "draft";
    public static final String VOCAL = "vocal";
    public static final String VIDEO = "video";

    @BindView(R.id.mYouTubeView)
    YouTubePlayerView mYouTubeView;
    @BindView(R.id.rcContent)
    RecyclerView rcContent;
    /**
     * Native player for the recorded video; onDestroy stops it and sets the field to null.
     */
    @BindView(R.id.mPrimaryVideoView)
    VideoSingleViewNative mPrimaryVideoView;
    @BindView(R.id.ivVideoSafeZone)
    ImageView ivVideoSafeZone;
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
     * Created in onCreate; the lifecycle and click methods dereference it without checks, so they
     * depend on onCreate having completed.
     */
    private YouTubeVideoPlaybackPresenter presenter;

    /**
     * Record and RecordDraft go through putExtra, so they must be one of the Serializable or
     * Parcelable types that putExtra accepts.
     */
    public static void startActivity(YouTubeActivity activity, Record record,
                                     RecordDraft draft, String vocalPath, String videoPath) {
        Intent intent = new Intent(activity, YoutubeVideoPlaybackActivity.class);
        intent.putExtra("record", record);
        intent.putExtra(DRAFT, draft);
        intent.putExtra(VOCAL, vocalPath);
        intent.putExtra(VIDEO, videoPath);
        activity.startActivity(intent);
    }

    /**
     * Supplies the bound YouTubePlayerView to YouTubeActivity as the player provider.
     */
    @Override
    protected YouTubePlayer.Provider getYouTubePlayerProvider() {
        return mYouTubeView;
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean b) {
        presenter.initVideo(mPrimaryVideoView, youTubePlayer);
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_youtube_video_playback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // rcContent and mYouTubeView are used right after this call, so the views must be bound by
        // the time super.onCreate returns.
        super.onCreate(savedInstanceState);

        Bundle bundle = getIntent().getExtras();
        // Fails fast with a NullPointerException when the activity is launched without extras,
        // rather than failing inside the presenter.
        Objects.requireNonNull(bundle);

        // This activity is passed both as the first and the last constructor argument;
        // initContentList returns the presenter, which is why the call can be chained.
        presenter = new YouTubeVideoPlaybackPresenterImpl(this, bundle, this).initContentList(rcContent);
        // Initialisation completes asynchronously, and the result arrives later in
        // onInitializationSuccess, so initVideo is not called before this method returns.
        mYouTubeView.initialize("YOUR_YOUTUBE_API_KEY", this);
        presenter.setSeekBarControl(sbPlayTime, sbBeatVolume, sbVocalVolume);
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

    /**
     * duration is in milliseconds and becomes the seek bar maximum, e.g. 185000 gives a bar of
     * 0..185000, so progress passed to setSeekBarProgress must use the same unit.
     */
    @Override
    public void initView(int duration) {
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
        // not implement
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
        sbPlayTime.setProgress(progress);
    }

    /**
     * The upper container is hidden before the effect list becomes visible and animates in.
     */
    @Override
    public void showEffect(Animation animation) {
        mViewUpperContainer.setVisibility(View.GONE);
        contentContainer.setVisibility(View.VISIBLE);
        contentContainer.startAnimation(animation);
    }

    /**
     * Same pattern as showEffect, but for the volume panel with its beat and vocal seek bars.
     */
    @Override
    public void showVolume(Animation animation) {
        mViewUpperContainer.setVisibility(View.GONE);
        llVolumeControl.setVisibility(View.VISIBLE);
        llVolumeControl.startAnimation(animation);
    }

    @Override
    public void hideContentList(Animation effectHideAnimation, Animation volumeHideAnimation) {
        mViewUpperContainer.setVisibility(View.GONE);
        boolean isVisible = contentContainer.getVisibility() == View.VISIBLE;
        View view = isVisible ? contentContainer : llVolumeControl;
        view.startAnimation(isVisible ? effectHideAnimation : volumeHideAnimation);
    }

    @Override
    public void playVideo() {
        mPrimaryVideoView.play();
    }

    @Override
    public void pauseVideo() {
        mPrimaryVideoView.pause();
    }

    @Override
    public void stopVideo() {
        mPrimaryVideoView.stop();
    }

    @OnClick({R.id.btnBack, R.id.btnPlay, R.id.btnEffect, R.id.btnVolume, R.id.btnOption, R.id.btnResetRecord, R.id.btnDeleteDraft, R.id.btnUpload, R.id.mViewUpperContainer})
    public void onViewClicked(View view) {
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
        // not implement
    }

    @Override
    public void showMessageOK(String message) {
        // not implement
    }

    @Override
    public void showProgressbar(int id) {
        // not implement
    }

    @Override
    public void showProgressbar(String message) {
        // not implement
    }

    @Override
    public void hideProgressbar() {
        // not implement
    }

    @Override
    public <T extends BaseActivity> void startToActivity(Class<T> cls) {
        // not implement
    }

    @Override
    public void ToastLocalLong(int id) {
        // not impl
    }

    @Override
    public void ToastLocalLong(String message) {
        // not impl
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Forwarded after super so the presenter sees the activity already resumed.
        presenter.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();

        presenter.onPause();
    }

    @Override
    protected void onDestroy() {
        // The presenter is torn down first, while mPrimaryVideoView is still set, and
        // super.onDestroy runs last.
        presenter.onDestroy();

        // The null check keeps this from throwing if the view field was never bound or has already
        // been cleared.
        if (mPrimaryVideoView != null) {
            mPrimaryVideoView.stop();
            mPrimaryVideoView = null;
        }

        super.onDestroy();
    }

}
