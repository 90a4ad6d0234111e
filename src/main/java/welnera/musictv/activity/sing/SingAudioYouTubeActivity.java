/*
 * Runs a sing-along recording screen over an embedded YouTube player whose setup finishes
 * asynchronously. onCreate starts the player initialization and puts the controls into a waiting
 * state. On success a presenter is built from the intent extras and the player. From then on, the
 * presenter drives the UI through the listener callbacks: timer, record and playback icons, effect
 * panel animations and message dialogs. Clicks go through onViewClicked to the presenter, and on
 * failure the user can retry or close. The presenter is released in onDestroy.
 */
package welnera.musictv.activity.sing;

import android.content.Intent;
import android.os.Bundle;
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
import welnera.musictv.construction.presenter.YoutubeRecordAudioPresenterImpl;
import welnera.musictv.construction.presenter.dependency.injection.YoutubeRecordAudioPresenter;
import welnera.musictv.construction.presenter.listener.YoutubeRecordAudioListener;
import welnera.musictv.dialog.app.MessageNativeDialogPopupFragment;
import welnera.musictv.dialog.app.PopupNativeMessageOKDialogFragment;
import welnera.musictv.dsp.youtube.YouTubeActivity;
import welnera.musictv.model.song.Record;
import welnera.musictv.utils.Utils;

public class SingAudioYouTubeActivity extends YouTubeActivity implements YoutubeRecordAudioListener {

    public static final String SONG = "song";

    public static final String TAG = "FILE_CHUNG";

    @BindView(R.id.mYouTubeView)
    YouTubePlayerView mYouTubeView;
    @BindView(R.id.btnPlayback)
    ImageView btnPlayback;
    @BindView(R.id.viewFadeBottom)
    View viewFadeBottom;
    @BindView(R.id.btn_effect)
    LinearLayout btnEffect;
    @BindView(R.id.btnTone)
    LinearLayout btnTone;
    @BindView(R.id.ivStart)
    ImageView ivStart;
    @BindView(R.id.tvTimer)
    TextView tvTimer;
    @BindView(R.id.btnStart)
    RelativeLayout btnStart;
    @BindView(R.id.btn_volume)
    LinearLayout btnVolume;
    @BindView(R.id.btn_finish)
    LinearLayout btnFinish;
    @BindView(R.id.rlControlBottom)
    LinearLayout rlControlBottom;
    @BindView(R.id.mViewUpperContainer)
    View mViewUpperContainer;
    @BindView(R.id.rcContentEffect)
    RecyclerView rcContentEffect;
    @BindView(R.id.contentContainerEffect)
    LinearLayout contentContainerEffect;
    @BindView(R.id.tvEffectDownload)
    TextView tvEffectDownload;
    @BindView(R.id.rcContent)
    RecyclerView rcContent;
    @BindView(R.id.contentContainer)
    LinearLayout contentContainer;
    @BindView(R.id.sbBeatVolume)
    SeekBar sbBeatVolume;
    @BindView(R.id.sbVocalVolume)
    SeekBar sbVocalVolume;
    @BindView(R.id.llVolumeControl)
    LinearLayout llVolumeControl;
    @BindView(R.id.tvCountDown)
    TextView tvCountDown;
    @BindView(R.id.rlCountDown)
    RelativeLayout rlCountDown;
    @BindView(R.id.activity_prepare_sing)
    RelativeLayout activityPrepareSing;

    /**
     * Stays null until onInitializationSuccess runs, so both onViewClicked and onDestroy test it
     * before use; after a failed initialization it is never set.
     */
    private YoutubeRecordAudioPresenter mPresenter;

    /**
     * Puts the record into the intent extras under "record". onInitializationSuccess later hands
     * the whole extras bundle to the presenter rather than reading this value itself.
     */
    public static void startActivity(BaseActivity activity, Record record) {
        Intent intent = new Intent(activity, SingAudioYouTubeActivity.class);
        intent.putExtra("record", record);
        activity.startActivity(intent);
    }

