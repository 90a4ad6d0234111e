/*
 * Hosts the app's main screen: a five-page pager with footer tabs, a header whose title and icons
 * change per page, a bottom mini-player bar, and dialogs for the player, chat, profiles, login and
 * profile editing. Pages, dialogs and two broadcast receivers report user actions through listener
 * fields, and these route to shared helpers such as openPlayerDialog, openMessage and
 * openProfileDialogFragment. Playback goes through PlayerService, bound on demand. The service's
 * callbacks and media broadcasts drive the mini-player bar and the player dialog. onCreate must
 * run initView before initPages, checkServiceRunning and initRecord, because those use the dialogs
 * and request object it creates. The receivers live only between onStart and onStop.
 */
package welnera.musictv.activity;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;

import java.util.ArrayList;
import java.util.List;

import welnera.musictv.Application;
import welnera.musictv.R;
import welnera.musictv.activity.sing.PrepareActivity;
import welnera.musictv.adapter.MainAdapter;
import welnera.musictv.adapter.callback.OnActionListener;
import welnera.musictv.adapter.callback.OnItemSelectedWithCodeListener;
import welnera.musictv.broadcast.BuumBroadcastReceiver;
import welnera.musictv.broadcast.MediaBroadcastReceiver;
import welnera.musictv.dialog.message.ChatDialogFragment;
import welnera.musictv.dialog.player.PlayerDialogFragment;
import welnera.musictv.dialog.profile.EditProfileDialogFragment;
import welnera.musictv.dialog.profile.LoginPopupFragment;
import welnera.musictv.dialog.profile.ProfileDialogFragment;
import welnera.musictv.fragment.BaseFragment;
import welnera.musictv.fragment.callback.OnItemSelected;
import welnera.musictv.fragment.footer.event.EventFragment;
import welnera.musictv.fragment.footer.home.HomeFragment;
import welnera.musictv.fragment.footer.notification.NotificationFragment;
import welnera.musictv.fragment.footer.profile.ProfileFragment;
import welnera.musictv.fragment.footer.song.SongsFragment;
import welnera.musictv.model.notification.AdditionalData;
import welnera.musictv.model.song.Record;
import welnera.musictv.model.user.Account;
import welnera.musictv.request.UserRequest;
import welnera.musictv.request.callback.OnResponseListener;
import welnera.musictv.service.PlayerService;
import welnera.musictv.utils.PicassoUtils;
import welnera.musictv.utils.Utils;

/**
 * onItemSelected receives clicks from outside this class and dispatches them on the clicked view's
 * id.
 */
