/*
 * Records the user on camera and microphone while a YouTube video plays, then joins the recorded
 * pieces into a saved draft. The player's callbacks decide when capture runs: onPlaying and the
 * end of buffering open a segment, while a requested pause or the start of buffering closes it.
 * Each open segment adds one .wav and one .mp4 to parallel lists in a temp folder. finish closes
 * the last segment, releases the engine, player and camera, and moves or concatenates both lists
 * into a timestamped draft folder. It then stores a RecordDraft and opens the playback screen.
 */
package welnera.musictv.construction.presenter;

import android.content.Context;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.youtube.player.YouTubePlayer;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import welnera.musictv.R;
import welnera.musictv.activity.playback.YoutubeVideoPlaybackActivity;
import welnera.musictv.adapter.RecordEntryAdapter;
import welnera.musictv.adapter.callback.OnItemSelectedListener;
import welnera.musictv.adapter.effect.EffectVideoAdapter;
import welnera.musictv.construction.presenter.dependency.injection.YoutubeRecordVideoPresenter;
import welnera.musictv.construction.presenter.listener.YoutubeRecordVideoListener;
import welnera.musictv.dialog.app.PopupNativeMessageOKDialogFragment;
import welnera.musictv.dsp.audio.VideoUtils;
import welnera.musictv.dsp.video.DefaultEffectFlinger;
import welnera.musictv.dsp.video.recorder.CameraRecorder;
import welnera.musictv.dsp.youtube.YouTubeActivity;
import welnera.musictv.model.dsp.EffectVideo;
import welnera.musictv.model.song.Record;
import welnera.musictv.model.song.RecordDraft;
import welnera.musictv.model.song.RecordEntry;
import welnera.musictv.request.DownloadManager;
import welnera.musictv.utils.Constant;
import welnera.musictv.utils.FileUtils;
import welnera.musictv.utils.RealmUtils;
import welnera.musictv.utils.Utils;
import welnera.musictv.utils.sharedpreferences.SharedPreferencesUtils;

import vn.rallerel.dc.recordengine.RecorderEngine;
import vn.rallerel.dc.recordengine.model.Preset;

import android.annotation.SuppressLint;

/**
 * Presenter behind the recording activity, which it reaches only through listener. The host must
 * call initYoutube before play, pause, resume or finish, since each of them uses the player
 * directly.
 */
public class YoutubeRecordVideoPresenterImpl implements YoutubeRecordVideoPresenter {

    private static final String CONTROL = "dev_control";
    /**
     * Delay in milliseconds between position reports from onTimerUpdateRunnable, so the listener
     * gets about 20 updates per second (1000 / 50).
     */
    private static final long UPDATE_INTERVAL = 50;
    private static final String TAG_FUNC = "dev_func";
    DefaultEffectFlinger mFlinger;
    List<EffectVideo> effectVideos;
    EffectVideoAdapter mEffectEntriesEffectAdapter;
    /**
     * Set by pause() and cleared by the next onPaused callback, which then closes the open
     * segment. Without it, that callback would not know the pause was requested.
     */
    private boolean flagPause;
    /**
     * Set through enableRecord. While false, startRecord and pauseRecord do nothing, so the video
     * can play without any capture.
     */
    private boolean flagRecord;
    YouTubeActivity mContext;
    /**
     * Whether the recorder engine plays the input back while recording. It is kept under the
     * playback_enable_dev preference and flipped by enablePlayBack.
     */
    private boolean isPlayback;
    /**
     * Set by resume() before it seeks. The next onPaused callback sees it, restarts recording and
     * playback, and clears it.
     */
    private boolean flagResume;
    private Animation mMoveInFromBottomAnimation;
    private Animation mMoveOutFromBottomAnimation;
    private CameraRecorder mVideoRecord;
    private String uTubeID;
    private EffectVideo mEffectVideo;
    private static final String RECORD = "record";
    private static final String TAG = "dev_utube";
    private RecordEntryAdapter mEffectEntriesAdapter;
    private Gson gson;
    /**
     * Audio presets parsed from raw JSON resources. Each list index equals the id of the matching
     * RecordEntry, and preset selection depends on that.
     */
    private List<Preset> mPresets;
    private RecordEntry mCurrentEffect;
    /**
     * True from startRecord until pauseRecord. It stops a second segment from opening over the
     * first, and it makes record() choose pause over play.
     */
    private boolean isRecording;

