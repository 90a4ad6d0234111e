/*
 * Runs a karaoke session that records camera video and vocal audio over a beat track while the
 * lyrics scroll. onCreate reads the device audio format, initView reads the song and record from
 * the intent, and initArgument builds the recorders, effect presets and tone list; initBeatEngine
 * then wires the camera surface. For a duet second part, the parent video is downloaded and
 * prepared before the beat MediaPlayer. When the beat is prepared, a countdown starts recording.
 * Each start or resume adds a matching .wav and .mp4 segment to mAudioFiles and mVideoFiles, and
 * each pause closes them. stopRecording joins or renames the segments, saves a RecordDraft and
 * opens a playback screen; a tone change swaps the beat file, re-prepares the player and restores
 * its position.
 */
package welnera.musictv.activity.sing;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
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

import velsanix.midi.viewer.view.MIDIPanel;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import rnd.velsanix.karalyric.LyricView;
import rnd.velsanix.karalyric.adapter.SimpleLyricAdapter;

import welnera.musictv.R;
import welnera.musictv.activity.BaseActivity;
import welnera.musictv.activity.playback.PlaybackVideoActivity;
import welnera.musictv.activity.playback.PlaybackVideoDuetActivity;
import welnera.musictv.adapter.RecordEntryAdapter;
import welnera.musictv.adapter.StringAdapter;
import welnera.musictv.adapter.callback.OnActionListener;
import welnera.musictv.adapter.callback.OnItemSelectedListener;
import welnera.musictv.adapter.effect.EffectVideoAdapter;
import welnera.musictv.broadcast.HeadsetBroadcastReceiver;
import welnera.musictv.dialog.StringPopupFragment;
import welnera.musictv.dialog.message.MessageDialogPopupFragment;
import welnera.musictv.dialog.message.PopupMessageOKDialogFragment;
import welnera.musictv.dialog.profile.PointDialogFragment;
import welnera.musictv.dsp.audio.VideoUtils;
import welnera.musictv.dsp.video.DefaultEffectFlinger;
import welnera.musictv.dsp.video.recorder.CameraRecorder;
import welnera.musictv.fragment.SongStartCountDownFragment;
import welnera.musictv.model.dsp.EffectVideo;
import welnera.musictv.model.song.BeatOffline;
import welnera.musictv.model.song.Record;
import welnera.musictv.model.song.RecordDraft;
import welnera.musictv.model.song.RecordEntry;
import welnera.musictv.model.song.Song;
import welnera.musictv.request.DownloadManager;
import welnera.musictv.request.RecordRequest;
import welnera.musictv.request.callback.OnResponseListener;
import welnera.musictv.utils.ApiConstant;
import welnera.musictv.utils.Constant;
import welnera.musictv.utils.FileUtils;
import welnera.musictv.utils.RealmUtils;
import welnera.musictv.utils.Utils;
import welnera.musictv.utils.sharedpreferences.SharedPreferencesUtils;
import welnera.musictv.view.player.dual.VideoSingleView;
import welnera.musictv.view.player.dual.VideoViewFragment;

import vn.rallerel.dc.recordengine.RecorderEngine;
import vn.rallerel.dc.recordengine.model.Preset;

/**
 * Receives headset plug changes through onStateChange, so vocal monitoring follows whether a wired
 * headset is attached.
 */
public class SingVideoActivity extends BaseActivity implements HeadsetBroadcastReceiver.OnHeadsetListener {

    /**
     * Intent extra keys written by startActivity and read back in initView; the record extra uses
     * the literal key "record" instead of a constant.
     */
    public static final String BEAT_POSITION = "beat_position";
    public static final String SONG = "song";
    public static final String TAG = "FILE_LOG";
    public static final String BEAT = "beat";
    private static final String EFFECT = "effect";
    /**
     * Milliseconds between countdown ticks; with count starting at 3 the screen shows 3, 2, 1 one
     * second apart, and recording starts about three seconds after the first post.
     */
    private static final long COUNT_DOWN_INTERVAL = 1000;
    /**
     * Milliseconds between refreshes of the elapsed-time label while recording.
     */
    public static final int UPDATE_INTERVAL = 50;

    /**
     * Layer shown while a bottom panel is open; tapping it goes to hideContainerContent, which
     * slides the open panel away.
     */
    @BindView(R.id.mViewUpperContainer)
    View mViewUpperContainer;
    @BindView(R.id.rcContent)
    RecyclerView rcContent;
    @BindView(R.id.contentContainer)
    LinearLayout contentContainer;
    @BindView(R.id.btnStart)
    RelativeLayout btnStart;
    @BindView(R.id.tvTimer)
    TextView tvTimer;
    @BindView(R.id.btnPlayback)
    ImageView btnPlayback;
    @BindView(R.id.rlControlBottom)
    LinearLayout rlControlBottom;
    @BindView(R.id.mLyricView)
    LyricView mLyricView;
    @BindView(R.id.ivStart)
    ImageView ivStart;
    @BindView(R.id.mLyricGUIControl)
    LinearLayout mLyricGUIControl;
    @BindView(R.id.btnLyricLine)
    ImageView btnLyricLine;
    @BindView(R.id.btnTone)
    TextView btnTone;
    @BindView(R.id.btn_effect)
    TextView btnEffect;
    @BindView(R.id.btnGuiVisible)
    ImageView btnGuiVisible;
    @BindView(R.id.rlCountDown)
    RelativeLayout rlCountDown;
    @BindView(R.id.tvCountDown)
    TextView tvCountDown;
    @BindView(R.id.btnAlignAlternate)
    ImageView btnAlignAlternate;
    @BindView(R.id.btnAlignCenter)
    ImageView btnAlignCenter;
    @BindView(R.id.btnAlignLeft)
    ImageView btnAlignLeft;
    @BindView(R.id.btnAlignRight)
    ImageView btnAlignRight;
    @BindView(R.id.viewFadeBottom)
    View viewFadeBottom;
    @BindView(R.id.btnFaceConstructor)
    ImageView btnFaceConstructor;
    @BindView(R.id.btnBeautyFilter)
    ImageView btnBeautyFilter;
    @BindView(R.id.mSurface)
    SurfaceView mSurface;
    @BindView(R.id.btn_finish)
    TextView btnFinish;
    @BindView(R.id.mMIDIPanel)
    MIDIPanel mMIDIPanel;
    @BindView(R.id.activity_prepare_sing)
    RelativeLayout activityPrepareSing;
    @BindView(R.id.ivPartView)
    ImageView ivPartView;
    @BindView(R.id.rcContentEffect)
    RecyclerView rcContentEffect;
    @BindView(R.id.contentContainerEffect)
    LinearLayout contentContainerEffect;
    @BindView(R.id.tvEffectDownload)
    TextView tvEffectDownload;
    @BindView(R.id.llVolumeControl)
    LinearLayout llVolumeControl;
    /**
     * Only the beat seek bar has a change listener; both bars are read as fractions of 100 when
     * the draft is saved in finishRecord.
     */
    @BindView(R.id.sbBeatVolume)
    SeekBar sbBeatVolume;
    @BindView(R.id.sbVocalVolume)
    SeekBar sbVocalVolume;
    @BindView(R.id.llLyricControl)
    LinearLayout llLyricControl;
    @BindView(R.id.btn_volume)
    TextView btnVolume;
    /**
     * Player for the parent record's video in a duet second part; set to null in every other case,
     * and the null checks before play and pause depend on that.
     */
    @BindView(R.id.videoDuet)
    VideoSingleView videoDuet;

