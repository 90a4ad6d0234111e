/*
 * Runs a screen where the user sings over a YouTube video. The player's state callbacks start and
 * stop a native recorder, so each stretch of singing becomes its own part file, stamped with the
 * video time where it began. On the first load the presenter builds a silent WAV as long as the
 * video and converts it to PCM, and only then starts playback; playing opens a new part, while
 * pausing or buffering closes it. When the user saves, every part is mixed into the silent base
 * file in order. The result is moved to the drafts directory, stored as a Realm draft and handed
 * to the playback screen.
 */
package welnera.musictv.construction.presenter;

import android.content.Context;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.google.android.youtube.player.YouTubePlayer;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import welnera.musictv.R;
import welnera.musictv.activity.playback.YoutubeAudioPlaybackActivity;
import welnera.musictv.activity.sing.SingAudioYouTubeActivity;
import welnera.musictv.adapter.RecordEntryAdapter;
import welnera.musictv.adapter.StringAdapter;
import welnera.musictv.adapter.callback.OnActionListener;
import welnera.musictv.adapter.callback.OnItemSelectedListener;
import welnera.musictv.construction.presenter.dependency.injection.YoutubeRecordAudioPresenter;
import welnera.musictv.construction.presenter.listener.YoutubeRecordAudioListener;
import welnera.musictv.dialog.app.MessageNativeDialogPopupFragment;
import welnera.musictv.dialog.app.PopupNativeMessageOKDialogFragment;
import welnera.musictv.dialog.app.StringPopupFragment;
import welnera.musictv.dsp.audio.AudioUtils;
import welnera.musictv.model.song.Record;
import welnera.musictv.model.song.RecordDraft;
import welnera.musictv.model.song.RecordEntry;
import welnera.musictv.utils.Constant;
import welnera.musictv.utils.FileUtils;
import welnera.musictv.utils.RealmUtils;
import welnera.musictv.utils.Utils;
import welnera.musictv.utils.sharedpreferences.SharedPreferencesUtils;

import vn.rallerel.dc.recordengine.RecorderEngine;
import vn.rallerel.dc.recordengine.model.Preset;

/**
 * Presenter behind the singing activity; the view is reached only through the listener, and all
 * audio and video work goes through the recorder engine and the YouTube player held here.
 */
public class YoutubeRecordAudioPresenterImpl implements YoutubeRecordAudioPresenter {

    private static final String TAG = "dev_utube";
    private static final String TAG_FUNC = "dev_func";
    private static final String CONTROL = "dev_control";
    private static final String RECORD = "record";
    /**
     * Milliseconds between two time updates pushed to the view while recording.
     */
    private static final long UPDATE_INTERVAL = 50;

    private YoutubeRecordAudioListener listener;

    private Animation mMoveInFromBottomAnimation;
    private Animation mMoveOutFromBottomAnimation;
    /**
     * Effect whose preset is active; it is stored with the draft when the recording is saved.
     */
    private RecordEntry mCurrentEffect;
    private RecordEntryAdapter mEffectEntriesAdapter;
    private Handler mHandler;
    private SingAudioYouTubeActivity mContext;
    /**
     * Record passed in through the bundle; it supplies the video id and the draft's title, and
     * receives the chosen preset and the duration.
     */
    private Record mCurrentRecord;
    private RecorderEngine mRecorderEngine;
    private Gson gson;
    private List<Preset> mPresets;
    private String uTubeID;
    private AudioManager audioManager;
    private boolean flagStarter;
    /**
     * Set by resume() so that the pause reported after its seek restarts recording instead of
     * stopping it.
     */
    private boolean flagResume;
    private boolean flagRecord;
    /**
     * Set by pause() so that the next onPaused callback knows the pause came from this presenter
     * and closes the current part.
     */
    private boolean flagPause;
    /**
     * True until the first non-ad load, which is the only load that builds the silent base file.
     */
    private boolean isFirstTime;
    /**
     * True while an ad is playing; it blocks startRecord and makes the next onLoaded skip
     * playback.
     */
    private boolean flagAd;
    private boolean isRecording;
    private boolean flagReplay;
    private boolean isPlayback;
    /**
     * Path of the silent base WAV that every part is mixed into and that finally becomes the draft
     * file.
     */
    private String path;
    private int sampleRate;
    private int bufferSize;