public class MainActivity
        extends BaseActivity
        implements
        OnItemSelected {
    /**
     * The order in which initPages adds fragments fixes the page indices 0 to 4 that
     * onPageSelected, onClick and the footer highlighting rely on.
     */
    private List<BaseFragment> fragments = new ArrayList<>();
    /**
     * Kept apart from the list so onActivityResult and refreshAccount can call it directly; set in
     * initPages and non-null afterwards.
     */
    private ProfileFragment profileFragment;
    private HomeFragment homeFragment;
    private SongsFragment songsFragment;

    /**
     * The two animations share one listener, which tells them apart by identity to decide when the
     * mini-player bar becomes visible or gone.
     */
    private Animation startMusicPlayer, stopMusicPlayer;

    /**
     * Set by the first back press on an empty back stack and cleared 2000 ms later, so only a
     * second press inside that window exits.
     */
    private boolean doubleBackToExitPressedOnce;
    /**
     * Created once in initView and reused for every playback, so the mini-player click and
     * checkServiceRunning can call it without a null check.
     */
    private PlayerDialogFragment mPlayerDialogFragment;
    private LoginPopupFragment mLoginPopupFragment;
    private EditProfileDialogFragment mEditProfileDialog;
    private BuumBroadcastReceiver mBuumBroadcastReceiver;
    private MediaBroadcastReceiver mMediaBroadcastReceiver;
    /**
     * Holds the connection from the latest openPlayerDialog call; playerDestroy unbinds exactly
     * this one, so each new playback replaces it.
     */
    private ServiceConnection onServiceConnection;
    private ChatDialogFragment mChatDialogFragment;
    private UserRequest mUserRequest;
    @BindView(R.id.tvNotificationCount)
    TextView tvNotificationCount;
    @BindView(R.id.header)
    View header;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivNotification)
    ImageView ivNotification;
    @BindView(R.id.ivProfile)
    ImageView ivProfile;
    @BindView(R.id.ivFindNear)
    ImageView ivFindNear;
    @BindView(R.id.ivDoubleMan)
    ImageView ivDoubleMan;
    @BindView(R.id.ivEditProfile)
    ImageView ivEditProfile;
    @BindView(R.id.ivSing)
    ImageView ivSing;
    @BindView(R.id.ivDiscovery)
    ImageView ivDiscovery;
    @BindView(R.id.ivHome)
    ImageView ivHome;
    @BindView(R.id.ivAddFriend)
    ImageView ivAddFriend;
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.rlMusicSlide)
    RelativeLayout rlMusicSlide;
    @BindView(R.id.ivAvatarMusic)
    ImageView ivAvatarMusic;
    @BindView(R.id.tvMusicName)
    TextView tvMusicName;
    @BindView(R.id.tvMusicUsername)
    TextView tvMusicUsername;
    @BindView(R.id.ivMusicPlayPause)
    ImageView ivMusicPlayPause;
    @BindView(R.id.rlMain)
    RelativeLayout rlMain;
    @BindView(R.id.rlProgress)
    RelativeLayout rlProgress;
    @BindView(R.id.rlMusic)
    LinearLayout rlMusic;

    /**
     * The payload goes under the "data" key, which initRecord reads back when the activity is
     * created.
     */
    public static void start(BaseActivity activity, AdditionalData data) {
        Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtra("data", data);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features have to be requested before setContentView adds content, so this and the
        // fullscreen flags come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Views must be bound before initView and initPages touch rlMusic, vp and the other bound
        // fields.
        ButterKnife.bind(this);
        // initView creates mPlayerDialogFragment and mUserRequest; checkServiceRunning and
        // initRecord dereference them, so this order must stay.
        initView();
        initPages();
        checkServiceRunning();
        initRecord();
    }

    // Handles the notification payload passed through start()
    private void initRecord(){
        // The intent has no extras when the activity is launched without start(), so the payload
        // is only read when extras exist.
        if (getIntent().getExtras() != null) {
            AdditionalData data = getIntent().getExtras().getParcelable("data");
            if(data != null){
                switch (data.getType()) {
                    case "convert":
                        playRecord(data);
                        break;
                    case "inbox":
                        openMessage(new Account(data.getUserId()));
                        break;
                    // Other types play only when they carry a record id; for example, a payload
                    // with an empty record id opens nothing.
                    default:
                        if (!data.getRecordID().equals(""))
                            playRecord(data);
                        break;
                }
            }
        }
    }

    /**
     * Resolves to one of three paths: refresh the chat already open with this user, close a chat
     * open with another user and fetch the new one, or fetch fresh. Fetching is async and ends in
     * onUserInfoListener, which opens the dialog. An empty user id stops here.
     */
    public void openMessage(Account account){
        if(account.getUser_id().equals(""))
            return;
        if(
            mChatDialogFragment != null
            && mChatDialogFragment.isInstateShow()
            && mChatDialogFragment.getUserID().equals(account.getUser_id())
            ){
            mChatDialogFragment.reloadMessage();
        }else if(
            mChatDialogFragment != null
            && mChatDialogFragment.isInstateShow()
            ){
            // The dialog is dropped as well as dismissed, so openDialogMessage builds a new
            // instance for the new account instead of reshowing the old one.
            mChatDialogFragment.dismiss();
            mChatDialogFragment = null;
            mUserRequest.getUserInfo(account.getUser_id(), onUserInfoListener);
        }else{
            // A stale instance that is no longer showing is discarded too, so the fetched account
            // always gets its own dialog.
            mChatDialogFragment = null;
            mUserRequest.getUserInfo(account.getUser_id(), onUserInfoListener);
        }
    }

    private void openDialogMessage(Account account) {
        // In the openMessage flow the field was just cleared, so a new dialog is normally built
        // from the freshly fetched account.
        mChatDialogFragment = mChatDialogFragment == null ?  ChatDialogFragment.newInstance(account) : mChatDialogFragment;
        mChatDialogFragment.show(getSupportFragmentManager(),null);
    }

    /**
     * Both callbacks hide the progress bar first. They then return early if the activity is
     * detached, since the response can arrive after the screen is gone and showing a dialog then
     * would fail.
     */
    private OnResponseListener<Account> onUserInfoListener = new OnResponseListener<Account>() {
        @Override
        public void onSuccess(Account response) {
            hideProgressbar();
            if(isDetach()) return;
            openDialogMessage(response);
        }

        @Override
        public void onFail(String message) {
            hideProgressbar();
            if(isDetach()) return;
            ToastLocal(R.string.tl_something_wrong);
        }
    };

    private void checkServiceRunning(){
        // When the service is already playing, for example after this activity is recreated, the
        // player dialog is restored to the service's current record instead of starting fresh.
        if(!Application.getInstance().isServiceRunning(PlayerService.class))
            return;
        mPlayerDialogFragment.showCurrentState(getSupportFragmentManager(),PlayerService.getInstance().getRecord());
    }

    @Override
    protected void onStart() {
        super.onStart();
        registerBroadcast();
    }

    private void registerBroadcast() {
        // New receiver instances are made on every onStart and are unregistered in onStop, so
        // registrations never pile up across visibility changes.
        mMediaBroadcastReceiver = MediaBroadcastReceiver.newInstance().setOnMediaPlayerListener(onMediaPlayerLister);
        mBuumBroadcastReceiver = BuumBroadcastReceiver.newInstance().setBuumListener(onBuumLister);
        IntentFilter intentFilter = new IntentFilter();
        // The media receiver only hears this one action; the other receiver supplies its own
        // filter.
        intentFilter.addAction("velsanix.br.mediaplayer.action");
        registerReceiver(mMediaBroadcastReceiver, intentFilter);
        registerReceiver(mBuumBroadcastReceiver,mBuumBroadcastReceiver.getIntentFilter());
    }



    /**
     * Turns app-wide broadcast events into the same local helpers used by in-screen clicks, so a
     * page or dialog can trigger a profile, the login popup, chat or playback here.
     */
    private BuumBroadcastReceiver.OnBuumListener onBuumLister = new BuumBroadcastReceiver.OnBuumListener() {
        @Override
        public void onShowProfile(Account account) {
            openProfileDialogFragment(account.getUser_id());
        }

        @Override
        public void onEditProfile() {
            gotoEditProfile();
        }

        @Override
        public void onLoginRequest() {
            mLoginPopupFragment.show(getSupportFragmentManager(), null);
        }

        @Override
        public void onRequestUpdateFavorite() {
            // The songs page may not have been created yet, in which case the favourite refresh is
            // skipped.
            if(songsFragment == null)
                return;
            songsFragment.updateFavorite();
        }

        @Override
        public void onPlayerError(Record record) {
            // Errors for a missing record or before the player dialog exists are ignored.
            if(record == null || mPlayerDialogFragment == null)
                return;
            mPlayerDialogFragment.error(record);
        }

        @Override
        public void onShareRecord(Record feed) {
            shareRecord(feed);
        }

        @Override
        public void onPlayRecord(Record record, ArrayList<Record> subData) {
            openPlayerDialog(record, subData);
        }

        @Override
        public void onOpenMessage(Account account) {
            openMessage(account);
        }
    };
    private void shareRecord(Record record){
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        // The share_content format receives three arguments in order: record name, the last user's
        // name-and-phone string, and the record file.
        sendIntent.putExtra(Intent.EXTRA_TEXT,String.format(getString(R.string.share_content), record.getRecordName(), record.getLastUser().getNamePhoneNumber(), record.getRecord_file()));
        startActivity(Intent.createChooser(sendIntent, getString(R.string.share_record)));
    }


    /**
     * Routes media broadcasts to the mini-player; onSeekTime is intentionally empty here.
     */
    private MediaBroadcastReceiver.OnMediaPlayerListener onMediaPlayerLister = new MediaBroadcastReceiver.OnMediaPlayerListener() {
        @Override
        public void onPlay(boolean isPlaying) {
            // The broadcast's flag is ignored; the button always mirrors the service's own playing
            // state.
            setPlayButton(PlayerService.getInstance().isPlaying());
        }

        @Override
        public void onSeekTime(int percent) {
        }

        @Override
        public void onStop() {
            // A stop event unbinds the service through the stored connection and slides the
            // mini-player bar away.
            playerDestroy();
        }
    };

    /**
     * Index of the last selected page; onResume uses it to reapply the footer highlight, and it
     * starts at 0 until a page change is reported.
     */
    private int currentFooterMenuPosition;
    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageSelected(int position) {
            // Each page sets its own title and header icons, then the shared steps below hide the
            // header and highlight the matching footer icon.
            currentFooterMenuPosition = position;
            switch (position) {
                case 0:
                    openFeed();
                    break;
                case 1:
                    openDiscovery();
                    break;
                case 2:
                    openSing();
                    break;
                case 3:
                    openNotifications();
                    break;
                case 4:
                    openProfile();
                    break;
            }
            // This runs after every case, so any header visibility the open methods set is
            // overridden to GONE on a page change.
            header.setVisibility(View.GONE);
            // Maps index to footer icon; any index other than 0 to 3 falls through to the profile
            // icon.
            highLightFooter(
                    currentFooterMenuPosition == 0 ? ivHome
                            : currentFooterMenuPosition == 1 ? ivDiscovery
                            : currentFooterMenuPosition == 2 ? ivSing
                            : currentFooterMenuPosition == 3 ? ivNotification
                            : ivProfile
            );
            if(currentFooterMenuPosition == 0)
                ivHome.setColorFilter(getResources().getColor(R.color.footer_selected));

        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    };


    // Codes READY/DESTROY/PLAY open the mini player, close it, and update a feed item
    private OnItemSelectedWithCodeListener<Record> onHomeEventListener = new OnItemSelectedWithCodeListener<Record>() {
        @Override
        public void onSelected(Record record, int code, int extra) {
            // The code space mixes player constants with view ids from item clicks, so new
            // constants must not collide with any R.id value used below.
            switch (code) {
                case PlayerDialogFragment.READY:
                    showPlayer(true);
                    loadInfoMusicPlayer(record);
                    break;
                case PlayerDialogFragment.DESTROY:
                    // The player is released before the bar is hidden, so the bar never shows a
                    // player that is still holding media.
                    mPlayerDialogFragment.releasePlayer();
                    showPlayer(false);
                    break;
                case PlayerDialogFragment.PLAY:
                    homeFragment.changeItem(record);
                    break;
                case R.id.ivPicture:
                    openPlayerDialog(record, null);
                    break;
                case R.id.btnShare:
                    shareContent(record);
                    break;
                case R.id.ivAvatar:
                    openProfileDialogFragment(record.getLastUser().getUser_id());
                    break;
                case R.id.rlUserPart1:
                    openProfileDialogFragment(record.getUser_one());
                    break;
                case R.id.rlUserPart2:
                    openProfileDialogFragment(record.getUser_two());
                    break;
                case R.id.btnSing:
                    // Playback is stopped before singing starts. The flag passed on is true only
                    // for a duet record that does not yet have two users, for example a duet with
                    // one singer.
                    if (Application.getInstance().isServiceRunning(PlayerService.class))
                        MediaBroadcastReceiver.sendStopEvent(getApplicationContext());
                    PrepareActivity.startPrepareSongActivity(MainActivity.this, record, record.isDuetType() && !record.hasTwoUser());
                    break;
            }
        }
    };

    /**
     * The two overloads differ only in whether the profile is given as an account or a user id;
     * both route profile actions back through onHomeEventListener.
     */
    private void openProfileDialogFragment(Account account){
        ProfileDialogFragment.newInstance(account).setOnItemSelectedListener(onHomeEventListener).show(getSupportFragmentManager(),null);
    }
    private void openProfileDialogFragment(String user) {
        ProfileDialogFragment.newInstance(user).setOnItemSelectedListener(onHomeEventListener).show(getSupportFragmentManager(), null);
    }

    /**
     * Starts and binds PlayerService. The dialog is shown and the action listener is attached only
     * in onServiceConnected, because PlayerService.getInstance() must exist by then. The
     * connection is stored so playerDestroy can unbind it later.
     */
    private void openPlayerDialog(final Record feed, final ArrayList<Record> recordList) {
        PlayerService.startService(onServiceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
                mPlayerDialogFragment.show(getSupportFragmentManager(), feed, recordList);
                PlayerService.getInstance().setOnActionListener(onActionServiceListener);
            }

            @Override
            public void onServiceDisconnected(ComponentName componentName) {
                // A lost service closes the player dialog, since it can no longer control
                // playback.
                if (mPlayerDialogFragment == null) return;
                mPlayerDialogFragment.dismiss();
            }
        });

    }

    @OnClick(
            {
                    R.id.tvSearch,
                    R.id.rlHome,
                    R.id.rlAboveDiscovery,
                    R.id.rlAboveNotification,
                    R.id.rlAboveProfile,
                    R.id.rlAboveSing,
                    R.id.rlMusicSlide,
                    R.id.ivClose,
                    R.id.ivEditProfile,
                    R.id.ivMusicPlayPause,
                    R.id.ivAddFriend
            }

    )
    public void onClick(View view) {
        // Footer taps only move the pager; onPageSelected then updates the title, header and
        // highlight, so those are not repeated here.
        switch (view.getId()) {
            case R.id.tvSearch:
                goSearchFragment();
                break;
            case R.id.rlAboveDiscovery:
                vp.setCurrentItem(1);
                break;
            case R.id.rlAboveNotification:
                vp.setCurrentItem(3);
                break;
            case R.id.rlAboveProfile:
                vp.setCurrentItem(4);
                break;
            case R.id.rlAboveSing:
                vp.setCurrentItem(2);
                break;
            case R.id.rlHome:
                vp.setCurrentItem(0);
                break;
            case R.id.rlMusicSlide:
                // Tapping the mini-player reopens the existing player dialog without rebinding the
                // service.
                mPlayerDialogFragment.show();
                break;
            case R.id.ivClose:
                MediaBroadcastReceiver.sendStopEvent(this);
                break;
            case R.id.ivEditProfile:
                gotoEditProfile();
                break;
            case R.id.ivMusicPlayPause:
                // The current playing state goes out with the event, so the receiver side can
                // decide whether to pause or resume.
                MediaBroadcastReceiver.sendPlayEvent(this, PlayerService.getInstance().isPlaying());
                break;
            case R.id.ivAddFriend:
                goFindFriend();
                break;
        }
    }

    private void gotoEditProfile() {
        // Guests get the login popup instead of the profile editor.
        if(Application.getInstance().isGuess()){
            mLoginPopupFragment.show(getSupportFragmentManager(), null);
            return;
        }
        // The editor is stored so onActivityResult can forward results to it; it shares
        // onLoginListener with the login popup.
        mEditProfileDialog = EditProfileDialogFragment.newInstance().setOnItemSelectedListener(onLoginListener);
        mEditProfileDialog.show(getSupportFragmentManager(),null);
    }

    private void playerDestroy() {
        // Unbinds the connection saved by the latest openPlayerDialog call.
        PlayerService.unBindService(onServiceConnection);
        showPlayer(false);
    }

    private void goSearchFragment() {
    }

    private void goFindFriend() {
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initView() {
        // Both dialogs are built once here and reused; many later paths call them without null
        // checks.
        mLoginPopupFragment = LoginPopupFragment.newInstance().setOnActionListener(onLoginListener);
        mPlayerDialogFragment = PlayerDialogFragment.newInstance().setOnItemSelectedWithCodeListener(onHomeEventListener);
        Utils.getCities();
        // The mini-player bar starts hidden, and showPlayer treats GONE and VISIBLE as its closed
        // and open states.
        rlMusic.setVisibility(View.GONE);
        initAnimation();
        mUserRequest = UserRequest.newInstance();
    }


    private void initPages() {
        // Clearing first keeps a repeated call from adding a second set of pages to the adapter.
        fragments.clear();
        songsFragment = SongsFragment.newInstance();
        profileFragment = ProfileFragment.newInstance().setOnActionListener(onMainActionListener);
        NotificationFragment notificationFragment = NotificationFragment.newInstance();
        homeFragment = HomeFragment.newInstance().setOnItemSelectedWithCodeListener(onHomeEventListener);
        // The add order below is the page order: 0 home, 1 event, 2 songs, 3 notifications, 4
        // profile.
        fragments.add(homeFragment);
        fragments.add(EventFragment.newInstance());
        fragments.add(songsFragment);
        fragments.add(notificationFragment);
        fragments.add(profileFragment);
        vp.setAdapter(new MainAdapter(getSupportFragmentManager(), fragments));
        vp.addOnPageChangeListener(onPageChangeListener);
        // Up to two pages on each side of the current one stay alive, so nearby tabs keep their
        // state when switching.
        vp.setOffscreenPageLimit(2);
        // The screen opens on index 2, the songs page behind the sing tab.
        vp.setCurrentItem(2);
    }

    private void initAnimation() {
        startMusicPlayer = AnimationUtils.loadAnimation(this, R.anim.anim_move_in_from_bottom);
        stopMusicPlayer = AnimationUtils.loadAnimation(this, R.anim.anim_move_out_from_bottom);
        startMusicPlayer.setAnimationListener(onMusicAnimationListener);
        stopMusicPlayer.setAnimationListener(onMusicAnimationListener);
    }

    /**
     * The bar is made visible when the slide-in starts and gone only when the slide-out ends, so
     * it stays on screen for both whole animations.
     */
    private Animation.AnimationListener onMusicAnimationListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
            if (isDetach()) return;
            if (animation.equals(startMusicPlayer))
                rlMusic.setVisibility(View.VISIBLE);
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            if (animation.equals(stopMusicPlayer))
                rlMusic.setVisibility(View.GONE);
            // Clearing the finished animation leaves the bar at its laid-out position for the next
            // showPlayer call.
            rlMusic.clearAnimation();
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    };

    private OnActionListener onMainActionListener = new OnActionListener() {
        @Override
        public void onAction(int action) {
            // ProfileFragment reports numeric codes: 123 opens the login popup, 234 signs out of
            // Google, 345 opens the current account's profile dialog; other values do nothing.
            switch (action) {
                case 123:
                    mLoginPopupFragment.show(getSupportFragmentManager(), null);
                    break;
                case 234:
                    googleLogout();
                    break;
                case 345:
                    openProfileDialogFragment(Application.getInstance().getAccount());
                    break;
            }
        }
    };


    @Override
    protected void onResume() {
        super.onResume();
        // An account without a user id sends the user back to the splash screen; returning early
        // skips registering this activity as the main one.
        if(Application.getInstance().getAccount().getUser_id() == null) {
            SplashActivity.start(this);
            finish();
            return;
        }
        // Registered only while resumed and cleared again in onPause.
        Application.getInstance().setMainActivity(this);
        setNotiCount();
        // Reapplies the footer highlight from the last selected page when returning to the screen.
        highLightFooter(
                currentFooterMenuPosition == 0 ? ivHome
                        : currentFooterMenuPosition == 1 ? ivDiscovery
                        : currentFooterMenuPosition == 2 ? ivSing
                        : currentFooterMenuPosition == 3 ? ivNotification
                        : ivProfile
        );
    }

    /**
     * ivAddFriend becomes INVISIBLE rather than GONE, so it still takes up its space in the header
     * layout.
     */
    public void openFeed() {
        setTitle(getString(R.string.tt_home));
        header.setVisibility(View.GONE);
        ivAddFriend.setVisibility(View.INVISIBLE);
        ivEditProfile.setVisibility(View.GONE);
        ivFindNear.setVisibility(View.GONE);
        ivDoubleMan.setVisibility(View.GONE);
    }

    public void openDiscovery() {
        setTitle(getString(R.string.tt_discovery));
        header.setVisibility(View.VISIBLE);
        ivAddFriend.setVisibility(View.GONE);
        ivEditProfile.setVisibility(View.GONE);
        ivFindNear.setVisibility(View.VISIBLE);
        ivDoubleMan.setVisibility(View.VISIBLE);
    }

    /**
     * Only the title and header change here; the header icons keep whatever the previous page set.
     */
    public void openSing() {
        setTitle("");
        header.setVisibility(View.GONE);
    }

    public void setNotiCount() {
    }

    private void openNotifications() {
        setTitle(getString(R.string.tt_notification));
        header.setVisibility(View.VISIBLE);
        ivAddFriend.setVisibility(View.INVISIBLE);
        ivEditProfile.setVisibility(View.GONE);
        ivFindNear.setVisibility(View.GONE);
        ivDoubleMan.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // Back-stack entries are popped normally; only on an empty stack does the two-press exit
        // apply.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            if (doubleBackToExitPressedOnce) {
                finish();
                System.exit(1);
                System.gc();
                return;
            }
            doubleBackToExitPressedOnce = true;
            Toast.makeText(this, R.string.press_to_exit, Toast.LENGTH_SHORT).show();

            // The reset runs on this thread's looper 2000 ms later, closing the exit window.
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    doubleBackToExitPressedOnce = false;
                }
            }, 2000);
        } else super.onBackPressed();
    }

    public void openProfile() {
        setTitle(getString(R.string.tt_profile));
        header.setVisibility(View.VISIBLE);
        ivAddFriend.setVisibility(View.VISIBLE);
        ivEditProfile.setVisibility(View.VISIBLE);
        ivFindNear.setVisibility(View.GONE);
        ivDoubleMan.setVisibility(View.GONE);
    }

    /**
     * An empty title hides the TextView instead of showing a blank line.
     */
    private void setTitle(String physicalTitle) {
        tvTitle.setText(physicalTitle);
        if (physicalTitle.equals("")) tvTitle.setVisibility(View.GONE);
        else tvTitle.setVisibility(View.VISIBLE);
    }

    /**
     * All five icons get the normal colour first, so exactly the given icon ends up highlighted.
     */
    private void highLightFooter(ImageView imageView) {
        ivHome.setColorFilter(getResources().getColor(R.color.footer_normal));
        ivDiscovery.setColorFilter(getResources().getColor(R.color.footer_normal));
        ivNotification.setColorFilter(getResources().getColor(R.color.footer_normal));
        ivProfile.setColorFilter(getResources().getColor(R.color.footer_normal));
        ivSing.setColorFilter(getResources().getColor(R.color.footer_normal));
        imageView.setColorFilter(getResources().getColor(R.color.footer_selected));
    }

    @Override
    public void onItemSelected(Object object) {
        // The object must be a View; anything else throws ClassCastException at this cast.
        switch (((View) object).getId()) {
            case R.id.rlFeedBack:
                goFeedBack();
                break;
            case R.id.rlFind:
                goFindFriend();
                break;
        }
    }

    private void goFeedBack() {
        startActivity(new Intent(MainActivity.this, ActivityFeedback.class));
    }

    @Override
    protected void onPause() {
        // Cleared before super.onPause so the app-wide reference never points at a paused
        // activity.
        Application.getInstance().setMainActivity(null);
        super.onPause();
    }

    private OnActionListener onActionServiceListener = new OnActionListener() {
        @Override
        public void onAction(int action) {
            // PLAYING marks playback as started, and PREPARED tells the player dialog that the media
            // is prepared.
            switch (action) {
                case PlayerService.PLAYING:
                    setPlayButton(true);
                    break;
                case PlayerService.PREPARED:
                    mPlayerDialogFragment.onPrepared(true);
                    break;
            }

        }
    };


    /**
     * Visibility doubles as the bar's state. A request for the state it is already in is ignored,
     * so repeated READY or DESTROY codes do not restart the animation.
     */
    private void showPlayer(boolean start) {
        if (start && rlMusic.getVisibility() == View.VISIBLE
                || (!start && rlMusic.getVisibility() == View.GONE))
            return;

        rlMusic.clearAnimation();
        rlMusic.startAnimation(start ? startMusicPlayer : stopMusicPlayer);
    }

    private void setPlayButton(boolean isPlaying) {
        // The mini-player icon is always updated; the player dialog is mirrored only when it
        // exists.
        ivMusicPlayPause.setImageResource(isPlaying ? R.drawable.btn_pause_sing : R.drawable.btn_play_header);
        if (mPlayerDialogFragment == null)
            return;
        mPlayerDialogFragment.updatePlayButton(isPlaying);
    }

    private void loadInfoMusicPlayer(Record record) {
        // Fills the mini-player bar with the singer avatar, song name and singer names of the
        // record that became ready.
        PicassoUtils.with(getApplicationContext(), record.getSingerAvatar(), R.drawable.no_thumb, R.drawable.no_thumb, ivAvatarMusic);
        tvMusicName.setText(record.getSong_name());
        tvMusicUsername.setText(record.getSingerNames());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each result is forwarded to the login popup, the profile page and the edit dialog, and
        // each one filters by its own request code; profileFragment exists once initPages has run.
        if(mLoginPopupFragment != null)
            mLoginPopupFragment.onActivityResult(requestCode,resultCode,data);
        profileFragment.onActivityResult(requestCode,resultCode,data);
        if(mEditProfileDialog != null)
            mEditProfileDialog.onActivityResult(requestCode, resultCode,data);
    }

    private OnActionListener onLoginListener = new OnActionListener() {
        @Override
        public void onAction(int result) {
            switch (result) {
                // Only RESULT_OK and RESULT_CANCELED are handled; any other result value is
                // ignored.
                case RESULT_OK:
                    refreshAccount();
                    break;
                case RESULT_CANCELED:
                    ToastLocal(R.string.msg_login_fail);
                    break;
            }
        }

    };

    private void googleLogout(){
        try {
            // Firebase is signed out first, then the Google client, and the splash screen opens
            // when the Google sign-out completes. If building the client throws, the splash screen
            // opens at once and this activity finishes.
            GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestIdToken(getString(R.string.default_web_client_id))
                    .requestEmail()
                    .build();
            GoogleSignInClient mGoogleSignInClient = GoogleSignIn.getClient(this, gso);
            FirebaseAuth.getInstance().signOut();
            mGoogleSignInClient.signOut()
                    .addOnCompleteListener(this, new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(@NonNull Task<Void> task) {
                            SplashActivity.start(MainActivity.this);
                        }
                    });

        }catch (Exception e){
            SplashActivity.start(MainActivity.this);
            finish();
        }
    }

    private void refreshAccount(){
        profileFragment.updateAccount();
    }

    private void shareContent(Record record){
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        // Unlike shareRecord, this sends the song name, the last user's name and the file, one per
        // line, under a different chooser title.
        sendIntent.putExtra(Intent.EXTRA_TEXT, record.getSong_name()+"\n"+record.getLastUser().getName()+"\n"+record.getRecord_file());
        startActivity(Intent.createChooser(sendIntent, getString(R.string.pop_share_record)));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        // Receivers are unregistered before super.onStop, matching their registration in onStart.
        unRegisterBroadcast();
        super.onStop();
    }

    private void unRegisterBroadcast(){
        // An exception here, such as unregistering a receiver that was never registered, is
        // swallowed so onStop always completes.
        try{
            unregisterReceiver(mMediaBroadcastReceiver);
            unregisterReceiver(mBuumBroadcastReceiver);
        }catch (Exception e){
        }
    }

    public void playRecord(AdditionalData data) {
        // Only the record id is known from the notification, so a Record is built from it alone
        // and played without a sub-list.
        openPlayerDialog(new Record(data.getRecordID()),null);
    }
    public boolean isMessageBoxVisible(String userID){
        // Unlike openMessage, this compares user ids case-insensitively.
        return mChatDialogFragment != null && mChatDialogFragment.isInstateShow() && mChatDialogFragment.getUserID().equalsIgnoreCase(userID);
    }
}