    private Handler mHandler;
    /**
     * Player position in milliseconds at the last onPaused callback; resume() seeks back to it.
     */
    private int mBuffTimer;

    /**
     * Audio segment paths in recording order. A new name takes the current list size as its index,
     * so the first segment uses 0.
     */
    private List<String> mAudioFiles;
    /**
     * Video segment paths, grown in step with mAudioFiles so that the same index refers to the
     * same segment in both lists.
     */
    private List<String> mVideoFiles;
    /**
     * Player position in milliseconds taken at each pause and at finish. finishRecord stores it in
     * seconds.
     */
    private int mDuration;
    private RecorderEngine mRecorderEngine;
    private DownloadManager mDownloadManager;
    private YouTubePlayer mYouTubePlayer;
    private Record mCurrentRecord;

    private OnItemSelectedListener<RecordEntry> onItemEffectSelectedListener = new OnItemSelectedListener<RecordEntry>() {
        @Override
        public void onItemSelected(RecordEntry effectEntry) {
            // The preset is picked by entry id. This works because ids 0 to 5 were given in the
            // same order the presets were added.
            mEffectEntriesAdapter.setChoose(effectEntry.getId());
            mCurrentEffect = effectEntry;
            mRecorderEngine.changeEffect(mPresets.get(effectEntry.getId()));
        }
    };
    private Animation.AnimationListener onAnimationListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // One listener serves both animations, so matching the move-in animation tells the
            // view whether the panel has just appeared (true) or gone (false).
            listener.showEffect(animation.equals(mMoveInFromBottomAnimation));
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    };

    private Runnable onTimerUpdateRunnable = new Runnable() {
        @Override
        public void run() {
            // Reports the player position, then re-posts itself every UPDATE_INTERVAL ms until
            // stopUpdateTime removes it. Once the player is null, it stops re-posting.
            if (mYouTubePlayer == null) return;
            listener.onUpdateTime(mYouTubePlayer.getCurrentTimeMillis());
            mHandler.postDelayed(this, UPDATE_INTERVAL);
        }
    };


    /**
     * The bundle must carry the record, because its YouTube id is read at once. The init order
     * matters: initRecord creates gson, the download manager and the recorder engine, and
     * initAudio and initVideo use them.
     */
    public YoutubeRecordVideoPresenterImpl(YouTubeActivity context, Bundle bundle, YoutubeRecordVideoListener listener) {
        this.listener = listener;
        mCurrentRecord = bundle.getParcelable(RECORD);
        mEffectVideo = bundle.getParcelable("effect");
        uTubeID = mCurrentRecord.getYoutubeID();
        this.flagResume = false;
        this.flagRecord = false;
        this.flagPause = false;
        mContext = context;
        // A Handler created without a looper binds to the calling thread's looper, so the timer
        // runnable runs on the thread that builds this presenter.
        mHandler = new Handler();
        mAudioFiles = new ArrayList<>();
        mVideoFiles = new ArrayList<>();
        initRecord();
        initAudio();
        initVideo();
    }

    /**
     * Puts the camera recorder behind the effect renderer and loads the video effects from Realm.
     * A chosen effect is applied at once if its file exists; otherwise it is downloaded and
     * unzipped first.
     */
    private void initVideo() {
        mVideoRecord = new CameraRecorder();
        mFlinger = new DefaultEffectFlinger(mContext);
        mVideoRecord.setRenderer(mFlinger);
        mFlinger.onBeautyChanged(4101);
        mFlinger.onBeautyDegreeChanged(0.8f);
        mFlinger.setEffect(null);
        effectVideos = new ArrayList<>();
        // copyFromRealm returns detached copies, so the adapter list does not depend on the open
        // Realm instance.
        effectVideos.addAll(RealmUtils.getRealmInstance().copyFromRealm(RealmUtils.where(EffectVideo.class).findAll()));
        mEffectEntriesEffectAdapter = new EffectVideoAdapter(effectVideos);
        mEffectEntriesEffectAdapter.setOnItemSelectedListener(video -> {
            mEffectEntriesEffectAdapter.setChoose(video.getId());
            mEffectEntriesEffectAdapter.notifyDataSetChanged();
            // An effect with no file on disk must be fetched. An empty link means there is nothing
            // to download, so the renderer is set to no effect.
            if (!FileUtils.isExist(video.getPath())) {
                FileUtils.createFileDirectory(video.genEffectPath());
                if (video.getLink().equals("")) {
                    mFlinger.setEffect(null);
                    return;
                }
                // Effect not on disk yet: download and unzip it, then apply
                mDownloadManager.downloadFile(video.getLink(), video.getEffectFile(), new DownloadManager.OnDownLoadListener() {
                    @Override
                    public void onSuccess(final String path) {
                        // Download callbacks are posted to the UI thread before they touch the
                        // views or apply the effect.
                        mContext.runOnUiThread(() -> {
                            listener.tvEffectDownloadVisibility(View.GONE);
                            mEffectEntriesEffectAdapter.notifyItemChanged(effectVideos.indexOf(video));
                            // The effect is applied only if unzipping into its effect folder
                            // succeeds; otherwise a generic error toast is shown.
                            if (FileUtils.unZip(video.genEffectPath(), video.getEffectFileName())) {
                                Log.d(TAG, "onSuccess: ");
                                mFlinger.setEffect(video.getPath());
                            } else {
                                listener.ToastLocal(R.string.tl_something_wrong);
                            }
                        });
                    }

                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onProgress(long totalSize, long downloadedSize, int percent) {
                        mContext.runOnUiThread(() -> {
                            listener.tvEffectDownloadVisibility(View.VISIBLE);
                            // Shows the progress as a percentage label, for example 42 becomes
                            // "42%".
                            listener.setEffectDownloadContent(percent + "%");
                        });
                    }

                    @Override
                    public void onFail(final String message) {
                        mContext.runOnUiThread(() -> {
                            listener.tvEffectDownloadVisibility(View.GONE);
                        });
                        listener.ToastLocal(R.string.tl_something_wrong);
                    }
                });
                // Returns so that nothing is applied while the download runs; onSuccess applies
                // the effect later.
                return;
            }
            mFlinger.setEffect(video.getPath());
        });
        listener.setContentListEffect(mEffectEntriesAdapter, new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
    }

    /**
     * Loads six presets and six matching entries, selects entry and preset 0, and restores the
     * playback toggle from preferences.
     */
    private void initAudio() {
        mPresets = new ArrayList<>();
        mPresets.add(gson.fromJson(FileUtils.readRawTextFile(R.raw.master), Preset.class));
        mPresets.add(gson.fromJson(FileUtils.readRawTextFile(R.raw.studio), Preset.class));
        mPresets.add(gson.fromJson(FileUtils.readRawTextFile(R.raw.bolero), Preset.class));
        mPresets.add(gson.fromJson(FileUtils.readRawTextFile(R.raw.pop_star), Preset.class));
        mPresets.add(gson.fromJson(FileUtils.readRawTextFile(R.raw.acoustic), Preset.class));
        mPresets.add(gson.fromJson(FileUtils.readRawTextFile(R.raw.rap), Preset.class));

        List<RecordEntry> recordEntries = new ArrayList<>();
        recordEntries.add(new RecordEntry(0, "Normal", R.drawable.effect_normal));
        recordEntries.add(new RecordEntry(1, "Studio", R.drawable.effect_studio));
        recordEntries.add(new RecordEntry(2, "Bolero", R.drawable.effect_bolero));
        recordEntries.add(new RecordEntry(3, "PopStar", R.drawable.effect_pop));
        recordEntries.add(new RecordEntry(4, "Acoustic", R.drawable.effect_acoustic));
        recordEntries.add(new RecordEntry(5, "Rap", R.drawable.effect_rap));
        mEffectEntriesAdapter = new RecordEntryAdapter(recordEntries);
        mCurrentEffect = recordEntries.get(0);
        mEffectEntriesAdapter.setChoose(0);
        mEffectEntriesAdapter.setOnItemSelectedListener(onItemEffectSelectedListener);
        // When nothing is stored, playback defaults to true on Android 6.0 (API 23) and later and
        // to false before. The toggle button is shown only on those newer versions.
        isPlayback = SharedPreferencesUtils.getInstance().getBooleanFromSharedPreferences("playback_enable_dev", Build.VERSION.SDK_INT >= Build.VERSION_CODES.M);
        listener.onPlaybackButtonVisibility(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? View.VISIBLE : View.GONE);
        mRecorderEngine.enablePlayback(isPlayback);
        mRecorderEngine.changeEffect(mPresets.get(0));
        listener.setPlaybackButton(isPlayback);
    }

    /**
     * Creates the shared helpers, the two panel animations and the recorder engine. It must run
     * before initAudio, which uses gson and mRecorderEngine.
     */
    private void initRecord() {
        mDownloadManager = DownloadManager.newInstance();
        gson = new Gson();
        mMoveInFromBottomAnimation = AnimationUtils.loadAnimation(mContext, R.anim.anim_move_in_from_bottom);
        mMoveOutFromBottomAnimation = AnimationUtils.loadAnimation(mContext, R.anim.anim_move_out_from_bottom);
        mMoveOutFromBottomAnimation.setAnimationListener(onAnimationListener);
        mMoveInFromBottomAnimation.setAnimationListener(onAnimationListener);
        AudioManager audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        // The sample rate is fixed at 44100 Hz, and the buffer size comes from the device's output
        // frames-per-buffer property. Both are strings parsed to int below.
        String sampleRateStr = "44100";
        String framesPerBufferStr = audioManager.getProperty(AudioManager.PROPERTY_OUTPUT_FRAMES_PER_BUFFER);
        // The property can be absent, so 512 frames is used as a fallback.
        if (framesPerBufferStr == null) framesPerBufferStr = "512";


        Log.d("DevLog", framesPerBufferStr);
        mRecorderEngine = new RecorderEngine(Integer.parseInt(sampleRateStr),
                Integer.parseInt(framesPerBufferStr));

        // Playback starts off here; initAudio then sets it from the stored preference.
        mRecorderEngine.enablePlayback(false);
        mRecorderEngine.setOnRecordEventListener(new RecorderEngine.OnRecordEventListener() {
            @Override
            public void onInitSuccess() {

            }

            @Override
            public void onFrequencyListener(double dB) {
            }
        });
    }

    @Override
    public void startRecord() {
        // Opens a segment only when none is open, recording is enabled and no ad is showing. The
        // engine gets a name without an extension, while the list keeps it with .wav. With two
        // earlier segments the name ends in dev_2.
        if (!isRecording && flagRecord && !flagAd) {
            String fileRecordName = Constant.RECORD_URI.MUSIC_TV_360_DIRECTORY_TEMP + "dev_" + mAudioFiles.size();
            mAudioFiles.add(fileRecordName + ".wav");
            // Video starts before audio, and both lists grow once per segment, which keeps their
            // indexes aligned.
            startVideoRecord();
            mRecorderEngine.startRecord(fileRecordName);
            isRecording = true;
            listener.onStartRecord();
            startUpdateTime();
        }
    }

    private void pauseRecord() {

        // Does nothing unless a segment is open and recording is enabled. Otherwise it closes both
        // files, clears isRecording and stops the position reports.
        if (isRecording && flagRecord) {
            mRecorderEngine.stopRecordFile();
            stopVideoRecord();
            isRecording = false;
            listener.onPauseRecord();
            stopUpdateTime();
        }
    }

    /**
     * After stopping, the camera is closed, reopened and put back into preview, so the next
     * startRecord finds it ready.
     */
    private void stopVideoRecord() {
        Log.d(TAG, "stopVideoRecord");
        mVideoRecord.stopRecord();
        mVideoRecord.stopPreview();
        mVideoRecord.close();
        mVideoRecord.open();
        mVideoRecord.startPreview();
    }

    private void startVideoRecord() {
        Log.d(TAG, "startVideoRecord");
        // The name is the temp dir, then the YouTube id, then the segment index, then .mp4. For id
        // X, the third segment is X2.mp4.
        String fileName = FileUtils.createFileDirectory(Constant.RECORD_URI.MUSIC_TV_360_DIRECTORY_TEMP) + mCurrentRecord.getYoutubeID() + mVideoFiles.size() + ".mp4";
        mVideoFiles.add(fileName);
        mVideoRecord.startRecord(fileName);
    }

    private void startUpdateTime() {
        mHandler.post(onTimerUpdateRunnable);
    }

    private void stopUpdateTime() {
        mHandler.removeCallbacks(onTimerUpdateRunnable);
    }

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
     * Releases everything, then deletes the whole temp directory. Segments not yet moved into a
     * draft folder go with it.
     */
    @Override
    public void onDestroy() {
        deleteArgument();
        FileUtils.deleteFile(new File(Constant.RECORD_URI.MUSIC_TV_360_DIRECTORY_TEMP));
    }

    @Override
    public YoutubeRecordVideoPresenter initYoutube(YouTubePlayer mYouTubePlayer) {
        // Stores the player the host hands over and configures it. It returns this so calls can be
        // chained.
        this.mYouTubePlayer = mYouTubePlayer;
        initYouTube();
        return this;
    }

    private void initYouTube() {
        uTubeID = mCurrentRecord.getYoutubeID();
        // cueVideo loads without starting. Playback starts in onLoaded unless an ad is playing,
        // and the chromeless style hides the player controls.
        mYouTubePlayer.cueVideo(uTubeID);
        mYouTubePlayer.setFullscreen(false);
        mYouTubePlayer.setPlayerStateChangeListener(onPlayerStateChangeListener);
        mYouTubePlayer.setPlaybackEventListener(onPlaybackEventListener);
        mYouTubePlayer.setPlayerStyle(YouTubePlayer.PlayerStyle.CHROMELESS);
    }

    @Override
    public YoutubeRecordVideoPresenterImpl enableRecord(boolean enable) {
        // Returns this so the call can be chained after initYoutube.
        this.flagRecord = enable;
        return this;
    }

    @Override
    public void resume() {
        // Only seeks back to the position saved at the last pause. The onPaused callback sees
        // flagResume and restarts recording, and onSeekTo also calls play.
        flagResume = true;
        Log.d(TAG_FUNC, "Func Resume: " + mYouTubePlayer.getCurrentTimeMillis());
        mYouTubePlayer.seekToMillis(mBuffTimer);
    }

    @Override
    public void play() {
        Log.d(TAG_FUNC, "Func Play: " + mYouTubePlayer.getCurrentTimeMillis());
        mYouTubePlayer.play();
    }

    @Override
    public void pause() {
        Log.d(TAG_FUNC, "Func PAUSE: " + mYouTubePlayer.getCurrentTimeMillis());
        mYouTubePlayer.pause();
        // Set after the player pause. The onPaused callback then sees it and closes the segment.
        flagPause = true;
        Log.d(CONTROL, "StartPause");

    }

    @Override
    public void finish() {
        // Takes the current position as the final duration and runs the stop pipeline. A
        // FileNotFoundException while renaming shows the failure dialog.
        try {
            listener.onShowProgressbar(mContext.getString(R.string.prg_processing));
            mDuration = mYouTubePlayer.getCurrentTimeMillis();
            stopRecording();
        } catch (FileNotFoundException e) {
            processFail();
        }
    }

    @Override
    public void enablePlayBack() {
        // Flips the toggle, saves it under the same key initAudio reads, and applies it to the
        // engine and the button.
        isPlayback = !isPlayback;
        SharedPreferencesUtils.getInstance().saveBoolean("playback_enable_dev", isPlayback);
        mRecorderEngine.enablePlayback(isPlayback);
        listener.setPlaybackButton(isPlayback);
    }

    @Override
    public void record() {
        // Recording is not started or stopped here. This only pauses or plays the player, and the
        // player callbacks then open or close segments.
        if (isRecording) {
            pause();
        } else {
            play();
        }
    }

    @Override
    public void showAudioPreset() {
        // Hands the audio preset adapter to the view along with the move-in animation. Its end
        // later calls showEffect(true).
        listener.showHideEffect(mEffectEntriesAdapter, mMoveInFromBottomAnimation);
    }

    @Override
    public void hideContentContainer() {
        listener.hideContainerContent(mMoveOutFromBottomAnimation);
    }

    private YouTubePlayer.PlayerStateChangeListener onPlayerStateChangeListener = new YouTubePlayer.PlayerStateChangeListener() {
        @Override
        public void onLoading() {
            Log.d(TAG, "onLoading: ");
        }

        @Override
        public void onLoaded(String s) {
            Log.d(TAG, "onLoaded: " + s);

            // No autoplay after an ad. flagAd is cleared either way, so the next load and
            // startRecord are not blocked.
            if (!flagAd) mYouTubePlayer.play();
            flagAd = false;
        }

        @Override
        public void onAdStarted() {
            Log.d(TAG, "onAdStarted: ");
            listener.onHideProgressbar();
            // While flagAd is true, startRecord opens no segments, so an ad is never captured.
            flagAd = true;
        }

        @Override
        public void onVideoStarted() {
            Log.d(TAG, "onVideoStarted: ");
            listener.onHideProgressbar();

        }

        @Override
        public void onVideoEnded() {
            Log.d(TAG, "onVideoEnded: ");
        }

        @Override
        public void onError(YouTubePlayer.ErrorReason errorReason) {
            Log.d(TAG, "onError: " + errorReason);
        }
    };

    YoutubeRecordVideoListener listener;
    private boolean flagAd;

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        mVideoRecord.open();
        mVideoRecord.setSurface(holder.getSurface());
        mVideoRecord.setPreviewSize(width, height);
        mVideoRecord.startPreview();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Returns early when deleteArgument has already set the recorder to null.
        if (mVideoRecord == null) return;
        mVideoRecord.stopPreview();
        mVideoRecord.close();
    }

    private void deleteArgument() {
        // The engine check makes a second call, such as onDestroy after finish, return at once.
        // Later steps rely on the other objects being non-null.
        if (mRecorderEngine == null) return;
        mRecorderEngine.release();
        if (mYouTubePlayer != null) mYouTubePlayer.release();
        mVideoRecord.stopPreview();
        mVideoRecord.close();
        mPresets.clear();
        mHandler.removeCallbacks(onTimerUpdateRunnable);
        mRecorderEngine = null;
        mYouTubePlayer = null;
        mVideoRecord = null;
    }

    /**
     * Closes the last segment and frees resources first, then builds the draft folder: drafts dir,
     * MD5 of the YouTube id, a slash, the current millis and another slash. Video is handled first
     * and audio after it, so both outputs sit in the same folder.
     */
    private void stopRecording() throws FileNotFoundException {
        pauseRecord();
        deleteArgument();
        String recordFolder = FileUtils.createFileDirectory(Constant.RECORD_URI.MUSIC_TV_360_DIRECTORY_DRAFT_UTUBE + Utils.getMD5EncryptedString(uTubeID) + "/");
        recordFolder += System.currentTimeMillis() + "/";
        FileUtils.createFileDirectory(recordFolder);
        // File names come from the current millis, and the .mp4 and .wav extensions keep the two
        // outputs apart even if the millis match.
        String outVideoName = recordFolder + System.currentTimeMillis() + ".mp4";
        String outRecordAudio = recordFolder + System.currentTimeMillis() + ".wav";
        // One segment is just renamed into place; two or more are concatenated and continue in the
        // callback.
        if (mVideoFiles.size() == 1) {
            outVideoName = FileUtils.renameFile(mVideoFiles.get(0), outVideoName);
            audioProcess(outRecordAudio, outVideoName);
        } else {
            VideoUtils.concatMediaFile(mContext, mVideoFiles, outVideoName, new Utils.OnAudioCutterListener() {
                @Override
                public void onSuccess(String path) {
                    audioProcess(outRecordAudio, path);
                }

                @Override
                public void onFail(String message) {
                    listener.recordFail();
                }

            });
        }
    }

    /**
     * Handles audio the same way as video: one file is renamed, several are concatenated, and both
     * paths then go to finishRecord. Any failure shows the processFail dialog.
     */
    private void audioProcess(String outRecordAudio, final String outVideoName) {
        if (mAudioFiles.size() == 1) {
            try {
                String recordAudio = mAudioFiles.get(0);
                recordAudio = FileUtils.renameFile(recordAudio, outRecordAudio);
                finishRecord(outVideoName, recordAudio);
            } catch (FileNotFoundException e) {
                processFail();
            }
        } else {
            VideoUtils.concatMediaFile(mContext, mAudioFiles, outRecordAudio, new Utils.OnAudioCutterListener() {
                @Override
                public void onSuccess(String path) {
                    finishRecord(outVideoName, path);
                }

                @Override
                public void onFail(String message) {
                    processFail();
                }
            });
        }
    }

    /**
     * Stores the chosen preset and the duration in seconds on the record, so 93500 ms becomes
     * 93.5. It saves a RecordDraft to Realm, opens the playback screen with both files and ends
     * this screen.
     */
    private void finishRecord(String outVideoName, String outRecordAudio) {
        mCurrentRecord.setRecord_preset(mCurrentEffect);
        mCurrentRecord.setRecord_duration(mDuration * 1.0f / 1000f);
        RecordDraft recordDraft = new RecordDraft(System.currentTimeMillis(), outRecordAudio, false, mCurrentRecord);
        RealmUtils.copyToRealm(recordDraft);
        YoutubeVideoPlaybackActivity.startActivity(mContext, mCurrentRecord, recordDraft, outRecordAudio, outVideoName);
        mContext.overridePendingTransition(R.anim.animation_fade_in, R.anim.animation_fade_out);
        listener.onFinish();
    }

    private boolean isDuetVideoPart2() {
        // True only for an MV record of duet type that has a parent record.
        return mCurrentRecord.isMVRecord() && mCurrentRecord.isDuetType() && mCurrentRecord.getRecord_parent() != null;
    }

    /**
     * Shows an OK dialog, and pressing it ends the screen through listener.onFinish.
     */
    private void processFail() {
        PopupNativeMessageOKDialogFragment dialog = PopupNativeMessageOKDialogFragment.newInstance(mContext.getString(R.string.msg_record_process_fail));
        dialog.setOnActionListener(i -> listener.onFinish());
        dialog.show(mContext.getFragmentManager(), null);
    }

    private YouTubePlayer.PlaybackEventListener onPlaybackEventListener = new YouTubePlayer.PlaybackEventListener() {
        @Override
        public void onPlaying() {
            Log.d(TAG, "onPlaying: " + mYouTubePlayer.getCurrentTimeMillis());
            Log.d(CONTROL, "onPlaying: " + mYouTubePlayer.getCurrentTimeMillis());
            // Every time playback runs, startRecord opens a new segment if its conditions hold.
            startRecord();
            listener.onHideProgressbar();
        }

        @Override
        public void onPaused() {
            int oldVal = mBuffTimer;
            mDuration = mYouTubePlayer.getCurrentTimeMillis();
            // Both the duration and the resume position are updated on every pause, requested or
            // not.
            mBuffTimer = mYouTubePlayer.getCurrentTimeMillis();
            Log.d(TAG, "onPaused: " + mBuffTimer);
            // A requested pause stops recording; a requested resume restarts it after the seek
            if (flagPause) {
                Log.d(CONTROL, "onPaused: " + mBuffTimer);
                flagPause = false;
                pauseRecord();
            } else if (flagResume) {
                Log.d(CONTROL, "onResume: " + (mBuffTimer - oldVal));
                startRecord();
                mYouTubePlayer.play();
                flagResume = false;
            }
        }

        @Override
        public void onStopped() {
            Log.d(TAG, "onStopped: ");
        }

        @Override
        public void onBuffering(boolean isBuffering) {
            // Buffering closes the open segment and shows progress. When it ends, a new segment
            // starts, so each stall splits the recording into another pair of files.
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
            // Every seek resumes playback, and that is how resume() gets the player running again.
            mYouTubePlayer.play();
        }
    };
}