    /**
     * Only written, in onPaused, with the player position at that moment.
     */
    private int mDuration;
    /**
     * Player position at the last pause; resume() seeks back to it.
     */
    private int mBuffTimer;
    /**
     * Position saved by the last pause(); processMP3Output divides it by 1000 to store the record
     * duration in seconds.
     */
    private int mCurrentDuration;
    /**
     * Recorded parts in the order they were started; each new part's id is the list size at the
     * moment it was created.
     */
    private List<Record.RecordPart> mParts;

    private YouTubePlayer mYouTubePlayer;
    private StringPopupFragment backPopupFragment;

    /**
     * The bundle must hold a Record under the "record" key. initRecord has to run before
     * initAudio, because it creates gson, the audio manager and the sample rate and buffer size
     * that the engine is built with.
     */
    public YoutubeRecordAudioPresenterImpl(SingAudioYouTubeActivity context, Bundle bundle, YouTubePlayer player, YoutubeRecordAudioListener listener) {
        this.listener = listener;
        mCurrentRecord = bundle.getParcelable(RECORD);
        uTubeID = mCurrentRecord.getYoutubeID();
        flagStarter = true;
        flagResume = false;
        flagRecord = false;
        flagPause = false;
        isFirstTime = true;

        mContext = context;
        mHandler = new Handler();

        initRecord();
        initYoutube(player, uTubeID);
        initAudio();
    }

    /**
     * Entry ids 0 to 6 double as indexes into mPresets, so the two lists must be added in the same
     * order; chooseEffect and the item listener look a preset up by entry id.
     */
    private void initAudio() {
        List<RecordEntry> effectEntries = new ArrayList<>();
        effectEntries.add(new RecordEntry(0, "Normal", R.drawable.effect_normal));
        effectEntries.add(new RecordEntry(1, "Studio", R.drawable.effect_studio));
        effectEntries.add(new RecordEntry(2, "Bolero", R.drawable.effect_bolero));
        effectEntries.add(new RecordEntry(3, "PopStar", R.drawable.effect_pop));
        effectEntries.add(new RecordEntry(4, "Acoustic", R.drawable.effect_acoustic));
        effectEntries.add(new RecordEntry(5, "Rap", R.drawable.effect_rap));
        effectEntries.add(new RecordEntry(6, "Karaoke", R.drawable.effect_karaoke));

        mPresets = new ArrayList<>();
        mPresets.add(gson.fromJson(FileUtils.readRawTextFile(R.raw.master), Preset.class));
        mPresets.add(gson.fromJson(FileUtils.readRawTextFile(R.raw.studio), Preset.class));
        mPresets.add(gson.fromJson(FileUtils.readRawTextFile(R.raw.bolero), Preset.class));
        mPresets.add(gson.fromJson(FileUtils.readRawTextFile(R.raw.pop_star), Preset.class));
        mPresets.add(gson.fromJson(FileUtils.readRawTextFile(R.raw.acoustic), Preset.class));
        mPresets.add(gson.fromJson(FileUtils.readRawTextFile(R.raw.rap), Preset.class));
        mPresets.add(gson.fromJson(FileUtils.readRawTextFile(R.raw.karaoke), Preset.class));

        mEffectEntriesAdapter = new RecordEntryAdapter(effectEntries);
        mCurrentEffect = effectEntries.get(0);
        mEffectEntriesAdapter.setChoose(0);
        mEffectEntriesAdapter.setOnItemSelectedListener(onItemEffectSelectedListener);

        isPlayback = SharedPreferencesUtils.getInstance().getBooleanFromSharedPreferences("playback_enable_dev", Build.VERSION.SDK_INT >= 23);
        listener.onPlaybackButtonVisibility(Build.VERSION.SDK_INT >= 23 ? View.VISIBLE : View.GONE);
        mParts = new ArrayList<>();
        // The engine is created with the device's output sample rate and frames per buffer, read
        // in initRecord; the event listener it receives ignores both callbacks.
        mRecorderEngine = new RecorderEngine(sampleRate, bufferSize, onRecordEventListener);
        mRecorderEngine.enableEffectVocal(true);
        isPlayback = SharedPreferencesUtils.getInstance().getBooleanFromSharedPreferences("playback_enable_dev", Build.VERSION.SDK_INT >= 23);
        // Live monitoring starts only when a wired headset is plugged in and the stored preference
        // allows it; that preference defaults to true from API 23 upward.
        mRecorderEngine.enablePlayback(audioManager.isWiredHeadsetOn() && isPlayback);
        // Starts with the Karaoke entry, id 6, so the karaoke preset is active and highlighted in
        // the adapter until the user picks another.
        chooseEffect(new RecordEntry(6, "Karaoke", R.drawable.effect_karaoke));
        listener.setPlaybackButton(isPlayback);
    }

