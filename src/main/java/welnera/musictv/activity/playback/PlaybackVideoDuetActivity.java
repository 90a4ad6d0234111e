/*
 * Previews a recorded duet before it is saved or shared. Two videos play together in
 * VideoDoubleView, MediaEngine mixes the beat and vocal, and LyricView scrolls the lyrics. The
 * user can change the effect preset and the beat and vocal volumes. Start-up runs as a chain:
 * onCreate reads the intent extras and sets up the engine and lyric view; when the lyrics report
 * ready the videos are built; when a video is prepared the engine is configured and audio starts.
 * While playing, a Handler polls the engine position to move the seek bar and to detect the end,
 * and video seeks resync audio and lyrics through onSeekCompletion. Upload converts the voice to
 * mp3 if needed, stores the draft in Realm, then opens a share dialog.
 */
package welnera.musictv.activity.playback;

import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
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

import androidx.annotation.Nullable;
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

import welnera.musictv.R;
import welnera.musictv.activity.BaseActivity;
import welnera.musictv.activity.sing.SingAudioActivity;
import welnera.musictv.adapter.RecordEntryAdapter;
import welnera.musictv.adapter.callback.OnActionListener;
import welnera.musictv.adapter.callback.OnItemSelectedListener;
import welnera.musictv.dialog.message.MessageDialogPopupFragment;
import welnera.musictv.dialog.message.PopupMessageOKDialogFragment;
import welnera.musictv.dialog.player.ShareRecordDialogFragment;
import welnera.musictv.dsp.audio.AudioUtils;
import welnera.musictv.model.song.Record;
import welnera.musictv.model.song.RecordDraft;
import welnera.musictv.model.song.RecordEntry;
import welnera.musictv.model.song.Song;
import welnera.musictv.utils.AppLog;
import welnera.musictv.utils.FileUtils;
import welnera.musictv.utils.RealmUtils;
import welnera.musictv.utils.Utils;
import welnera.musictv.view.player.dual.VideoDoubleView;
import welnera.musictv.view.player.dual.VideoViewFragment;

import vn.rallerel.dc.recordengine.MediaEngine;
import vn.rallerel.dc.recordengine.model.Preset;

