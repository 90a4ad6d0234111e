/*
 * Prepares a singing session for a song: it checks access, loads song and record details, gets the
 * backing track, shows a live camera preview with effects, and then hands off to the matching sing
 * screen. The static entry point checks guest status and purchase state before starting the
 * activity. onCreate waits for permissions and posts a delayed doCreate. That leads through
 * initView and an optional record-detail request to prepareCreate, which builds the effects list,
 * starts the camera and calls getSongDetail. The song detail feeds processSongRecord, then
 * downloadBeat, then doBeatReady, which sets isReady. Only after that does the start button build
 * mCurrentRecord and launch SingAudio, SingVideo or the YouTube variants. The chain shares
 * mCurrentSong, mCurrentRecord, uriBeat and mCurrentBeatPosition.
 */
package welnera.musictv.activity.sing;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mikhaellopez.circularfillableloaders.CircularFillableLoaders;

import com.aiyaapp.aiya.AiyaEffects;

import iconswitch.IconSwitch;

import java.util.ArrayList;
import java.util.List;

import rnd.velsanix.karalyric.LyricView;
import rnd.velsanix.karalyric.adapter.SimpleLyricAdapter;

import welnera.musictv.Application;
import welnera.musictv.R;
import welnera.musictv.activity.BaseActivity;
import welnera.musictv.adapter.callback.OnActionListener;
import welnera.musictv.adapter.effect.EffectVideoAdapter;
import welnera.musictv.broadcast.BuumBroadcastReceiver;
import welnera.musictv.dialog.message.MessageDialogPopupFragment;
import welnera.musictv.dialog.message.PopupMessageOKDialogFragment;
import welnera.musictv.dialog.sing.BuySongDialogFragment;
import welnera.musictv.dsp.video.DefaultEffectFlinger;
import welnera.musictv.dsp.video.recorder.CameraRecorder;
import welnera.musictv.model.dsp.EffectVideo;
import welnera.musictv.model.song.BeatOffline;
import welnera.musictv.model.song.Record;
import welnera.musictv.model.song.Song;
import welnera.musictv.request.DownloadManager;
import welnera.musictv.request.RecordRequest;
import welnera.musictv.request.UserRequest;
import welnera.musictv.request.callback.OnResponseListener;
import welnera.musictv.utils.Constant;
import welnera.musictv.utils.FileUtils;
import welnera.musictv.utils.PermissionsUtils;
import welnera.musictv.utils.RealmUtils;

/**
 * Each step of preparation runs only after the one before it has finished, so the fields below
 * fill in over time, and the start button does nothing until isReady is set.
 */
public class PrepareActivity extends BaseActivity {

    public static final String BEAT_EXTENSION = ".mp3";
    public static final String TAG = "FILE_CHUNG";
    public static final String SONG = "song";
    private static final String TYPE = "type";

    /**
     * Guests are sent to login. A song with an id is checked against the server before it opens,
     * except a Record that carries a YouTube id. Songs without an id open directly for VIP
     * accounts, and everyone else sees the buy dialog with a null song.
     */
    public static void startPrepareSongActivity(BaseActivity activity, Song song, boolean isDuet) {
        if (Application.getInstance().isGuess()) {
            BuumBroadcastReceiver.requestLogin(activity);
            return;
        }

        // Runs after a purchase attempt. Code 200 and code 201 each show a success popup. Any
        // other code leaves msg empty, so only the progress bar is hidden. Confirming the popup
        // calls startPrepareSongActivity again, so the purchase check runs a second time.
        OnActionListener onActionListener = code -> {
            String msg = "";
            switch (code) {
                case 200:
                    msg = activity.getString(R.string.mua_vip_thanh_cong);
                    break;

                case 201:
                    msg = String.format(activity.getString(R.string.mua_beat_thanh_cong), song.getSong_name());
                    break;
            }

            activity.hideProgressbar();
            if (msg.equalsIgnoreCase("")) return;


            PopupMessageOKDialogFragment.newInstance(msg, true, 3 * 1000).setOnActionListener(which -> {
                startPrepareSongActivity(activity, song, isDuet);
            }).show(activity.getSupportFragmentManager(), null);

        };

        // A Record that holds a YouTube id skips the server purchase check even if it has a song
        // id.
        if (song.getSong_id() != null && !(song instanceof Record && ((Record) song).getYoutubeID() != null)) {
            activity.showProgressbar(R.string.checking_song_buy);
            UserRequest.newInstance().checkSongBuy(song.getSong_id(), new OnResponseListener<Boolean>() {
                @Override
                public void onSuccess(Boolean aBoolean) {
                    // The activity may have been detached while the request was in flight, so it
                    // must not touch views or dialogs.
                    if (activity.isDetach()) return;
                    activity.hideProgressbar();
                    if (aBoolean)
                        startPrepare(activity, song, isDuet);
                    else {
                        BuySongDialogFragment.newInstance(song).setOnActionListener(onActionListener).show(activity.getSupportFragmentManager(), null);
                    }
                }

                @Override
                public void onFail(String code) {
                    if (activity.isDetach()) return;
                    activity.ToastLocal(R.string.tl_something_wrong);
                    activity.hideProgressbar();
                }
            });
        } else if (Application.getInstance().getAccount().isVip())
            startPrepare(activity, song, isDuet);
        else BuySongDialogFragment.newInstance(null).setOnActionListener(onActionListener).show(activity.getSupportFragmentManager(), null);
    }

