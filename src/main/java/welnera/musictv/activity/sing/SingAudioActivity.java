/*
 * Runs a karaoke recording screen. It loads a song and a backing beat from the launch intent,
 * builds a silent WAV as long as the beat, then prepares a MediaPlayer for the beat and a
 * RecorderEngine for the voice. Recording runs in parts: each start, after a three-second
 * countdown, opens a new RecordPart at the beat's position, and each pause closes it at the
 * current position, while the lyric view scrolls and a timer label ticks alongside. On finish or
 * beat completion the parts are mixed into the silent WAV one after another, the file is moved to
 * a draft folder, a RecordDraft is stored in Realm and the playback screen opens. A WebSocket
 * session logs in, joins channel "1", asks to play the song, and sends a seek with the lyric line
 * each time recording starts.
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

import io.realm.RealmResults;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;

import okio.ByteString;

import rnd.velsanix.karalyric.LyricView;
import rnd.velsanix.karalyric.adapter.SimpleLyricAdapter;

import welnera.musictv.Application;
import welnera.musictv.R;
import welnera.musictv.activity.BaseActivity;
import welnera.musictv.activity.playback.PlaybackActivity;
import welnera.musictv.adapter.RecordEntryAdapter;
import welnera.musictv.adapter.StringAdapter;
import welnera.musictv.adapter.callback.OnActionListener;
import welnera.musictv.adapter.callback.OnItemSelectedListener;
import welnera.musictv.broadcast.HeadsetBroadcastReceiver;
import welnera.musictv.dialog.StringPopupFragment;
import welnera.musictv.dialog.message.MessageDialogPopupFragment;
import welnera.musictv.dialog.message.PopupMessageOKDialogFragment;
import welnera.musictv.dialog.profile.PointDialogFragment;
import welnera.musictv.dsp.audio.AudioUtils;
import welnera.musictv.fragment.SongStartCountDownFragment;
import welnera.musictv.model.song.BeatOffline;
import welnera.musictv.model.song.Record;
import welnera.musictv.model.song.RecordDraft;
import welnera.musictv.model.song.RecordEntry;
import welnera.musictv.model.song.Song;
import welnera.musictv.request.DownloadManager;
import welnera.musictv.request.RecordRequest;
import welnera.musictv.request.callback.OnResponseListener;
import welnera.musictv.utils.Constant;
import welnera.musictv.utils.FileUtils;
import welnera.musictv.utils.RealmUtils;
import welnera.musictv.utils.Utils;
import welnera.musictv.utils.sharedpreferences.SharedPreferencesUtils;
import welnera.musictv.utils.socket.SocketClientListener;
import welnera.musictv.utils.socket.model.SocketResponse;
import welnera.musictv.utils.socket.model.SocketSender;

import vn.rallerel.dc.recordengine.RecorderEngine;
import vn.rallerel.dc.recordengine.model.Preset;

/**
 * Implements the headset listener so that onStateChange can switch the engine's voice monitoring
 * on or off when a wired headset is plugged in or removed.
 */
public class SingAudioActivity extends BaseActivity implements HeadsetBroadcastReceiver.OnHeadsetListener {
    /**
     * Preference key for the user's voice-monitoring choice. initArgument reads it with a default
     * of true on API 23 and above, and the playback button writes it.
     */
    private static final String RECORDER_ENABLE_PLAY_BACK = "playback_enable_alexd";
    /**
     * Milliseconds of beat played before the recording point so the singer hears a lead-in. This
     * matches the three one-second ticks that showCountDownRecord displays.
     */
    private static final int COUNT_DOWN_PREPARE = 3000;
    /**
     * If the first timed lyric line starts later than this (5000 ms), onPrepared offers the start
     * tip dialog, at most once per screen.
     */
    public static final int TIME_START_REQUIRED = 5 * 1000;
    private static final long COUNT_DOWN_INTERVAL = 1000;
    public static final String TAG = "FILE_ALEX";
    private Gson gson;
    private WebSocket ws;
    /**
     * Taken right after the socket is opened; onOpen subtracts it from the current time to log how
     * long the connection took.
     */
    private long timeConnected;
    /**
     * Device output sample rate and frames per buffer, read in onCreate with 48000 and 512 as
     * fallbacks, and passed to the RecorderEngine constructor.
     */
    private int bufferSize, sampleRate;
    /**
     * Location of the beat that is loaded now. It comes from the intent extra, and changeTone
     * replaces it before rebuilding the player.
     */
    private String uriBeat;
    private HeadsetBroadcastReceiver headsetBroadcastReceiver;
    public static final String BEAT = "beat";
    public static final String SONG = "song";
    public static final String BEAT_POSITION = "beat_position";
    /**
     * Period in ms between timer label refreshes while recording.
     */
    public static final int UPDATE_INTERVAL = 50;
    private AudioManager audioManager;
    private Handler handler;
    /**
     * Self-reposting runnable that updates tvTimer. startRecord posts it and pauseRecord removes
     * it.
     */
    private Runnable updateTimer;
    /**
     * Runs the countdown ticks. onDestroy clears its queue and sets it to null.
     */
    private Handler mMainHandler;
    @BindView(R.id.rlCountDown)
    RelativeLayout rlCountDown;
    @BindView(R.id.tvCountDown)
    TextView tvCountDown;
    @BindView(R.id.sbBeatVolume)
    SeekBar sbBeatVolume;
    @BindView(R.id.sbVocalVolume)
    SeekBar sbVocalVolume;
    @BindView(R.id.mViewUpperContainer)
    View mViewUpperContainer;
    @BindView(R.id.mLyricGUIControl)
    LinearLayout mLyricGUIControl;
    @BindView(R.id.llLyricControl)
    LinearLayout llLyricControl;
    @BindView(R.id.rlControlTop)
    RelativeLayout rlControlTop;
    private Animation fadeInLyricGUIControl, fadeOutLyricGUIControl;
    @BindView(R.id.contentContainer)
    LinearLayout contentContainer;
    @BindView(R.id.rcContent)
    RecyclerView rcContent;
    @BindView(R.id.btn_effect)
    TextView btnEffect;
    @BindView(R.id.btnTone)
    TextView btnTone;
    @BindView(R.id.btnPlayback)
    ImageView btnPlayback;
    @BindView(R.id.ivPrepareOnlyVoice)
    ImageView ivPrepareOnlyVoice;
    @BindView(R.id.btnAlignLeft)
    ImageView btnAlignLeft;
    @BindView(R.id.btnAlignCenter)
    ImageView btnAlignCenter;
    @BindView(R.id.btnAlignRight)
    ImageView btnAlignRight;
    @BindView(R.id.btnAlignAlternate)
    ImageView btnAlignAlternate;
    @BindView(R.id.btnGuiVisible)
    ImageView btnGuiVisible;
    @BindView(R.id.btnLyricLine)
    ImageView btnLyricLine;