    /**
     * Highlights the entry, remembers it for the draft, and switches the engine to the preset at
     * the entry's id; an id outside 0 to 6 would throw.
     */
    private void chooseEffect(RecordEntry effect) {
        mEffectEntriesAdapter.setChoose(effect.getId());
        mCurrentEffect = effect;
        mRecorderEngine.changeEffect(mPresets.get(effect.getId()));
    }

    /**
     * Second, confirming dialog for cancelling the recording; only its action index 0 closes the
     * activity, and no parts are saved.
     */
    private void backPressed() {
        MessageNativeDialogPopupFragment
                .newInstance(mContext.getString(R.string.log_back_recorder), true)
                .setOnActionListener(onBackpressedActionListener)
                .show(mContext.getFragmentManager(), null);
    }

    /**
     * Also builds the back-options popup up front, so backAction can check isAdded on the same
     * instance and never show it twice.
     */
    private void initRecord() {
        gson = new Gson();
        mMoveInFromBottomAnimation = AnimationUtils.loadAnimation(mContext, R.anim.anim_move_in_from_bottom);
        mMoveOutFromBottomAnimation = AnimationUtils.loadAnimation(mContext, R.anim.anim_move_out_from_bottom);
        mMoveOutFromBottomAnimation.setAnimationListener(onAnimationListener);
        mMoveInFromBottomAnimation.setAnimationListener(onAnimationListener);
        audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        String sampleRate = null, bufferSize = null;
        // When a property is missing the defaults are used, 48000 Hz and 512 frames; a non-numeric
        // value would make parseInt throw.
        if (audioManager != null) {
            sampleRate = audioManager.getProperty(AudioManager.PROPERTY_OUTPUT_SAMPLE_RATE);
            bufferSize = audioManager.getProperty(AudioManager.PROPERTY_OUTPUT_FRAMES_PER_BUFFER);
        }
        if (sampleRate == null) {
            sampleRate = "48000";
        }
        if (bufferSize == null) {
            bufferSize = "512";
        }

        this.sampleRate = Integer.parseInt(sampleRate);
        this.bufferSize = Integer.parseInt(bufferSize);
        Log.e("DevAudio", bufferSize);
        // Option order sets the index that onBackActionListener receives: 0 resume, 1 save early,
        // 2 cancel.
        ArrayList<String> options = new ArrayList<String>() {
            {
                add(mContext.getString(R.string.resume_record));
                add(mContext.getString(R.string.save_early_record));
                add(mContext.getString(R.string.cancel_record));
            }
        };
        backPopupFragment = StringPopupFragment.newInstance(mContext.getString(R.string.record_options), options, false)
                .setOnStringChooserListener(onBackActionListener);
    }

    /** The record error popup; its OK closes the screen. */
    private void showErrorAndClose() {
        // Nothing is shown once the activity reports it is detached.
        if (mContext.isDetach()) {
            return;
        }
        // Posted to the UI thread because the audio converters report failure through callbacks,
        // and the dialog must be shown on the UI thread.
        mContext.runOnUiThread(() -> {
            listener.onHideProgressbar();
            PopupNativeMessageOKDialogFragment.
                    newInstance(mContext.getString(R.string.msg_record_error)).
                    setOnActionListener(i -> mContext.finish()).
                    show(mContext.getFragmentManager(), null);
        });
    }

    /**
     * Second step of the start-up chain: the silent base WAV is converted to a PCM copy next to
     * it, and only on success does the video start playing, which in turn triggers onPlaying and
     * the first part.
     */
    private void initSong() {
        AudioUtils.convertWaveToPCM(mContext, path, path + ".pcm", new Utils.OnAudioCutterListener() {
            @Override
            public void onSuccess(String message) {
                Log.d(TAG, message);
                mContext.runOnUiThread(() -> mYouTubePlayer.play());
            }

            @Override
            public void onFail(String message) {
                Log.d(TAG, message);
                showErrorAndClose();
            }
        });
    }