    /**
     * A non-duet launch wraps the song in a new Song, which is never a Record. That makes initView
     * skip the record-detail request. A duet launch passes the object unchanged, so a Record stays
     * a Record and its details are fetched.
     */
    private static void startPrepare(BaseActivity activity, Song song, boolean isDuet) {
        Intent intent = new Intent(activity, PrepareActivity.class);
        intent.putExtra(SONG, isDuet ? song : new Song(song));
        intent.putExtra(TYPE, isDuet);
        activity.startActivity(intent);
    }

    /**
     * The camera wrapper is created in initVideo. The surface callbacks open, preview and close
     * it, and startSingActivity releases it before handing off.
     */
    private CameraRecorder mCameraRecorder;
    @BindView(R.id.mLyricView)
    LyricView mLyricView;
    @BindView(R.id.contentContainer)
    LinearLayout contentContainer;
    @BindView(R.id.ivPrepareOnlyVoice)
    ImageView ivPrepareOnlyVoice;
    /**
     * Starts as the intent's song. The server record detail replaces it, and the song detail is
     * merged into it in processSongRecord.
     */
    private Record mCurrentSong;

    @BindView(R.id.btnStart)
    ImageView btnStart;
    private Animation mStartAnimation;

    @BindView(R.id.progressbarFilableLoading)
    CircularFillableLoaders progressbarFilableLoading;

    @BindView(R.id.ivVideoView)
    ImageView ivVideoView;
    @BindView(R.id.mViewUpperContainer)
    View mViewUpperContainer;

    @BindView(R.id.rcContent)
    RecyclerView rcContent;
    @BindView(R.id.tvSongName)
    TextView tvSongName;
    @BindView(R.id.tvSingerName)
    TextView tvSingerName;
    private DownloadManager mDownloadManager;
    /**
     * Index into the song's beats list, chosen in processSongRecord. It forms part of the cached
     * beat file name and is passed to the sing screen.
     */
    private int mCurrentBeatPosition;

    @BindView(R.id.tvPercent)
    TextView tvPercent;

    @BindView(R.id.tvTimer)
    TextView tvTimer;
    @BindView(R.id.llSwitchModeRecorder)
    LinearLayout llSwitchModeRecorder;
    @BindView(R.id.switchMode)
    IconSwitch switchMode;

    @BindView(R.id.btnSwitchCamera)
    LinearLayout btnSwitchCamera;
    @BindView(R.id.llSwitchSingMode)
    LinearLayout llSwitchSingMode;
    @BindView(R.id.mRecorderLoading)
    RelativeLayout mRecorderLoading;
    @BindView(R.id.swSingMode)
    IconSwitch swSingMode;
    @BindView(R.id.activity_prepare_sing)
    RelativeLayout activityPrepareSing;
    /**
     * Set only by doBeatReady and cleared when a download starts or fails. startSingSong ignores
     * taps while it is false.
     */
    private boolean isReady;
    /**
     * First holds the target download path. doBeatReady replaces it with the actual file, or with
     * the YouTube video id for songs without an id.
     */
    private String uriBeat;