    /**
     * Frames per buffer reported by the audio output, or 512 when not reported; passed with
     * sampleRate to the RecorderEngine.
     */
    private int bufferSize;
    /**
     * Android Audio Recorder And Player Engine
     */
    private RecorderEngine mAudioRecord;
    /**
     * Android Videos Recorder And Player Engine
     */
    private CameraRecorder mVideoRecord;
    /**
     * Beat of Song Player
     */
    private MediaPlayer mBeatPlayer;
    /**
     * State record to pause and resume action
     */
    private boolean isRecording, isPausing, isPlayback;
    /**
     * Adapter Effect Entries
     */
    private RecordEntryAdapter mEffectEntriesAdapter;
    /**
     * ProgressBar Time runner
     */
    private Handler handler;
    /**
     * Reposts itself on handler every UPDATE_INTERVAL ms; posted in startRecord and removed in
     * pauseRecord, so the label only advances while recording.
     */
    private Runnable updateTimer;
    /**
     * Seconds left in the countdown before recording starts
     */
    private int count;
    /**
     * Device Sample Rate
     */
    private int sampleRate;
    /**
     * Current Effect
     */
    private RecordEntry mCurrentEffect;
    /**
     * Current Song
     */
    private Record mCurrentSong;
    /**
     * Drives the countdown; all of its pending callbacks are removed in onDestroy before it is set
     * to null.
     */
    private Handler mMainHandler;
    /**
     * Index into the song's beat list of the beat in use; taken from the intent, changed by tone
     * selection, and rolled back to mLastBeatPosition when a download fails.
     */
    private int mCurrentBeatPosition;
    /**
     * One entry per beat, whose id is the semitone offset from the middle beat and whose hidden
     * content is the beat URL; stays empty for a duet with a parent record.
     */
    private List<RecordEntry> mSemiTone;
    private RecordEntryAdapter mSemiToneAdapter;
    /**
     * Download Manager
     */
    private DownloadManager mDownloadManager;
    /**
     * Whether a beat download is in progress
     */
    private boolean isDownLoading;
    /**
     * Beat position chosen before the current tone change
     */
    private int mLastBeatPosition;
    /**
     * Link Beat
     */
    private String uriBeat;
    /**
     * Media Player Duration
     */
    private int mCurrentDuration;
    /**
     * Handler array path file
     */
    private List<String> mVideoFiles, mAudioFiles;
    /**
     * Media Player Position
     */
    private int mBeatPlayerPosition;
    /**
     * Record metadata from the intent; its type picks single or part lyric mode, and finishRecord
     * writes the final tone, preset, volumes and duration into it.
     */
    private Record mCurrentRecord;
    /**
     * Animation Effect Choose
     */
    private Animation mMoveInFromBottomAnimation, mMoveOutFromBottomAnimation;
    private Animation mMoveVolumeInFromBottomAnimation, mMoveVolumeOutFromBottomAnimation,
            mMoveEffectInFromBottomAnimation;
    private AudioManager audioManager;
    /**
     * Lets the song-start countdown dialog appear only on the first beat preparation, not after
     * later tone changes.
     */
    private boolean isFirstTime;
    /**
     * Back menu whose options resume, save early and cancel sit at positions 0, 1 and 2, the
     * positions handled in onBackActionListener.
     */
    private StringPopupFragment backPopupFragment;
    private HeadsetBroadcastReceiver headsetBroadcastReceiver;
    EffectVideoAdapter mEffectEntriesEffectAdapter;
    List<EffectVideo> effectVideos;
    /**
     * Video renderer attached to the camera recorder; it receives the beauty settings and any face
     * effect chosen in the effect panel.
     */
    DefaultEffectFlinger mFlinger;
    private RecordRequest mRecordRequest;

    /**
     * The receiver is registered here and unregistered in onStop, so headset events are only
     * delivered while the screen is started.
     */
    @Override
    protected void onStart() {
        super.onStart();
        headsetBroadcastReceiver = HeadsetBroadcastReceiver.getInstance(this);
        IntentFilter filter = new IntentFilter(Intent.ACTION_HEADSET_PLUG);
        registerReceiver(headsetBroadcastReceiver, filter);
    }

    @Override
    protected void onStop() {
        super.onStop();
        unregisterReceiver(headsetBroadcastReceiver);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_video);
        ButterKnife.bind(this);

        isFirstTime = true;

        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        // getProperty returns strings and may return null, so the defaults below are applied
        // before parsing.
        String sampleRateStr = null;
        String framesPerBuffer = null;

        if (audioManager != null) {
            sampleRateStr = audioManager.getProperty(AudioManager.PROPERTY_OUTPUT_SAMPLE_RATE);
            framesPerBuffer = audioManager.getProperty(AudioManager.PROPERTY_OUTPUT_FRAMES_PER_BUFFER);
        }

        // Use default values if property is not found
        if (framesPerBuffer == null) {
            framesPerBuffer = "512";
        }

        if (sampleRateStr == null) {
            sampleRateStr = "48000";
        }

