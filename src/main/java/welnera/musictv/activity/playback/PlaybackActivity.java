/*
 * Plays back a recorded vocal over its beat through a MediaEngine while a LyricView scrolls in
 * step, and lets the user change the vocal effect preset and the beat and vocal volumes before
 * converting and uploading the take. onCreate runs initView (reads intent extras),
 * initPlaybackEngine (creates the engine, the timer runnable and the lyric hooks) and initArgument
 * (animations, effect list and presets), in that order. The engine is only built and started once
 * the lyric view reports ready, in initSuperpoweredTech. The isPlaying flag, mHandle,
 * updateTimerPlayRunnable and autoHidePlayButton are shared by the seek bar, play button and lyric
 * view. Upload goes through uploadFile, which converts WAV to MP3 once, then uploadRecord, which
 * sends guests to login first.
 */
package welnera.musictv.activity.playback;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import rnd.velsanix.karalyric.LyricView;
import rnd.velsanix.karalyric.adapter.SimpleLyricAdapter;

import welnera.musictv.Application;
import welnera.musictv.R;
import welnera.musictv.activity.BaseActivity;
import welnera.musictv.activity.sing.SingAudioActivity;
import welnera.musictv.adapter.RecordEntryAdapter;
import welnera.musictv.adapter.callback.OnActionListener;
import welnera.musictv.adapter.callback.OnItemSelectedListener;
import welnera.musictv.dialog.message.MessageDialogPopupFragment;
import welnera.musictv.dialog.message.PopupMessageOKDialogFragment;
import welnera.musictv.dialog.player.ShareRecordDialogFragment;
import welnera.musictv.dialog.profile.LoginPopupFragment;
import welnera.musictv.dsp.audio.AudioUtils;
import welnera.musictv.model.song.Record;
import welnera.musictv.model.song.RecordDraft;
import welnera.musictv.model.song.RecordEntry;
import welnera.musictv.model.song.Song;
import welnera.musictv.utils.AppLog;
import welnera.musictv.utils.FileUtils;
import welnera.musictv.utils.RealmUtils;
import welnera.musictv.utils.Utils;
import welnera.musictv.utils.sharedpreferences.SharedPreferencesUtils;

import vn.rallerel.dc.recordengine.MediaEngine;
import vn.rallerel.dc.recordengine.model.Preset;