    /**
     * The player calls this once it is ready. The activity is passed to the presenter twice,
     * alongside the extras bundle and the player. The presenter that enableRecord(true) returns is
     * the one kept, and from then on clicks are forwarded to it.
     */
    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean b) {
        Bundle bundle = getIntent().getExtras();
        mPresenter = new YoutubeRecordAudioPresenterImpl(this, bundle, player, this).enableRecord(true);
    }

    /**
     * After the base handling runs, the retry-or-close dialog is shown. mPresenter stays null, so
     * only finish responds to clicks meanwhile.
     */
    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult result) {
        super.onInitializationFailure(provider, result);
        recordFail();
    }

    @Override
    protected YouTubePlayer.Provider getYouTubePlayerProvider() {
        return mYouTubeView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initializationData();
    }

    /**
     * Shared by onCreate and the retry action in recordFail. Each run starts the player
     * initialization again and puts the controls back into the waiting state: disabled start image
     * and hidden effect panels.
     */
    private void initializationData() {
        mYouTubeView.initialize("YOUR_YOUTUBE_API_KEY", this);
        setStartResource(R.drawable.btn_start_sing_disable);
        mViewUpperContainer.setVisibility(View.GONE);
        contentContainer.setVisibility(View.GONE);
        contentContainerEffect.setVisibility(View.GONE);
        showProgressbar(R.string.prg_init_resource);
        // The last argument reverses the layout, so the first adapter item sits at the right end
        // of the horizontal list and later items extend to the left.
        rcContent.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, true));
    }

    /**
     * The dialog's action index chooses the outcome. Index 0 reruns initializationData, which
     * triggers a new initialization callback; any other index closes the activity.
     */
    private void recordFail() {
        MessageNativeDialogPopupFragment.newInstance(getString(R.string.tl_something_wrong), false)
                .setOnActionListener(which -> {
                    // action 0 retries the player initialization, anything else closes the screen
                    if (which == 0) {
                        initializationData();
                        return;
                    }
                    finish();
                })
                .show(getFragmentManager(), null);
    }

    @Override
    public void ToastLocalLong(int message) {

    }

    @Override
    public void ToastLocalLong(String message) {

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
    public void onPlaybackButtonVisibility(int visibility) {
        btnPlayback.setVisibility(visibility);
    }

    @Override
    public void onFinish() {
        finish();
    }

    @Override
    public void showMessage(String string) {
        MessageNativeDialogPopupFragment.newInstance(string).setOnActionListener(which -> {
        }).show(getFragmentManager(), null);
    }

    @Override
    public void showMessageOK(String message) {
        PopupNativeMessageOKDialogFragment.newInstance(message)
                .setOnActionListener(which -> {
                })
                .show(getFragmentManager(), null);
    }

    /**
     * Swaps the start button image to the recording state. onPauseRecord swaps it back to ready,
     * and until the presenter exists the disabled image from initializationData is shown.
     */
    @Override
    public void onStartRecord() {
        setStartResource(R.drawable.btn_recording);
    }

    @Override
    public void onPauseRecord() {
        setStartResource(R.drawable.btn_record_ready);
    }

    /**
     * currentTime is in milliseconds and is formatted by Utils.getTimeFromMillis before display.
     */
    @Override
    public void onUpdateTime(int currentTime) {
        tvTimer.setText(Utils.getTimeFromMillis(currentTime));
    }

    @Override
    public void setPlaybackButton(boolean playback) {
        // true shows the microphone_playback icon and false shows the headset icon.
        btnPlayback.setImageResource(playback ? R.drawable.microphone_playback : R.drawable.headset);
    }

    /**
     * Opens the effect list: the adapter is attached and the container is made visible before the
     * entry animation starts. The tap-to-dismiss overlay stays GONE here; showEffect(true) is what
     * makes it visible.
     */
    @Override
    public void showHideEffect(RecordEntryAdapter adapter, Animation animation) {
        mViewUpperContainer.setVisibility(View.GONE);
        contentContainer.setVisibility(View.VISIBLE);
        rcContent.setAdapter(adapter);
        contentContainer.startAnimation(animation);
    }

    /**
     * clearAnimation runs first so a running animation cannot keep drawing over the visibility set
     * next. Hiding makes the container INVISIBLE, which keeps its layout space, but makes the
     * overlay GONE.
     */
    @Override
    public void showEffect(boolean visible) {
        contentContainer.clearAnimation();
        contentContainer.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        mViewUpperContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Only the overlay is hidden and the exit animation started; the container's own visibility is
     * not changed here.
     */
    @Override
    public void hideContainerContent(Animation animation) {
        mViewUpperContainer.setVisibility(View.GONE);
        contentContainer.startAnimation(animation);
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_sing_you_tube_audio;
    }

    private void setStartResource(int startResource) {
        ivStart.setImageResource(startResource);
    }

    @Override
    public void showProgressbar(int stringID) {

    }

    /**
     * Every bound clickable view lands here. The id decides which presenter action runs: playback
     * toggle, record, effect list, finish, or closing the effect panel through the overlay.
     */
    @OnClick({R.id.btnPlayback, R.id.btnStart, R.id.btn_effect, R.id.btn_finish, R.id.mViewUpperContainer})
    public void onViewClicked(View view) {
        if (mPresenter == null) {
            // The player is not ready yet: only leaving the screen works.
            if (view.getId() == R.id.btn_finish) finish();
            return;
        }
        switch (view.getId()) {
            case R.id.btnPlayback:
                mPresenter.enablePlayBack();
                break;
            case R.id.btnStart:
                mPresenter.record();
                break;
            case R.id.btn_effect:
                mPresenter.showAudioPreset();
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
    public void showProgressbar(String message) {

    }

    @Override
    public void hideProgressbar() {

    }

    @Override
    public <T extends BaseActivity> void startToActivity(Class<T> cls) {

    }

    /**
     * The presenter is released before super.onDestroy, while the activity is still intact.
     */
    @Override
    protected void onDestroy() {
        // the presenter only exists once the player initialized successfully
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        super.onDestroy();
    }
}