        sampleRate = Integer.parseInt(sampleRateStr);
        bufferSize = Integer.parseInt(framesPerBuffer);
        // The order matters: initView loads mCurrentSong and mCurrentRecord, which initArgument
        // reads, and initArgument creates mDownloadManager, mVideoRecord and mAudioRecord, which
        // initBeatEngine and its surface callbacks use.
        initView();
        initArgument();
        initBeatEngine();
    }

    private Gson gson;
    private List<Preset> mPresets;

    /**
     * Builds the audio and camera recorders, the vocal effect list with its parsed presets, the
     * tone list, and the face-effect panel with its download handling.
     */
    private void initArgument() {
        isPausing = false;
        mMainHandler = new Handler();
        mVideoFiles = new ArrayList<>();
        mAudioFiles = new ArrayList<>();
        mAudioRecord = new RecorderEngine(sampleRate, bufferSize, onRecordEventListener);
        mVideoRecord = new CameraRecorder();
        // Reversed horizontal layout, so items are laid out from the right edge.
        rcContent.setLayoutManager(new LinearLayoutManager(getApplicationContext(), RecyclerView.HORIZONTAL, true));
        // Each entry id also indexes mPresets, which chooseEffect reads with mPresets.get(id), so
        // both lists must keep the same order; entry 0 "Normal" maps to the master preset.
        List<RecordEntry> recordEntries = new ArrayList<>();
        recordEntries.add(new RecordEntry(0, "Normal", R.drawable.effect_normal));
        recordEntries.add(new RecordEntry(1, "Studio", R.drawable.effect_studio));
        recordEntries.add(new RecordEntry(2, "Bolero", R.drawable.effect_bolero));
        recordEntries.add(new RecordEntry(3, "PopStar", R.drawable.effect_pop));
        recordEntries.add(new RecordEntry(4, "Acoustic", R.drawable.effect_acoustic));
        recordEntries.add(new RecordEntry(5, "Rap", R.drawable.effect_rap));
        recordEntries.add(new RecordEntry(6, "Karaoke", R.drawable.effect_karaoke));
        gson = new Gson();
        mPresets = new ArrayList<>();
        // Each preset is parsed with Gson from a raw JSON resource, in the same order as the
        // entries above.
        mPresets.add(gson.fromJson(FileUtils.readRawTextFile(R.raw.master), Preset.class));
        mPresets.add(gson.fromJson(FileUtils.readRawTextFile(R.raw.studio), Preset.class));
        mPresets.add(gson.fromJson(FileUtils.readRawTextFile(R.raw.bolero), Preset.class));
        mPresets.add(gson.fromJson(FileUtils.readRawTextFile(R.raw.pop_star), Preset.class));
        mPresets.add(gson.fromJson(FileUtils.readRawTextFile(R.raw.acoustic), Preset.class));
        mPresets.add(gson.fromJson(FileUtils.readRawTextFile(R.raw.rap), Preset.class));
        mPresets.add(gson.fromJson(FileUtils.readRawTextFile(R.raw.karaoke), Preset.class));
        mAudioRecord.enableEffectVocal(true);
        // Monitoring preference defaults to on from API 23 (M) upward, and the toggle button is
        // hidden below that level.
        isPlayback = SharedPreferencesUtils.getInstance().getBooleanFromSharedPreferences("playback_enable_dev", Build.VERSION.SDK_INT >= Build.VERSION_CODES.M);
        btnPlayback.setVisibility(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? View.VISIBLE : View.GONE);
        setPlaybackButton(isPlayback);
        // The initial engine state uses the preference alone; the button handler and onStateChange
        // later combine it with the wired-headset state.
        mAudioRecord.enablePlayback(isPlayback);
        mAudioRecord.changeEffect(mPresets.get(0));
        mEffectEntriesAdapter = new RecordEntryAdapter(recordEntries);
        mCurrentEffect = recordEntries.get(0);
        mEffectEntriesAdapter.setChoose(0);
        mEffectEntriesAdapter.setOnItemSelectedListener(onItemEffectSelectedListener);

        mSemiTone = new ArrayList<>();
        /*Handle disable change tone, if type of record is Duet and have parent record id*/
        if (mCurrentSong.isDuetType() && mCurrentRecord.getRecord_parent() != null) {
            // For a duet that joins a parent record, the tone comes from the parent, so the tone
            // button is disabled and no semitone adapter is created; the parent record request is
            // sent with callbacks that take no action.
            btnTone.setEnabled(false);
            mRecordRequest.playRecord(mCurrentRecord.getRecord_parent(), new OnResponseListener<String>() {
                @Override
                public void onSuccess(String response) {
                }

                @Override
                public void onFail(String message) {
                }
            });
        } else {
            btnTone.setEnabled(true);
            List<String> beats = mCurrentSong.getBeats();
            // Offset of the middle beat: with 5 beats round(2.5) is 3, minus 1 gives 2, so ids run
            // -2..2; with 4 beats round(2.0) - 1 is 1, so ids run -1..2.
            int center = Math.round(beats.size() / 2.0f) - 1;
            for (int i = 0; i < beats.size(); i++) {
                mSemiTone.add(new RecordEntry(i - center, "" + (i - center), R.drawable.effect_normal, "", mCurrentSong.getBeats().get(i)));
            }
            mSemiToneAdapter = new RecordEntryAdapter(mSemiTone);
            // setChoose takes an entry id, not a list index: beat position 2 with center 2 selects
            // id 0.
            mSemiToneAdapter.setChoose(mCurrentBeatPosition - center);
            mSemiToneAdapter.setOnItemSelectedListener(onItemSemiToneSelectedListener);
        }
        // Marks as "Ready" each entry whose beat URL has a Realm BeatOffline row for this song
        // whose file still exists.
        List<BeatOffline> beatsOffline = RealmUtils.where(BeatOffline.class).equalTo("songID", mCurrentSong.getSong_id()).findAll();
        for (RecordEntry entry : mSemiTone) {
            entry.setSubContent(hasBeatOffline(entry.getHideContent(), beatsOffline) ? "Ready" : "");
        }
        mDownloadManager = DownloadManager.newInstance();
        effectVideos = new ArrayList<>();
        // Effect video rows are copied out of Realm into a plain list that backs the adapter.
        effectVideos.addAll(RealmUtils.getRealmInstance().copyFromRealm(RealmUtils.where(EffectVideo.class).findAll()));
        mEffectEntriesEffectAdapter = new EffectVideoAdapter(effectVideos);
        // On selection the item is highlighted; an effect already on disk is applied at once,
        // otherwise it is downloaded, unzipped and then applied.
        mEffectEntriesEffectAdapter.setOnItemSelectedListener(video -> {
            mEffectEntriesEffectAdapter.setChoose(video.getId());
            mEffectEntriesEffectAdapter.notifyDataSetChanged();
            if (!FileUtils.isExist(video.getPath())) {
                FileUtils.createFileDirectory(video.genEffectPath());
                // An empty link means there is no file to fetch, so the current face effect is
                // cleared.
                if (video.getLink().equals("")) {
                    mFlinger.setEffect(null);
                    return;
                }
                // Download callbacks switch to the UI thread for every view change; progress is
                // shown as a percentage in tvEffectDownload.
                mDownloadManager.downloadFile(video.getLink(), video.getEffectFile(), new DownloadManager.OnDownLoadListener() {
                    @Override
                    public void onSuccess(String filePath) {
                        runOnUiThread(() -> {
                            tvEffectDownload.setVisibility(View.GONE);
                            mEffectEntriesEffectAdapter.notifyItemChanged(effectVideos.indexOf(video));
                            // The archive is unzipped into the effect directory, and the effect
                            // path is applied only when unzipping reports success.
                            if (FileUtils.unZip(video.genEffectPath(), video.getEffectFileName())) {
                                Log.d(TAG, "onSuccess: ");
                                mFlinger.setEffect(video.getPath());
                            } else {
                                ToastLocal(R.string.tl_something_wrong);
                            }
                        });
                    }

                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onProgress(long total, long downloaded, int progress) {
                        runOnUiThread(() -> {
                            tvEffectDownload.setVisibility(View.VISIBLE);
                            tvEffectDownload.setText(progress + "%");
                        });
                    }

                    @Override
                    public void onFail(String message) {
                        runOnUiThread(() -> tvEffectDownload.setVisibility(View.GONE));
                        ToastLocal(R.string.tl_something_wrong);
                    }
                });
                // Returns so the effect is not applied before its file exists; the success
                // callback applies it instead.
                return;
            }
            mFlinger.setEffect(video.getPath());
        });

        rcContentEffect.setAdapter(mEffectEntriesEffectAdapter);
        rcContentEffect.setLayoutManager(new LinearLayoutManager(getApplicationContext(), RecyclerView.HORIZONTAL, false));
    }

    /**
     * Linear scan that is true only when a row has the same beat URL and its file is still present
     * on disk.
     */
    private boolean hasBeatOffline(String beat, List<BeatOffline> beatsOffline) {
        for (BeatOffline beatOffline : beatsOffline) {
            if (beat.equals(beatOffline.getBeatUrl()) && beatOffline.isBeatFileExist()) {
                return true;
            }
        }
        return false;
    }

    private OnItemSelectedListener<RecordEntry> onItemEffectSelectedListener = this::chooseEffect;
    /**
     * Selecting a tone downloads or reuses that beat and swaps it into the player through
     * changeTone.
     */
    private OnItemSelectedListener<RecordEntry> onItemSemiToneSelectedListener = new OnItemSelectedListener<RecordEntry>() {
        @Override
        public void onItemSelected(RecordEntry data) {
            // Reselecting the beat already in use does nothing.
            if (mCurrentBeatPosition == mSemiTone.indexOf(data)) {
                return;
            }
            // Only one tone change runs at a time; isDownLoading is cleared by the download
            // callbacks or by onPrepared once the new beat is ready.
            if (isDownLoading) {
                ToastLocal(R.string.msg_changing_tone_plz_try, Toast.LENGTH_SHORT);
                return;
            }
            mSemiToneAdapter.setChoose(data.getId());
            // Kept so onFail in onDownLoadListener can restore the previous selection.
            mLastBeatPosition = mCurrentBeatPosition;
            mCurrentBeatPosition = mSemiTone.indexOf(data);
            downloadBeat(mCurrentSong.getBeats().get(mCurrentBeatPosition));
        }
    };

    /**
     * The icon shows monitoring on or off.
     */
    private void setPlaybackButton(boolean playback) {
        btnPlayback.setImageResource(playback ? R.drawable.microphone_playback : R.drawable.headset);
    }

    /**
     * Opens the face-effect panel; onEffectAnimation settles the other panels and the tap layer
     * when the slide-in ends.
     */
    private void showHideEffectVideo() {
        mViewUpperContainer.setVisibility(View.GONE);
        contentContainerEffect.setVisibility(View.VISIBLE);
        contentContainerEffect.startAnimation(mMoveEffectInFromBottomAnimation);
    }

    private RecorderEngine.OnRecordEventListener onRecordEventListener = new RecorderEngine.OnRecordEventListener() {
        @Override
        public void onFrequencyListener(double value) {
        }

        @Override
        public void onInitSuccess() {

        }
    };

    /**
     * The entry id must be 0 to 6, its preset's index in mPresets; the adapter highlight, the
     * stored effect and the engine preset are all updated together.
     */
    private void chooseEffect(RecordEntry effect) {
        mEffectEntriesAdapter.setChoose(effect.getId());
        this.mCurrentEffect = effect;
        mAudioRecord.changeEffect(mPresets.get(effect.getId()));
    }

    /**
     * Packs the song, beat index, record, beat URL and effect into the extras that initView reads.
     */
    public static void startActivity(BaseActivity activity, Song song, int beatPosition, Record recordData, String beat, EffectVideo effectVideo) {
        Intent intent = new Intent(activity, SingVideoActivity.class);
        intent.putExtra(SONG, song);
        intent.putExtra(BEAT_POSITION, beatPosition);
        intent.putExtra("record", recordData);
        intent.putExtra(BEAT, beat);
        intent.putExtra(EFFECT, effectVideo);
        activity.startActivity(intent);
    }

    /**
     * Reads the intent, sets up the lyrics, back menu, panel animations and initial visibility,
     * and shows the preparing progress until the beat is ready.
     */
    private void initView() {
        mRecordRequest= RecordRequest.newInstance();
        rlCountDown.setVisibility(View.GONE);
        tvTimer.setVisibility(View.VISIBLE);
        // The parcelable song is converted into a Record through Record.syncData.
        mCurrentSong = Record.syncData(getIntent().getExtras().getParcelable(SONG));
        mCurrentBeatPosition = getIntent().getExtras().getInt(BEAT_POSITION);
        mCurrentRecord = getIntent().getExtras().getParcelable("record");
        uriBeat = getIntent().getExtras().getString(BEAT);

        mMIDIPanel.setVisibility(View.GONE);

        mLyricView.setLyricAdapter(new SimpleLyricAdapter(mCurrentSong.getSong_lyric()));
        // Record type "S" means a solo, so the lyrics show a single line; any other type shows
        // only the singer's part.
        boolean singMode = mCurrentRecord.getRecord_type().equals("S");
        mLyricView.setSingleLyric(singMode);
        mLyricView.setAlignment(SharedPreferencesUtils.getInstance().getIntegerFromSharedPreferences("lyric_alignment"));
        mLyricView.showIndicator(SharedPreferencesUtils.getInstance().getBooleanFromSharedPreferences("lyric_indicator", false));
        if (!singMode) mLyricView.setPlayPart(mCurrentRecord.getRecord_part());
        ivStart.setImageResource(R.drawable.btn_start_sing_disable);
        showProgressbar(R.string.prepare_resource);
        // The order of these options sets the positions 0, 1, 2 handled by onBackActionListener.
        ArrayList<String> items = new ArrayList<String>() {{
            add(getString(R.string.resume_record));
            add(getString(R.string.save_early_record));
            add(getString(R.string.cancel_record));
        }};
        String title = getString(R.string.record_options);
        backPopupFragment = StringPopupFragment.newInstance(title, items, false).setOnStringChooserListener(onBackActionListener);
        showStartDisabled();

        // Each panel gets its own Animation instances, so the listeners can tell a slide-in from a
        // slide-out by comparing the finished animation with equals.
        mMoveInFromBottomAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_move_in_from_bottom);
        mMoveOutFromBottomAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_move_out_from_bottom);
        mMoveVolumeInFromBottomAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_move_in_from_bottom);
        mMoveVolumeOutFromBottomAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_move_out_from_bottom);
        mMoveEffectInFromBottomAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_move_in_from_bottom);
        mMoveOutFromBottomAnimation.setAnimationListener(onAnimationListener);
        mMoveInFromBottomAnimation.setAnimationListener(onAnimationListener);
        mMoveVolumeOutFromBottomAnimation.setAnimationListener(onVolumeAnimationListener);
        mMoveVolumeInFromBottomAnimation.setAnimationListener(onVolumeAnimationListener);
        mMoveEffectInFromBottomAnimation.setAnimationListener(onEffectAnimation);

        fadeInLyricGUIControl = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.basepopup_fade_in);
        fadeOutLyricGUIControl = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.basepopup_fade_out);
        fadeInLyricGUIControl.setAnimationListener(onLyricGUIControlListener);
        fadeOutLyricGUIControl.setAnimationListener(onLyricGUIControlListener);

        mViewUpperContainer.setVisibility(View.GONE);
        contentContainer.setVisibility(View.GONE);
        contentContainerEffect.setVisibility(View.GONE);
        llVolumeControl.setVisibility(View.GONE);
        sbBeatVolume.setOnSeekBarChangeListener(onSeekBarChangeListener);
        videoDuet.setVisibility(View.GONE);
        ivPartView.setVisibility(View.GONE);
        // Places the camera surface above other media surfaces in the window, such as the duet
        // video view.
        mSurface.setZOrderMediaOverlay(true);
        mLyricGUIControl.setVisibility(View.INVISIBLE);
    }

    /**
     * Ends with only the effect panel open and the tap layer visible, so a tap routes to
     * hideContainerContent.
     */
    private Animation.AnimationListener onEffectAnimation = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
            mViewUpperContainer.setVisibility(View.GONE);
            contentContainerEffect.setVisibility(View.VISIBLE);
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            contentContainerEffect.clearAnimation();
            contentContainerEffect.setVisibility(View.VISIBLE);
            contentContainer.setVisibility(View.GONE);
            llVolumeControl.setVisibility(View.GONE);
            mViewUpperContainer.setVisibility(View.VISIBLE);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    };

    /**
     * True for a music-video record of a duet song that has a parent record; this case downloads
     * and plays the parent video beside the camera.
     */
    private boolean isDuetVideoPart2() {
        return mCurrentRecord.isMVRecord() && mCurrentSong.isDuetType() && mCurrentRecord.getRecord_parent() != null;
    }

    /**
     * Each tick shows count and decrements it; when count reaches 0 the overlay hides and
     * recording starts.
     */
    private Runnable onCountDownRecord = new Runnable() {
        @SuppressLint("DefaultLocale")
        @Override
        public void run() {
            // Stops the chain once the activity is detached.
            if (isDetach()) return;
            if (count == 0) {
                rlCountDown.setVisibility(View.GONE);
                startRecord();
                mMainHandler.removeCallbacks(onCountDownRecord);
            } else {
                tvCountDown.setText(String.format("%d", count));
                count--;
                mMainHandler.postDelayed(onCountDownRecord, COUNT_DOWN_INTERVAL);
            }
        }
    };

    /**
     * Starts a fresh three-second countdown; onCountDownRecord reposts itself until count reaches
     * 0.
     */
    private void showCountDownRecord() {
        rlCountDown.setVisibility(View.VISIBLE);
        count = 3;
        mMainHandler.post(onCountDownRecord);
    }

    /**
     * The timer runnable must exist before initStartRecordEngine, since that can lead to initMedia
     * and recording.
     */
    private void initBeatEngine() {
        handler = new Handler();
        updateTimer = () -> {
            if (mBeatPlayer != null) {
                tvTimer.setText(Utils.getTimeFromMillis(mBeatPlayer.getCurrentPosition()));
            }
            handler.postDelayed(updateTimer, UPDATE_INTERVAL);
        };
        initStartRecordEngine();
    }

    private void initStartRecordEngine() {
        // The camera opens and previews at the surface's current size each time the surface
        // changes, and is stopped and closed when the surface is destroyed.
        mSurface.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                mVideoRecord.open();
                mVideoRecord.setSurface(holder.getSurface());
                mVideoRecord.setPreviewSize(width, height);
                mVideoRecord.startPreview();
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                mVideoRecord.stopPreview();
                mVideoRecord.close();
            }
        });

        mFlinger = new DefaultEffectFlinger(getApplicationContext());

        mVideoRecord.setRenderer(mFlinger);
        // Fixed beauty-filter settings applied before any recording.
        mFlinger.onBeautyChanged(4101);
        mFlinger.onBeautyDegreeChanged(0.8f);
        // Temporary directory for recorded segments; onDestroy deletes it.
        path = Constant.RECORD_URI.MUSIC_TV_360_DIRECTORY_TEMP;
        FileUtils.createFileDirectory(path);
        if (isDuetVideoPart2()) {
            // The parent video is saved in the draft directory under the MD5 of the record id plus
            // "videoPart.mp4", so the same parent record reuses one file name.
            parentVideoPath = FileUtils.createFileDirectory(Constant.RECORD_URI.MUSIC_TV_360_DIRECTORY_DRAFT) + Utils.getMD5EncryptedString(mCurrentSong.getRecord_id()) + "videoPart.mp4";
            // The download URL is the record server base plus the record's vocal video path.
            mDownloadManager.downloadFile(ApiConstant.SERVER_URL_RECORD + mCurrentSong.getRecord_vocal_video(), parentVideoPath, new DownloadManager.OnDownLoadListener() {
                @Override
                public void onSuccess(String filePath) {
                    // Callbacks can arrive after the activity has closed, so each one returns when
                    // detached.
                    if (isDetach()) return;
                    runOnUiThread(() -> {
                        videoDuet.setVisibility(View.VISIBLE);
                        ivPartView.setVisibility(View.VISIBLE);
                        // The beat is prepared only after the duet video is prepared, through
                        // initVideoPlayer's onPrepared.
                        initVideoPlayer(filePath);
                    });
                }

                @Override
                public void onProgress(long total, long downloaded, int progress) {
                    if (isDetach()) return;

                    runOnUiThread(() -> showProgressbar(getString(R.string.prg_download_video) + progress + "%"));
                }

                @Override
                public void onFail(String message) {
                    if (isDetach()) return;

                    runOnUiThread(() -> {
                        hideProgressbar();
                        recordFail();
                    });
                }
            });
        } else {
            // With no duet video the view is dropped and the beat is prepared at once.
            videoDuet = null;
            initMedia();
        }
    }

    /**
     * Builds the duet player; its onPrepared continues to initMedia, and a data failure or any
     * exception ends in recordFail.
     */
    private void initVideoPlayer(String filePath) {
        try {
            videoDuet.setVideoPath(filePath).build(this, new VideoViewFragment.OnVideoPlayEventListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    initMedia();
                }

                @Override
                public void onSeekCompletion(MediaPlayer player) {

                }

                @Override
                public void onCompletionVideo() {

                }

                @Override
                public void onDataFail(String data) {
                    Log.d(TAG, "onDataFail: " + data);
                    recordFail();
                }
            });
            videoDuet.requestFocus();
        } catch (Exception e) {
            recordFail();
        }
    }

    /**
     * Resets recording state, then starts the async preparation of the beat.
     */
    private void initMedia() {
        initRecorder();
        initBeatMedia();
    }

    /**
     * Init Media Player
     */
    private void initBeatMedia() {
        // A new player is made on each call; changeTone releases the previous one before calling
        // this.
        mBeatPlayer = new MediaPlayer();
        try {
            mBeatPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mBeatPlayer.setDataSource(uriBeat);
            // Returning false makes MediaPlayer call the completion listener after an error, which
            // runs stopRecording.
            mBeatPlayer.setOnErrorListener((mp, what, extra) -> {
                Log.d("onError", "Media Error");
                return false;
            });
            mBeatPlayer.setOnPreparedListener(onPreparedListener);
            mBeatPlayer.setOnCompletionListener(onCompletionListener);
            // Preparation is async; onPreparedListener continues the flow once the beat is ready.
            mBeatPlayer.prepareAsync();
        } catch (Exception e) {
            Log.d(TAG, e.toString());
            // If the data source cannot be set, the activity closes.
            finish();
        }
    }

    /**
     * Init Audio Recorder
     */
    private void initRecorder() {
        isRecording = false;
        mAudioRecord.setThresholdAmp(1200);
    }

    private String path;
    private String parentVideoPath;

    /**
     * When the beat reaches its end, the recording is finished and saved; a missing file turns
     * into recordFail.
     */
    private MediaPlayer.OnCompletionListener onCompletionListener = mp -> {
        try {
            stopRecording();
        } catch (FileNotFoundException e) {
            recordFail();
        }
    };

    /**
     * Starting always goes through the countdown; tapping while recording pauses at once.
     */
    private void startPauseRecord() {
        if (isRecording) {
            pauseRecord();
        } else {
            showCountDownRecord();
        }
    }

    /**
     * Start Recording
     */
    private void startRecord() {
        try {
            btnStart.clearAnimation();
            setStartResource(R.drawable.btn_recording);
            Log.w(TAG, "access start");

            // The audio segment name uses mVideoFiles.size() before startVideoRecord adds the new
            // video path, so segment n is named songId + n in both files: for song id 12 the first
            // pair is 120.wav and 120.mp4.
            String path = FileUtils.createFileDirectory(Constant.RECORD_URI.MUSIC_TV_360_DIRECTORY_TEMP) + mCurrentSong.getSong_id() + mVideoFiles.size() + ".wav";
            mAudioFiles.add(path);
                startVideoRecord();

            // The engine receives the segment path with its 4-character ".wav" suffix removed.
            mAudioRecord.startRecord(path.substring(0, path.length() - 4));
            isRecording = true;
            // Lyrics start from the beat's current position, so a resumed segment continues where
            // the last one stopped.
            mLyricView.startScroll(mBeatPlayer.getCurrentPosition());
            mBeatPlayer.start();
            if (videoDuet != null) videoDuet.play();
            handler.post(updateTimer);
            // Syncs the pitch panel to the beat player's position.
            mMIDIPanel.seekTo(mBeatPlayer);
        } catch (Exception e) {
            Log.d(TAG, e.toString());
            recordFail();
        }
    }

    /**
     * Pause Recording
     */
    private void pauseRecord() {
        // Returns when already paused or released, so repeated calls, such as from onDestroy after
        // destroyArgument, do nothing.
        if (mAudioRecord == null || !isRecording) return;
        setStartResource(R.drawable.btn_record_ready);
        isRecording = false;
        mAudioRecord.stopRecord();
        mBeatPlayer.pause();
        if (videoDuet != null) videoDuet.pause();
            // Closes the current video segment, matching the audio segment stopped above.
            stopVideoRecord();

        // Beat position in ms when paused; finishRecord turns it into the record duration.
        mCurrentDuration = mBeatPlayer.getCurrentPosition();
        mLyricView.pauseScroll();
        handler.removeCallbacks(updateTimer);
        mMIDIPanel.pause();
    }

    /**
     * Destroy Argument
     */
    private void destroyArgument() {
        // Releases the audio engine, camera and beat player; it returns early once mAudioRecord is
        // null, so it runs only once even when called by stopRecording and again by onDestroy.
        if (mAudioRecord == null) return;
        pauseRecord();
        mAudioRecord.stopRecord();
        mAudioRecord.release();
        mAudioRecord = null;
        mVideoRecord.stopPreview();
        mVideoRecord.close();
        // Without a beat player there is nothing more to stop, and the duet view is left as is.
        if (mBeatPlayer == null) {
            return;
        }
        mBeatPlayer.stop();
        mBeatPlayer.release();
        mBeatPlayer = null;
        if (videoDuet != null) videoDuet.pause();
        videoDuet = null;
    }

    private void setStartResource(int id) {
        ivStart.setImageResource(id);
    }

    /**
     * Shows the start button as disabled
     */
    private void showStartDisabled() {
        setStartResource(R.drawable.btn_start_sing_disable);
    }

    @Override
    protected void onResume() {
        // Restarts through the countdown after onPause paused an active recording.
        if (isPausing) {
            startPauseRecord();
            isPausing = false;
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        // An active recording is paused when leaving the screen, and isPausing marks it for
        // onResume.
        if (isRecording) {
            startPauseRecord();
            isPausing = true;
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (mMainHandler != null) {
            // Removes any pending countdown before the handler reference is dropped.
            mMainHandler.removeCallbacksAndMessages(null);
            mMainHandler = null;
        }
        // Deletes the temporary segment directory; any segments needed for the draft were renamed
        // or joined out of it in stopRecording.
        FileUtils.deleteFile(new File(Constant.RECORD_URI.MUSIC_TV_360_DIRECTORY_TEMP));
        pauseRecord();
        destroyArgument();
        super.onDestroy();
    }

    /**
     * Shared by the tone and effect lists: a slide-in leaves the list and the tap layer visible,
     * while a slide-out makes the list invisible and hides the tap layer.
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
     * Also ends slide-outs of the face-effect panel, which hideContainerContent runs with the
     * volume slide-out, so it clears and hides that panel as well.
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
            contentContainerEffect.clearAnimation();
            contentContainerEffect.setVisibility(View.GONE);
            llVolumeControl.setVisibility(animation.equals(mMoveVolumeInFromBottomAnimation) ? View.VISIBLE : View.INVISIBLE);
            contentContainer.setVisibility(View.GONE);
            mViewUpperContainer.setVisibility(animation.equals(mMoveVolumeInFromBottomAnimation) ? View.VISIBLE : View.GONE);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

    };

    @OnClick({R.id.btnLyricLine, R.id.mViewUpperContainer, R.id.btnStart, R.id.btnPlayback, R.id.btnGuiVisible, R.id.btnTone,
            R.id.btnFaceConstructor, R.id.btnAlignAlternate, R.id.btnAlignCenter, R.id.btnAlignLeft, R.id.btnAlignRight,
            R.id.btnBeautyFilter, R.id.btn_finish, R.id.btn_effect, R.id.btn_volume})
    public void onViewClicked(View view) {
        // One ButterKnife click handler for every control listed in the annotation.
        switch (view.getId()) {
            case R.id.btn_volume:
                showVolumeControl();
                break;
            case R.id.btn_effect:
                showHideEffect();
                break;
            case R.id.btnTone:
                showHideTone();
                break;
            case R.id.mViewUpperContainer:
                hideContainerContent();
                break;
            case R.id.btnStart:
                startPauseRecord();
                break;
            case R.id.btnGuiVisible:
                // The lyric indicator is toggled, saved to preferences, and mirrored in the eye
                // icon.
                mLyricView.showIndicator(!mLyricView.isShowIndicator());
                SharedPreferencesUtils.getInstance().saveBoolean("lyric_indicator", mLyricView.isShowIndicator());
                btnGuiVisible.setImageResource(mLyricView.isShowIndicator() ? R.drawable.round_visibility_white_24 : R.drawable.round_visibility_off_white_24);
                break;
            case R.id.btnAlignAlternate:
                // Alignment codes saved and restored by initView: alternate 0, center 1, right 2,
                // left 3.
                mLyricView.setAlignment(0);
                SharedPreferencesUtils.getInstance().saveInteger("lyric_alignment", 0);
                break;
            case R.id.btnAlignCenter:
                mLyricView.setAlignment(1);
                SharedPreferencesUtils.getInstance().saveInteger("lyric_alignment", 1);
                break;
            case R.id.btnAlignLeft:
                mLyricView.setAlignment(3);
                SharedPreferencesUtils.getInstance().saveInteger("lyric_alignment", 3);
                break;
            case R.id.btnAlignRight:
                mLyricView.setAlignment(2);
                SharedPreferencesUtils.getInstance().saveInteger("lyric_alignment", 2);
                break;
            case R.id.btnLyricLine:
                if (mLyricGUIControl.getVisibility() == View.VISIBLE) {
                    mLyricGUIControl.startAnimation(fadeOutLyricGUIControl);
                } else {
                    mLyricGUIControl.startAnimation(fadeInLyricGUIControl);
                }
                break;
            case R.id.btnFaceConstructor:
                showHideEffectVideo();
                break;
            case R.id.btnBeautyFilter:
                // This button toggles the face constructor on the renderer, while
                // btnFaceConstructor opens the effect panel.
                mFlinger.turnFaceConstructor();
                break;
            case R.id.btnPlayback:
                // The preference flips, but monitoring and its icon turn on only while a wired
                // headset is plugged in; otherwise a toast explains that a headset is needed.
                isPlayback = !isPlayback;
                SharedPreferencesUtils.getInstance().saveBoolean("playback_enable_dev", isPlayback);
                mAudioRecord.enablePlayback(isPlayback && audioManager.isWiredHeadsetOn());
                setPlaybackButton(isPlayback && audioManager.isWiredHeadsetOn());
                if (!audioManager.isWiredHeadsetOn()) {
                    ToastLocal(R.string.msg_func_active_only_with_headset);
                }
                break;
            case R.id.btn_finish:
                backAction();
                break;
        }
    }

    /**
     * The slide-in's listener finishes the layout by hiding the other panels.
     */
    private void showVolumeControl() {
        mViewUpperContainer.setVisibility(View.GONE);
        llVolumeControl.setVisibility(View.VISIBLE);
        llVolumeControl.startAnimation(mMoveVolumeInFromBottomAnimation);
    }

    /**
     * Hides the tone or effect list if visible, otherwise the volume panel if visible, otherwise
     * the face-effect panel; the latter two use the volume slide-out animation.
     */
    private void hideContainerContent() {
        mViewUpperContainer.setVisibility(View.GONE);
        boolean contentIsShow = contentContainer.getVisibility() == View.VISIBLE;
        View v = contentIsShow ? contentContainer : llVolumeControl.getVisibility() == View.VISIBLE ? llVolumeControl : contentContainerEffect;
        Animation animationHide = contentIsShow ? mMoveOutFromBottomAnimation : mMoveVolumeOutFromBottomAnimation;
        v.startAnimation(animationHide);
    }

    @SuppressLint("SetTextI18n")
    private void showHideTone() {
        mViewUpperContainer.setVisibility(View.GONE);
        contentContainer.setVisibility(View.VISIBLE);
        // The shared list shows semitones here and vocal effects in showHideEffect, both sliding
        // in with the same animation.
        rcContent.setAdapter(mSemiToneAdapter);
        contentContainer.startAnimation(mMoveInFromBottomAnimation);

    }

    private void showHideEffect() {
        mViewUpperContainer.setVisibility(View.GONE);
        contentContainer.setVisibility(View.VISIBLE);
        rcContent.setAdapter(mEffectEntriesAdapter);
        contentContainer.startAnimation(mMoveInFromBottomAnimation);

    }

    /**
     * Confirmation shown for the cancel option; onBackpressedActionListener discards the session
     * on position 0.
     */
    private void backPressed() {
        MessageDialogPopupFragment.newInstance(getString(R.string.log_back_recorder), true)
                .setOnActionListener(onBackpressedActionListener)
                .show(getSupportFragmentManager(), null);
    }

    @Override
    public void onBackPressed() {
        backAction();
    }

    /**
     * Returns if the menu is already showing, so repeated presses do not add it twice; any pending
     * countdown is cancelled and recording is paused before the menu opens.
     */
    private void backAction() {
        if (backPopupFragment.isAdded()) return;
        mMainHandler.removeCallbacks(onCountDownRecord);
        rlCountDown.setVisibility(View.GONE);
        pauseRecord();
        backPopupFragment.show(getSupportFragmentManager(), null);
    }

    /**
     * Position 0 resumes through the countdown, 1 saves what has been recorded so far, and 2 asks
     * for confirmation before discarding.
     */
    private StringAdapter.OnStringChooserListener onBackActionListener = (message, position) -> {
        switch (position) {
            case 0:
                startPauseRecord();
                break;
            case 1:
                try {
                    stopRecording();
                } catch (FileNotFoundException e) {
                    recordFail();
                }
                break;
            case 2:
                backPressed();
                break;
        }
    };

    /**
     * Only position 0 acts: it releases the recorders and closes the screen without saving.
     */
    private OnActionListener onBackpressedActionListener = position -> {
        switch (position) {
            case 0:
                pauseRecord();
                destroyArgument();
                finish();
                // will call onPause
                break;
        }
    };

    /**
     * Returns while another beat is being fetched; otherwise it uses a cached file or downloads
     * into the song's beat directory.
     */
    private void downloadBeat(String uri) {
        if (isDownLoading) return;
        isDownLoading = true;
        String beatPath = mCurrentSong.genUri(Constant.RECORD_URI.MUSIC_TV_360_DIRECTORY_BEAT);
        FileUtils.createFileDirectory(beatPath);
        // The file is named by beat index, so position 3 is saved as 3.mp3 in that directory.
        beatPath += mCurrentBeatPosition + ".mp3";
        BeatOffline beatOffline = RealmUtils.where(BeatOffline.class).equalTo("beatUrl", uri).findFirst();
        if (beatOffline != null && beatOffline.isBeatFileExist()) {
            // For a cached beat, isDownLoading stays true until onPrepared clears it after the
            // swap.
            changeTone(beatOffline.getBeatURI());
            return;
        }
        mDownloadManager.downloadFile(uri, beatPath, onDownLoadListener);
    }

    /**
     * Callbacks may run off the UI thread, so the adapter and view updates are posted with
     * runOnUiThread.
     */
    private DownloadManager.OnDownLoadListener onDownLoadListener = new DownloadManager.OnDownLoadListener() {
        @Override
        public void onSuccess(String filePath) {
            isDownLoading = false;
            runOnUiThread(() -> changeTone(filePath));
        }

        @Override
        public void onProgress(long total, long downloaded, int progress) {
            // Shows the download percentage on the selected tone entry.
            mSemiTone.get(mCurrentBeatPosition).setSubContent(progress + "%");
            runOnUiThread(() -> mSemiToneAdapter.notifyDataSetChanged());
        }

        @Override
        public void onFail(String message) {
            runOnUiThread(() -> {
                // Restores the previous beat and its highlight, then allows new tone changes.
                mCurrentBeatPosition = mLastBeatPosition;
                mSemiToneAdapter.setChoose(mSemiTone.get(mCurrentBeatPosition).getId());
                mSemiToneAdapter.notifyDataSetChanged();
                isDownLoading = false;
            });
            ToastLocal(getString(R.string.change_tone_fail), Toast.LENGTH_SHORT);
        }
    };

    private void changeTone(String filePath) {
        // Saves or updates the BeatOffline row, so later selections of this beat skip the
        // download.
        RealmUtils.copyToRealmOrUpdate(new BeatOffline(mCurrentSong.getBeats().get(mCurrentBeatPosition), mCurrentSong.getSong_id(), filePath, true));
        mSemiTone.get(mCurrentBeatPosition).setSubContent(getString(R.string.sub_ready));
        mSemiToneAdapter.notifyDataSetChanged();
        mBeatPlayer.pause();
        if (videoDuet != null) videoDuet.pause();
        // The beat position is kept so onPrepared can seek the new beat to the same point.
        mBeatPlayerPosition = mBeatPlayer.getCurrentPosition();
        if (isRecording) {
            // Pausing closes the current segment pair before the player is replaced; onPrepared
            // later restarts through the countdown.
            pauseRecord();
        }
        mBeatPlayer.stop();
        mBeatPlayer.release();
        uriBeat = filePath;
        showProgressbar(R.string.msg_tone_changing);
        // Re-prepares with the new file; the progress stays until onPrepared.
        initBeatMedia();

    }

    private void stopVideoRecord() {
        Log.d(TAG, "stopVideoRecord");
        mVideoRecord.stopRecord();
    }

    private void startVideoRecord() {
        Log.d(TAG, "startVideoRecord");
        // The video segment takes the next index in mVideoFiles, the same index startRecord used
        // for the audio segment.
        final String path = FileUtils.createFileDirectory(Constant.RECORD_URI.MUSIC_TV_360_DIRECTORY_TEMP) + mCurrentSong.getSong_id() + mVideoFiles.size() + ".mp4";
        mVideoFiles.add(path);
        mVideoRecord.startRecord(path);
    }

    /**
     * Stops recording and merges the recorded video and audio parts
     */
    private void stopRecording() throws FileNotFoundException {
        // Releases the recorders first so the last segments are closed, then builds the outputs in
        // the song's draft directory.
        pauseRecord();
        destroyArgument();
        showProgressbar(R.string.prg_processing);
        final String uri = mCurrentSong.genUri(Constant.RECORD_URI.MUSIC_TV_360_DIRECTORY_DRAFT);
        FileUtils.createFileDirectory(uri);
        // Both outputs are named from the current time in ms, with .mp4 and .wav suffixes.
        String outRecordVideo = uri + System.currentTimeMillis() + ".mp4";
        String outRecordAudio = uri + System.currentTimeMillis() + ".wav";
        // A single video segment is moved to the output name; several are joined by VideoUtils,
        // and audio processing runs after either path.
        if (mVideoFiles.size() == 1) {
            audioProcess(outRecordAudio, FileUtils.renameFile(mVideoFiles.get(0), outRecordVideo));
        } else {
            VideoUtils.concatMediaFile(getApplicationContext(), mVideoFiles, outRecordVideo, new Utils.OnAudioCutterListener() {
                @Override
                public void onSuccess(String outputPath) {
                    audioProcess(outRecordAudio, outputPath);
                }

                @Override
                public void onFail(String message) {
                    recordFail();
                }
            });
        }
    }

    /**
     * Same pattern for audio: one segment is renamed, several are joined, and finishRecord gets
     * both final paths; any failure shows recordFail.
     */
    private void audioProcess(String outputAudio, String videoOutput) {
        if (mAudioFiles.size() == 1) {
            try {
                finishRecord(videoOutput, FileUtils.renameFile(mAudioFiles.get(0), outputAudio));
            } catch (FileNotFoundException e) {
                recordFail();
            }
        } else {
            VideoUtils.concatMediaFile(getApplicationContext(), mAudioFiles, outputAudio, new Utils.OnAudioCutterListener() {
                @Override
                public void onSuccess(String outputPath) {
                    finishRecord(videoOutput, outputPath);

                }

                @Override
                public void onFail(String message) {
                    recordFail();
                }
            });

        }
    }

    /**
     * Fills the record with the session's settings, saves a draft in Realm, and opens playback,
     * first through the score dialog when the song has MIDI.
     */
    private void finishRecord(String videoPath, String audioPath) {
        Log.d(TAG, path);
        // Without a parent record the tone is the selected semitone id as text, such as "-1"; with
        // a parent record it is the song's tone.
        mCurrentRecord.setRecord_beat_tone(mCurrentRecord.getRecord_parent() == null ? (mSemiTone.get(mCurrentBeatPosition).getId() + "") : mCurrentSong.getRecord_beat_tone());
        mCurrentRecord.setRecord_preset(mCurrentEffect);
        // Seek bar progress out of 100 becomes a fraction: 75 stores 0.75.
        mCurrentRecord.setBeatVol(sbBeatVolume.getProgress() * 1.0f / 100);
        mCurrentRecord.setVocalVol(sbVocalVolume.getProgress() * 1.0f / 100);
        // Duration in seconds from the last pause position in ms: 93500 stores 93.5.
        mCurrentRecord.setRecord_duration(mCurrentDuration * 1.0f / 1000);
        // The draft is keyed by the current time and stores the temporary directory path.
        RecordDraft recordDraft = new RecordDraft(System.currentTimeMillis(), path, false, mCurrentRecord);
        RealmUtils.copyToRealm(recordDraft);
        if (mCurrentSong.getSong_midi() != null) {
            PointDialogFragment.newInstance().setOnActionListener(result -> {
                openPlayBack(recordDraft, audioPath, videoPath);
            }).show(getSupportFragmentManager(), null);
        } else {
            openPlayBack(recordDraft, audioPath, videoPath);
        }
    }

    private void openPlayBack(RecordDraft recordDraft, String rawPath, String outPath) {
        // A duet second part also passes the parent video path to its playback screen.
        if (isDuetVideoPart2()) {
            PlaybackVideoDuetActivity.startActivity(this, uriBeat, rawPath, outPath, parentVideoPath, mCurrentRecord, mCurrentSong, recordDraft, mCurrentBeatPosition);
        } else {
            PlaybackVideoActivity.startActivity(this, uriBeat, rawPath, outPath, mCurrentRecord, mCurrentSong, recordDraft, mCurrentBeatPosition);
        }
        // Fade transition, then this screen closes so only the playback screen remains.
        overridePendingTransition(R.anim.animation_fade_in, R.anim.animation_fade_out);
        finish();
    }

    private void recordFail() {
        // After an error message, confirming closes the activity.
        PopupMessageOKDialogFragment.newInstance(getString(R.string.msg_record_error)).setOnActionListener(result -> {
            finish();
        }).show(getSupportFragmentManager(), null);
    }

    @Override
    public void onStateChange() {
        // Ignores headset events after the engine has been released.
        if (mAudioRecord == null) return;
        mAudioRecord.enablePlayback(audioManager.isWiredHeadsetOn() && isPlayback);
    }

    /**
     * Runs after every beat preparation, the first one and each one after a tone change.
     */
    private MediaPlayer.OnPreparedListener onPreparedListener = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mp) {
            hideProgressbar();
            String midStr = mCurrentSong.getSong_midi();
            // The song-start countdown dialog appears only on the first preparation, and only when
            // the lyrics start later than SingAudioActivity.TIME_START_REQUIRED.
            if (mLyricView.getStartTime() > SingAudioActivity.TIME_START_REQUIRED && isFirstTime) {
                isFirstTime = false;
                SongStartCountDownFragment.newInstance(mCurrentSong, mLyricView.getStartTime(), false).show(getSupportFragmentManager(), null);
            }
            if (midStr != null) mMIDIPanel.setMidiValue(midStr, mp.getDuration());
            // Every preparation selects the Karaoke preset, id 6, replacing any effect chosen
            // before a tone change.
            chooseEffect(new RecordEntry(6, "Karaoke", R.drawable.effect_karaoke));
            // mBeatPlayerPosition is 0 at first and holds the pre-swap position after a tone
            // change.
            mBeatPlayer.seekTo(mBeatPlayerPosition);
            // Starts the recording countdown, since recording is always paused at this point.
            startPauseRecord();
            isDownLoading = false;
        }
    };

    private SeekBar.OnSeekBarChangeListener onSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        /**
         * on seek bar progress changed.
         */
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            // Maps progress 0..100 onto a logarithmic curve, and the player gets 1 minus it: 0
            // gives volume 0, 90 gives log(10)/log(100) = 0.5, and 99 and 100 give log(1) = 0, so
            // full volume 1.0.
            float volume = (float) (Math.log(Math.max(1, 100 - progress)) / Math.log(100));
            // The same value goes to both channels: progress 50 gives log(50)/log(100) ≈ 0.85, so
            // the beat plays at about 0.15.
            mBeatPlayer.setVolume(1 - volume, 1 - volume);

        }

        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    };
    /**
     * Fade animations for the lyric option row, told apart by identity in
     * onLyricGUIControlListener.
     */
    private Animation fadeInLyricGUIControl;
    private Animation fadeOutLyricGUIControl;
    private Animation.AnimationListener onLyricGUIControlListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
            mLyricGUIControl.setVisibility(View.VISIBLE);
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // A fade-in leaves the row visible, while a fade-out leaves it invisible, keeping its
            // space in the layout.
            mLyricGUIControl.setVisibility(animation.equals(fadeInLyricGUIControl) ? View.VISIBLE : View.INVISIBLE);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    };
}