public class PlaybackActivity extends BaseActivity {
    public static final String TAG = "PLAYBACK_DEV";
    public static final String BEAT_URI = "beat";
    public static final String VOICE_URI = "voice";
    public static final String VIDEO_URI = "video";
    /**
     * Extra key under which startActivity stores the Record parcelable; initView reads it back
     * with the same key.
     */
    public static final String RECORD = "duration";
    public static final String BEAT_POSITION = "beat_position";
    public static final String DRAFT = "draft";
    public static final String SONG = "song";
    /**
     * Delay in milliseconds between timer ticks, so the seek bar and time label refresh about 20
     * times per second while playing.
     */
    public static final long UPDATE_INTERVAL = 50L;
    /**
     * Milliseconds after a play, pause, seek or stop before autoHidePlayButton makes the play
     * button invisible.
     */
    public static final long AUTO_HIDE_INTERVAL = 2000L;
    @BindView(R.id.btnBack)
    ImageView btnBack;
    @BindView(R.id.btnVolume)
    TextView btnVolume;
    @BindView(R.id.rlHeader)
    RelativeLayout rlHeader;
    @BindView(R.id.tvCurrentTime)
    TextView tvCurrentTime;
    @BindView(R.id.tvDuration)
    TextView tvDuration;
    @BindView(R.id.rlTimerControl)
    RelativeLayout rlTimerControl;
    @BindView(R.id.ivPlayPause)
    ImageView btnPlayPause;
    @BindView(R.id.tvSongName)
    TextView tvSongName;
    @BindView(R.id.sbPlayTime)
    SeekBar sbPlayTime;
    @BindView(R.id.btnEffect)
    TextView btnEffect;
    @BindView(R.id.btnOption)
    TextView btnOption;
    @BindView(R.id.btnResetRecord)
    TextView btnResetRecord;
    @BindView(R.id.btnUpload)
    TextView btnUpload;
    @BindView(R.id.llControlButton)
    LinearLayout llControlButton;
    @BindView(R.id.rlFooterRecorder)
    LinearLayout rlFooterRecorder;
    @BindView(R.id.mViewUpperContainer)
    View mViewUpperContainer;
    @BindView(R.id.contentContainer)
    LinearLayout contentContainer;
    @BindView(R.id.rcContent)
    RecyclerView rcContent;
    @BindView(R.id.tvSingerName)
    TextView tvSingerName;
    @BindView(R.id.ivPrepareOnlyVoice)
    ImageView ivPrepareOnlyVoice;
    @BindView(R.id.ivVideoView)
    ImageView ivVideoView;
    @BindView(R.id.llVolumeControl)
    LinearLayout llVolumeControl;
    @BindView(R.id.sbBeatVolume)
    SeekBar sbBeatVolume;
    @BindView(R.id.sbVocalVolume)
    SeekBar sbVocalVolume;
    @BindView(R.id.btnDeleteDraft)
    TextView btnDeleteDraft;
    @BindView(R.id.mLyricView)
    LyricView mLyricView;
    private Song mCurrentSong;
    private Record mCurrentRecord;
    private RecordDraft mCurrentRecordDraft;
    private String beatUri;
    private String voiceUri;
    private String uriVideo;
    private Handler mHandle;
    private Runnable updateTimerPlayRunnable;
    private Animation mMoveOutFromBottomAnimation;
    private Animation mMoveVolumeOutFromBottomAnimation;
    private Animation mMoveInFromBottomAnimation;
    private Animation mMoveVolumeInFromBottomAnimation;
    private MediaEngine mMediaEngine;
    private List<Preset> mPresets;
    private List<RecordEntry> mEffectAudio;
    private RecordEntry mCurrentEffect;
    private RecordEntryAdapter mEffectEntriesAdapter;

    /**
     * Playback length in milliseconds, from the record's duration in seconds times 1000; it is
     * both the seek bar maximum and the end-of-playback threshold.
     */
    private int recordDuration;
    /**
     * Toggled by playPauseAudio, forced true on seek release and false in stopMusic; the timer
     * runnable stops rescheduling itself once this is false.
     */
    private boolean isPlaying = false;
    /**
     * Becomes true after a successful MP3 conversion, at which point voiceUri holds the MP3 path
     * and later uploads skip converting again.
     */
    private boolean isRendered;