    @Override
    public void startRecord() {
        try {
            // Returns without doing anything while a part is already open, while recording is not
            // enabled through enableRecord, or while an ad plays; so repeated play or
            // buffering-end callbacks never open duplicate parts.
            if (isRecording || !flagRecord || flagAd) {
                return;
            }
            FileUtils.createFileDirectory(Constant.RECORD_URI.MUSIC_TV_360_DIRECTORY_TEMP);
            // The part is stamped with the current video time as its start, so each part can later
            // be mixed at its position in the video. For example, the third part of video id "abc"
            // gets id 2 and the file "abc_2.wav" in the temp directory.
            Record.RecordPart part = new Record.RecordPart(mParts.size(), Constant.RECORD_URI.MUSIC_TV_360_DIRECTORY_TEMP, mYouTubePlayer.getCurrentTimeMillis());
            part.setUri(part.getUri() + mCurrentRecord.getYoutubeID() + "_" + part.getId() + ".wav");
            // The list returned by validatePart replaces mParts.
            mParts = Record.RecordPart.validatePart(mParts, part);
            // the engine appends its own extension, so pass the path without ".wav"
            mRecorderEngine.startRecord(part.getUri().substring(0, part.getUri().length() - 4));
            isRecording = true;
            listener.onStartRecord();
            startUpdateTime();
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
    }

    private void startUpdateTime() {
        // Starts the self-reposting timer runnable, which pushes the video time to the view every
        // 50 ms.
        mHandler.post(onTimerUpdateRunnable);
    }

    private void stopUpdateTime() {
        mHandler.removeCallbacks(onTimerUpdateRunnable);
    }

    /**
     * Only acts while a part is open and recording is enabled, so it can be called from several
     * paths (buffering, back, onPaused, teardown) without harm.
     */
    private void pauseRecord() {
        if (!isRecording || !flagRecord) {
            return;
        }
        isRecording = false;
        mRecorderEngine.stopRecordFile();
        // pause() sets flagPause; the onPaused callback that follows then calls pauseRecord again,
        // which returns at once because isRecording is already false.
        pause();
        listener.onPauseRecord();
        // The part's duration is set to the current player time, which is an absolute video
        // position in milliseconds, not a length.
        mParts.get(mParts.size() - 1).setDuration(mYouTubePlayer.getCurrentTimeMillis());
        stopUpdateTime();
    }

    private void initYoutube(YouTubePlayer youTubePlayer, String uTubeID) {
        mYouTubePlayer = youTubePlayer;
        this.uTubeID = uTubeID;
        // cueVideo loads without playing; playback starts from onLoaded after the base file is
        // ready.
        mYouTubePlayer.cueVideo(this.uTubeID);
        mYouTubePlayer.setFullscreen(false);
        mYouTubePlayer.setPlayerStateChangeListener(onPlayerStateChangeListener);
        mYouTubePlayer.setPlaybackEventListener(onPlaybackEventListener);
        mYouTubePlayer.setPlayerStyle(YouTubePlayer.PlayerStyle.CHROMELESS);
    }

    @Override
    public YoutubeRecordAudioPresenterImpl enableRecord(boolean flagRecord) {
        this.flagRecord = flagRecord;
        return this;
    }

    @Override
    public void resume() {
        // The seek to the last paused position makes the player report a pause; onPaused sees
        // flagResume, opens a new part and plays.
        flagResume = true;
        Log.e(TAG_FUNC, "Func Resume: " + mYouTubePlayer.getCurrentTimeMillis());
        mYouTubePlayer.seekToMillis(mBuffTimer);
    }

    @Override
    public void play() {
        Log.e(TAG_FUNC, "Func Play: " + mYouTubePlayer.getCurrentTimeMillis());
        mYouTubePlayer.play();
    }

    @Override
    public void pause() {
        // Sets flagPause so the onPaused callback that follows closes the current part.
        Log.e(TAG_FUNC, "Func PAUSE: " + mYouTubePlayer.getCurrentTimeMillis());
        mYouTubePlayer.pause();
        mCurrentDuration = mYouTubePlayer.getCurrentTimeMillis();
        flagPause = true;
        Log.e(CONTROL, "StartPause");
    }

    @Override
    public void finish() {
        backAction();
    }

    /**
     * Pausing first closes the open part, so its duration is stamped before the user chooses to
     * resume, save or cancel.
     */
    private void backAction() {
        if (backPopupFragment.isAdded()) {
            return;
        }
        pauseRecord();
        backPopupFragment.show(mContext.getFragmentManager(), null);
    }

    /**
     * The engine and player are released before mixing starts, so the last part is closed and no
     * new part can begin.
     */
    private void stopRecording() {
        mHandler.post(() -> listener.onShowProgressbar(mContext.getString(R.string.prg_processing)));
        destroyArgument();
        processRecordParts(0);
    }

    // Mixes the recorded parts one after another into the base file, then saves the result.
    private void processRecordParts(int i) {
        // The recursion stops once the index reaches the number of parts; with no parts it goes
        // straight to saving the silent base file.
        if (i == mParts.size()) {
            try {
                sortPartToFile();
            } catch (IOException e) {
                e.printStackTrace();
                if (mContext.isDetach()) {
                    return;
                }
                mHandler.post(() -> {
                    listener.hideProgressbar();
                    PopupNativeMessageOKDialogFragment.
                            newInstance(mContext.getString(R.string.msg_record_error)).
                            setOnActionListener(index -> finish()).
                            show(mContext.getFragmentManager(), null);
                });
            }
        } else {
            Record.RecordPart part = mParts.get(i);
            int finalI = i;
            // Progress shows the 1-based index over the part count; with three parts the user sees
            // 1/3, 2/3, 3/3, and then the save.
            mHandler.post(() -> listener.showProgressbar("Đang xử lý: " + (finalI + 1) + "/" + mParts.size()));
            AudioUtils.mixAudioByTime(
                    mContext.getApplicationContext(),
                    path,
                    part,
                    new Utils.OnAudioCutterListener() {
                        @Override
                        public void onSuccess(String message) {
                            if (mContext.isDetach()) {
                                return;
                            }
                            // The next part is mixed only from the success callback, so the mixes
                            // run one at a time in list order, each writing into the same base
                            // file.
                            processRecordParts(finalI + 1);
                        }

                        @Override
                        public void onFail(String message) {
                            if (mContext.isDetach()) {
                                return;
                            }
                            mHandler.post(() -> listener.hideProgressbar());
                            PopupNativeMessageOKDialogFragment.
                                    newInstance(mContext.getString(R.string.msg_record_error)).
                                    setOnActionListener(i -> {
                                        finish();
                                    }).
                                    show(mContext.getFragmentManager(), null);
                        }
                    });
        }
    }

    /**
     * Builds a draft path from the record and the video title, adds a nanosecond timestamp so that
     * saving the same song twice does not overwrite a file, and moves the base file there.
     */
    private void sortPartToFile() throws IOException {
        String fileUri = mCurrentRecord.genUri(Constant.RECORD_URI.MUSIC_TV_360_DIRECTORY_DRAFT, mCurrentRecord.getYoutubeVideoSearch().getSnippet().getTitle());
        FileUtils.createFileDirectory(fileUri);
        fileUri = fileUri + System.nanoTime() + ".wav";
        FileUtils.renameFile(path, fileUri);
        processMP3Output(fileUri);
    }

    private void processMP3Output(String fileUri) {
        Log.e(TAG, fileUri);
        mCurrentRecord.setRecord_preset(mCurrentEffect);
        // For example, mCurrentDuration 90500 ms is stored as 90.5 seconds.
        mCurrentRecord.setRecord_duration(mCurrentDuration * 1.0f / 1000);
        RecordDraft draft = new RecordDraft(System.currentTimeMillis(), fileUri, false, mCurrentRecord);
        RealmUtils.copyToRealm(draft);
        // The draft is persisted before the playback screen opens, so the recording stays
        // available even if playback is left without saving.
        YoutubeAudioPlaybackActivity.startActivity(mContext, mCurrentRecord, draft, fileUri);
        mContext.overridePendingTransition(R.anim.animation_fade_in, R.anim.animation_fade_out);
        listener.onFinish();
    }

    /**
     * Guarded by the engine being null, so a second call does nothing. pauseRecord must run before
     * the releases because it uses both the engine and the player.
     */
    private void destroyArgument() {
        if (mRecorderEngine == null) {
            return;
        }
        pauseRecord();
        mRecorderEngine.stopRecord();
        mRecorderEngine.release();
        mRecorderEngine = null;
        if (mYouTubePlayer != null) {
            mYouTubePlayer.release();
            mYouTubePlayer = null;
        }
    }

    // Creates a silent base file as long as the video, into which the recorded parts are mixed later.
    private void initRecordFileEngine() {
        this.path = Constant.RECORD_URI.MUSIC_TV_360_DIRECTORY_TEMP;
        FileUtils.createFileDirectory(this.path);
        this.path = this.path + System.currentTimeMillis() + ".wav";
        // The silent file's length comes from the video's duration, so every part's start time
        // falls inside it when mixing.
        AudioUtils.makeAudioSilent(mContext, this.path, Utils.formatDuration(mYouTubePlayer.getDurationMillis()), new Utils.OnAudioCutterListener() {
            @Override
            public void onSuccess(String message) {
                Log.e(TAG, message);
                mContext.runOnUiThread(() -> initSong());
            }

            @Override
            public void onFail(String message) {
                Log.e(TAG, message);
                showErrorAndClose();
            }
        });
    }

    @Override
    public void enablePlayBack() {
        // Toggles monitoring and saves it under the same key that initAudio reads; unlike
        // initAudio, the toggle does not check for a wired headset.
        isPlayback = !isPlayback;
        SharedPreferencesUtils.getInstance().saveBoolean("playback_enable_dev", isPlayback);
        mRecorderEngine.enablePlayback(isPlayback);
        listener.setPlaybackButton(isPlayback);
    }

    @Override
    public void record() {
        // Recording starts and stops through the player: pause leads to onPaused and pauseRecord,
        // and play leads to onPlaying and startRecord.
        if (isRecording) {
            pause();
        } else {
            play();
        }
    }

    @Override
    public void showAudioPreset() {
        listener.showHideEffect(mEffectEntriesAdapter, mMoveInFromBottomAnimation);
    }

    @Override
    public void hideContentContainer() {
        listener.hideContainerContent(mMoveOutFromBottomAnimation);
    }

    @Override
    public void onDestroy() {
        // The engine and player may already have been released and nulled by destroyArgument; in
        // that case only the presets and the timer are cleared here.
        if (mRecorderEngine != null) {
            mRecorderEngine.release();
        }
        if (mYouTubePlayer != null) {
            mYouTubePlayer.release();
        }
        mPresets.clear();
        mHandler.removeCallbacks(onTimerUpdateRunnable);
    }

    /**
     * The lifecycle hooks are empty; all release work happens in onDestroy.
     */
    @Override
    public void onCreate() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }

