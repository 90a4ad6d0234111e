/*
 * Plays back a recorded take for review: a muted video view and a separate audio engine that mixes
 * the beat and vocal files run side by side, with scrolling lyrics, a time bar, effect presets and
 * beat and vocal volume sliders. Setup runs in onCreate through initView, initPlaybackEngine and
 * initArgument, in that order, since later steps read the record and song taken from the intent.
 * Playback starts only once the lyric view reports ready, which prepares the video and then builds
 * the engine. The isPlaying flag, a 50 ms timer runnable and the isComple flag keep video, audio,
 * lyrics and controls in step. From this screen the take can be uploaded after its vocal is
 * converted to MP3, recorded again, or its draft deleted.
 */
package welnera.musictv.activity.playback;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import rnd.velsanix.karalyric.LyricView;
import rnd.velsanix.karalyric.adapter.SimpleLyricAdapter;

import scalablevideoview.ScalableType;
import scalablevideoview.ScalableVideoView;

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

public class PlaybackVideoActivity extends BaseActivity {

    public final static String VIDEO_URI = "video";
    public static final String BEAT_URI = "beat";
    public static final String VOICE_URI = "voice";
    /**
     * Delay in milliseconds between timer updates of the time bar and clock, about 20 updates per
     * second.
     */
    public static final long UPDATE_INTERVAL = 50;
    public static final String TAG = "PLAYBACK_DEV";

    /**
     * Packs the beat, voice and video paths, the record, song, draft and beat position into the
     * intent under this class's keys. initView and resetRecord read them back, so a key changed
     * here must change there too.
     */
    public static void startActivity(BaseActivity activity, String beatUri, String voiceUri, String videoUri, Record record, Song song, RecordDraft draft, int beatPosition) {
        Intent playbackScreen = new Intent(activity, PlaybackVideoActivity.class);

        playbackScreen.putExtra(BEAT_URI, beatUri);
        playbackScreen.putExtra(VOICE_URI, voiceUri);
        playbackScreen.putExtra(VIDEO_URI, videoUri);
        playbackScreen.putExtra(RECORD, record);
        playbackScreen.putExtra(BEAT_POSITION, beatPosition);
        playbackScreen.putExtra(DRAFT, draft);
        playbackScreen.putExtra(SONG, song);
        activity.startActivity(playbackScreen);
    }