    private ShareRecordDialogFragment currentUploadDialog;
    private LoginPopupFragment mLoginPopupFragment;
    /**
     * Result of the login popup: -1 retries the upload with the current voiceUri, 0 shows a login
     * failure toast, any other action is ignored.
     */
    private OnActionListener onLoginListener = action -> {
        if (isDetach()) {
            return;
        }
        switch (action) {
            case -1:
                uploadRecord(voiceUri);
                break;
            case 0:
                ToastLocal(R.string.msg_login_fail);
                break;
        }
    };
    /**
     * Playback seek bar: the timer is removed while the thumb is dragged so ticks don't move it
     * under the finger, and on release the engine and lyrics jump to the chosen position.
     */
    private SeekBar.OnSeekBarChangeListener onPlayBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            mHandle.removeCallbacks(updateTimerPlayRunnable);
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            mMediaEngine.seekTo(seekBar.getProgress());
            mHandle.post(updateTimerPlayRunnable);
            // The lyric scroll is paused before restarting so it begins again from the new
            // position instead of continuing the old one.
            mLyricView.pauseScroll();
            mLyricView.startScroll(seekBar.getProgress());
            // Releasing the thumb always resumes playback, even if audio was paused before the
            // drag.
            mMediaEngine.play();
            isPlaying = true;
            btnPlayPause.setImageResource(R.drawable.ic_pause_circle_outline_white_48dp);
            mHandle.postDelayed(autoHidePlayButton, AUTO_HIDE_INTERVAL);
        }
    };
    /**
     * Engine setup waits for the lyric view to be ready, so lyrics and audio begin together.
     */
    private LyricView.OnLyricReadyListener onLyricReadyListener = view -> initSuperpoweredTech();
    /**
     * Shared by both volume bars; any change on either one pushes both current values to the
     * engine. It is attached after the initial setProgress calls in initArgument, so those calls
     * do not reach it.
     */
    private SeekBar.OnSeekBarChangeListener onSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            mMediaEngine.setVolumeBeat(sbBeatVolume.getProgress());
            mMediaEngine.setVolumeVocal(sbVocalVolume.getProgress());
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    };
    /**
     * Shared by the effect panel's in and out animations and tells them apart by identity. The
     * in-animation ends with panel and overlay visible so a tap on the overlay can close it; the
     * out-animation ends with the panel invisible and the overlay gone.
     */
    private Animation.AnimationListener onAnimationListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
            mViewUpperContainer.setVisibility(View.GONE);
            contentContainer.setVisibility(View.VISIBLE);
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            contentContainer.clearAnimation();
            contentContainer.setVisibility(animation.equals(mMoveInFromBottomAnimation) ? View.VISIBLE : View.INVISIBLE);
            mViewUpperContainer.setVisibility(animation.equals(mMoveInFromBottomAnimation) ? View.VISIBLE : View.GONE);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    };
    /**
     * Same pattern as onAnimationListener, applied to the volume panel and its own pair of
     * animation objects.
     */
    private Animation.AnimationListener onVolumeAnimationListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
            mViewUpperContainer.setVisibility(View.GONE);
            llVolumeControl.setVisibility(View.VISIBLE);
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            llVolumeControl.clearAnimation();
            llVolumeControl.setVisibility(animation.equals(mMoveVolumeInFromBottomAnimation) ? View.VISIBLE : View.INVISIBLE);
            mViewUpperContainer.setVisibility(animation.equals(mMoveVolumeInFromBottomAnimation) ? View.VISIBLE : View.GONE);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    };
    /**
     * Marks the chosen effect, records its id in the draft and applies the preset at the same list
     * position; this relies on mEffectAudio and mPresets being filled in the same order.
     */
    private OnItemSelectedListener<RecordEntry> onItemEffectSelectedListener = new OnItemSelectedListener<RecordEntry>() {
        @Override
        public void onItemSelected(RecordEntry recordEntry) {
            mEffectEntriesAdapter.setChoose(recordEntry.getId());
            mCurrentEffect = recordEntry;
            mCurrentRecordDraft.setRecordPreset(mCurrentEffect.getId());
            mMediaEngine.setPreset(mPresets.get(mEffectAudio.indexOf(recordEntry)));
        }
    };
    /**
     * Dragging the lyrics seeks the audio; the long position is narrowed to int for the engine.
     */
    private LyricView.OnLyricProgressChangedListener onLyricProgressChangedListener = new LyricView.OnLyricProgressChangedListener() {
        @Override
        public void onProgressChanged(long progress) {
            mMediaEngine.seekTo((int) progress);
        }
    };
    /**
     * FINISH closes the screen. DISMISS clears the dialog reference so uploadFile can open a new one.
     */
    private OnActionListener onUploadListener = action -> {
        switch (action) {
            case ShareRecordDialogFragment.FINISH:
                finish();
                break;
            case ShareRecordDialogFragment.DISMISS:
                currentUploadDialog = null;
                break;
        }
    };
    /**
     * Callback of the WAV-to-MP3 conversion started in uploadFile. On success voiceUri switches to
     * the MP3 path and the flow continues straight into uploadRecord. On failure isRendered stays
     * false, so the next upload tap converts again.
     */
    private AudioUtils.OnAudioConvertListener onAudioPathListener = new AudioUtils.OnAudioConvertListener() {
        @Override
        public void onSuccess(String outputPath) {
            voiceUri = outputPath;
            isRendered = true;
            hideProgressbar();
            uploadRecord(voiceUri);
        }

        @Override
        public void onFail(String errorMessage) {
            hideProgressbar();
            isRendered = false;
            PopupMessageOKDialogFragment.newInstance(getString(R.string.msg_convert_record_fail))
                    .show(getSupportFragmentManager(), null);
        }

        @Override
        public void onProgress(double progress) {
            // Progress is truncated for display, so 42.7 shows as "42%".
            showProgressbar(getString(R.string.prg_converting) + " " + (int) progress + "%");
        }
    };
    /**
     * Hides the play button regardless of play state; it does nothing once isDetach() reports
     * true.
     */
    private Runnable autoHidePlayButton = new Runnable() {
        @Override
        public void run() {
            if (isDetach()) {
                return;
            }
            btnPlayPause.setVisibility(View.INVISIBLE);
        }

    };
    /**
     * Back confirmation dialog: action 0 closes the screen, any other action keeps it open.
     */
    private OnActionListener onBackpressedActionListener = action -> {
        switch (action) {
            case 0:
                finish();
                break;
        }
    };

    /**
     * Packs everything the screen needs into extras; beatPosition is only read back in resetRecord
     * when handing the take back to SingAudioActivity.
     */
    public static void startActivity(BaseActivity activity, String beatUri, String voiceUri, String videoUri, Record mCurrentRecord, Song mCurrentSong, RecordDraft mCurrentRecordDraft, int beatPosition) {
        Intent mIntent = new Intent(activity, PlaybackActivity.class);
        mIntent.putExtra(BEAT_URI, beatUri);
        mIntent.putExtra(VOICE_URI, voiceUri);
        mIntent.putExtra(VIDEO_URI, videoUri);
        mIntent.putExtra(RECORD, mCurrentRecord);
        mIntent.putExtra(BEAT_POSITION, beatPosition);
        mIntent.putExtra(DRAFT, mCurrentRecordDraft);
        mIntent.putExtra(SONG, mCurrentSong);
        activity.startActivity(mIntent);
    }

    /**
     * initView must run before initPlaybackEngine, which reads mCurrentRecord, mCurrentSong and
     * uriVideo, and initArgument needs mCurrentRecord too.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_audio_preview);
        ButterKnife.bind(this);
        initView();
        initPlaybackEngine();
        initArgument();
    }

    private void initView() {
        // Extras are read without a null check, so this screen expects to be opened through
        // startActivity.
        beatUri = getIntent().getExtras().getString(BEAT_URI);
        voiceUri = getIntent().getExtras().getString(VOICE_URI);
        uriVideo = getIntent().getExtras().getString(VIDEO_URI);
        mCurrentSong = getIntent().getExtras().getParcelable(SONG);
        mCurrentRecord = getIntent().getExtras().getParcelable(RECORD);
        mCurrentRecordDraft = getIntent().getExtras().getParcelable(DRAFT);
        sbPlayTime.setOnSeekBarChangeListener(onPlayBarChangeListener);
        tvSingerName.setText(mCurrentSong.getSingleName());
        // One login popup is built here and reused for every guest upload attempt;
        // onActivityResult forwards results to it.
        mLoginPopupFragment = LoginPopupFragment.newInstance().setOnActionListener(onLoginListener);
    }

    private void initPlaybackEngine() {
        mMediaEngine = new MediaEngine(this);
        // For example a record duration of 183.5 seconds gives 183500 ms as the seek bar maximum.
        recordDuration = (int) (mCurrentRecord.getRecordDuration() * 1000);
        sbPlayTime.setMax(recordDuration);
        tvSongName.setText(mCurrentSong.getSong_name());
        tvDuration.setText(Utils.getTimeFromMillis(recordDuration));
        // The voice-only placeholder image is shown only when no video URI was passed.
        ivPrepareOnlyVoice.setVisibility(uriVideo == null ? View.VISIBLE : View.GONE);
        mHandle = new Handler();
        // Each tick stops if paused, ends playback once the engine position reaches
        // recordDuration, and otherwise updates the bar and the time label and schedules the next
        // tick.
        updateTimerPlayRunnable = () -> {
            if (!isPlaying) {
                return;
            }

            if (mMediaEngine.getCurrentPosition() >= recordDuration) {
                onCompletionListener();
                return;
            }
            int pos = mMediaEngine.getCurrentPosition();
            sbPlayTime.setProgress(pos);
            tvCurrentTime.setText(Utils.getTimeFromMillis(pos));
            mHandle.postDelayed(updateTimerPlayRunnable, UPDATE_INTERVAL);
        };
        // Records of type "S" show the whole lyric; any other type highlights only the record's
        // own part.
        boolean isSingleLyric = mCurrentRecord.getRecord_type().equals("S");
        mLyricView.setLyricAdapter(new SimpleLyricAdapter(mCurrentSong.getSong_lyric()));
        mLyricView.setProgressChangedListener(onLyricProgressChangedListener);
        mLyricView.setReadyListener(onLyricReadyListener);
        mLyricView.setSingleLyric(isSingleLyric);
        if (!isSingleLyric) {
            mLyricView.setPlayPart(mCurrentRecord.getRecord_part());
        }
        mLyricView.setAlignment(SharedPreferencesUtils.getInstance().getIntegerFromSharedPreferences("lyric_alignment"));
    }

    /**
     * The same animation resource is loaded into separate objects so the shared listeners can tell
     * in from out, and effect from volume, by identity.
     */
    private void initArgument() {
        mMoveInFromBottomAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_move_in_from_bottom);
        mMoveOutFromBottomAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_move_out_from_bottom);
        mMoveVolumeInFromBottomAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_move_in_from_bottom);
        mMoveVolumeOutFromBottomAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_move_out_from_bottom);
        mMoveOutFromBottomAnimation.setAnimationListener(onAnimationListener);
        mMoveInFromBottomAnimation.setAnimationListener(onAnimationListener);
        mMoveVolumeOutFromBottomAnimation.setAnimationListener(onVolumeAnimationListener);
        mMoveVolumeInFromBottomAnimation.setAnimationListener(onVolumeAnimationListener);
        mViewUpperContainer.setVisibility(View.GONE);
        contentContainer.setVisibility(View.GONE);
        llVolumeControl.setVisibility(View.GONE);
        // Volumes are stored as fractions and shown as percent, so a stored 0.75 puts the bar at
        // 75.
        sbBeatVolume.setProgress((int) (mCurrentRecord.getBeatVol() * 100));
        sbVocalVolume.setProgress((int) (mCurrentRecord.getVocalVol() * 100));
        sbBeatVolume.setOnSeekBarChangeListener(onSeekBarChangeListener);
        sbVocalVolume.setOnSeekBarChangeListener(onSeekBarChangeListener);
        // Horizontal effect list laid out in reverse order.
        rcContent.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, true));
        mEffectAudio = new ArrayList<>();
        // Effect ids 0 to 6 match their list positions; initSuperpoweredTech indexes this list
        // directly by preset id and depends on that.
        mEffectAudio.add(new RecordEntry(0, "Normal", R.drawable.effect_normal));
        mEffectAudio.add(new RecordEntry(1, "Studio", R.drawable.effect_studio));
        mEffectAudio.add(new RecordEntry(2, "Bolero", R.drawable.effect_bolero));
        mEffectAudio.add(new RecordEntry(3, "PopStar", R.drawable.effect_pop));
        mEffectAudio.add(new RecordEntry(4, "Acoustic", R.drawable.effect_acoustic));
        mEffectAudio.add(new RecordEntry(5, "Rap", R.drawable.effect_rap));
        mEffectAudio.add(new RecordEntry(6, "Karaoke", R.drawable.effect_karaoke));
        mEffectEntriesAdapter = new RecordEntryAdapter(mEffectAudio);
        // Default effect until initSuperpoweredTech replaces it with the record's saved preset.
        mCurrentEffect = mEffectAudio.get(0);
        mEffectEntriesAdapter.setChoose(mCurrentRecord.getRecordPreset());
        mEffectEntriesAdapter.setOnItemSelectedListener(onItemEffectSelectedListener);
        rcContent.setAdapter(mEffectEntriesAdapter);
        Gson gson = new Gson();
        mPresets = new ArrayList<>();
        // Presets are parsed from raw JSON in the same order as the effect entries, so index 0
        // (master) pairs with Normal.
        mPresets.add(gson.fromJson(FileUtils.readRawTextFile(R.raw.master), Preset.class));
        mPresets.add(gson.fromJson(FileUtils.readRawTextFile(R.raw.studio), Preset.class));
        mPresets.add(gson.fromJson(FileUtils.readRawTextFile(R.raw.bolero), Preset.class));
        mPresets.add(gson.fromJson(FileUtils.readRawTextFile(R.raw.pop_star_fix), Preset.class));
        mPresets.add(gson.fromJson(FileUtils.readRawTextFile(R.raw.acoustic), Preset.class));
        mPresets.add(gson.fromJson(FileUtils.readRawTextFile(R.raw.rap), Preset.class));
        mPresets.add(gson.fromJson(FileUtils.readRawTextFile(R.raw.karaoke), Preset.class));
        isRendered = false;
    }

    /**
     * Only opens the effect panel; closing goes through hideContainerContent.
     */
    private void showHideEffect() {
        mViewUpperContainer.setVisibility(View.GONE);
        contentContainer.setVisibility(View.VISIBLE);
        contentContainer.startAnimation(mMoveInFromBottomAnimation);
    }

    private void showVolumeControl() {
        mViewUpperContainer.setVisibility(View.GONE);
        llVolumeControl.setVisibility(View.VISIBLE);
        llVolumeControl.startAnimation(mMoveVolumeInFromBottomAnimation);
    }

    /**
     * If the effect panel is not VISIBLE, the volume panel is assumed open, and because a closed
     * panel ends INVISIBLE rather than VISIBLE it reads as closed here.
     */
    private void hideContainerContent() {
        mViewUpperContainer.setVisibility(View.GONE);
        boolean isEffect = contentContainer.getVisibility() == View.VISIBLE;
        View hideView = isEffect ? contentContainer : llVolumeControl;
        Animation hideViewAnimation = isEffect ? mMoveOutFromBottomAnimation : mMoveVolumeOutFromBottomAnimation;
        hideView.startAnimation(hideViewAnimation);
    }

    /**
     * The engine is paused, released and nulled, and both pending runnables are removed so no tick
     * or hide runs against a destroyed screen.
     */
    @Override
    protected void onDestroy() {
        if (mMediaEngine != null) {
            mMediaEngine.pause();
            mMediaEngine.release();
            mMediaEngine = null;
        }
        mHandle.removeCallbacks(updateTimerPlayRunnable);
        mHandle.removeCallbacks(autoHidePlayButton);
        super.onDestroy();
    }

    /**
     * Pushes the current bar volumes to the engine, starts the timer and begins lyric scrolling
     * from the engine's position.
     */
    private void startAudio() {
        mMediaEngine.setVolumeBeat(sbBeatVolume.getProgress());
        mMediaEngine.setVolumeVocal(sbVocalVolume.getProgress());
        mHandle.post(updateTimerPlayRunnable);
        mLyricView.startScroll(mMediaEngine.getCurrentPosition());
    }

    /**
     * Called by the timer runnable when playback reaches recordDuration: rewinds the audio and
     * stops the lyrics.
     */
    private void onCompletionListener() {
        stopMusic();
        mLyricView.pauseScroll();
    }

    /**
     * Guests get the login popup and return; onLoginListener calls back here after a successful
     * login. Otherwise the chosen effect and volumes go into the record (a bar at 80 becomes 0.8),
     * the draft is saved with the vocal path and the share dialog is shown.
     */
    private void uploadRecord(String vocalPath) {
        if (Application.getInstance().getAccount().isGuest()) {
            mLoginPopupFragment.show(getSupportFragmentManager(), null);
            return;
        }
        mCurrentRecord.setRecord_preset(mCurrentEffect);
        mCurrentRecord.setVocalVol(sbVocalVolume.getProgress() * 1.0 / 100);
        mCurrentRecord.setBeatVol(sbBeatVolume.getProgress() * 1.0 / 100);
        mCurrentRecordDraft.setRecord_vocal_audio(vocalPath);
        RealmUtils.copyToRealmOrUpdate(mCurrentRecordDraft);
        currentUploadDialog = ShareRecordDialogFragment.newInstance(vocalPath, null, mCurrentRecord)
                .setOnActionListener(onUploadListener);
        currentUploadDialog.show(getSupportFragmentManager(), null);
    }

    /**
     * Results always go to the login popup, and to the upload dialog only while one is open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mLoginPopupFragment.onActivityResult(requestCode, resultCode, data);
        if (currentUploadDialog == null) {
            return;
        }
        currentUploadDialog.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Pauses playback first and ignores taps while an upload dialog is open. Once rendered it
     * uploads the MP3 path held in the field rather than the parameter; otherwise it converts,
     * with the output path formed by replacing ".wav", so take1.wav becomes take1.mp3.
     */
    private void uploadFile(String voiceUri) {
        if (isPlaying) {
            playPauseAudio();
        }
        if (currentUploadDialog != null) {
            return;
        }
        if (isRendered) {
            uploadRecord(this.voiceUri);
            return;
        }
        showProgressbar(getString(R.string.prg_converting));
        AudioUtils.convertAudioToMp3(voiceUri, voiceUri.replace(".wav", ".mp3"),
                mCurrentRecord.getRecord_duration(),
                onAudioPathListener);
    }

    /**
     * Single click dispatcher for all bound buttons and the overlay view.
     */
    @OnClick({R.id.btnBack,
            R.id.btnDeleteDraft,
            R.id.btnEffect,
            R.id.btnOption,
            R.id.btnPlay,
            R.id.btnResetRecord,
            R.id.btnUpload,
            R.id.btnVolume,
            R.id.mViewUpperContainer})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                backAction();
                break;
            case R.id.btnEffect:
                showHideEffect();
                break;
            case R.id.btnUpload:
                uploadFile(voiceUri);
                break;
            case R.id.btnResetRecord:
                resetRecord();
                break;
            case R.id.btnPlay:
                playPauseAudio();
                break;
            case R.id.btnVolume:
                showVolumeControl();
                break;
            case R.id.btnDeleteDraft:
                deleteDraft();
                break;
            case R.id.mViewUpperContainer:
                hideContainerContent();
                break;
        }
    }

    /**
     * After confirmation (action 0) the draft with the same id is deleted from Realm; the screen
     * stays open.
     */
    private void deleteDraft() {
        MessageDialogPopupFragment.newInstance(getString(R.string.msg_remove_draft), true)
                .setOnActionListener(action -> {
                    switch (action) {
                        case 0:
                            RealmUtils.deleteRealmObject(RealmUtils.where(RecordDraft.class).equalTo("id", mCurrentRecordDraft.getId()).findFirst());
                            break;
                    }
                }).show(getSupportFragmentManager(), null);
    }

    /**
     * After confirmation the user goes back to SingAudioActivity with the same song, beat
     * position, record and beat URI, and this screen finishes.
     */
    private void resetRecord() {
        MessageDialogPopupFragment.newInstance(getString(R.string.log_back_recorder), true)
                .setOnActionListener(action -> {
                    switch (action) {
                        case 0:
                            SingAudioActivity.startActivity(this, mCurrentSong, getIntent().getExtras().getInt(BEAT_POSITION), mCurrentRecord, beatUri);
                            finish();
                            break;
                    }
                }).show(getSupportFragmentManager(), null);
    }

    @Override
    public void onBackPressed() {
        backAction();
    }

    /**
     * An open effect or volume panel is closed first; only with both closed does back ask to
     * leave.
     */
    private void backAction() {
        if (llVolumeControl.getVisibility() == View.VISIBLE || contentContainer.getVisibility() == View.VISIBLE) {
            hideContainerContent();
        } else {
            backPressed();
        }
    }

    private void backPressed() {
        MessageDialogPopupFragment.newInstance(getString(R.string.log_back_recorder)).setOnActionListener(onBackpressedActionListener).show(getSupportFragmentManager(), null);
    }

    /**
     * Rewinds to the start and resets the play state and icon; the seek bar keeps its last value
     * until the next play tick.
     */
    private void stopMusic() {
        mMediaEngine.pause();
        mMediaEngine.seekTo(0);
        isPlaying = false;
        btnPlayPause.setImageResource(R.drawable.ic_play_circle_outline_white_48dp);
        mHandle.removeCallbacks(updateTimerPlayRunnable);
        mHandle.postDelayed(autoHidePlayButton, AUTO_HIDE_INTERVAL);
    }

    /**
     * Reads the device's output sample rate and frames per buffer, falls back to 44100 and 512
     * when the property is unavailable, builds the engine with the beat and voice files, starts
     * playback and applies the record's saved preset. Any exception, such as a parse error or a
     * missing file, is logged and shown as a file-not-found toast.
     */
    private void initSuperpoweredTech() {
        AudioManager mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        String samplerateString = mAudioManager.getProperty(AudioManager.PROPERTY_OUTPUT_SAMPLE_RATE);
        String buffersizeString = mAudioManager.getProperty(AudioManager.PROPERTY_OUTPUT_FRAMES_PER_BUFFER);
        if (samplerateString == null) samplerateString = "44100";
        if (buffersizeString == null) buffersizeString = "512";
        try {
            mMediaEngine.setAudioFormat(Integer.parseInt(samplerateString), Integer.parseInt(buffersizeString))
                    .setResource(beatUri, voiceUri)
                    .build();
            playPauseAudio();
            // playPauseAudio has just flipped isPlaying to true and started playback; startAudio
            // then applies the volumes and starts the timer and lyrics.
            startAudio();
            mEffectEntriesAdapter.setChoose(mCurrentRecord.getRecordPreset());
            mCurrentRecordDraft.setRecordPreset(mCurrentRecord.getRecordPreset());
            // The saved preset is used directly as a list index here, while the next line maps the
            // id to a position through findPreset.
            mCurrentEffect = mEffectAudio.get(mCurrentRecord.getRecordPreset());
            mMediaEngine.setPreset(mPresets.get(findPreset(mCurrentEffect.getId())));
        } catch (Exception e) {
            AppLog.d(this, e.toString());
            Toast.makeText(getApplicationContext(), getString(R.string.file_not_found), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Linear search for the list position of an effect id; an unknown id falls back to 0, which
     * selects the master preset.
     */
    private int findPreset(int id) {
        for (RecordEntry entry : mEffectAudio) {
            if (entry.getId() == id) {
                return mEffectAudio.indexOf(entry);
            }
        }
        return 0;
    }

    /**
     * Shows the play button, flips the play state and schedules the auto-hide in either direction.
     */
    private void playPauseAudio() {
        btnPlayPause.setVisibility(View.VISIBLE);
        isPlaying = !isPlaying;
        if (isPlaying) {
            play();
        } else {
            pause();
        }
        mHandle.postDelayed(autoHidePlayButton, AUTO_HIDE_INTERVAL);
    }

    /**
     * Starts the engine, lyrics and timer from the engine's current position, so playing after a
     * pause resumes where it stopped.
     */
    private void play() {
        mMediaEngine.play();
        mLyricView.startScroll(mMediaEngine.getCurrentPosition());
        btnPlayPause.setImageResource(R.drawable.ic_pause_circle_outline_white_48dp);
        mHandle.post(updateTimerPlayRunnable);
    }

    /**
     * Stops the engine, lyric scroll and timer but keeps the position for the next play.
     */
    private void pause() {
        mMediaEngine.pause();
        mLyricView.pauseScroll();
        btnPlayPause.setImageResource(R.drawable.ic_play_circle_outline_white_48dp);
        mHandle.removeCallbacks(updateTimerPlayRunnable);
    }
}