    /**
     * Does the same work as chooseEffect for an entry the user taps in the effects list.
     */
    private OnItemSelectedListener<RecordEntry> onItemEffectSelectedListener = new OnItemSelectedListener<RecordEntry>() {
        @Override
        public void onItemSelected(RecordEntry item) {
            mEffectEntriesAdapter.setChoose(item.getId());
            mCurrentEffect = item;
            mRecorderEngine.changeEffect(mPresets.get(item.getId()));
        }
    };
    /**
     * Index 0 resumes by playing, which reopens a part through onPlaying; 1 saves everything
     * recorded so far; 2 asks to confirm cancelling.
     */
    private StringAdapter.OnStringChooserListener onBackActionListener = (s, index) -> {
        switch (index) {
            case 0:
                play();
                break;
            case 1:
                stopRecording();
                break;
            case 2:
                backPressed();
                break;
        }
    };
    private OnActionListener onBackpressedActionListener = new OnActionListener() {
        @Override
        public void onAction(int index) {
            switch (index) {
                case 0:
                    mContext.finish();
                    break;
            }
        }
    };
    private Animation.AnimationListener onAnimationListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // Passes true when the slide-in animation ends and false when the slide-out ends, so
            // the view sets the panel's visibility only after the motion finishes.
            listener.showEffect(animation.equals(mMoveInFromBottomAnimation));
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    };
    private Runnable onTimerUpdateRunnable = new Runnable() {
        @Override
        public void run() {
            // The loop ends by itself once destroyArgument has nulled the player; otherwise it
            // runs until stopUpdateTime removes it.
            if (mYouTubePlayer == null) {
                return;
            }
            listener.onUpdateTime(mYouTubePlayer.getCurrentTimeMillis());
            mHandler.postDelayed(onTimerUpdateRunnable, UPDATE_INTERVAL);
        }
    };
    private Runnable onRunnableVideo = new Runnable() {
        @Override
        public void run() {
            mYouTubePlayer.play();
        }
    };
    private YouTubePlayer.PlayerStateChangeListener onPlayerStateChangeListener = new YouTubePlayer.PlayerStateChangeListener() {
        @Override
        public void onLoading() {
            Log.e(TAG, "onLoading: ");
        }

        @Override
        public void onLoaded(String s) {
            Log.e(TAG, "onLoaded: " + s);
            // When an ad started before this load, playback is not started here and flagAd is
            // cleared for the next load. The first real load begins the chain: silent file, then
            // PCM, then play.
            if (!flagAd) {
                if (isFirstTime) {
                    isFirstTime = false;
                    initRecordFileEngine();
                } else {
                    mYouTubePlayer.play();
                }
            }
            flagAd = false;
        }

        @Override
        public void onAdStarted() {
            Log.e(TAG, "onAdStarted: ");
            // Recording is blocked for the whole ad through flagAd, which startRecord checks.
            listener.onHideProgressbar();
            flagAd = true;
        }

        @Override
        public void onVideoStarted() {
            Log.e(TAG, "onVideoStarted: ");
            listener.onHideProgressbar();
        }

        @Override
        public void onVideoEnded() {
            Log.e(TAG, "onVideoEnded: ");
        }

        @Override
        public void onError(YouTubePlayer.ErrorReason errorReason) {
            Log.e(TAG, "onError: " + errorReason);
        }
    };
    private YouTubePlayer.PlaybackEventListener onPlaybackEventListener = new YouTubePlayer.PlaybackEventListener() {
        @Override
        public void onPlaying() {
            Log.e(TAG, "onPlaying: " + mYouTubePlayer.getCurrentTimeMillis());
            Log.e(CONTROL, "onPlaying: " + mYouTubePlayer.getCurrentTimeMillis());
            // Each time playback starts, a new part is opened; startRecord's guards make this do
            // nothing if a part is already open or an ad is playing.
            startRecord();
            listener.onHideProgressbar();
        }

        @Override
        public void onPaused() {
            // Kept only for the log line below, which shows how far the player moved since the
            // previous pause.
            int previousBuffTimer = mBuffTimer;
            mDuration = mYouTubePlayer.getCurrentTimeMillis();
            mBuffTimer = mYouTubePlayer.getCurrentTimeMillis();
            Log.e(TAG, "onPaused: " + mBuffTimer);
            // A pause asked for by pause() closes the part. A pause caused by resume()'s seek
            // opens a new part and restarts playback instead. Any other pause leaves the recording
            // state unchanged.
            if (flagPause) {
                Log.e(CONTROL, "onPaused: " + mBuffTimer);
                flagPause = false;
                pauseRecord();
            } else if (flagResume) {
                Log.e(CONTROL, "onResume: " + (mBuffTimer - previousBuffTimer));
                startRecord();
                mYouTubePlayer.play();
                flagResume = false;
            }
        }

        @Override
        public void onStopped() {
            Log.e(TAG, "onStopped: ");
        }

        @Override
        public void onBuffering(boolean isBuffering) {
            // Recording stops while the video buffers and restarts once buffering ends, so the gap
            // becomes a break between two parts rather than silence inside one.
            if (isBuffering) {
                listener.onShowProgressbar(mContext.getString(R.string.prg_buffering));
                pauseRecord();
            } else {
                listener.onHideProgressbar();
                startRecord();
            }
        }

        @Override
        public void onSeekTo(int i) {
            // Plays after a seek only when flagReplay is set.
            if (flagReplay) {
                mYouTubePlayer.play();
            }
            Log.e(TAG, "onSeekTo: " + i);
        }
    };
    /**
     * Both engine callbacks are ignored; the presenter reacts to the engine only through its own
     * calls.
     */
    private RecorderEngine.OnRecordEventListener onRecordEventListener = new RecorderEngine.OnRecordEventListener() {
        @Override
        public void onInitSuccess() {
        }

        @Override
        public void onFrequencyListener(double v) {
        }
    };


}