    @BindView(R.id.btnBack)
    ImageView btnBack;

    @BindView(R.id.llVolumeControl)
    LinearLayout llVolumeControl;

    @BindView(R.id.mLyricView)
    LyricView mLyricView;

    private Animation mMoveOutFromBottomAnimation, mMoveInFromBottomAnimation, mMoveVolumeOutFromBottomAnimation, mMoveVolumeInFromBottomAnimation;

    @BindView(R.id.mMIDIPanel)
    MIDIPanel mMIDIPanel;

    /**
     * isDownLoading blocks overlapping tone switches until the new beat is prepared; isFirstTime
     * limits the start tip to one showing.
     */
    private boolean isRecording, isPlayback, isFirstTime, isDownLoading;
    /**
     * Holds the Record that Record.syncData builds from the Song extra; song data such as beats,
     * lyric and id is read through it.
     */
    private Record mCurrentSong;
    /**
     * mCurrentIndex is the lyric line after the current one, sent with each seek;
     * mCurrentBeatPosition indexes both the beat list and mSemiTone; mBeatPlayerPosition is where
     * a rebuilt player resumes; mPreviousBeatPosition lets a failed download roll back.
     */
    private int mCurrentIndex, mCurrentBeatPosition, mBeatPlayerPosition, mPreviousBeatPosition;
    private StringPopupFragment backPopupFragment;
    private DownloadManager mDownloadManager;
    private List<RecordEntry> mSemiTone;
    private List<Preset> mPresets;
    private MediaPlayer mBeatPlayer;
    /**
     * Silent WAV that every recorded part is mixed into. A ".pcm" file is also written beside it
     * by initSong.
     */
    private String path;
    private RecorderEngine mRecorderEngine;
    /**
     * Beat position in ms where the next part starts. pauseRecord updates it, and processMP3Output
     * stores it as the record duration in seconds.
     */
    private int mCurrentDuration;
    /**
     * Parts in recording order. The last entry is the part still open, and pauseRecord sets its
     * duration field.
     */
    private List<Record.RecordPart> mParts;
    private RecordEntryAdapter mEffectEntriesAdapter, mSemiToneAdapter;
    private RecordEntry mCurrentEffect;
    private RecordRequest mRecordRequest;
    @BindView(R.id.rlControlBottom)
    LinearLayout rlControlBottom;
    @BindView(R.id.tvSongName)
    TextView tvSongName;

    @BindView(R.id.tvSingerName)
    TextView tvSingerName;

    @BindView(R.id.tvTimer)
    TextView tvTimer;

    @BindView(R.id.viewFadeBottom)
    View viewFadeBottom;

    @BindView(R.id.btnStart)
    ImageView btnStart;

    @BindView(R.id.btn_finish)
    TextView btnFinish;

    @BindView(R.id.btn_volume)
    TextView btnVolume;

    @BindView(R.id.activity_prepare_sing)
    RelativeLayout activityPrepareSing;
    private Record mCurrentRecord;
    /**
     * Countdown value, running from 3 down to 0.
     */
    private int count;
    /**
     * Drives the socket handshake: on open it logs in with the account's user id, a "login" reply
     * leads to joining channel "1", and a "join" reply requests play of the record's song id. Any
     * other cmd is ignored. These callbacks run on OkHttp's threads, not on the UI thread.
     */
    private SocketClientListener listener = new SocketClientListener() {
        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            super.onOpen(webSocket, response);
            output("onOpen: " + response.toString() + "\nPing: " + (System.currentTimeMillis() - timeConnected) + "ms");
            doLogin(Application.getInstance().getAccount().getUser_id());
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            super.onMessage(webSocket, text);
            output("onMessage: " + text);
            SocketResponse response = gson.fromJson(text, SocketResponse.class);
            switch (response.getCmd()) {
                case "login":
                    doJoinChannel("1");
                    break;
                case "join":
                    doPlay(mCurrentRecord.getSong_id());
                    break;
            }
        }