public class PlaybackVideoDuetActivity extends BaseActivity {
    /**
     * Delay before the play/pause icon is hidden again after each play-state change or start of
     * playback.
     */
    private static final long AUTO_HIDE_INTERVAL = 2000;
    /**
     * Intent extra keys written by startActivity. All but BEAT_POSITION are read back in initView;
     * BEAT_POSITION is read only when resetRecord reopens the singing screen.
     */
    private static final String BEAT_POSITION = "beat_position";
    public static final String BEAT_URI = "beat";
    private static final String DRAFT = "draft";
    private static final String RECORD = "duration";
    private static final String SONG = "song";
    public static final String TAG = "PLAYBACK_CHUNG";
    /**
     * Poll period of updateTimerPlayRunnable; at 50 ms the seek bar and time label refresh about
     * twenty times a second.
     */
    public static final long UPDATE_INTERVAL = 50; //50 ms
    public static final String VIDEO_URI_1 = "video1";
    private static final String VIDEO_URI_2 = "video2";
    public static final String VOICE_URI = "voice";
    private String beatUri;
    @BindView(R.id.btnBack)
    ImageView btnBack;
    @BindView(R.id.btnDeleteDraft)
    TextView btnDeleteDraft;
    @BindView(R.id.btnEffect)
    TextView btnEffect;
    @BindView(R.id.btnOption)
    TextView btnOption;
    @BindView(R.id.btnPlay)
    View btnPlay;
    @BindView(R.id.ivPlayPause)
    ImageView btnPlayPause;
    @BindView(R.id.btnResetRecord)
    TextView btnResetRecord;
    @BindView(R.id.btnUpload)
    TextView btnUpload;
    @BindView(R.id.btnVolume)
    TextView btnVolume;
    @BindView(R.id.contentContainer)
    LinearLayout contentContainer;
    /**
     * Share dialog on screen, if any. While it is non-null, uploadFile will not open another, and
     * onActivityResult forwards results to it.
     */
    private ShareRecordDialogFragment currentUploadDialog;
    /**
     * True while audio is playing. The poll runnable checks it and stops rescheduling itself once
     * it is false.
     */
    private boolean isPlaying = false;
    /**
     * Set by onCompletionListener just before rewinding the video to 0, so that the seek callback
     * this causes only resyncs the engine and leaves playback paused.
     */
    private boolean isCompletion = false;
    /**
     * True once voiceUri points at the converted mp3, so later uploads skip conversion. It is
     * reset to false if conversion fails.
     */
    private boolean isRendered;
    @BindView(R.id.ivVideoView)
    ImageView ivVideoView;
    @BindView(R.id.llControlButton)
    LinearLayout llControlButton;
    @BindView(R.id.llVideoContainer)
    LinearLayout llVideoContainer;
    @BindView(R.id.llVolumeControl)
    LinearLayout llVolumeControl;
    /**
     * Selected effect. Its index in mEffectAudio selects the Preset at the same index in mPresets.
     */
    private RecordEntry mCurrentEffect;
    private Record mCurrentRecord;
    private RecordDraft mCurrentRecordDraft;
    private Song mCurrentSong;
    /**
     * mEffectAudio and mPresets are parallel lists of seven items, filled in the same order in
     * initArgument. Lookups use indexOf on the first list to index the second.
     */
    private List<RecordEntry> mEffectAudio;
    private RecordEntryAdapter mEffectEntriesAdapter;
    private Handler mHandle;
    @BindView(R.id.mLyricView)
    LyricView mLyricView;
    private MediaEngine mMediaEngine;
    private Animation mMoveInFromBottomAnimation;
    private Animation mMoveOutFromBottomAnimation;
    private Animation mMoveVolumeInFromBottomAnimation;
    private Animation mMoveVolumeOutFromBottomAnimation;
    private List<Preset> mPresets;
    @BindView(R.id.mVideoView)
    VideoDoubleView mVideoView;
    @BindView(R.id.mViewUpperContainer)
    View mViewUpperContainer;
    @BindView(R.id.rcContent)
    RecyclerView rcContent;
    /**
     * Record length in milliseconds. It is the seek bar maximum and the position at which the poll
     * ends playback.
     */
    private int recordDuration;
    @BindView(R.id.rlFooterRecorder)
    LinearLayout rlFooterRecorder;
    @BindView(R.id.rlHeader)
    RelativeLayout rlHeader;
    @BindView(R.id.rlTimerControl)
    RelativeLayout rlTimerControl;
    @BindView(R.id.sbBeatVolume)
    SeekBar sbBeatVolume;
    @BindView(R.id.sbPlayTime)
    SeekBar sbPlayTime;
    @BindView(R.id.sbVocalVolume)
    SeekBar sbVocalVolume;
    @BindView(R.id.tvCurrentTime)
    TextView tvCurrentTime;
    @BindView(R.id.tvDuration)
    TextView tvDuration;
    @BindView(R.id.tvSingerName)
    TextView tvSingerName;
    @BindView(R.id.tvSongName)
    TextView tvSongName;
    private Runnable updateTimerPlayRunnable;
    private String videoUri1;
    private String videoUri2;
    private String voiceUri;
    /**
     * Listener for the play-position bar. Touching it stops the poll so the poll does not move the
     * thumb during a drag. On release only the video seeks; its onSeekCompletion then moves the
     * audio and restarts the poll.
     */
    private SeekBar.OnSeekBarChangeListener onPlayBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
        }

        public void onStartTrackingTouch(SeekBar bar) {
            PlaybackVideoDuetActivity.this.mHandle.removeCallbacks(PlaybackVideoDuetActivity.this.updateTimerPlayRunnable);
        }

        public void onStopTrackingTouch(SeekBar bar) {
            PlaybackVideoDuetActivity.this.mVideoView.seekTo(bar.getProgress());
        }
    };
    /**
     * Videos are built only after the lyric view is ready, so the lyrics are in place before any
     * playback starts.
     */
    private LyricView.OnLyricReadyListener onLyricReadyListener = view -> PlaybackVideoDuetActivity.this.initVideo();
    /**
     * Volume bars. Any progress change pushes both bars' raw values to the engine; uploadRecord
     * later divides these values by 100 to store them on the record.
     */
    private SeekBar.OnSeekBarChangeListener onSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
            mMediaEngine.setVolumeBeat(sbBeatVolume.getProgress());
            mMediaEngine.setVolumeVocal(sbVocalVolume.getProgress());
        }

        @Override
        public void onStartTrackingTouch(SeekBar bar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar bar) {

        }
    };
    /**
     * Shared by the effect panel's move-in and move-out animations. The panel is shown and the
     * overlay hidden while animating. At the end, animation.equals picks the final state: after
     * the move-in, the panel and the tap-to-close overlay are visible; after the move-out, the
     * panel is invisible and the overlay gone.
     */
    private Animation.AnimationListener onAnimationListener = new Animation.AnimationListener() {

        @Override
        public void onAnimationStart(Animation animation) {
            mViewUpperContainer.setVisibility(View.GONE);
            contentContainer.setVisibility(View.VISIBLE);
        }

        public void onAnimationEnd(Animation animation) {
            contentContainer.clearAnimation();
            contentContainer.setVisibility(animation.equals(mMoveInFromBottomAnimation) ? View.VISIBLE : View.INVISIBLE);
            mViewUpperContainer.setVisibility(animation.equals(mMoveInFromBottomAnimation) ? View.VISIBLE : View.GONE);
        }

        public void onAnimationRepeat(Animation animation) {
        }
    };
    /**
     * Same scheme as onAnimationListener, for the volume panel and its own pair of animations.
     */
    private Animation.AnimationListener onVolumeAnimationListener = new Animation.AnimationListener() {

        @Override
        public void onAnimationStart(Animation animation) {
            mViewUpperContainer.setVisibility(View.GONE);
            llVolumeControl.setVisibility(View.VISIBLE);
        }

        public void onAnimationEnd(Animation animation) {
            llVolumeControl.clearAnimation();
            llVolumeControl.setVisibility(animation.equals(mMoveVolumeInFromBottomAnimation) ? View.VISIBLE : View.INVISIBLE);
            mViewUpperContainer.setVisibility(animation.equals(mMoveVolumeInFromBottomAnimation) ? View.VISIBLE : View.GONE);
        }

        public void onAnimationRepeat(Animation animation) {
        }
    };
    /**
     * Selecting an effect highlights it, stores its id in the draft, and applies the preset at the
     * same list index. For example, "Rap" is id 5 at index 5, so the preset read from R.raw.rap is
     * applied.
     */
    private OnItemSelectedListener<RecordEntry> onItemEffectSelectedListener = new OnItemSelectedListener<RecordEntry>() {
        public void onItemSelected(RecordEntry effectEntity) {
            PlaybackVideoDuetActivity.this.mEffectEntriesAdapter.setChoose(effectEntity.getId());
            PlaybackVideoDuetActivity.this.mCurrentEffect = effectEntity;
            PlaybackVideoDuetActivity.this.mCurrentRecordDraft.setRecordPreset(effectEntity.getId());
            PlaybackVideoDuetActivity.this.mMediaEngine.setPreset(PlaybackVideoDuetActivity.this.mPresets.get(PlaybackVideoDuetActivity.this.mEffectAudio.indexOf(effectEntity)));
        }
    };
    /**
     * Dragging the lyrics seeks only the audio engine; the videos are not moved here.
     */
    private LyricView.OnLyricProgressChangedListener onLyricProgressChangedListener = new LyricView.OnLyricProgressChangedListener() {

        public void onProgressChanged(long progress) {
            PlaybackVideoDuetActivity.this.mMediaEngine.seekTo((int) progress);
        }

    };
    /**
     * Handles action codes from the share dialog opened in uploadRecord.
     */
    private OnActionListener onUploadListener = code -> {
        switch (code) {
            // FINISH closes the screen.
            case ShareRecordDialogFragment.FINISH:
                finish();
                return;
            case ShareRecordDialogFragment.DISMISS:
                // DISMISS clears the dialog reference so uploadFile can open a new one. It falls into
                // default, which does nothing more.
                currentUploadDialog = null;
            default:

        }
    };
    private OnActionListener onRecordUpdateSuccess = code -> finish();
    /**
     * Action 0 runs uploadRecord again with the current voice and first video paths. Other actions
     * do nothing.
     */
    private OnActionListener onRecordUpdateFail = new OnActionListener() {
        @Override
        public void onAction(int action) {
            switch (action) {
                case 0:
                    uploadRecord(PlaybackVideoDuetActivity.this.voiceUri, PlaybackVideoDuetActivity.this.videoUri1);
                    return;
                default:
                    return;
            }
        }
    };
    /**
     * Receives the wav-to-mp3 conversion started by uploadFile. On success, voiceUri is switched
     * to the mp3 path and the upload continues. Progress is truncated for display, so 42.7 shows
     * as 42%.
     */
    private AudioUtils.OnAudioConvertListener onAudioPathListener = new AudioUtils.OnAudioConvertListener() {
        @Override
        public void onFail(String error) {
            hideProgressbar();
            isRendered = false;
            PopupMessageOKDialogFragment.newInstance(getString(R.string.msg_convert_record_fail))
                    .show(getSupportFragmentManager(), null);
        }

        @Override
        public void onProgress(double progress) {
            showProgressbar(getString(R.string.prg_converting) + " " + (int) progress + "%");
        }

        @Override
        public void onSuccess(String path) {
            voiceUri = path;
            isRendered = true;
            uploadRecord(voiceUri, videoUri1);
        }
    };
    /**
     * Hides the play/pause icon, unless the activity is already detached. It is posted after each
     * play-state change.
     */
    private Runnable autoHidePlayButton = new Runnable() {
        @Override
        public void run() {
            if (isDetach()) return;
            btnPlayPause.setVisibility(View.INVISIBLE);
        }
    };
    /**
     * Action 0 from the leave confirmation closes the screen. Any other action keeps it open.
     */
    private OnActionListener onBackpressedActionListener = itemId -> {
        switch (itemId) {
            case 0:
                finish();
                break;
            default:
                break;
        }
    };

    /**
     * Opens this screen. Record, song and draft are read back with getParcelable, so each must be
     * Parcelable. beatPosition is kept only so resetRecord can forward it.
     */
    public static void startActivity(BaseActivity activity, String beatUri, String voiceUri, String videoUri1,
                                     String videoUri2, Record record, Song song, RecordDraft draft, int beatPosition) {
        Intent intent = new Intent(activity, PlaybackVideoDuetActivity.class);
        intent.putExtra(BEAT_URI, beatUri);
        intent.putExtra(VOICE_URI, voiceUri);
        intent.putExtra(VIDEO_URI_1, videoUri1);
        intent.putExtra(VIDEO_URI_2, videoUri2);
        intent.putExtra(RECORD, record);
        intent.putExtra(BEAT_POSITION, beatPosition);
        intent.putExtra(DRAFT, draft);
        intent.putExtra(SONG, song);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_video_duet_preview);
        ButterKnife.bind(this);
        // Order matters. initView must run first because initPlaybackEngine reads mCurrentRecord
        // and mCurrentSong, and initArgument in turn needs the record and the engine-backed
        // listeners.
        initView();
        initPlaybackEngine();
        initArgument();
    }

    /**
     * Reads every extra. getExtras() and the song are used without null checks, so both must be
     * present.
     */
    private void initView() {
        this.beatUri = getIntent().getExtras().getString(BEAT_URI);
        this.voiceUri = getIntent().getExtras().getString(VOICE_URI);
        this.videoUri1 = getIntent().getExtras().getString(VIDEO_URI_1);
        this.videoUri2 = getIntent().getExtras().getString(VIDEO_URI_2);
        mCurrentSong = getIntent().getExtras().getParcelable(SONG);
        this.mCurrentRecord = getIntent().getExtras().getParcelable(RECORD);
        this.mCurrentRecordDraft = getIntent().getExtras().getParcelable(DRAFT);
        this.sbPlayTime.setOnSeekBarChangeListener(onPlayBarChangeListener);
        this.tvSingerName.setText(mCurrentSong.getSingleName());
    }

    /**
     * Creates the engine and derives the duration from the record's seconds. For example, 183.5 s
     * gives 183500 ms as the seek bar max. The poll and lyric wiring are set up here, but nothing
     * plays yet.
     */
    private void initPlaybackEngine() {
        mMediaEngine = new MediaEngine(PlaybackVideoDuetActivity.this);
        recordDuration = (int) (mCurrentRecord.getRecordDuration() * 1000.0);
        sbPlayTime.setMax(recordDuration);
        tvSongName.setText(mCurrentSong.getSong_name());
        tvDuration.setText(Utils.getTimeFromMillis(recordDuration));
        mHandle = new Handler();
        // While playing, ends playback once the engine reaches recordDuration. Otherwise it
        // updates the bar and label and reposts itself. Once isPlaying is false, it returns
        // without reposting.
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

        // Record type "S" means single-lyric mode. Any other type is a duet, and the lyric view is
        // told which part this record sings.
        boolean isSingle = mCurrentRecord.getRecord_type().equals("S");
        mLyricView.setLyricAdapter(new SimpleLyricAdapter(mCurrentSong.getSong_lyric()));
        mLyricView.setProgressChangedListener(onLyricProgressChangedListener);
        mLyricView.setReadyListener(onLyricReadyListener);
        mLyricView.setSingleLyric(isSingle);

        if (!isSingle) {
            mLyricView.setPlayPart(mCurrentRecord.getRecord_part());
        }


    }

    /**
     * Builds the slide panels, seeds the volume bars from the record, and fills the effect list
     * and its matching presets.
     */
    private void initArgument() {
        this.isRendered = false;

        // Each panel gets its own Animation instances, so onAnimationEnd can tell from equals
        // which direction just ended.
        this.mMoveInFromBottomAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_move_in_from_bottom);
        this.mMoveOutFromBottomAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_move_out_from_bottom);

        this.mMoveVolumeInFromBottomAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_move_in_from_bottom);
        this.mMoveVolumeOutFromBottomAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_move_out_from_bottom);

        this.mMoveOutFromBottomAnimation.setAnimationListener(onAnimationListener);
        this.mMoveInFromBottomAnimation.setAnimationListener(onAnimationListener);

        this.mMoveVolumeOutFromBottomAnimation.setAnimationListener(onVolumeAnimationListener);
        this.mMoveVolumeInFromBottomAnimation.setAnimationListener(onVolumeAnimationListener);

        // All panels and the overlay start hidden.
        this.mViewUpperContainer.setVisibility(View.GONE);
        this.contentContainer.setVisibility(View.GONE);
        this.llVolumeControl.setVisibility(View.GONE);
        // Stored volumes are fractions scaled to bar units, so 0.8 becomes 80. The listeners are
        // attached afterwards, so these initial values do not reach the engine here.
        this.sbBeatVolume.setProgress((int) (this.mCurrentRecord.getBeatVol() * 100.0d));
        this.sbVocalVolume.setProgress((int) (this.mCurrentRecord.getVocalVol() * 100.0d));
        this.sbBeatVolume.setOnSeekBarChangeListener(onSeekBarChangeListener);
        this.sbVocalVolume.setOnSeekBarChangeListener(onSeekBarChangeListener);
        this.rcContent.setLayoutManager(new LinearLayoutManager(getApplicationContext(), RecyclerView.HORIZONTAL, false));
        this.mEffectAudio = new ArrayList<>();
        this.mEffectAudio.add(new RecordEntry(0, "Normal", R.drawable.effect_normal));
        this.mEffectAudio.add(new RecordEntry(1, "Studio", R.drawable.effect_studio));
        this.mEffectAudio.add(new RecordEntry(2, "Bolero", R.drawable.effect_bolero));
        this.mEffectAudio.add(new RecordEntry(3, "PopStar", R.drawable.effect_pop));
        this.mEffectAudio.add(new RecordEntry(4, "Acoustic", R.drawable.effect_acoustic));
        this.mEffectAudio.add(new RecordEntry(5, "Rap", R.drawable.effect_rap));
        this.mEffectAudio.add(new RecordEntry(6, "Karaoke", R.drawable.effect_karaoke));
        this.mEffectEntriesAdapter = new RecordEntryAdapter(this.mEffectAudio);
        // The record's saved preset is used directly as an index into mEffectAudio, so it must lie
        // in 0..6. Entry ids equal their indices, so the same value also works as the adapter's
        // chosen id.
        this.mCurrentEffect = this.mEffectAudio.get(this.mCurrentRecord.getRecordPreset());
        this.mEffectEntriesAdapter.setChoose(this.mCurrentRecord.getRecordPreset());
        this.mEffectEntriesAdapter.setOnItemSelectedListener(this.onItemEffectSelectedListener);
        this.rcContent.setAdapter(this.mEffectEntriesAdapter);
        // Presets come from raw JSON resources, in the same order as the effect entries above.
        Gson gson = new Gson();
        this.mPresets = new ArrayList<>();
        this.mPresets.add(gson.fromJson(FileUtils.readRawTextFile(R.raw.master), Preset.class));
        this.mPresets.add(gson.fromJson(FileUtils.readRawTextFile(R.raw.studio), Preset.class));
        this.mPresets.add(gson.fromJson(FileUtils.readRawTextFile(R.raw.bolero), Preset.class));
        this.mPresets.add(gson.fromJson(FileUtils.readRawTextFile(R.raw.pop_star_fix), Preset.class));
        this.mPresets.add(gson.fromJson(FileUtils.readRawTextFile(R.raw.acoustic), Preset.class));
        this.mPresets.add(gson.fromJson(FileUtils.readRawTextFile(R.raw.rap), Preset.class));
        this.mPresets.add(gson.fromJson(FileUtils.readRawTextFile(R.raw.karaoke), Preset.class));
    }

    /**
     * Shows the effect panel. The overlay stays hidden until the move-in animation ends.
     */
    private void showHideEffect() {
        this.mViewUpperContainer.setVisibility(View.GONE);
        this.contentContainer.setVisibility(View.VISIBLE);
        this.contentContainer.startAnimation(this.mMoveInFromBottomAnimation);
    }

    private void showVolumeControl() {
        this.mViewUpperContainer.setVisibility(View.GONE);
        this.llVolumeControl.setVisibility(View.VISIBLE);
        this.llVolumeControl.startAnimation(this.mMoveVolumeInFromBottomAnimation);
    }

    /**
     * Slides out whichever panel is open: the effect panel if it is visible, otherwise the volume
     * panel.
     */
    private void hideContainerContent() {
        this.mViewUpperContainer.setVisibility(View.GONE);
        boolean isVisible = this.contentContainer.getVisibility() == View.VISIBLE;
        (isVisible ? this.contentContainer : this.llVolumeControl).startAnimation(isVisible ? this.mMoveOutFromBottomAnimation : this.mMoveVolumeOutFromBottomAnimation);
    }

    /**
     * Builds the two-video view. Preparation triggers engine set-up and playback, video completion
     * ends playback, and a data failure shows the error popup.
     */
    private void initVideo() {
        mVideoView.setVideoPath(this.videoUri1, this.videoUri2).build(this, new VideoViewFragment.OnVideoPlayEventListener() {
            @Override
            public void onDataFail(String msg) {
                makeError();
            }

            @Override
            public void onPrepared(MediaPlayer mp) {
                initSuperpoweredTech();
            }

            @Override
            public void onCompletionVideo() {
                onCompletionListener();
            }

            @Override
            public void onSeekCompletion(MediaPlayer mp) {
                // Moves the audio engine to the video's new position, then restarts the poll and
                // the lyric scroll there and resumes audio. The rewind to 0 at the end only
                // resyncs the engine and keeps the video paused.
                mMediaEngine.seekTo(mp.getCurrentPosition());
                if (isCompletion) {
                    isCompletion = false;
                    mVideoView.pause();
                    return;
                }

                // pauseScroll comes before startScroll so the lyrics restart from the seek
                // position rather than continuing the old scroll.
                mHandle.post(updateTimerPlayRunnable);
                mLyricView.pauseScroll();
                mLyricView.startScroll(mp.getCurrentPosition());
                mMediaEngine.play();
                isPlaying = true;
                btnPlayPause.setImageResource(R.drawable.ic_pause_circle_outline_white_48dp);
                mHandle.postDelayed(autoHidePlayButton, AUTO_HIDE_INTERVAL);
            }
        });
    }

    /**
     * Pauses and releases the engine and clears pending callbacks, so neither the poll nor the
     * auto-hide runs after the activity is gone. mHandle is assumed set, since onCreate creates
     * it.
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

    private void startAudio() {
        // Push the current bar values and effect before playing, so playback starts at the saved mix.
        mMediaEngine.setPreset(mPresets.get(mEffectAudio.indexOf(mCurrentEffect)));
        mMediaEngine.setVolumeBeat(sbBeatVolume.getProgress());
        mMediaEngine.setVolumeVocal(sbVocalVolume.getProgress());

        // The preset and volumes are applied before play, and the lyrics start from the engine's
        // own position so both share the same starting point.
        mHandle.post(updateTimerPlayRunnable);
        mLyricView.startScroll(mMediaEngine.getCurrentPosition());
        mMediaEngine.play();
        mVideoView.play();
        isPlaying = true;

    }

    /**
     * Reached from the poll at recordDuration or from the video's completion. Audio and lyrics
     * stop. If the record has video, the video pauses and rewinds to 0, with isCompletion set so
     * the resulting seek callback does not resume playback.
     */
    private void onCompletionListener() {
        stopMusic();

        mLyricView.pauseScroll();


        if (!mCurrentRecord.hasVideo()) return;

        mVideoView.pause();
        isCompletion = true;
        mVideoView.seekTo(0);

    }

    /**
     * Copies the current mix onto the record, converting bar units to fractions (65 becomes 0.65).
     * It stores both paths on the draft and saves the draft to Realm before opening the share
     * dialog.
     */
    private void uploadRecord(String audioPath, String videoPath) {
        showProgressbar(R.string.prg_uploading_record);
        this.mCurrentRecord.setRecord_preset(this.mCurrentEffect);
        this.mCurrentRecord.setVocalVol(this.sbVocalVolume.getProgress() * 1.0d / 100.0d);
        this.mCurrentRecord.setBeatVol(this.sbBeatVolume.getProgress() * 1.0d / 100.0d);
        this.mCurrentRecordDraft.setRecord_vocal_audio(audioPath);
        this.mCurrentRecordDraft.setRecord_vocal_video(videoPath);
        RealmUtils.copyToRealmOrUpdate(this.mCurrentRecordDraft);
        this.currentUploadDialog = ShareRecordDialogFragment.newInstance(audioPath, videoPath, this.mCurrentRecord)
                .setOnActionListener(this.onUploadListener);
        this.currentUploadDialog.show(getSupportFragmentManager(), null);
    }

    /**
     * Pauses playback first if it is running. An open dialog makes this a no-op. The mp3 path is
     * the input path with every ".wav" replaced, so "/x/voice.wav" becomes "/x/voice.mp3"; a path
     * without ".wav" maps to itself.
     */
    private void uploadFile(String filePath) {
        if (isPlaying) {
            playPauseAudio();
        }
        // A share dialog is already open; it stays referenced until it reports DISMISS.
        if (this.currentUploadDialog != null) {
            return;
        }
        if (this.isRendered) {
            uploadRecord(voiceUri, videoUri1);
        } else {
            showProgressbar(getString(R.string.prg_converting));
            AudioUtils.convertAudioToMp3(filePath, filePath.replace(".wav", ".mp3"), mCurrentRecord.getRecord_duration(),
                    this.onAudioPathListener);
        }
    }

    /**
     * Shows a generic error popup with a single OK button; playback state is left unchanged.
     */
    private void makeError() {
        PopupMessageOKDialogFragment.newInstance(getString(R.string.msg_some_thing_error_cmnr))
                .show(getSupportFragmentManager(), null);
    }

    /**
     * Routes all button clicks. Tapping the overlay (mViewUpperContainer) closes whichever panel
     * is open.
     */
    @OnClick({R.id.btnVolume, R.id.btnBack, R.id.btnEffect, R.id.btnDeleteDraft, R.id.btnPlay, R.id.btnUpload, R.id.btnOption, R.id.btnResetRecord, R.id.mViewUpperContainer})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                backAction();
                break;
            case R.id.btnDeleteDraft:
                deleteDraft();
                break;
            case R.id.btnEffect:
                showHideEffect();
                break;
            case R.id.btnPlay:
                playPauseAudio();
                break;
            case R.id.btnResetRecord:
                resetRecord();
                break;
            case R.id.btnUpload:
                uploadFile(this.voiceUri);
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
     * Passes activity results on to the share dialog while one is referenced; otherwise they are
     * ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (this.currentUploadDialog == null) return;
        this.currentUploadDialog.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * After confirmation (action 0), deletes the stored draft with this draft's id. The screen
     * stays open.
     */
    private void deleteDraft() {
        MessageDialogPopupFragment.newInstance(getString(R.string.msg_remove_draft), true).setOnActionListener(actionId -> {

            switch (actionId) {
                case 0:
                    RealmUtils.deleteRealmObject(RealmUtils.where(RecordDraft.class).equalTo("id", mCurrentRecordDraft.getId()).findFirst());
                    break;
                default:
                    break;
            }
        }).show(getSupportFragmentManager(), null);
    }

    /**
     * After confirmation, reopens the singing screen with the song, the original beat position,
     * the record and the beat, then closes this screen.
     */
    private void resetRecord() {
        MessageDialogPopupFragment.newInstance(getString(R.string.log_back_recorder), true).setOnActionListener(itemId -> {
            switch (itemId) {
                case 0:
                    SingAudioActivity.startActivity(this, mCurrentSong, getIntent().getExtras().getInt(BEAT_POSITION), mCurrentRecord, beatUri);
                    finish();
                default:
                    break;
            }
        }).show(getSupportFragmentManager(), null);
    }

    @Override
    public void onBackPressed() {
        backAction();
    }

    /**
     * Back first closes an open effect or volume panel. Only when neither panel is visible does it
     * ask whether to leave.
     */
    private void backAction() {
        if (!(this.llVolumeControl.getVisibility() == View.VISIBLE || this.contentContainer.getVisibility() == View.VISIBLE)) {
            backPressed();
        } else {
            hideContainerContent();
        }
    }

    /**
     * Asks to leave; onBackpressedActionListener closes the screen on action 0.
     */
    private void backPressed() {
        MessageDialogPopupFragment.newInstance(getString(R.string.log_back_recorder)).setOnActionListener(this.onBackpressedActionListener).show(getSupportFragmentManager(), null);
    }

    /**
     * Pauses only the audio engine and the poll. Callers handle the video and lyrics themselves.
     */
    private void stopMusic() {
        isPlaying = false;
        this.mMediaEngine.pause();
        this.btnPlayPause.setImageResource(R.drawable.ic_play_circle_outline_white_48dp);
        this.mHandle.removeCallbacks(this.updateTimerPlayRunnable);
        this.mHandle.postDelayed(autoHidePlayButton, AUTO_HIDE_INTERVAL);
    }

    /**
     * Reads the device's output sample rate and frames per buffer, falling back to 44100 and 512
     * when they are not reported. It then builds the engine with the beat and voice files and
     * starts playback. Any exception, including a non-numeric property, is logged and shown as a
     * short toast, and playback does not start.
     */
    private void initSuperpoweredTech() {

        AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        String samplerateString = audioManager.getProperty(AudioManager.PROPERTY_OUTPUT_SAMPLE_RATE);
        String buffersizeString = audioManager.getProperty(AudioManager.PROPERTY_OUTPUT_FRAMES_PER_BUFFER);
        if (samplerateString == null) samplerateString = "44100";
        if (buffersizeString == null) buffersizeString = "512";
        try {
            mMediaEngine.setAudioFormat(Integer.parseInt(samplerateString), Integer.parseInt(buffersizeString))
                    .setResource(beatUri, voiceUri)
                    .build();
            startAudio();
            this.btnPlayPause.setVisibility(View.VISIBLE);
            mHandle.postDelayed(autoHidePlayButton, AUTO_HIDE_INTERVAL);
        } catch (Exception e) {
            AppLog.d(this, e.toString());
            Toast.makeText(getApplicationContext(), "Tệp tin không tồn tại", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Toggles the play state. Pausing stops audio, video, lyrics and the poll. Resuming restarts
     * audio, video, lyrics and the poll from the engine's current position.
     */
    private void playPauseAudio() {
        // The icon is shown before toggling, and the auto-hide posted at the end hides it again
        // after AUTO_HIDE_INTERVAL.
        this.btnPlayPause.setVisibility(View.VISIBLE);
        isPlaying = !isPlaying;
        if (isPlaying) {
            mMediaEngine.play();
            mVideoView.play();
            mLyricView.startScroll(mMediaEngine.getCurrentPosition());
            this.btnPlayPause.setImageResource(R.drawable.ic_pause_circle_outline_white_48dp);
            mHandle.post(updateTimerPlayRunnable);
        } else {
            mMediaEngine.pause();
            mVideoView.pause();
            mLyricView.pauseScroll();
            this.btnPlayPause.setImageResource(R.drawable.ic_play_circle_outline_white_48dp);
            mHandle.removeCallbacks(updateTimerPlayRunnable);
        }
        mHandle.postDelayed(autoHidePlayButton, AUTO_HIDE_INTERVAL);
    }
}