    @BindView(R.id.btnEffect)
    TextView btnEffect;
    @BindView(R.id.ivPlayPause)
    ImageView btnPlayPause;
    @BindView(R.id.ivVideoView)
    ImageView ivVideoView;
    @BindView(R.id.tvCurrentTime)
    TextView tvCurrentTime;
    @BindView(R.id.sbPlayTime)
    SeekBar sbPlayTime;
    @BindView(R.id.tvDuration)
    TextView tvDuration;
    @BindView(R.id.btnDeleteDraft)
    TextView btnDeleteDraft;
    @BindView(R.id.btnUpload)
    TextView btnUpload;
    @BindView(R.id.btnOption)
    TextView btnOption;
    @BindView(R.id.tvSongName)
    TextView tvSongName;
    @BindView(R.id.tvSingerName)
    TextView tvSingerName;
    @BindView(R.id.btnResetRecord)
    TextView btnResetRecord;
    @BindView(R.id.mVideoView)
    ScalableVideoView mVideoView;
    @BindView(R.id.mLyricView)
    LyricView mLyricView;
    private static final String BEAT_POSITION = "beat_position";
    /**
     * Playing state seen by the user: playPauseAudio flips it, stopMusic clears it, and the timer
     * runnable stops reposting itself once it is false.
     */
    private boolean isPlaying = false;
    private String beatUri;
    private String videoUri, voiceUri;
    /**
     * Plays the beat and vocal files with the effect preset and volumes; its position is the clock
     * that the time bar, lyrics and completion check follow.
     */
    private MediaEngine mMediaEngine;
    private Handler mHandle;
    private Runnable updateTimerPlayRunnable;
    /**
     * Length of the take in milliseconds, taken from the record's duration in seconds; it is the
     * time bar's maximum and the position at which the timer ends playback.
     */
    private int recordDuration;
    /**
     * Intent key for the Record extra; it only has to match between startActivity and initView.
     */
    private static final String RECORD = "duration";
    /**
     * Set once the vocal has been converted to MP3, so a later upload reuses the converted file
     * instead of converting again.
     */
    private boolean isRendered;
    private LoginPopupFragment mLoginPopupFragment;
    @BindView(R.id.rlHeader)
    RelativeLayout rlHeader;
    @BindView(R.id.llControlButton)
    LinearLayout llControlButton;
    @BindView(R.id.rlFooterRecorder)
    LinearLayout rlFooterRecorder;
    /**
     * Result of the login popup: action -1 retries the upload with the current voice and video
     * paths, action 0 shows the login-failure message, and nothing runs once the screen is
     * detached.
     */
    private OnActionListener onLoginListener = action -> {
        if (isDetach()) return;

        switch (action) {
            case -1:
                uploadRecord(voiceUri, videoUri);
                break;

            case 0:
                ToastLocal(R.string.msg_login_fail);
                break;
        }
    };
    /**
     * The open share dialog, or null; while set it receives activity results and blocks a second
     * upload.
     */
    private ShareRecordDialogFragment currentUploadDialog;
    private SeekBar.OnSeekBarChangeListener onPlayBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // Stops the timer while the thumb is dragged, so its updates don't pull the bar back
            // to the playing position.
            mHandle.removeCallbacks(updateTimerPlayRunnable);
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // The video is paused and moved first; the audio engine and lyrics follow in the
            // seek-complete handler, using the position the video actually landed on.
            mVideoView.pause();
            mVideoView.seekTo(seekBar.getProgress());
            mVideoView.setOnSeekCompleteListener(mp -> {
                // A seek that follows the end of the video only re-syncs the engine position and
                // leaves playback stopped.
                if (isComple) {
                    isComple = false;
                    mMediaEngine.seekTo(mVideoView.getCurrentPosition());
                    return;
                }

                // Otherwise every part resumes together: engine seek, timer restart, lyrics
                // restarted from the new position, engine and video play, the pause icon, and the
                // delayed hiding of the button.
                runOnUiThread(() -> {
                    mMediaEngine.seekTo(mVideoView.getCurrentPosition());
                    mHandle.post(updateTimerPlayRunnable);
                    mLyricView.pauseScroll();
                    mLyricView.startScroll(mVideoView.getCurrentPosition());
                    mMediaEngine.play();
                    mVideoView.start();
                    isPlaying = true;
                    btnPlayPause.setImageResource(R.drawable.ic_pause_circle_outline_white_48dp);
                    mHandle.postDelayed(autoHidePlayButton, AUTO_HIDE_INTERVAL);
                });

            });
        }
    };
    @BindView(R.id.sbVocalVolume)
    SeekBar sbVocalVolume;
    @BindView(R.id.sbBeatVolume)
    SeekBar sbBeatVolume;
    @BindView(R.id.btnVolume)
    TextView btnVolume;
    @BindView(R.id.rlTimerControl)
    RelativeLayout rlTimerControl;
    /**
     * Created along with the activity object; the lyric view calls it once it is ready, and that
     * call prepares the video and starts playback.
     */
    private LyricView.OnLyricReadyListener onLyricReadyListener = genLyricReadyListener();
    private Song mCurrentSong;
    private Record mCurrentRecord;
    private final static String SONG = "song";
    private RecordDraft mCurrentRecordDraft;
    private final static String DRAFT = "draft";
    private Animation mMoveInFromBottomAnimation;
    private Animation mMoveOutFromBottomAnimation;
    private Animation mMoveVolumeInFromBottomAnimation;
    private Animation mMoveVolumeOutFromBottomAnimation;
    @BindView(R.id.contentContainer)
    LinearLayout contentContainer;
    @BindView(R.id.mViewUpperContainer)
    View mViewUpperContainer;
    @BindView(R.id.llVolumeControl)
    LinearLayout llVolumeControl;
    @BindView(R.id.rcContent)
    RecyclerView rcContent;
    @BindView(R.id.btnBack)
    ImageView btnBack;
    /**
     * Effect entries shown in the list. Their order must match mPresets, because a preset is
     * looked up by an entry's index in this list, not by its id.
     */
    private List<RecordEntry> mEffectAudio;
    /**
     * Set when the video reaches its end, so the seek back to zero that follows doesn't restart
     * playback; the seek-complete handler clears it.
     */
    private boolean isComple = false;
    private RecordEntryAdapter mEffectEntriesAdapter;
    /**
     * Shared by both volume sliders: any change from either one pushes both current values to the
     * engine.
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
     * Serves both the in and out animations of the effect panel; the end callback tells them apart
     * by comparing against mMoveInFromBottomAnimation.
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
            // After the move-in, the panel and the upper container stay visible, so a tap on the
            // upper container can close the panel. After the move-out, the panel becomes invisible
            // and the upper container gone.
            contentContainer.setVisibility(animation.equals(mMoveInFromBottomAnimation) ? View.VISIBLE : View.INVISIBLE);
            mViewUpperContainer.setVisibility(animation.equals(mMoveInFromBottomAnimation) ? View.VISIBLE : View.GONE);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    };
    /**
     * Same scheme as onAnimationListener, for the volume panel, which has its own animation
     * objects so this comparison matches only its own panel.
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
     * Applies a tapped effect: highlights it, keeps it as the current effect, stores its id on the
     * draft and sets the matching preset on the engine by list index. For example, PopStar at
     * index 3 gets the fourth loaded preset, pop_star_fix.
     */
    private OnItemSelectedListener<RecordEntry> onItemEffectSelectedListener = new OnItemSelectedListener<RecordEntry>() {
        @Override
        public void onItemSelected(RecordEntry entry) {
            mEffectEntriesAdapter.setChoose(entry.getId());
            mCurrentEffect = entry;
            mCurrentRecordDraft.setRecordPreset(entry.getId());
            mMediaEngine.setPreset(mPresets.get(mEffectAudio.indexOf(entry)));
        }
    };
    private List<Preset> mPresets;
    private RecordEntry mCurrentEffect;
    /**
     * When the lyric view reports a new time, the audio engine jumps to it, with the time narrowed
     * to int milliseconds.
     */
    private LyricView.OnLyricProgressChangedListener onLyricProgressChangedListener = new LyricView.OnLyricProgressChangedListener() {
        @Override
        public void onProgressChanged(long time) {
            mMediaEngine.seekTo((int) time);
        }
    };
    private final static long
            AUTO_HIDE_INTERVAL = 2000;
    /**
     * DISMISS clears the dialog reference so a later upload can open a new one; FINISH closes this
     * screen.
     */
    private OnActionListener onUploadListener = action -> {
        switch (action) {
            case ShareRecordDialogFragment.DISMISS:
                currentUploadDialog = null;
                break;

            case ShareRecordDialogFragment.FINISH:
                finish();
                break;
        }
    };
    /**
     * Result of the WAV to MP3 conversion started by uploadFile.
     */
    private AudioUtils.OnAudioConvertListener onAudioPathListener = new AudioUtils.OnAudioConvertListener() {

        @Override
        public void onSuccess(String audio) {
            // voiceUri now names the MP3, and isRendered lets later uploads skip conversion; the
            // engine keeps the source it was built with.
            isRendered = true;
            voiceUri = audio;
            hideProgressbar();
            uploadRecord(voiceUri, videoUri);
        }

        @Override
        public void onFail(String error) {

            hideProgressbar();
            isRendered = false;
            PopupMessageOKDialogFragment.newInstance(getString(R.string.msg_convert_record_fail))
                    .show(getSupportFragmentManager(), null);
        }

        @Override
        public void onProgress(double percent) {
            // The percentage is truncated for display, so 42.7 shows as 42%.
            showProgressbar(getString(R.string.prg_converting) + " " + (int) percent + "%");
        }
    };
    /**
     * Hides the play/pause button; it is posted 2000 ms after each play, pause or stop, and does
     * nothing once the screen is detached.
     */
    private Runnable autoHidePlayButton = new Runnable() {
        @Override
        public void run() {
            if (isDetach()) return;

            btnPlayPause.setVisibility(View.INVISIBLE);
        }
    };
    /**
     * Result of the leave confirmation: only action 0 closes the screen.
     */
    private OnActionListener onBackpressedActionListener = action -> {
        switch (action) {
            case 0:
                finish();
                break;
        }
    };

    /**
     * An IOException from setting the video source is only logged, so in that case playback never
     * starts.
     */
    private LyricView.OnLyricReadyListener genLyricReadyListener() {
        return view -> {
            try {
                initVideo();
            } catch (IOException e) {
                e.printStackTrace();
                Log.d(TAG, e.toString());
            }

        };
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_record_video_preview);
        ButterKnife.bind(this);

        // The order matters: initView reads the record and song from the intent, and both later
        // steps use them.
        initView();
        initPlaybackEngine();
        initArgument();
    }

    private void initView() {
        // getExtras() is used without a null check, so this screen must be opened through
        // startActivity, which supplies the extras.
        beatUri = getIntent().getExtras().getString(BEAT_URI);
        voiceUri = getIntent().getExtras().getString(VOICE_URI);
        videoUri = getIntent().getExtras().getString(VIDEO_URI);
        mCurrentSong = getIntent().getExtras().getParcelable(SONG);
        mCurrentRecord = getIntent().getExtras().getParcelable(RECORD);
        mCurrentRecordDraft = getIntent().getExtras().getParcelable(DRAFT);
        sbPlayTime.setOnSeekBarChangeListener(onPlayBarChangeListener);
        tvSingerName.setText(mCurrentSong.getSingleName());

        // The popup is created once and reused for each guest upload attempt.
        mLoginPopupFragment = LoginPopupFragment.newInstance().setOnActionListener(onLoginListener);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The login popup gets every result; the upload dialog gets results only while one is
        // open.
        mLoginPopupFragment.onActivityResult(requestCode, resultCode, data);

        if (currentUploadDialog == null) return;

        currentUploadDialog.onActivityResult(requestCode, resultCode, data);
    }

    private void initPlaybackEngine() {
        mMediaEngine = new MediaEngine(this);
        // The duration is stored in seconds; for example 183.5 becomes 183500 ms.
        recordDuration = (int) (mCurrentRecord.getRecordDuration() * 1000);
        sbPlayTime.setMax(recordDuration);
        tvSongName.setText(mCurrentSong.getSong_name());
        tvDuration.setText(Utils.getTimeFromMillis(recordDuration));

        mHandle = new Handler();
        // Timer loop: while playing, it reposts itself every UPDATE_INTERVAL ms and moves the bar
        // and clock to the engine position. When the engine reaches recordDuration, it stops
        // playback through onCompletionListener and posts no further update.
        updateTimerPlayRunnable = () -> {
            if (isPlaying) {
                if (mMediaEngine.getCurrentPosition() >= recordDuration) {
                    onCompletionListener();
                    return;
                }

                int currentPosition = mMediaEngine.getCurrentPosition();
                sbPlayTime.setProgress(currentPosition);
                tvCurrentTime.setText(Utils.getTimeFromMillis(currentPosition));
                mHandle.postDelayed(updateTimerPlayRunnable, UPDATE_INTERVAL);
            }
        };

        // A record type of "S" makes the lyric view single-part; any other type shows only the
        // record's part.
        boolean isSingle = mCurrentRecord.getRecord_type().equals("S");
        mLyricView.setLyricAdapter(new SimpleLyricAdapter(mCurrentSong.getSong_lyric()));
        mLyricView.setProgressChangedListener(onLyricProgressChangedListener);
        mLyricView.setReadyListener(onLyricReadyListener);
        mLyricView.setSingleLyric(isSingle);
        // Alignment comes from the stored preference lyric_alignment.
        mLyricView.setAlignment(SharedPreferencesUtils.getInstance().getIntegerFromSharedPreferences("lyric_alignment"));
        mLyricView.showIndicator(false);
        if (!isSingle)
            mLyricView.setPlayPart(mCurrentRecord.getRecord_part());
    }

    private void initArgument() {
        // Each panel gets its own in and out animation objects, loaded from the same resources, so
        // each listener compares only against its own panel.
        mMoveInFromBottomAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_move_in_from_bottom);
        mMoveOutFromBottomAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_move_out_from_bottom);
        mMoveVolumeInFromBottomAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_move_in_from_bottom);
        mMoveVolumeOutFromBottomAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_move_out_from_bottom);
        mMoveOutFromBottomAnimation.setAnimationListener(onAnimationListener);
        mMoveInFromBottomAnimation.setAnimationListener(onAnimationListener);
        mMoveVolumeOutFromBottomAnimation.setAnimationListener(onVolumeAnimationListener);
        mMoveVolumeInFromBottomAnimation.setAnimationListener(onVolumeAnimationListener);

        // Both panels and the tap-catching upper container start gone.
        mViewUpperContainer.setVisibility(View.GONE);
        contentContainer.setVisibility(View.GONE);
        llVolumeControl.setVisibility(View.GONE);

        // Stored volumes are fractions: 0.8 becomes progress 80, and the cast drops any remainder,
        // so 0.855 gives 85.
        sbBeatVolume.setProgress((int) (mCurrentRecord.getBeatVol() * 100));
        sbVocalVolume.setProgress((int) (mCurrentRecord.getVocalVol() * 100));

        // Listeners are attached after the stored values are set, so restoring them doesn't push
        // volumes to an engine that isn't built yet.
        sbBeatVolume.setOnSeekBarChangeListener(onSeekBarChangeListener);
        sbVocalVolume.setOnSeekBarChangeListener(onSeekBarChangeListener);
        // effect ...
        rcContent.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));

        mEffectAudio = new ArrayList<>();
        mEffectAudio.add(new RecordEntry(0, "Normal", R.drawable.effect_normal));
        mEffectAudio.add(new RecordEntry(1, "Studio", R.drawable.effect_studio));
        mEffectAudio.add(new RecordEntry(2, "Bolero", R.drawable.effect_bolero));
        mEffectAudio.add(new RecordEntry(3, "PopStar", R.drawable.effect_pop));
        mEffectAudio.add(new RecordEntry(4, "Acoustic", R.drawable.effect_acoustic));
        mEffectAudio.add(new RecordEntry(5, "Rap", R.drawable.effect_rap));
        mEffectAudio.add(new RecordEntry(6, "Karaoke", R.drawable.effect_karaoke));

        mEffectEntriesAdapter = new RecordEntryAdapter(mEffectAudio);
        // The current effect and the list highlight both follow the record's stored preset, with
        // "Normal" when no entry matches it.
        mCurrentEffect = mEffectAudio.get(0);
        for (RecordEntry entry : mEffectAudio) {
            if (entry.getId() == mCurrentRecord.getRecordPreset()) mCurrentEffect = entry;
        }
        mEffectEntriesAdapter.setChoose(mCurrentRecord.getRecordPreset());
        mEffectEntriesAdapter.setOnItemSelectedListener(onItemEffectSelectedListener);

        rcContent.setAdapter(mEffectEntriesAdapter);

        Gson gson = new Gson();

        mPresets = new ArrayList<>();
        // Presets are read from raw JSON files in the same order as mEffectAudio: master for
        // Normal, then studio, bolero, pop_star_fix, acoustic, rap and karaoke.
        mPresets.add(gson.fromJson(FileUtils.readRawTextFile(R.raw.master), Preset.class));
        mPresets.add(gson.fromJson(FileUtils.readRawTextFile(R.raw.studio), Preset.class));
        mPresets.add(gson.fromJson(FileUtils.readRawTextFile(R.raw.bolero), Preset.class));
        mPresets.add(gson.fromJson(FileUtils.readRawTextFile(R.raw.pop_star_fix), Preset.class));
        mPresets.add(gson.fromJson(FileUtils.readRawTextFile(R.raw.acoustic), Preset.class));
        mPresets.add(gson.fromJson(FileUtils.readRawTextFile(R.raw.rap), Preset.class));
        mPresets.add(gson.fromJson(FileUtils.readRawTextFile(R.raw.karaoke), Preset.class));

        // A new screen starts with an unconverted vocal.
        isRendered = false;
    }

    /**
     * Shows the effect panel and slides it in; the listener shows the upper container when the
     * slide ends.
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
     * Closes whichever panel is open: the effect panel if it is visible, otherwise the volume
     * panel.
     */
    private void hideContainerContent() {
        mViewUpperContainer.setVisibility(View.GONE);
        boolean isEffectMenu = contentContainer.getVisibility() == View.VISIBLE;
        (isEffectMenu ? contentContainer : llVolumeControl).startAnimation(isEffectMenu ? mMoveOutFromBottomAnimation : mMoveVolumeOutFromBottomAnimation);
    }

    /**
     * Called once the lyric view is ready; engine setup waits until the video is prepared.
     */
    private void initVideo() throws IOException {
        mVideoView.setDataSource(videoUri);
        // delete sound to mix custom
        mVideoView.setVolume(0, 0);
        // Without looping, the completion listener fires at the end of the video.
        mVideoView.setLooping(false);

        mVideoView.prepare(mp -> {
            mVideoView.setScalableType(ScalableType.CENTER_CROP);
            initSuperpoweredTech();
        });

        // Each completed seek moves the engine to the video's position. A normal seek then resumes
        // engine, lyrics and video, while the seek that follows completion only syncs and clears
        // isComple.
        mVideoView.setOnSeekCompleteListener(mp -> {
            Log.d(TAG + "_PATH", videoUri);
            mMediaEngine.seekTo(mVideoView.getCurrentPosition());
            if (isComple) {
                isComple = false;
                return;
            }
            mMediaEngine.play();
            mLyricView.startScroll(mMediaEngine.getCurrentPosition());
            mVideoView.start();
        });

        // At the end of the video the audio stops and the video rewinds to zero; isComple makes
        // the seek handler leave playback stopped.
        mVideoView.setOnCompletionListener(mp -> {
            stopMusic();
            mVideoView.seekTo(0);
            isComple = true;
        });

    }

    @Override
    protected void onDestroy() {
        // Releases the video and the engine, then removes both pending runnables so the timer
        // cannot run against the released engine.
        if (mVideoView != null) {
            mVideoView.release();
            mVideoView = null;
        }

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
     * Runs right after playPauseAudio has started playback. It sets both engine volumes from the
     * sliders and restarts the timer. For a video record it briefly starts, pauses and rewinds the
     * video to zero, and the seek-complete handler from initVideo then re-syncs and resumes
     * engine, lyrics and video.
     */
    private void startAudio() {
        if (mCurrentRecord.hasVideo()) mVideoView.start();
        mMediaEngine.setVolumeBeat(sbBeatVolume.getProgress());
        mMediaEngine.setVolumeVocal(sbVocalVolume.getProgress());
        mHandle.post(updateTimerPlayRunnable);
        if (mCurrentRecord.hasVideo()) mVideoView.pause();
        if (mCurrentRecord.hasVideo()) mVideoView.seekTo(0);

        mLyricView.startScroll(mMediaEngine.getCurrentPosition());
        mVideoView.start();
    }

    /**
     * Ends playback when the timer sees the engine reach the record's length: audio stops, lyrics
     * pause, and for a video record the video pauses too.
     */
    private void onCompletionListener() {
        stopMusic();
        mLyricView.pauseScroll();
        if (!mCurrentRecord.hasVideo()) return;

        mVideoView.pause();
    }

    private void uploadRecord(String voiceUri, String videoUri) {
        // Only one upload dialog may be open. The field is cleared by action DISMISS, and action FINISH
        // closes this screen.
        if (currentUploadDialog != null) return;

        // Guests get the login popup instead; its action -1 calls this method again.
        if (Application.getInstance().getAccount().isGuest()) {
            mLoginPopupFragment.show(getSupportFragmentManager(), null);
            return;
        }

        showProgressbar(R.string.prg_uploading_record);

        // The chosen effect and the slider volumes, as fractions (80 becomes 0.8), are written to
        // the record before it is handed to the share dialog.
        mCurrentRecord.setRecord_preset(mCurrentEffect);
        mCurrentRecord.setVocalVol(sbVocalVolume.getProgress() * 1.0 / 100.0);
        mCurrentRecord.setBeatVol(sbBeatVolume.getProgress() * 1.0 / 100.0);

        mCurrentRecordDraft.setRecord_vocal_audio(voiceUri);
        mCurrentRecordDraft.setRecord_vocal_video(videoUri);

        // The draft is saved with the current voice and video paths before the dialog opens.
        RealmUtils.copyToRealmOrUpdate(mCurrentRecordDraft);

        currentUploadDialog = ShareRecordDialogFragment.newInstance(voiceUri, videoUri, mCurrentRecord)
                .setOnActionListener(onUploadListener);
        currentUploadDialog.show(getSupportFragmentManager(), null);
    }

    /**
     * Upload entry point: playback is paused first through playPauseAudio, since that method
     * toggles.
     */
    private void uploadFile(String voiceUri) {
        if (isPlaying) {
            playPauseAudio();
        }
        if (currentUploadDialog != null) return;

        // After one conversion, the field voiceUri holds the MP3 path, so the field is used here
        // rather than the argument.
        if (isRendered) {
            uploadRecord(this.voiceUri, videoUri);
            return;
        }

        showProgressbar(getString(R.string.prg_converting));
        // The MP3 goes beside the WAV with the extension swapped, so take.wav becomes take.mp3;
        // onAudioPathListener then uploads it or reports failure.
        AudioUtils.convertAudioToMp3(voiceUri, voiceUri.replace(".wav", ".mp3"), mCurrentRecord.getRecord_duration(), onAudioPathListener);
    }

    /**
     * One click handler for the header, footer and control buttons, dispatched by view id; a tap
     * on the upper container closes the open panel.
     */
    @OnClick({R.id.btnEffect, R.id.btnPlay, R.id.btnDeleteDraft, R.id.btnResetRecord, R.id.btnUpload, R.id.btnOption, R.id.btnVolume, R.id.mViewUpperContainer, R.id.btnBack})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            // header
            case R.id.btnBack:
                backAction();
                break;
            case R.id.btnDeleteDraft:
                deleteDraft();
                break;
            case R.id.btnResetRecord:
                resetRecord();
                break;

            // footer
            case R.id.btnUpload:
                uploadFile(voiceUri);
                break;
            case R.id.btnOption:
                break;

            // control
            case R.id.btnEffect:
                showHideEffect();
                break;
            case R.id.btnPlay:
                playPauseAudio();
                break;
            case R.id.btnVolume:
                showVolumeControl();
                break;

            case R.id.mViewUpperContainer:
                hideContainerContent();
                break;
        }
    }

    /**
     * After confirmation (action 0), removes the stored draft that has this draft's id.
     */
    private void deleteDraft() {
        MessageDialogPopupFragment
                .newInstance(getString(R.string.msg_remove_draft), true)
                .setOnActionListener(action -> {

                    switch (action) {
                        case 0:
                            RealmUtils.deleteRealmObject(RealmUtils.where(RecordDraft.class).equalTo("id", mCurrentRecordDraft.getId()).findFirst());
                            break;
                    }
                })
                .show(getSupportFragmentManager(), null);
    }

    /**
     * After confirmation, reopens the singing screen with the same song, record and beat path and
     * the beat position from the intent, then closes this screen.
     */
    private void resetRecord() {
        MessageDialogPopupFragment
                .newInstance(getString(R.string.log_back_recorder), true)
                .setOnActionListener(action -> {

                    switch (action) {
                        case 0:
                            SingAudioActivity.startActivity(PlaybackVideoActivity.this, mCurrentSong, getIntent().getExtras().getInt(BEAT_POSITION), mCurrentRecord, beatUri);
                            finish();
                            break;
                    }
                })
                .show(getSupportFragmentManager(), null);
    }

    @Override
    public void onBackPressed() {
        backAction();
    }

    /**
     * Back first closes an open effect or volume panel; only when both are closed does it ask
     * before leaving.
     */
    private void backAction() {
        if (llVolumeControl.getVisibility() == View.VISIBLE || contentContainer.getVisibility() == View.VISIBLE) {
            hideContainerContent();
            return;
        }

        backPressed();
    }

    private void backPressed() {
        MessageDialogPopupFragment
                .newInstance(getString(R.string.log_back_recorder))
                .setOnActionListener(onBackpressedActionListener)
                .show(getSupportFragmentManager(), null);
    }

    /**
     * Stops audio and the timer and shows the play icon. The video is left to the caller, which
     * pauses or rewinds it.
     */
    private void stopMusic() {
        isPlaying = false;
        mMediaEngine.pause();
        btnPlayPause.setImageResource(R.drawable.ic_play_circle_outline_white_48dp);
        mHandle.removeCallbacks(updateTimerPlayRunnable);
        mHandle.postDelayed(autoHidePlayButton, AUTO_HIDE_INTERVAL);
    }

    /**
     * Builds the audio engine once the video is prepared, using the device's output sample rate
     * and buffer size, or 44100 and 512 when the system reports none.
     */
    private void initSuperpoweredTech() {
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        String samplerateString = audioManager.getProperty(AudioManager.PROPERTY_OUTPUT_SAMPLE_RATE);
        String buffersizeString = audioManager.getProperty(AudioManager.PROPERTY_OUTPUT_FRAMES_PER_BUFFER);
        if (samplerateString == null) samplerateString = "44100";
        if (buffersizeString == null) buffersizeString = "512";

        // Any failure here, including a rate that doesn't parse, is logged and shown as a short
        // toast, and playback is not started.
        try {
            mMediaEngine
                    .setAudioFormat(Integer.parseInt(samplerateString), Integer.parseInt(buffersizeString))
                    .setResource(beatUri, voiceUri)
                    .build();
            // The starting preset is the one for mCurrentEffect, found by its index in
            // mEffectAudio.
            mMediaEngine.setPreset(mPresets.get(mEffectAudio.indexOf(mCurrentEffect)));
            // isPlaying is false at this point, so playPauseAudio starts playback, and startAudio
            // then aligns the video.
            playPauseAudio();
            startAudio();
            mEffectEntriesAdapter.setChoose(mCurrentRecord.getRecordPreset());
        } catch (Exception e) {
            AppLog.d(this, e.toString());
            Toast.makeText(getApplicationContext(), "Tệp tin không tồn tại", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Toggles engine, video, lyrics and timer together, showing the button with the matching icon
     * and hiding it again after AUTO_HIDE_INTERVAL.
     */
    private void playPauseAudio() {
        btnPlayPause.setVisibility(View.VISIBLE);
        isPlaying = !isPlaying;
        if (isPlaying) {
            mMediaEngine.play();
            mVideoView.start();
            mLyricView.startScroll(mMediaEngine.getCurrentPosition());
            btnPlayPause.setImageResource(R.drawable.ic_pause_circle_outline_white_48dp);
            mHandle.post(updateTimerPlayRunnable);
        } else {
            mMediaEngine.pause();
            mVideoView.pause();
            mLyricView.pauseScroll();
            btnPlayPause.setImageResource(R.drawable.ic_play_circle_outline_white_48dp);
            mHandle.removeCallbacks(updateTimerPlayRunnable);
        }
        mHandle.postDelayed(autoHidePlayButton, AUTO_HIDE_INTERVAL);

    }
}