        @Override
        public void onMessage(WebSocket webSocket, ByteString bytes) {
            super.onMessage(webSocket, bytes);
            output(bytes.toString());
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            super.onClosing(webSocket, code, reason);
            output("Closing = Code: " + code + "; reason: " + reason);
        }

        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            super.onClosed(webSocket, code, reason);
            output("onClosed = Code: " + code + "; reason: " + reason);
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            super.onFailure(webSocket, t, response);
            output("onClosed = Throwable: " + t.toString() + "; Response: " + response);
        }
    };

    private void output(String text) {
        Log.d(TAG, text);
    }

    /**
     * Sends a seek with a lyric line index to a channel. Nothing is sent for a negative index or
     * an empty room name.
     */
    private void doSeek(int index, String room) {
        if (index < 0) return;
        if (room.equalsIgnoreCase("")) return;
        SocketSender sender = new SocketSender("seek");
        sender.setChannel(room);
        sender.setMessage(index);
        send(sender);
    }

    private void doJoinChannel(String room) {
        if (room.equalsIgnoreCase("")) return;
        SocketSender sender = new SocketSender("join");
        sender.setChannel(room);
        send(sender);
    }

    private void doLogin(String id) {
        if (id.equalsIgnoreCase("")) return;
        SocketSender sender = new SocketSender("login");
        sender.setId(id);
        send(sender);
    }

    private void doPlay(String songId) {
        if (songId.equalsIgnoreCase("")) return;
        SocketSender sender = new SocketSender("play");
        sender.setMessage(songId);
        sender.setChannel("1");
        send(sender);
    }

    private void send(SocketSender data) {
        // Serialises the sender with Gson and queues it on the socket that initSocket opened,
        // which happens before any other setup in onCreate.
        ws.send(gson.toJson(data));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_audio);
        ButterKnife.bind(this);
        isFirstTime = true;
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        String sampleRateStr = null;
        String framesPerBufferStr = null;

        if (audioManager != null) {
            sampleRateStr = audioManager.getProperty(AudioManager.PROPERTY_OUTPUT_SAMPLE_RATE);
            framesPerBufferStr = audioManager.getProperty(AudioManager.PROPERTY_OUTPUT_FRAMES_PER_BUFFER);
        }
        // getProperty can return null when the device does not report a value, hence these
        // defaults.
        if (framesPerBufferStr == null)
            framesPerBufferStr = "512";
        if (sampleRateStr == null)
            sampleRateStr = "48000";
        this.sampleRate = Integer.parseInt(sampleRateStr);
        bufferSize = Integer.parseInt(framesPerBufferStr);
        // The order matters: initView reads the intent extras that initArgument uses (song,
        // record, beat position), and initBeatEngine runs last because it starts the asynchronous
        // chain that ends with the beat player ready.
        initSocket();
        initView();
        initArgument();
        initBeatEngine();
    }

    private void initSocket() {
        OkHttpClient okHttpClient = new OkHttpClient();
        gson = new Gson();
        Request request = new Request.Builder().url("ws://203.0.113.5:9502/").build();
        ws = okHttpClient.newWebSocket(request, listener);
        timeConnected = System.currentTimeMillis();
        // Shutting down the executor rejects new asynchronous calls on this client but lets
        // already submitted work, such as the connect queued just above, run.
        okHttpClient.dispatcher().executorService().shutdown();
    }

    private void initArgument() {
        mMainHandler = new Handler();
        mParts = new ArrayList<>();
        // The engine gets the device rate and buffer size; the listener it receives has empty
        // callbacks.
        mRecorderEngine = new RecorderEngine(sampleRate, bufferSize, onRecordEventListener);
        rcContent.setLayoutManager(new LinearLayoutManager(getApplicationContext(), RecyclerView.HORIZONTAL, false));
        List<RecordEntry> effects = new ArrayList<>();
        // Entry ids 0 to 6 double as indices into mPresets, which chooseEffect relies on, so the
        // two lists must stay in the same order.
        effects.add(new RecordEntry(0, "Normal", R.drawable.effect_normal));
        effects.add(new RecordEntry(1, "Studio", R.drawable.effect_studio));
        effects.add(new RecordEntry(2, "Bolero", R.drawable.effect_bolero));
        effects.add(new RecordEntry(3, "PopStar", R.drawable.effect_pop));
        effects.add(new RecordEntry(4, "Acoustic", R.drawable.effect_acoustic));
        effects.add(new RecordEntry(5, "Rap", R.drawable.effect_rap));
        effects.add(new RecordEntry(6, "Karaoke", R.drawable.effect_karaoke));

        gson = new Gson();
        mPresets = new ArrayList<>();
        // One preset per raw JSON resource, in the same order as the effect entries above.
        mPresets.add(gson.fromJson(FileUtils.readRawTextFile(R.raw.master), Preset.class));
        mPresets.add(gson.fromJson(FileUtils.readRawTextFile(R.raw.studio), Preset.class));
        mPresets.add(gson.fromJson(FileUtils.readRawTextFile(R.raw.bolero), Preset.class));
        mPresets.add(gson.fromJson(FileUtils.readRawTextFile(R.raw.pop_star), Preset.class));
        mPresets.add(gson.fromJson(FileUtils.readRawTextFile(R.raw.acoustic), Preset.class));
        mPresets.add(gson.fromJson(FileUtils.readRawTextFile(R.raw.rap), Preset.class));
        mPresets.add(gson.fromJson(FileUtils.readRawTextFile(R.raw.karaoke), Preset.class));
        mRecorderEngine.enableEffectVocal(true);

        // Monitoring defaults to on from API 23 (M). Below that level the button is made
        // invisible, so the choice cannot be changed.
        isPlayback = SharedPreferencesUtils.getInstance().getBooleanFromSharedPreferences(RECORDER_ENABLE_PLAY_BACK, Build.VERSION.SDK_INT >= Build.VERSION_CODES.M);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            btnPlayback.setVisibility(View.VISIBLE);
        } else {
            btnPlayback.setVisibility(View.INVISIBLE);
        }
        setPlaybackButton(isPlayback);
        // Monitoring is enabled only when a wired headset is plugged in and the user has it
        // switched on.
        mRecorderEngine.enablePlayback(audioManager.isWiredHeadsetOn() && isPlayback);
        // The engine starts on preset 0, but mCurrentEffect is set to the Karaoke entry (index 6).
        // onPrepared later applies mCurrentEffect through chooseEffect, so Karaoke becomes active
        // once the beat is ready.
        mRecorderEngine.changeEffect(mPresets.get(0));
        mEffectEntriesAdapter = new RecordEntryAdapter(effects);
        mCurrentEffect = effects.get(6);

        mEffectEntriesAdapter.setOnItemSelectedListener(onItemEffectSelectedListener);
        mSemiTone = new ArrayList<>();
        // For a duet with a parent record, tone choice is disabled and mSemiTone stays empty. The
        // playRecord callbacks do nothing.
        if (mCurrentSong.isDuetType() && mCurrentRecord.getRecord_parent() != null) {
            btnTone.setEnabled(false);
            mRecordRequest.playRecord(mCurrentRecord.getRecord_parent(), new OnResponseListener<String>() {
                @Override
                public void onSuccess(String response) {
                }

                @Override
                public void onFail(String error) {
                }
            });
        } else {
            btnTone.setEnabled(true);
            List<String> beats = mCurrentSong.getBeats();
            // Index of the centre beat, which gets tone 0. With 11 beats, round(5.5)=6 and 6-1=5,
            // giving tones -5..5. With 4 beats, round(2.0)-1=1, giving tones -1..2.
            int iCenter = Math.round(beats.size() / 2f) - 1;
            for (int i = 0; i < beats.size(); ++i) {
                int tone;
                // Each entry's id is its tone offset and its hidden content is its beat URL, which
                // hasBeatOffline compares against.
                mSemiTone.add(new RecordEntry(tone = i - iCenter, "" + tone, R.drawable.effect_normal, "", mCurrentSong.getBeats().get(i)));
            }
            mSemiToneAdapter = new RecordEntryAdapter(mSemiTone);
            // The adapter selects by tone id, so the list position is shifted by iCenter; position
            // 5 with iCenter 5 selects id 0.
            mSemiToneAdapter.setChoose(mCurrentBeatPosition - iCenter);
            mSemiToneAdapter.setOnItemSelectedListener(onItemSemiToneSelectedListener);
        }
        // Marks an entry "Ready" when a stored beat for this song has the same URL and its file
        // exists.
        RealmResults<BeatOffline> beatOffLines = RealmUtils.where(BeatOffline.class).equalTo("songID", mCurrentSong.getSong_id()).findAll();
        for (RecordEntry entry : mSemiTone) {
            entry.setSubContent(hasBeatOffline(entry.getHideContent(), beatOffLines) ? "Ready" : "");
        }
        mDownloadManager = DownloadManager.newInstance();
        fadeInLyricGUIControl = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.basepopup_fade_in);
        fadeOutLyricGUIControl = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.basepopup_fade_out);
        fadeInLyricGUIControl.setAnimationListener(onLyricGUIControlListener);
        fadeOutLyricGUIControl.setAnimationListener(onLyricGUIControlListener);
    }

    /**
     * rlControlTop is hidden while the lyric controls fade in and shown while they fade out. After
     * the animation ends the controls stay visible only after a fade-in.
     */
    private final Animation.AnimationListener onLyricGUIControlListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
            mLyricGUIControl.setVisibility(View.VISIBLE);
            rlControlTop.setVisibility(animation.equals(fadeInLyricGUIControl) ? View.INVISIBLE : View.VISIBLE);
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            mLyricGUIControl.setVisibility(animation.equals(fadeInLyricGUIControl) ? View.VISIBLE : View.INVISIBLE);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    };

    private final RecorderEngine.OnRecordEventListener onRecordEventListener = new RecorderEngine.OnRecordEventListener() {
        @Override
        public void onInitSuccess() {
        }

        @Override
        public void onFrequencyListener(double frequency) {
        }
    };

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

    /**
     * Returns true only when a record matches the URL and its file is present; a matching record
     * whose file is gone does not count.
     */
    private boolean hasBeatOffline(String url, List<BeatOffline> offlineBeats) {
        for (BeatOffline beat : offlineBeats) {
            if (url.equals(beat.getBeatUrl())) {
                if (beat.isBeatFileExist()) return true;
            }
        }
        return false;
    }

    private OnItemSelectedListener<RecordEntry> onItemSemiToneSelectedListener = new OnItemSelectedListener<RecordEntry>() {
        @Override
        public void onItemSelected(RecordEntry item) {
            // Selecting the current tone does nothing. While a download is running, the user gets
            // a toast and the choice is ignored.
            if (mCurrentBeatPosition == mSemiTone.indexOf(item)) return;
            if (isDownLoading) {
                ToastLocal(R.string.msg_changing_tone_plz_try, Toast.LENGTH_SHORT);
                return;
            }
            // The adapter choice uses the tone id, while mCurrentBeatPosition is the list index of
            // the same entry.
            mSemiToneAdapter.setChoose(item.getId());
            mPreviousBeatPosition = mCurrentBeatPosition;
            mCurrentBeatPosition = mSemiTone.indexOf(item);
            // downloadBeat sets isDownLoading; onPrepared of the rebuilt player clears it.
            downloadBeat(mCurrentSong.getBeats().get(mCurrentBeatPosition));
        }
    };
    private OnItemSelectedListener<RecordEntry> onItemEffectSelectedListener = new OnItemSelectedListener<RecordEntry>() {
        @Override
        public void onItemSelected(RecordEntry item) {
            chooseEffect(item);
        }
    };

    private void chooseEffect(RecordEntry item) {
        mEffectEntriesAdapter.setChoose(item.getId());
        mCurrentEffect = item;
        // The entry id indexes mPresets directly; see initArgument.
        mRecorderEngine.changeEffect(mPresets.get(item.getId()));
    }

    /**
     * Launches this screen. initView reads the extras back under the same keys, including the
     * literal "record".
     */
    public static void startActivity(BaseActivity activity, Song song, int position, Record parentRecord, String uriBeat) {
        Intent intent = new Intent(activity, SingAudioActivity.class);
        intent.putExtra(SONG, song);
        intent.putExtra(BEAT_POSITION, position);
        intent.putExtra("record", parentRecord);
        intent.putExtra(BEAT, uriBeat);
        activity.startActivity(intent);
    }

    private void initView() {
        mRecordRequest = RecordRequest.newInstance();
        rlCountDown.setVisibility(View.GONE);
        tvTimer.setVisibility(View.VISIBLE);
        // Assumes the extras were set by startActivity above. The Song extra is wrapped as a
        // Record through syncData.
        mCurrentSong = Record.syncData(getIntent().getExtras().getParcelable(SONG));
        mCurrentBeatPosition = getIntent().getExtras().getInt(BEAT_POSITION);
        mCurrentRecord = getIntent().getExtras().getParcelable("record");
        uriBeat = getIntent().getExtras().getString(BEAT);
        mMIDIPanel.setVisibility(View.GONE);
        mLyricView.setLyricAdapter(new SimpleLyricAdapter(mCurrentSong.getSong_lyric()));

        mLyricView.setProgressChangedListener(onLyricProgressChangedListener);
        mLyricView.setOnLineChangedListener(onLineChangeListener);
        mLyricView.setAlignment(SharedPreferencesUtils.getInstance().getIntegerFromSharedPreferences("lyric_alignment"));
        mLyricView.showIndicator(SharedPreferencesUtils.getInstance().getBooleanFromSharedPreferences("lyric_indicator", false));
        // Record type "S" puts the lyric view in single mode; any other type makes it play only
        // the record's own part.
        boolean isSingLine = mCurrentRecord.getRecord_type().equals("S");
        mLyricView.setSingleLyric(isSingLine);
        if (!isSingLine)
            mLyricView.setPlayPart(mCurrentRecord.getRecord_part());
        tvSongName.setText(mCurrentSong.getSong_name());
        tvSingerName.setText(mCurrentSong.getSinger_name());
        tvSingerName.setVisibility(View.GONE);
        btnStart.setImageResource(R.drawable.btn_start_sing_disable);
        // The progress bar stays until onPrepared hides it once the beat is loaded.
        showProgressbar(R.string.prepare_resource);
        // The option order is fixed: onBackActionListener treats position 0 as resume, 1 as save
        // early and 2 as cancel.
        backPopupFragment = StringPopupFragment.newInstance(getString(R.string.record_options), new ArrayList<String>() {{
            add(getString(R.string.resume_record));
            add(getString(R.string.save_early_record));
            add(getString(R.string.cancel_record));
        }}, false).setOnStringChooserListener(onBackActionListener);
        showStartDisabled();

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

        // Only the beat slider reacts live; the vocal slider is read only when the draft is saved.
        sbBeatVolume.setOnSeekBarChangeListener(onSeekBarChangeListener);

        mLyricGUIControl.setVisibility(View.INVISIBLE);
        rlControlTop.setVisibility(View.VISIBLE);
    }

    private SeekBar.OnSeekBarChangeListener onSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // logarithmic volume curve
            float volume = (float) (Math.log(Math.max(1.0, 100.0 - progress)) / Math.log(100.0));
            // Worked values: progress 0 gives log(100)/log(100)=1, so volume 0; progress 90 gives
            // log(10)/log(100)=0.5, so volume 0.5; progress 99 or 100 clamps to log(1)=0, so
            // volume 1.
            mBeatPlayer.setVolume(1 - volume, 1 - volume);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    };

    /**
     * Shows 3, 2, 1 at one-second intervals, then at 0 hides the overlay and starts recording. Any
     * lead-in beat started by startRecordPrepare keeps playing during the ticks. After the screen
     * is detached the chain stops.
     */
    private final Runnable onCountDownRecord = new Runnable() {
        @Override
        @SuppressLint("DefaultLocale")
        public void run() {
            if (isDetach()) return;
            if (count == 0) {
                rlCountDown.setVisibility(View.GONE);
                startRecord();
                // Drops any further queued ticks, for example ones left by a second call to
                // showCountDownRecord.
                mMainHandler.removeCallbacks(onCountDownRecord);
                return;
            }
            tvCountDown.setText(String.format("%d", count));
            count--;
            mMainHandler.postDelayed(onCountDownRecord, COUNT_DOWN_INTERVAL);
        }
    };

    private void showCountDownRecord() {
        rlCountDown.setVisibility(View.VISIBLE);
        // Three ticks at 1000 ms each put the recording start about 3 s later, matching
        // COUNT_DOWN_PREPARE.
        count = 3;
        mMainHandler.post(onCountDownRecord);
    }

    private void initBeatEngine() {
        handler = new Handler();
        // Reposts itself every 50 ms until pauseRecord removes it; the null check skips the label
        // update while no player exists.
        updateTimer = () -> {
            if (mBeatPlayer != null) {
                tvTimer.setText(Utils.getTimeFromMillis(mBeatPlayer.getCurrentPosition()));
            }
            handler.postDelayed(updateTimer, UPDATE_INTERVAL);
        };
        // Starts the setup chain: silent WAV, then PCM conversion, then recorder and beat player,
        // then onPrepared, then the countdown.
        initStartRecordEngine();
    }

    /**
     * Action 0 from the confirm dialog closes the session: it pauses, releases the socket, engine
     * and player, and finishes without saving a draft.
     */
    private OnActionListener onBackPressedActionListener = action -> {
        if (action == 0) {
            pauseRecord();
            destroyArgument();
            finish();
        }
    };

    /**
     * Places the next part at startTime and plays a 3 s lead-in during the countdown; startRecord
     * later seeks back to mCurrentDuration. Example: 12000 ms gives a lead-in from 9000 and
     * recording from 12000. Under 3000 ms there is no lead-in and the beat stays silent during the
     * count.
     */
    private void startRecordPrepare(long startTime) {
        pauseRecord();
        mBeatPlayer.seekTo((int) startTime);
        mCurrentDuration = mBeatPlayer.getCurrentPosition();
        if (mCurrentDuration < COUNT_DOWN_PREPARE) {
            showCountDownRecord();
            return;
        }
        mBeatPlayer.seekTo(mCurrentDuration - COUNT_DOWN_PREPARE);
        mBeatPlayer.start();
        showCountDownRecord();
    }

    /**
     * A progress jump reported by the lyric view restarts the prepare-and-countdown flow at the
     * reported time.
     */
    private LyricView.OnLyricProgressChangedListener onLyricProgressChangedListener = this::startRecordPrepare;

    private void initStartRecordEngine() {
        // The temp WAV is named with the current time in ms inside the temp folder.
        path = Constant.RECORD_URI.MUSIC_TV_360_DIRECTORY_TEMP;
        FileUtils.createFileDirectory(path);
        path = path + System.currentTimeMillis() + ".wav";
        // The silent WAV is built as long as the beat, so each part can be mixed in at its own
        // offset.
        int duration = AudioUtils.getDuration(this, uriBeat);
        AudioUtils.makeAudioSilent(this, path, Utils.formatDuration(duration), new Utils.OnAudioCutterListener() {
            @Override
            public void onSuccess(String uri) {
                Log.d(TAG, uri);
                // The callback may arrive off the main thread, so the next step is posted to the
                // UI thread.
                runOnUiThread(()->{
                    initSong();
                });
            }

            @Override
            public void onFail(String error) {
                Log.d(TAG, error);
                showErrorAndFinish();
            }
        });
    }

    private void initBeatMedia() {
        // The player starts from uriBeat; once it is prepared, setup continues in
        // onPreparedListener.
        mBeatPlayer = new MediaPlayer();
        try {
            mBeatPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mBeatPlayer.setDataSource(uriBeat);
            mBeatPlayer.setOnPreparedListener(onPreparedListener);
            mBeatPlayer.setOnCompletionListener(onCompletionListener);
            mBeatPlayer.prepare();
        } catch (Exception ex) {
            Log.d(TAG, ex.toString());
            // Any setup failure closes the screen.
            finish();
        }
    }

    private LyricView.OnLineChangedListener onLineChangeListener = new LyricView.OnLineChangedListener() {
        @Override
        public void onLineChange(int index) {
            // Stores the line after the reported one; startRecord sends it as the seek index.
            mCurrentIndex = index + 1;
        }
    };

    /**
     * When the beat ends, the session is saved the same way as the "save early" option.
     */
    private MediaPlayer.OnCompletionListener onCompletionListener = mp -> {
        stopRecording();
    };

    /**
     * Runs after the first load and after each tone change. It offers the start tip once if the
     * lyric starts after 5 s, reapplies the effect, restores mBeatPlayerPosition (0 on first
     * load), begins the automatic countdown and unlocks tone switching.
     */
    private MediaPlayer.OnPreparedListener onPreparedListener = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mp) {
            hideProgressbar();
            if (mLyricView.getStartTime() > TIME_START_REQUIRED && isFirstTime) {
                SongStartCountDownFragment.newInstance(mCurrentSong, mLyricView.getStartTime()).setOnSongTipListener(onSongTipListener).show(getSupportFragmentManager(), null);
                isFirstTime = false;
            }
            chooseEffect(mCurrentEffect);
            mBeatPlayer.seekTo(mBeatPlayerPosition);
            startPauseRecord(false);
            isDownLoading = false;
        }
    };
    private void initRecorder() {
        // Clears the recording flag before the beat player is created.
        isRecording = false;
        // sensitive
        mRecorderEngine.setThresholdAmp(1200);
    }

    /**
     * Toggles recording. If recording, it pauses. Otherwise, true hands resumption to the lyric
     * view's resume(); false records from the player's current position after a countdown without
     * starting the beat first.
     */
    private void startPauseRecord(boolean isNonAutoStart) {
        if (isRecording) {
            pauseRecord();
        } else {
            if (isNonAutoStart) {
                mLyricView.resume();
            } else {
                mCurrentDuration = mBeatPlayer.getCurrentPosition();
                showCountDownRecord();
            }
        }
    }

    /**
     * Only SKIP_TOP acts: it jumps to the first lyric time with the usual lead-in.
     */
    private SongStartCountDownFragment.OnSongTipListener onSongTipListener = tip -> {
        switch (tip) {
            case SongStartCountDownFragment.SKIP_TOP:
                startRecordPrepare(mLyricView.getStartTime());
                break;
        }
    };

    /**
     * Seeks back to mCurrentDuration so the part begins where it was planned, whatever the lead-in
     * did. The part id is mParts.size() and its file is temp folder + song id + "_" + id + ".wav".
     * The engine receives that path with the last four characters, ".wav", removed, e.g.
     * ".../12_0.wav" becomes ".../12_0".
     */
    private void startRecord() {
        try {
            mBeatPlayer.seekTo(mCurrentDuration);
            btnGuiVisible.setImageResource(mLyricView.isShowIndicator() ? R.drawable.round_visibility_white_24 : R.drawable.round_visibility_off_white_24);

            btnStart.clearAnimation();
            setStartResource(R.drawable.btn_recording);
            Log.w(TAG, "access start");
            FileUtils.createFileDirectory(Constant.RECORD_URI.MUSIC_TV_360_DIRECTORY_TEMP);
            Record.RecordPart recordPart = new Record.RecordPart(mParts.size(), Constant.RECORD_URI.MUSIC_TV_360_DIRECTORY_TEMP, mBeatPlayer.getCurrentPosition());
            recordPart.setUri(recordPart.getUri() + mCurrentSong.getSong_id() + "_" + recordPart.getId() + ".wav");
            // validatePart's returned list replaces mParts.
            mParts = Record.RecordPart.validatePart(mParts, recordPart);
            mRecorderEngine.startRecord(recordPart.getUri().substring(0, recordPart.getUri().length() - 4));
            isRecording = true;
            mLyricView.startScroll(mBeatPlayer.getCurrentPosition());
            mBeatPlayer.start();
            handler.post(updateTimer);
            // Tells the socket channel "1" which lyric line recording resumes at.
            doSeek(mCurrentIndex, "1");
            mMIDIPanel.seekTo(mBeatPlayer);
        } catch (Exception e) {
            Log.d(TAG, e.toString());
            showErrorAndFinish();
        }
    }

    /**
     * Content panel slide: the overlay is hidden while the panel moves. After a slide-in, the
     * panel and the tap-to-close overlay are visible; after a slide-out, the panel is INVISIBLE
     * and the overlay GONE.
     */
    private final Animation.AnimationListener onAnimationListener = new Animation.AnimationListener() {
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
     * The same show/hide rules as the content panel, applied to the volume panel and its
     * animations.
     */
    private final Animation.AnimationListener onVolumeAnimationListener = new Animation.AnimationListener() {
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
     * Does nothing unless recording and the engine still exists, so onPause, back and destroy can
     * all call it. The beat position becomes both the next start and the closing part's duration
     * field, so that field holds an end position, not a length.
     */
    private void pauseRecord() {
        if (mRecorderEngine == null || !isRecording) return;
        setStartResource(R.drawable.btn_record_ready);
        isRecording = false;
        mRecorderEngine.stopRecord();
        mBeatPlayer.pause();
        mCurrentDuration = mBeatPlayer.getCurrentPosition();
        mLyricView.pauseScroll();
        handler.removeCallbacks(updateTimer);
        mMIDIPanel.pause();
        mParts.get(mParts.size() - 1).setDuration(mBeatPlayer.getCurrentPosition());
    }

    /**
     * Closes the socket with normal code 1000, then releases the engine and the player. Once the
     * engine is null, a later call only closes the socket again; the player is released only while
     * the engine still exists.
     */
    private void destroyArgument() {
        if (ws != null) {
            ws.close(1000, "close remote");
        }
        if (mRecorderEngine == null) return;
        pauseRecord();
        mRecorderEngine.stopRecord();
        mRecorderEngine.release();
        mRecorderEngine = null;
        if (mBeatPlayer == null) return;
        mBeatPlayer.stop();
        mBeatPlayer.release();
        mBeatPlayer = null;
    }

    /**
     * Download callbacks may come off the UI thread, so view work is posted. Success swaps the
     * tone, progress shows "n%" on the selected entry, and failure restores the previous selection
     * and unlocks switching.
     */
    private DownloadManager.OnDownLoadListener onDownLoadListener = new DownloadManager.OnDownLoadListener() {
        @Override
        public void onSuccess(String url) {
            isDownLoading = false;
            runOnUiThread(() -> changeTone(url));
        }

        @Override
        public void onProgress(long totalBytes, long downloadedBytes, final int progress) {
            mSemiTone.get(mCurrentBeatPosition).setSubContent(progress + "%");
            runOnUiThread(() -> mSemiToneAdapter.notifyDataSetChanged());
        }

        @Override
        public void onFail(String error) {
            mCurrentBeatPosition = mPreviousBeatPosition;
            runOnUiThread(() -> {
                mSemiToneAdapter.setChoose(mSemiTone.get(mCurrentBeatPosition).getId());
                mSemiToneAdapter.notifyDataSetChanged();
            });
            isDownLoading = false;
            ToastLocal(getString(R.string.change_tone_fail), Toast.LENGTH_SHORT);
        }
    };

    /**
     * Closes the open part, releases the socket, engine and player, then starts mixing from part
     * 0.
     */
    private void stopRecording() {
        pauseRecord();
        destroyArgument();
        processRecordParts(0);
    }

    @SuppressLint("DefaultLocale")
    private void processRecordParts(int partIndex) {
        // Parts are mixed one at a time through callbacks; when the index reaches the list size
        // the file is finalised. With no parts it goes straight to sortPartToFile.
        if (partIndex == mParts.size()) {
            try {
                sortPartToFile();
            } catch (IOException e) {
                e.printStackTrace();
                showErrorAndFinish();
            }
            return;
        }
        Record.RecordPart part = mParts.get(partIndex);
        // Example text arguments: 2 and 3 when mixing the second of three parts.
        showProgressbar(String.format(getString(R.string.processing_part), partIndex + 1, mParts.size()));
        AudioUtils.mixAudioByTime(getApplicationContext(), path, part, new Utils.OnAudioCutterListener() {
            @Override
            public void onSuccess(String uri) {
                // Ends the chain if the screen is gone before the next part.
                if (isDetach()) return;
                processRecordParts(partIndex + 1);
            }

            @Override
            public void onFail(String error) {
                showErrorAndFinish();
            }
        });
    }

    private void sortPartToFile() throws IOException {
        // The draft name is the song's draft folder + nanoTime + ".wav"; the mixed temp WAV is
        // moved there.
        String outputFile = mCurrentSong.genUri(Constant.RECORD_URI.MUSIC_TV_360_DIRECTORY_DRAFT);
        FileUtils.createFileDirectory(outputFile);
        outputFile += System.nanoTime() + ".wav";
        FileUtils.renameFile(path, outputFile);
        processMP3Output(outputFile);
    }

    private void processMP3Output(String inputPath) {
        Log.d(TAG, inputPath);
        // A record with no parent stores the chosen tone id; a duet child takes the tone from the
        // song data.
        mCurrentRecord.setRecord_beat_tone(mCurrentRecord.getRecord_parent() == null ? "" + mSemiTone.get(mCurrentBeatPosition).getId() : mCurrentSong.getRecord_beat_tone());
        mCurrentRecord.setRecord_preset(mCurrentEffect);
        // Slider progress 0..100 is stored as 0.0..1.0, e.g. 75 becomes 0.75.
        mCurrentRecord.setBeatVol(sbBeatVolume.getProgress() * 1.0f/100.0f);
        mCurrentRecord.setVocalVol(sbVocalVolume.getProgress() * 1.0f/100.0f);
        // Milliseconds to seconds, e.g. 95000 becomes 95.0.
        mCurrentRecord.setRecord_duration(mCurrentDuration * 1.0f / 1000);
        RecordDraft draft = new RecordDraft(System.currentTimeMillis(), inputPath, false, mCurrentRecord);
        RealmUtils.copyToRealm(draft);
        // Songs with MIDI data show the point dialog first; any action from it continues to
        // playback.
        if (mCurrentSong.getSong_midi() != null) {
            PointDialogFragment.newInstance().setOnActionListener(action -> {
                openPlayBack(draft, inputPath);
            }).show(getSupportFragmentManager(), null);
        } else {
            openPlayBack(draft, inputPath);
        }
    }

    private void openPlayBack(RecordDraft draft, String inputPath) {
        // The playback screen receives the beat, the mixed file, the record, the song, the draft
        // and the beat index; finishing removes the recorder from the back stack.
        PlaybackActivity.startActivity(this, uriBeat, inputPath, null, mCurrentRecord, mCurrentSong, draft, mCurrentBeatPosition);
        overridePendingTransition(R.anim.animation_fade_in, R.anim.animation_fade_out);
        finish();
    }

    private void setStartResource(int resource) {
        btnStart.setImageResource(resource);
    }

    private void showStartDisabled() {
        setStartResource(R.drawable.btn_start_sing_disable);
    }

    /**
     * Converts the silent WAV to PCM at path + ".pcm", then on the UI thread resets the recorder
     * flag and creates the beat player.
     */
    private void initSong() {
        AudioUtils.convertWaveToPCM(this, path, path + ".pcm", new Utils.OnAudioCutterListener() {
            @Override
            public void onSuccess(String uri) {
                Log.d(TAG, uri);
                runOnUiThread(()->{
                    initRecorder();
                    initBeatMedia();
                });
            }

            @Override
            public void onFail(String error) {
                Log.d(TAG, error);
                showErrorAndFinish();
            }
        });
    }

    /**
     * Posts to the UI thread, so it can be called from any callback thread; pressing OK in the
     * dialog finishes the screen.
     */
    private void showErrorAndFinish() {
        runOnUiThread(() -> {
            if (isDetach()) return;
            hideProgressbar();
            PopupMessageOKDialogFragment.newInstance(getString(R.string.msg_record_error)).setOnActionListener(action -> finish()).show(getSupportFragmentManager(), null);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the foreground pauses any recording and closes the current part.
        pauseRecord();
    }

    @Override
    public void onDestroy() {
        // Removes queued countdown ticks so none run after destroy.
        if (mMainHandler != null) {
            mMainHandler.removeCallbacksAndMessages(null);
            mMainHandler = null;
        }
        // Deletes the temp folder, which holds the part WAVs and any mix not yet moved to drafts.
        FileUtils.deleteFile(new File(Constant.RECORD_URI.MUSIC_TV_360_DIRECTORY_TEMP));
        pauseRecord();
        destroyArgument();
        super.onDestroy();
    }

    private void setPlaybackButton(boolean enable) {
        btnPlayback.setImageResource(enable ? R.drawable.microphone_playback : R.drawable.headset);
    }

    /**
     * ButterKnife routes the clicks of all the listed views to this method.
     */
    @OnClick({R.id.btnStart, R.id.btn_finish, R.id.btnPlayback, R.id.btnAlignLeft, R.id.btnAlignCenter, R.id.btnAlignRight, R.id.btnAlignAlternate, R.id.btnTone, R.id.btnGuiVisible, R.id.btnLyricLine, R.id.btnBack, R.id.mViewUpperContainer, R.id.btn_effect, R.id.btn_volume})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnStart:
                startPauseRecord(true);
                break;
            case R.id.btnBack:
                backPressed();
                break;
            case R.id.btn_effect:
                showHideEffect();
                break;
            case R.id.mViewUpperContainer:
                hideContainerContent();
                break;
            case R.id.btnTone:
                showHideTone();
                break;
            case R.id.btn_finish:
                backAction();
                break;
            case R.id.btnGuiVisible:
                mLyricView.showIndicator(!mLyricView.isShowIndicator());
                SharedPreferencesUtils.getInstance().saveBoolean("lyric_indicator", mLyricView.isShowIndicator());
                btnGuiVisible.setImageResource(mLyricView.isShowIndicator() ? R.drawable.round_visibility_white_24 : R.drawable.round_visibility_off_white_24);
                break;
            case R.id.btnPlayback:
                isPlayback = !isPlayback;
                SharedPreferencesUtils.getInstance().saveBoolean(RECORDER_ENABLE_PLAY_BACK, isPlayback);
                // Monitoring needs both the preference and a plugged headset; with either off, the
                // icon shows the headset image.
                mRecorderEngine.enablePlayback(isPlayback && audioManager.isWiredHeadsetOn());
                setPlaybackButton(isPlayback && audioManager.isWiredHeadsetOn());
                if (!audioManager.isWiredHeadsetOn()) {
                    ToastLocal(R.string.msg_func_active_only_with_headset);
                }
                break;
            case R.id.btnAlignAlternate:
                // Alignment codes 0..3 are saved under "lyric_alignment" and reapplied in
                // initView.
                mLyricView.setAlignment(0);
                SharedPreferencesUtils.getInstance().saveInteger("lyric_alignment", 0);
                break;
            case R.id.btnAlignCenter:
                mLyricView.setAlignment(1);
                SharedPreferencesUtils.getInstance().saveInteger("lyric_alignment", 1);
                break;
            case R.id.btnAlignRight:
                mLyricView.setAlignment(2);
                SharedPreferencesUtils.getInstance().saveInteger("lyric_alignment", 2);
                break;
            case R.id.btnAlignLeft:
                mLyricView.setAlignment(3);
                SharedPreferencesUtils.getInstance().saveInteger("lyric_alignment", 3);
                break;
            case R.id.btnLyricLine:
                // Fades the lyric controls out if they are visible, otherwise fades them in.
                if (mLyricGUIControl.getVisibility() == View.VISIBLE) {
                    mLyricGUIControl.startAnimation(fadeOutLyricGUIControl);
                } else {
                    mLyricGUIControl.startAnimation(fadeInLyricGUIControl);
                }
                break;
            case R.id.btn_volume:
                showVolumeControl();
                break;
        }
    }

    private void showVolumeControl() {
        mViewUpperContainer.setVisibility(View.GONE);
        llVolumeControl.setVisibility(View.VISIBLE);
        llVolumeControl.startAnimation(mMoveVolumeInFromBottomAnimation);
    }

    private void hideContainerContent() {
        mViewUpperContainer.setVisibility(View.GONE);
        // A tap on the overlay closes whichever panel is open: the content panel if visible,
        // otherwise the volume panel.
        boolean visible = contentContainer.getVisibility() == View.VISIBLE;
        (visible ? contentContainer : llVolumeControl).startAnimation(visible ? mMoveOutFromBottomAnimation : mMoveVolumeOutFromBottomAnimation);
    }

    @SuppressLint("SetTextI18n")
    private void showHideTone() {
        mViewUpperContainer.setVisibility(View.GONE);
        contentContainer.setVisibility(View.VISIBLE);
        // For a duet this adapter was never created; btnTone is disabled in that case.
        rcContent.setAdapter(mSemiToneAdapter);
        contentContainer.startAnimation(mMoveInFromBottomAnimation);
    }

    private void showHideEffect() {
        mViewUpperContainer.setVisibility(View.GONE);
        contentContainer.setVisibility(View.VISIBLE);
        rcContent.setAdapter(mEffectEntriesAdapter);
        contentContainer.startAnimation(mMoveInFromBottomAnimation);
    }

    private void backPressed() {
        MessageDialogPopupFragment.newInstance(getString(R.string.log_back_recorder), true).setOnActionListener(onBackPressedActionListener).show(getSupportFragmentManager(), null);
    }

    @Override
    public void onBackPressed() {
        backAction();
    }

    /**
     * Ignored while the options popup is already added. The pending countdown is cancelled so
     * recording cannot begin behind the popup.
     */
    private void backAction() {
        if (backPopupFragment.isAdded()) return;
        mMainHandler.removeCallbacks(onCountDownRecord);
        rlCountDown.setVisibility(View.GONE);
        pauseRecord();
        backPopupFragment.show(getSupportFragmentManager(), null);
    }

    @Override
    public void onStateChange() {
        if (mRecorderEngine == null) return;
        mRecorderEngine.enablePlayback(audioManager.isWiredHeadsetOn() && isPlayback);
    }


    /**
     * Positions follow the order of the options built in initView.
     */
    private StringAdapter.OnStringChooserListener onBackActionListener = (str, position) -> {
        switch (position) {
            case 0:
                startPauseRecord(true);
                break;
            case 1:
                stopRecording();
                break;
            case 2:
                backPressed();
                break;
        }
    };

    /**
     * The downloaded file is named with the beat index + ".mp3" inside the song's beat folder. An
     * existing local copy recorded in Realm is used directly. Either way isDownLoading stays set
     * until onPrepared clears it.
     */
    private void downloadBeat(String url) {
        if (isDownLoading) return;
        isDownLoading = true;
        String beatUri = mCurrentSong.genUri(Constant.RECORD_URI.MUSIC_TV_360_DIRECTORY_BEAT);
        FileUtils.createFileDirectory(beatUri);
        beatUri += mCurrentBeatPosition + ".mp3";
        BeatOffline offline = RealmUtils.where(BeatOffline.class).equalTo("beatUrl", url).findFirst();
        if (offline != null && offline.isBeatFileExist()) {
            changeTone(offline.getBeatURI());
        } else
            mDownloadManager.downloadFile(url, beatUri, onDownLoadListener);
    }

    private void changeTone(String fileName) {
        // Records the beat URL, song id and local file as available offline, then marks the entry
        // ready.
        RealmUtils.copyToRealmOrUpdate(new BeatOffline(mCurrentSong.getBeats().get(mCurrentBeatPosition), mCurrentSong.getSong_id(), fileName, true));
        mSemiTone.get(mCurrentBeatPosition).setSubContent(getString(R.string.sub_ready));
        mSemiToneAdapter.notifyDataSetChanged();

        // Saves the position so the rebuilt player's onPrepared seeks back to it; pausing closes
        // any open part first.
        mBeatPlayer.pause();
        mBeatPlayerPosition = mBeatPlayer.getCurrentPosition();
        if (isRecording) {
            pauseRecord();
        }
        mBeatPlayer.stop();
        mBeatPlayer.release();
        uriBeat = fileName;
        showProgressbar(R.string.msg_tone_changing);
        // The new player's onPrepared hides the progress bar and resumes with a countdown.
        initBeatMedia();
    }

    /**
     * Pairs a beat URL with a tone value read from the URL's last segment minus 5. For ".../7.mp3"
     * the value is 2; a non-numeric name or a null URL gives 0 - 5 = -5.
     */
    public static class BeatSemiTone {
        private String url;
        private int value;

        BeatSemiTone(String uri) {
            url = uri;
            value = getSemiToneFromBeatUrl(url) - 5;
        }

        /**
         * Takes the text after the last "/", drops ".mp3" and parses the rest as an integer. It
         * returns 0 for a null URL or unparseable text.
         */
        static int getSemiToneFromBeatUrl(String url) {
            if (url == null) return 0;
            String[] split = url.split("/");
            if (split.length == 0) return 0;
            int tone = 0;
            try {
                tone = Integer.parseInt(split[split.length - 1].replace(".mp3", ""));
            } catch (NumberFormatException ignored) {
            }

            return tone;
        }

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