    /**
     * The new record being assembled for this session. It is filled in initArgument and
     * startSingSong, then passed to the next activity.
     */
    private Record mCurrentRecord;
    @BindView(R.id.tvEffectDownload)
    TextView tvEffectDownload;
    private EffectVideo mVideoEffect;

    private Animation mMoveInFromBottomAnimation;
    private Animation mMoveOutFromBottomAnimation;

    @BindView(R.id.rlControlTop)
    RelativeLayout rlControlTop;
    @BindView(R.id.rlControlBottom)
    RelativeLayout rlControlBottom;
    @BindView(R.id.btnFaceConstructor)
    ImageView btnFaceConstructor;

    @BindView(R.id.cameraContainer)
    RelativeLayout mCameraContainer;

    DefaultEffectFlinger mFlinger;
    SurfaceView mSurface;
    @BindView(R.id.llLyricPart)
    LinearLayout llLyricPart;

    @BindView(R.id.btnPart1)
    TextView btnPart1;
    @BindView(R.id.btnPart2)
    TextView btnPart2;
    @BindView(R.id.btnBeautyFilter)
    ImageView btnBeautyFilter;
    private int currentEffect;
    @BindView(R.id.ivRoundCenter)
    ImageView ivRoundCenter;
    EffectVideoAdapter mEffectEntriesAdapter;
    List<EffectVideo> effectVideos;
    @BindView(R.id.viewFadeBottom)
    View viewFadeBottom;
    @BindView(R.id.vTopView)
    ImageView vTopView;

    /**
     * Delay in milliseconds before doCreate runs after startInit.
     */
    private static final long START_INTERVAL = 1 * 1000;
    private Handler mMainHandler;
    @BindView(R.id.btnBack)
    ImageView btnBack;
    /**
     * Checks isDetach because the post is delayed and the activity may be gone by the time it
     * fires.
     */
    private Runnable onStartCreate = () -> {
        if (isDetach()) return;
        doCreate();
    };


    /**
     * Download callbacks hop to the UI thread before touching views. onFail reaches the UI through
     * getSongFail, which posts its own dialog there.
     */
    private DownloadManager.OnDownLoadListener onDownLoadListener = new DownloadManager.OnDownLoadListener() {
        @Override
        public void onSuccess(String fileOut) {
            runOnUiThread(() -> doBeatReady(fileOut));
        }

        @Override
        public void onProgress(long transfer, long max, int percent) {
            Log.d("Loading", percent + "");
            runOnUiThread(() -> updateProgressbarLoader(percent));
        }

        @Override
        public void onFail(String uri) {
            isReady = false;
            if (isDetach()) return;
            getSongFail();
        }
    };
    /**
     * Any action on the download-failed popup closes the screen.
     */
    private OnActionListener onDownloadFailListener = code -> {
        finish();
    };
    /**
     * The server record replaces mCurrentSong, so the eventID from the intent copy is saved first
     * and put back. Without that it would be lost before startSingActivity copies it into
     * mCurrentRecord.
     */
    private OnResponseListener<Record> OnRecordDetailListener = new OnResponseListener<Record>() {
        @Override
        public void onSuccess(Record song) {
            if (isDetach()) return;
            String eventID = mCurrentSong.getEventID();
            mCurrentSong = song;
            mCurrentSong.setEventID(eventID);
            prepareCreate();
            hideProgressbar();
        }

        @Override
        public void onFail(String code) {
            if (isDetach()) return;
            hideProgressbar();
            // Retry runs initView again from the start, which re-reads the intent and requests the
            // detail again.
            MessageDialogPopupFragment.newInstance(getString(R.string.get_record_detail_fail), false).setOnActionListener(which -> {
                // 0 is the retry button
                if (which == 0) {
                    initView();
                } else {
                    finish();
                }
            }).show(getSupportFragmentManager(), null);
        }
    };
    /**
     * One listener serves both panel animations. Comparing against the move-in animation decides
     * whether the panel and its upper tap area stay visible or are hidden.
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
     * Switching between solo and duet fetches the song again, so downloadBeat picks the duet
     * render audio or the solo beat to match the new mode.
     */
    IconSwitch.CheckedChangeListener onSingModeCheckedChangeListener = (current) -> {
        getSongDetail();
    };
    /**
     * Hides the voice-only image when video recording is chosen.
     */
    private IconSwitch.CheckedChangeListener checkedChangeListener = (current) -> switchGUIMode(isVideoRecordMode());

    /**
     * The progress bar shown here stays up until the camera surface reports its size in
     * surfaceChanged.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prepare);
        ButterKnife.bind(this);

        vTopView.setVisibility(View.VISIBLE);
        mMainHandler = new Handler();
        showProgressbar(R.string.prg_init_resource);
        // If permissions are already granted, start now. Otherwise the request result continues in
        // onRequestPermissionsResult.
        if (allPermissionGranted()) {
            startInit();
        } else
            PermissionsUtils.activityRequestPermission(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CONTACTS}, PermissionsUtils.MUSICTV_PERMISSION_REQUEST_CODE);
    }

    /**
     * Hides the top cover view and installs an effects event listener that only logs and returns
     * 0, then starts the camera.
     */
    private void initAiya() {

        vTopView.setVisibility(View.GONE);
        AiyaEffects.setEventListener((type, ret, info) -> {
            Log.d("velsanix", "MSG(type/ret/info):" + type + "/" + ret + "/" + info);
            return 0;
        });

        initVideo();
    }

    /**
     * Removing any pending callback first means repeated calls, such as one from onCreate and
     * another after a permission result, still schedule a single doCreate.
     */
    private void startInit() {
        mMainHandler.removeCallbacks(onStartCreate);
        mMainHandler.postDelayed(onStartCreate, START_INTERVAL);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PermissionsUtils.MUSICTV_PERMISSION_REQUEST_CODE) {
            if (allPermissionGranted()) {
                startInit();
            } else {
                // Permissions are still missing after the request, so the user is sent to the
                // system settings screen.
                PermissionsUtils.startSettingPermissionsActivity(this);
            }
        }
    }


    /**
     * READ_PHONE_STATE is requested in onCreate but is not part of this check.
     */
    private boolean allPermissionGranted() {
        return PermissionsUtils.isCameraGranted() && PermissionsUtils.isRecordGranted() && PermissionsUtils.isStorageGranted() && PermissionsUtils.isReadContactsGranted();
    }

    private void doCreate() {
        initView();
    }

    private void prepareCreate() {
        initArgument();
        initAiya();
    }

    /**
     * The surface is added to the layout here, but the camera only opens in surfaceChanged, once
     * the size is known. It is stopped and closed in surfaceDestroyed.
     */
    private void initVideo() {
        mCameraRecorder = new CameraRecorder();
        mSurface = new SurfaceView(this);
        mSurface.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        mCameraContainer.addView(mSurface);
        mSurface.getHolder().addCallback(new SurfaceHolder.Callback() {
            public void surfaceCreated(SurfaceHolder holder) {

            }

            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                hideProgressbar();
                mCameraRecorder.open();
                mCameraRecorder.setSurface(holder.getSurface());
                mCameraRecorder.setPreviewSize(width, height);
                mCameraRecorder.startPreview();
            }

            public void surfaceDestroyed(SurfaceHolder holder) {
                mCameraRecorder.stopPreview();
                mCameraRecorder.close();
            }
        });

        // The renderer is attached to the recorder right away, so effect calls made later through
        // mFlinger act on the preview.
        mFlinger = new DefaultEffectFlinger(getApplicationContext());
        mCameraRecorder.setRenderer(mFlinger);
        currentEffect = 0;

        initBeautyUI();
    }

    /**
     * Applies a fixed beauty setting and a beauty degree of 0.8 to the flinger.
     */
    private void initBeautyUI() {
        mFlinger.onBeautyChanged(4101);
        mFlinger.onBeautyDegreeChanged(.8f);
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Clears pending posts, including onStartCreate and the delayed hand-off in startSingActivity,
     * so they do not run after destroy.
     */
    @Override
    public void onDestroy() {
        if (mMainHandler != null) {
            mMainHandler.removeCallbacksAndMessages(null);
            mMainHandler = null;
        }
        super.onDestroy();
    }

    /**
     * Both conditions must hold. With the switch on the right for a solo song, this returns false,
     * yet startSingSong still sets record type "D".
     */
    private boolean isDuetMode() {
        return swSingMode.getChecked() == IconSwitch.Checked.RIGHT && mCurrentSong.isDuetType();
    }

    /**
     * Builds the local path as the generated base, then the beat index, then "D" plus the record
     * id in duet mode, then ".mp3". For example, beat 2 of duet record 57 ends in "2D57.mp3". The
     * source URL, which is the duet render audio or beats[index], is also the Realm cache key. A
     * cached entry whose file still exists skips the download.
     */
    private void downloadBeat(Song song) {
        isReady = false;
        setStartResource(R.drawable.btn_start_sing_disable);
        uriBeat = song.genUri(Constant.RECORD_URI.MUSIC_TV_360_DIRECTORY_BEAT);
        // The directory is created from the base path before the file-name suffix is added below.
        FileUtils.createFileDirectory(uriBeat);
        progressbarFilableLoading.setVisibility(View.VISIBLE);
        mRecorderLoading.setVisibility(View.VISIBLE);
        updateProgressbarLoader(0);
        uriBeat += mCurrentBeatPosition + (isDuetMode() ? ("D" + mCurrentSong.getRecord_id()) : "") + BEAT_EXTENSION;
        BeatOffline realmResults = RealmUtils.where(BeatOffline.class).equalTo("beatUrl", isDuetMode() ? mCurrentSong.getRecord_render_audio() : song.getBeats().get(mCurrentBeatPosition)).findFirst();
        if (realmResults != null && realmResults.isBeatFileExist()) {
            doBeatReady(realmResults.getBeatURI());
            return;
        }
        mDownloadManager.downloadFile(isDuetMode() ? mCurrentSong.getRecord_render_audio() : song.getBeats().get(mCurrentBeatPosition), uriBeat, onDownLoadListener);
    }

    /**
     * Posted to the UI thread because it is called from download callbacks as well as from the UI
     * thread.
     */
    private void getSongFail() {
        runOnUiThread(() -> PopupMessageOKDialogFragment.newInstance(getString(R.string.download_fail_retry)).setOnActionListener(onDownloadFailListener).show(getSupportFragmentManager(), null));
    }

    /**
     * Enables the start button and records the file path. Only songs with an id are cached, keyed
     * by the same URL that downloadBeat looks up, so the next visit finds the file.
     */
    private void doBeatReady(String fileOut) {
        initBeatEngine();
        mRecorderLoading.setVisibility(View.GONE);
        isReady = true;
        uriBeat = fileOut;
        if (mCurrentSong.getSong_id() == null) return;
        RealmUtils.copyToRealmOrUpdate(new BeatOffline(isDuetMode() ? mCurrentSong.getRecord_render_audio() : mCurrentSong.getBeats().get(mCurrentBeatPosition), mCurrentSong.getSong_id(), fileOut, true));
    }

    private void setStartResource(int resource) {
        btnStart.clearAnimation();
        btnStart.setImageResource(resource);
    }

    /**
     * A progress of 0 hides the circular loader, so downloads that have not started show no empty
     * loader.
     */
    @SuppressLint("SetTextI18n")
    private void updateProgressbarLoader(int progress) {
        tvPercent.setText(progress + "%");
        progressbarFilableLoading.setProgress(progress);
        progressbarFilableLoading.setVisibility(progress == 0 ? View.GONE : View.VISIBLE);
        progressbarFilableLoading.postInvalidate();
    }

    private void initBeatEngine() {
        setStartResource(R.drawable.btn_start_sing);
        btnStart.clearAnimation();
        btnStart.startAnimation(mStartAnimation);
    }

    /**
     * Reads the song from the intent and sets both switches from the song. Sing mode starts on the
     * right if the song is a duet type or the intent's duet flag is set. The change listeners are
     * attached after the initial states are applied.
     */
    private void initView() {
        mStartAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.btn_start_pulse);
        llLyricPart.setVisibility(View.GONE);
        mCurrentSong = Record.syncData(getIntent().getExtras().getParcelable(SONG));

        tvSongName.setText(mCurrentSong.getSong_name());

        switchMode.setChecked(mCurrentSong.isMVRecord() ? IconSwitch.Checked.RIGHT : IconSwitch.Checked.LEFT);
        switchGUIRecorder(false);
        switchGUIMode(isVideoRecordMode());
        switchMode.setCheckedChangeListener(checkedChangeListener);

        mDownloadManager = DownloadManager.newInstance();
        RecordRequest request = RecordRequest.newInstance();

        updateProgressbarLoader(0);
        progressbarFilableLoading.setVisibility(View.GONE);
        swSingMode.setChecked(mCurrentSong.isDuetType() || getIntent().getExtras().getBoolean(TYPE) ? IconSwitch.Checked.RIGHT : IconSwitch.Checked.LEFT);
        swSingMode.setCheckedChangeListener(onSingModeCheckedChangeListener);
        mViewUpperContainer.setVisibility(View.GONE);
        contentContainer.setVisibility(View.GONE);
        // Only a Record needs its server detail first. The success listener then calls
        // prepareCreate, and a failure offers a retry.
        if (getIntent().getExtras().getParcelable(SONG) instanceof Record) {
            showProgressbar(getString(R.string.prg_loading_record));
            request.getRecordDetail(mCurrentSong.getRecord_id(), OnRecordDetailListener);
        } else {
            prepareCreate();
        }
    }

    /**
     * Builds the record shell and the effect list. A song without an id is treated as a YouTube
     * video, so its video id, title and channel come from the search result.
     */
    private void initArgument() {
        mMoveInFromBottomAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_move_in_from_bottom);
        mMoveOutFromBottomAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_move_out_from_bottom);
        mMoveOutFromBottomAnimation.setAnimationListener(onAnimationListener);
        mMoveInFromBottomAnimation.setAnimationListener(onAnimationListener);

        mCurrentRecord = new Record();
        mCurrentRecord.setSong_id(mCurrentSong.getSong_id());
        if (mCurrentRecord.getSong_id() == null) {
            mCurrentRecord.setYoutubeID(mCurrentSong.getYoutubeVideoSearch().getId().getVideoId());
            mCurrentRecord.setYoutubeName(mCurrentSong.getYoutubeVideoSearch().getSnippet().getTitle());
            tvSingerName.setText(mCurrentSong.getYoutubeVideoSearch().getSnippet().getChannelTitle());
        }
        effectVideos = new ArrayList<>();
        // Effects are copied out of Realm into plain objects before they go to the adapter.
        effectVideos.addAll(RealmUtils.getRealmInstance().copyFromRealm(RealmUtils.where(EffectVideo.class).findAll()));
        mEffectEntriesAdapter = new EffectVideoAdapter(effectVideos);
        // Selecting an effect marks it chosen. If its files are missing, an empty link clears the
        // effect. Otherwise the archive is downloaded, unzipped into the effect path and then
        // applied. Effects already on disk apply at once.
        mEffectEntriesAdapter.setOnItemSelectedListener(effect -> {
            this.mVideoEffect = effect;
            mEffectEntriesAdapter.setChoose(effect.getId());
            mEffectEntriesAdapter.notifyDataSetChanged();

            if (!FileUtils.isExist(effect.getPath())) {
                FileUtils.createFileDirectory(effect.genEffectPath());
                if (effect.getLink().equals("")) {
                    mFlinger.setEffect(null);
                    return;
                }
                mDownloadManager.downloadFile(effect.getLink(), effect.getEffectFile(), new DownloadManager.OnDownLoadListener() {
                    @Override
                    public void onSuccess(String fileOut) {
                        runOnUiThread(() -> {
                            tvEffectDownload.setVisibility(View.GONE);
                            mEffectEntriesAdapter.notifyItemChanged(effectVideos.indexOf(effect));
                            if (FileUtils.unZip(effect.genEffectPath(), effect.getEffectFileName())) {
                                Log.d(TAG, "onSuccess: ");
                                mFlinger.setEffect(effect.getPath());
                            } else {
                                ToastLocal(R.string.tl_something_wrong);
                            }
                        });
                    }

                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onProgress(long transfer, long max, int percent) {
                        runOnUiThread(() -> {
                            tvEffectDownload.setVisibility(View.VISIBLE);
                            tvEffectDownload.setText(percent + "%");
                        });
                    }

                    @Override
                    public void onFail(String code) {
                        runOnUiThread(() -> tvEffectDownload.setVisibility(View.GONE));
                        ToastLocal(R.string.tl_something_wrong);
                    }
                });
            } else mFlinger.setEffect(effect.getPath());
        });
        // Effects scroll horizontally in one row.
        rcContent.setAdapter(mEffectEntriesAdapter);
        rcContent.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));

        getSongDetail();
    }


    /**
     * Slides the effects panel in. When the animation ends, the upper tap area becomes visible,
     * and tapping it closes the panel through hideContainerContent.
     */
    private void showHideEffect() {
        mViewUpperContainer.setVisibility(View.GONE);
        contentContainer.setVisibility(View.VISIBLE);
        contentContainer.startAnimation(mMoveInFromBottomAnimation);

    }


    private void hideContainerContent() {
        mViewUpperContainer.setVisibility(View.GONE);
        contentContainer.startAnimation(mMoveOutFromBottomAnimation);
    }


    /**
     * Called with false during initView, so the recorder mode switch row is shown.
     */
    private void switchGUIRecorder(boolean hide) {
        llSwitchModeRecorder.setVisibility(hide ? View.GONE : View.VISIBLE);
    }


    private void switchGUIMode(boolean hide) {
        ivPrepareOnlyVoice.setVisibility(hide ? View.GONE : View.VISIBLE);
    }

    private boolean isVideoRecordMode() {
        return switchMode.getChecked() == IconSwitch.Checked.RIGHT;
    }

    /**
     * Disables the start button first. A song without an id has no beat to fetch, so doBeatReady
     * receives the YouTube video id directly and nothing is downloaded.
     */
    private void getSongDetail() {
        setStartResource(R.drawable.btn_start_sing_disable);
        if (mCurrentSong.getSong_id() == null) {
            doBeatReady(mCurrentSong.getYoutubeVideoSearch().getId().getVideoId());
            return;
        }
        mDownloadManager.getSongDetail(mCurrentSong.getSong_id(), onSongResponseListener);
    }

    private OnResponseListener<Record> onSongResponseListener = new OnResponseListener<Record>() {
        @Override
        public void onSuccess(Record record) {
            processSongRecord(record);
        }

        @Override
        public void onFail(String code) {
            ToastLocal(code, Toast.LENGTH_LONG);
        }
    };

    /**
     * Merges the song detail into mCurrentSong and loads the lyrics. It picks the last beat whose
     * semitone value is 0. For example, values 2, 0 and 0 select index 2, and if no value is 0 the
     * previous index is kept. Any exception from downloadBeat shows the download-failed dialog.
     */
    private void processSongRecord(Record record) {
        mCurrentSong = mCurrentSong == null ? new Record() : mCurrentSong;
        mCurrentSong.mergeData(record);
        tvSingerName.setText(mCurrentSong.getSinger_name());
        mLyricView.setLyricAdapter(new SimpleLyricAdapter(mCurrentSong.getSong_lyric()));

        List<SingAudioActivity.BeatSemiTone> semiTonesList = new ArrayList<>();
        for (int i = 0; i < mCurrentSong.getBeats().size(); i++) {
            semiTonesList.add(new SingAudioActivity.BeatSemiTone(mCurrentSong.getBeats().get(i)));
            mCurrentBeatPosition = (semiTonesList.get(semiTonesList.size() - 1)).getValue() == 0 ? i : mCurrentBeatPosition;
        }

        try {
            downloadBeat(record);
        } catch (Exception e) {
            getSongFail();
        }
    }

    /**
     * Fills in the record from the switches. Left on the sing switch means solo "S" and opens the
     * sing screen at once. Right means "D", which shows the part picker. Starting a new duet
     * leaves both parts available, while joining a duet hides the part the parent record already
     * sang.
     */
    private void startSingSong() {
        if (!isReady) return;

        mCurrentRecord.setRecord_video(isVideoRecordMode() ? "Y" : "N");
        // A new record belongs to the current user. In duet mode the record keeps the joined
        // record's first user and adds the current user as second user.
        mCurrentRecord.setUser_one(isDuetMode() ? mCurrentSong.getUser_one() : Application.getInstance().getAccount().getUser_id());
        mCurrentRecord.setUser_two(isDuetMode() ? Application.getInstance().getAccount().getUser_id() : null);
        mCurrentRecord.setRecord_type(swSingMode.getChecked() == IconSwitch.Checked.LEFT ? "S" : "D");
        mCurrentRecord.setRecord_parent(isDuetMode() ? mCurrentSong.getRecord_id() : null);
        mCurrentRecord.setYoutubeVideoSearch(mCurrentSong.getYoutubeVideoSearch());
        switch (mCurrentRecord.getRecord_type()) {
            case "S":
                startSingActivity();
                break;
            case "D":
                llLyricPart.setVisibility(View.VISIBLE);
                if (!isDuetMode()) return;
                switch (mCurrentSong.getRecord_part()) {
                    case 1:
                        btnPart1.setVisibility(View.GONE);
                        break;
                    case 2:
                        btnPart2.setVisibility(View.GONE);
                        break;
                }
                break;
        }
    }

    /**
     * Closes the camera before leaving so the next screen can open it. After 50 ms, songs with an
     * id open the sing screen with the beat and beat index, and YouTube songs open the YouTube
     * variant. Video mode also passes the chosen effect.
     */
    private void startSingActivity() {
        showProgressbar(getString(R.string.prepare_resource));
        mCameraRecorder.stopPreview();
        mCameraRecorder.close();
        mCurrentRecord.setEventID(mCurrentSong.getEventID());
        mMainHandler.postDelayed(() -> {
            if (mCurrentSong.getSong_id() != null) {
                if (isVideoRecordMode())
                    SingVideoActivity.startActivity(this, mCurrentSong, mCurrentBeatPosition, mCurrentRecord, uriBeat, mVideoEffect);
                else SingAudioActivity.startActivity(this, mCurrentSong, mCurrentBeatPosition, mCurrentRecord, uriBeat);
                overridePendingTransition(R.anim.animation_fade_in, R.anim.animation_fade_out);
            } else {
                if (isVideoRecordMode())
                    SingVideoYouTubeActivity.startActivity(this, mCurrentRecord, mVideoEffect);
                else SingAudioYouTubeActivity.startActivity(this, mCurrentRecord);
            }
            finish();
        }, 50);
    }

    /**
     * Relies on the recorder's own camera toggle.
     */
    private void switchCamera() {
        mCameraRecorder.swithCamera();
    }

    private void backPressed() {
        finish();
    }

    /**
     * Both part buttons store their part number before starting. btnBeautyFilter toggles the face
     * constructor on the flinger, and btnFaceConstructor opens the effects panel.
     */
    @OnClick({R.id.btnBack, R.id.btnStart, R.id.btnPart1, R.id.btnPart2, R.id.btnSwitchCamera, R.id.mViewUpperContainer, R.id.btnBeautyFilter, R.id.btnFaceConstructor})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                backPressed();
                break;
            case R.id.btnStart:
                startSingSong();
                break;

            case R.id.btnSwitchCamera:
                switchCamera();
                break;
            case R.id.mViewUpperContainer:
                hideContainerContent();
                break;
            case R.id.btnPart1:
            case R.id.btnPart2:
                mCurrentRecord.setRecord_part(view.getId() == R.id.btnPart1 ? "1" : "2");
                startSingActivity();
                break;

            case R.id.btnBeautyFilter:
                mFlinger.turnFaceConstructor();
                break;
            case R.id.btnFaceConstructor:
                showHideEffect();
                break;

        }
    }


    /**
     * Back simply finishes the screen, the same as btnBack.
     */
    @Override
    public void onBackPressed() {
        backAction();
    }

    private void backAction() {
        backPressed();
    }
}
