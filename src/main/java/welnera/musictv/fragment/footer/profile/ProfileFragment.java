/*
 * Shows the user's profile screen. It fills the header views from the account held by the
 * Application singleton and routes each profile button to a dialog, an external intent or a
 * listener action. Data arrives when onResume calls the user request's login with
 * OnAccountDetailListener: on success refreshData rereads the Application account and redraws, and
 * either way the swipe spinner stops. Most actions check for a guest account first and send guests
 * to the login broadcast instead. Clearing data is a chain of option popup, storage permission
 * check and confirm dialog, with mCurrentDeleteStatus carrying the chosen option between the
 * steps.
 */
package welnera.musictv.fragment.footer.profile;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mikhaellopez.circularimageview.CircularImageView;

import java.util.ArrayList;

import welnera.musictv.Application;
import welnera.musictv.R;
import welnera.musictv.adapter.StringAdapter;
import welnera.musictv.adapter.callback.OnActionListener;
import welnera.musictv.broadcast.BuumBroadcastReceiver;
import welnera.musictv.dialog.StringPopupFragment;
import welnera.musictv.dialog.message.MessageDialogPopupFragment;
import welnera.musictv.dialog.message.MessageListDialogFragment;
import welnera.musictv.dialog.profile.AboutDialogFragment;
import welnera.musictv.dialog.profile.BeatBoughtDialogFragment;
import welnera.musictv.dialog.profile.BlockedListDialogFragment;
import welnera.musictv.dialog.profile.ChargeDialogFragment;
import welnera.musictv.dialog.profile.GalleryDialogFragment;
import welnera.musictv.dialog.profile.HistoryTransactionDialogFragment;
import welnera.musictv.dialog.profile.NotificationDialogFragment;
import welnera.musictv.dialog.profile.RecordFavoritedDialogFragment;
import welnera.musictv.dialog.profile.RegisterDialogFragment;
import welnera.musictv.dialog.profile.UsersGiftDialogFragment;
import welnera.musictv.dialog.profile.WebDialogFragment;
import welnera.musictv.dialog.sing.BuySongDialogFragment;
import welnera.musictv.fragment.BaseFragment;
import welnera.musictv.model.song.RecordDraft;
import welnera.musictv.model.song.Song;
import welnera.musictv.model.user.Account;
import welnera.musictv.request.UserRequest;
import welnera.musictv.request.callback.OnResponseListener;
import welnera.musictv.utils.Constant;
import welnera.musictv.utils.FileUtils;
import welnera.musictv.utils.PermissionsUtils;
import welnera.musictv.utils.PicassoUtils;
import welnera.musictv.utils.RealmUtils;
import welnera.musictv.utils.sharedpreferences.SharedPreferenceHelper;

public class ProfileFragment extends BaseFragment {

    /**
     * Request code sent with the storage permission request and matched again in
     * onRequestPermissionsResult to resume the delete flow.
     */
    private static final int DELETE_PERMISSION = 1001;
    @BindView(R.id.btnRecordFavorites)
    TextView btnRecordFavorites;
    @BindView(R.id.ivAlbumImage)
    ImageView ivAlbumImage;
    @BindView(R.id.tvAlbumImage)
    TextView tvAlbumImage;
    @BindView(R.id.btnGallery)
    RelativeLayout btnGallery;
    @BindView(R.id.btnProfile)
    RelativeLayout btnProfile;
    @BindView(R.id.tvUsername)
    TextView tvUsername;
    @BindView(R.id.btnChargeGems)
    TextView btnChargeGems;
    @BindView(R.id.tvID)
    TextView tvID;
    @BindView(R.id.tvFollow)
    TextView tvFollow;
    @BindView(R.id.btnHistoryTransaction)
    TextView btnHistoryTransaction;
    @BindView(R.id.btnMessage)
    TextView btnMessage;
    @BindView(R.id.btnAbout)
    TextView btnAbout;
    @BindView(R.id.btnUpdateVIP)
    TextView btnUpdateVIP;
    @BindView(R.id.btnGifts)
    TextView btnGifts;
    @BindView(R.id.btnMoreApp)
    TextView btnMoreApp;
    @BindView(R.id.btnAppSupport)
    TextView btnAppSupport;
    @BindView(R.id.btnRateApp)
    TextView btnRateApp;
    @BindView(R.id.btnAccountBanned)
    TextView btnAccountBanned;
    @BindView(R.id.btnEditProfile)
    TextView btnEditProfile;
    @BindView(R.id.btnProfileClear)
    TextView btnProfileClear;
    @BindView(R.id.btnLogin)
    TextView btnLogin;
    @BindView(R.id.btnRecordDraft)
    RelativeLayout btnRecordDraft;
    @BindView(R.id.btnSongBought)
    TextView btnSongBought;
    @BindView(R.id.ivAvatar)
    CircularImageView ivAvatar;
    @BindView(R.id.ivRecord)
    ImageView ivRecord;
    @BindView(R.id.tvRecordNumber)
    TextView tvRecordNumber;
    @BindView(R.id.tvCollection)
    TextView tvCollection;
    @BindView(R.id.tvNumberFollow)
    TextView tvNumberFollow;
    @BindView(R.id.tvFollower)
    TextView tvFollower;
    @BindView(R.id.tvNumberFollowing)
    TextView tvNumberFollowing;
    @BindView(R.id.ivAttendance)
    ImageView ivAttendance;
    @BindView(R.id.header)
    TextView header;
    @BindView(R.id.v)
    View v;
    @BindView(R.id.rlSecondLayer)
    LinearLayout rlSecondLayer;
    @BindView(R.id.tvGems)
    TextView tvGems;
    @BindView(R.id.swRefresh)
    SwipeRefreshLayout swRefresh;
    @BindView(R.id.ivVIP)
    ImageView ivVIP;
    @BindView(R.id.sr_container)
    LinearLayout srContainer;
    /**
     * Local copy of the Application account, reassigned by updateAccount and initData; other
     * methods query the Application directly instead.
     */
    private Account account;
    /**
     * Created in the constructor, so it already exists when onResume first calls login; the same
     * instance serves every refresh.
     */
    private UserRequest mUserRequest;
    /**
     * Receives action codes for opening the profile and logging out. When null, those steps stop
     * early, and goLogin also does nothing.
     */
    private OnActionListener onActionListener;
    /**
     * Kept so onActivityResult can forward results to the last gallery dialog shown; it stays null
     * until a non-guest opens the gallery.
     */
    private GalleryDialogFragment mGalleryFragment;
    /**
     * Callback for mUserRequest.login. The isDetach guard skips view work once the fragment is
     * detached. Success ignores its argument: refreshData rereads the account from the
     * Application.
     */
    private OnResponseListener<Account> OnAccountDetailListener = new OnResponseListener<Account>() {
        @Override
        public void onSuccess(Account account) {
            if (isDetach()) return;
            refreshData();
            swRefresh.setRefreshing(false);

        }

        // Failure only stops the spinner, so the views keep the data shown before.
        @Override
        public void onFail(String message) {
            if (isDetach()) return;

            swRefresh.setRefreshing(false);

        }
    };
    /**
     * Built once in onViewCreated; its option order fixes the indices the chooser listener tests.
     */
    private StringPopupFragment mStringPopupFragment;
    /**
     * Index 2 (cancel) does nothing. Otherwise the status is stored and the confirm dialog is
     * shown when storage access is already granted; only a missing permission makes this return
     * true.
     */
    private StringAdapter.OnStringChooserListener OnDeleteOptionsChoice = (text, index) -> {
        if (index != 2 && requestDeleteUserData(index)) {
            PermissionsUtils.fragmentRequestPermission(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, DELETE_PERMISSION);
        }
    };

    /**
     * Result of the confirm dialog; only OK acts. Draft records are dropped from Realm every time,
     * then mCurrentDeleteStatus picks the folder: 0 deletes the beat directory, any other value
     * deletes the app's record directory.
     */
    private OnActionListener onDeleteDataUser = (action) -> {
        if (action == MessageDialogPopupFragment.OK) {
            RealmUtils.deleteTable(RecordDraft.class);
            FileUtils.deleteFile(this.mCurrentDeleteStatus == 0 ? Constant.RECORD_URI.MUSIC_TV_360_DIRECTORY_BEAT : Constant.RECORD_URI.MUSIC_TV_360_DIRECTORY);
            ToastLocal(R.string.msg_delete_user_data_successful);
        }
    };
    /**
     * Created on the first charge tap and reused; its listener calls updateAccount so the gem
     * count redraws after charging.
     */
    private ChargeDialogFragment mChargeDialogFragment;
    /**
     * Created on the first message tap and reused after that.
     */
    private MessageListDialogFragment mMessageListDialogFragment;
    /**
     * Index chosen in the delete popup (0 or 1). requestDeleteUserData writes it; the confirm
     * callback and onRequestPermissionsResult read it back after the permission prompt.
     */
    private int mCurrentDeleteStatus;


    public ProfileFragment() {
        mUserRequest = UserRequest.newInstance();

    }

    /**
     * Returns this so it can be chained after newInstance.
     */
    public ProfileFragment setOnActionListener(OnActionListener onActionListener) {
        this.onActionListener = onActionListener;
        return this;
    }

    /**
     * The title comes from the Application's resources, so it is available before the fragment is
     * attached.
     */
    public static ProfileFragment newInstance() {
        Bundle args = new Bundle();
        ProfileFragment fragment = new ProfileFragment();
        fragment.setArguments(args);
        fragment.setTitle(Application.getInstance().getString(R.string.tt_profile));
        return fragment;
    }

    /**
     * Lets callers redraw after the account changes. The field updates even when detached, but
     * views are touched only while an activity exists.
     */
    public void updateAccount() {
        account = Application.getInstance().getAccount();
        if (getActivity() == null) return;
        refreshData();
    }

    /**
     * initData fills the text and counters, then updateLoginView sets the login button and the
     * visibility that depends on guest status.
     */
    private void refreshData() {
        initData();
        updateLoginView();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binding must happen here, before onViewCreated or any callback reads a bound view.
        View view = inflater.inflate(R.layout.fragment_profile, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Positions matter: 0 deletes device records, 1 deletes everything, 2 cancels, as checked
        // by OnDeleteOptionsChoice and onDeleteDataUser.
        @NonNull final ArrayList<String> options = new ArrayList<String>() {{
            add(getString(R.string.delete_record_device));
            add(getString(R.string.delete_all));
            add(getString(R.string.btn_cancel));
        }};
        mStringPopupFragment = StringPopupFragment.newInstance(getString(R.string.options), options).setOnStringChooserListener(OnDeleteOptionsChoice);
        // Pulling to refresh runs onResume again, which sends another login request; its callback
        // clears the spinner.
        swRefresh.setOnRefreshListener(this::onResume);
        // Fills the views at once from the cached account, before the login response arrives.
        refreshData();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume refetches the account details; OnAccountDetailListener handles the reply.
        mUserRequest.login(OnAccountDetailListener);
    }

    private void initData() {
        account = Application.getInstance().getAccount();
        tvUsername.setText(account.getNamePhoneNumber());
        tvGems.setText(account.getCoin());
        tvID.setText(String.format("ID: %s", account.getUser_id()));
        // Falls back to "0" when the account has no follower data.
        tvNumberFollow.setText(account.getDataFollower() == null ? "0" : account.getDataFollower().getTotal());
        // Plural label only above one: a total of "5" gives followers, while "1" or "0" gives
        // follower.
        tvFollow.setText(convertStringToInteger(tvNumberFollow.getText().toString().trim()) > 1 ? R.string.followers : R.string.follower);
        tvNumberFollowing.setText(account.getDataFollowing().getTotal());
        tvRecordNumber.setText(account.getRecord());
        ivVIP.setVisibility(!account.isVip() ? View.GONE : View.VISIBLE);

        // The default avatar serves as both placeholder and error image.
        PicassoUtils.with(getContext(), account.getAvatar(), R.drawable.default_avatar, R.drawable.default_avatar, ivAvatar);
    }

    /**
     * Signed-in users get the logout icon and text and the gifts button, plus the VIP button only
     * when not yet VIP. Guests get login, the VIP button and no gifts.
     */
    private void updateLoginView() {
        Drawable loginIcon;
        if (isSigned()) {
            loginIcon = getContext().getResources().getDrawable(R.drawable.profile_logout);
            btnLogin.setText(R.string.log_out);

            btnGifts.setVisibility(View.VISIBLE);
            btnUpdateVIP.setVisibility(Application.getInstance().getAccount().isVip() ? View.GONE : View.VISIBLE);
        } else {
            loginIcon = getContext().getResources().getDrawable(R.drawable.profile_login);
            btnLogin.setText(R.string.log_in);
            btnGifts.setVisibility(View.GONE);
            btnUpdateVIP.setVisibility(View.VISIBLE);

        }
        btnLogin.setCompoundDrawablesWithIntrinsicBounds(loginIcon, null, null, null);

    }

    /**
     * Any account that is not a guest counts as signed in.
     */
    private boolean isSigned() {
        return !Application.getInstance().getAccount().isGuest();
    }

    /**
     * Guests are sent to login. Otherwise a new gallery dialog replaces the stored one, so later
     * activity results reach it.
     */
    private void doUploadGallery() {
        if (Application.getInstance().getAccount().isGuest()) {
            goLogin();
        } else {
            mGalleryFragment = GalleryDialogFragment.newInstance();
            mGalleryFragment.show(getChildFragmentManager(), null);
        }
    }

    /**
     * Forwards first, so results started from the gallery dialog reach it, then lets the base
     * class handle them.
     */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        if (mGalleryFragment != null)
            mGalleryFragment.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Stores the current account as the profile to show, then sends action code 345 to the
     * listener if one is set.
     */
    private void openProfile() {
        Application.getInstance().setAccountProfile(Application.getInstance().getAccount());
        if (onActionListener == null) return;
        onActionListener.onAction(345);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Guest check goes through Application.isGuess; non-guests trigger the edit-profile broadcast.
     */
    private void doEditProfile() {
        if (Application.getInstance().isGuess()) goLogin();
        else BuumBroadcastReceiver.editProfile(getContext());

    }

    /**
     * Empties the stored user token and clears Realm before notifying, so local data is wiped even
     * without a listener; the listener then gets action code 234.
     */
    private void doLogout() {
        SharedPreferenceHelper.saveString("user_token", "");
        RealmUtils.clearAll();
        if (onActionListener == null) return;
        onActionListener.onAction(234);
    }

    /**
     * Sends the login broadcast only when both a listener and a context are present.
     */
    private void goLogin() {
        if (onActionListener == null || getContext() == null) return;
        BuumBroadcastReceiver.requestLogin(getContext());
    }

    /**
     * One handler for all bound buttons, dispatched by view id.
     */
    @OnClick({R.id.btnRecordFavorites, R.id.btnGallery, R.id.btnRateApp, R.id.btnProfile, R.id.btnProfileClear, R.id.btnLogin, R.id.btnChargeGems, R.id.btnAbout, R.id.btnUpdateVIP, R.id.btnAccountBlocked, R.id.btnHistoryTransaction, R.id.btnMessage, R.id.btnEditProfile, R.id.btnSongBought, R.id.btnAccountBanned, R.id.btnAppSupport, R.id.btnGifts, R.id.btnMoreApp, R.id.btnTutorial, R.id.btnRecordDraft})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnRecordFavorites:
                RecordFavoritedDialogFragment.newInstance().show(getChildFragmentManager(), null);
                break;
            case R.id.btnGallery:
                doUploadGallery();
                break;
            case R.id.btnProfile:
                openProfile();
                break;
            case R.id.btnProfileClear:
                // Reuses the popup built in onViewCreated; its chooser listener starts the delete
                // flow.
                mStringPopupFragment.show(getChildFragmentManager(), null);
                break;
            case R.id.btnLogin:
                doProcessLoginPressed();
                break;
            case R.id.btnChargeGems:
                doChargeGems();
                break;
            case R.id.btnUpdateVIP:
                openVIP();
                break;
            case R.id.btnHistoryTransaction:
                openHistory();
                break;
            case R.id.btnMessage:
                openChatList();
                break;
            case R.id.btnSongBought:
                openSongBought();
                break;
            case R.id.btnAbout:
                openAbout();
                break;
            case R.id.btnMoreApp:
                openMoreApp();
                break;
            case R.id.btnAppSupport:
                openSendEmailSupport();
                break;
            case R.id.btnRateApp:
                Application.getInstance().startGooglePlay();
                break;
            case R.id.btnAccountBlocked:
                openUserBlocked();
                break;
            case R.id.btnAccountBanned:
                openNotification();
                break;
            case R.id.btnTutorial:
                // The tutorial opens in an in-app web dialog instead of an external browser.
                WebDialogFragment.newInstance(getString(R.string.tt_tutorial), "http://music.example/huong-dan-su-dung").show(getChildFragmentManager(), null);
                break;
            case R.id.btnEditProfile:
                doEditProfile();
                break;
            case R.id.btnGifts:
                doOpenGift();
                break;

        }
    }

    private void openUserBlocked() {
        if (Application.getInstance().getAccount().isGuest()) goLogin();
        else BlockedListDialogFragment.newInstance().show(getChildFragmentManager(), null);
    }

    private void openAbout() {
        AboutDialogFragment.newInstance().show(getChildFragmentManager(), null);
    }

    private void openMoreApp() {

        // The new-task and reorder-to-front flags let the store page open as its own task from the
        // fragment's context.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=ExampleStudio"));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        try {
            startActivity(intent);
        } catch (Exception e) {
            Intent intent1 = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=ExampleStudio"));
            intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(intent1);
        }

    }

    /**
     * The message/rfc822 type narrows the chooser to email apps. The subject is formatted with the
     * user's name or phone, and a missing email app shows a toast instead of crashing.
     */
    private void openSendEmailSupport() {
        Intent email = new Intent(Intent.ACTION_SEND);
        email.setType("message/rfc822");
        email.putExtra(Intent.EXTRA_EMAIL, new String[]{getString(R.string.buum_email)});
        email.putExtra(Intent.EXTRA_SUBJECT, String.format(getString(R.string.wanna_support), Application.getInstance().getAccount().getNamePhoneNumber()));
        email.putExtra(Intent.EXTRA_TEXT, getString(R.string.send_to_buum));
        try {
            startActivity(Intent.createChooser(email, getString(R.string.tt_email_support)));
        } catch (ActivityNotFoundException ex) {
            ToastLocal(R.string.email_application_not_found);
        }
    }

    private void openNotification() {
        if (Application.getInstance().getAccount().isGuest()) goLogin();
        else NotificationDialogFragment.newInstance().show(getChildFragmentManager(), null);
    }

    private void openPackage() {
        RegisterDialogFragment.newInstance(getString(Application.getInstance().isGuess() ? R.string.tt_register_account : R.string.title_buy_package)).show(getChildFragmentManager(), null);
    }

    private void openHistory() {
        if (Application.getInstance().getAccount().isGuest()) goLogin();
        else HistoryTransactionDialogFragment.newInstance().show(getChildFragmentManager(), null);
    }

    /**
     * Guests go to login. Others get the purchase dialog built with an empty Song, and its action
     * callback does nothing.
     */
    private void openVIP() {
        if (Application.getInstance().getAccount().isGuest()) goLogin();
        else
            BuySongDialogFragment.newInstance(new Song()).setOnActionListener((longAction -> {
            })).show(getChildFragmentManager(), null);
    }

    /**
     * Stores the status first, so the confirm callback and the permission result see it. If both
     * storage permissions are granted it shows the confirm dialog, with the message chosen by
     * status, and returns false; it returns true only when a permission is missing.
     */
    private boolean requestDeleteUserData(int status) {
        mCurrentDeleteStatus = status;
        if (PermissionsUtils.isPermissionGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE) && PermissionsUtils.isPermissionGranted(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            MessageDialogPopupFragment.newInstance(getString(status == 0 ? R.string.msg_delete_record : R.string.msg_delete_user_data), true).setOnActionListener(onDeleteDataUser).show(getChildFragmentManager(), null);
        } else return true;
        return false;
    }

    /**
     * After the prompt it rechecks with the stored status. Granted permissions bring up the
     * confirm dialog, while a permission still missing sends the user to the app's settings
     * screen.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case DELETE_PERMISSION:
                if (requestDeleteUserData(mCurrentDeleteStatus)) {
                    PermissionsUtils.startSettingPermissions(this);
                }
        }
    }


    private void openSongBought() {
        if (Application.getInstance().getAccount().isGuest()) goLogin();
        else BeatBoughtDialogFragment.newInstance().show(getChildFragmentManager(), null);
    }

    /**
     * Guests go to login; the message list dialog is created once and shown again on later taps.
     */
    private void openChatList() {
        if (Application.getInstance().getAccount().isGuest()) goLogin();
        else {
            if (mMessageListDialogFragment == null)
                mMessageListDialogFragment = MessageListDialogFragment.newInstance();
            mMessageListDialogFragment.show(getChildFragmentManager(), null);
        }
    }

    private void doChargeGems() {
        if (Application.getInstance().getAccount().isGuest()) goLogin();
        else {
            if (mChargeDialogFragment == null)
                mChargeDialogFragment = ChargeDialogFragment.newInstance().setOnActionListener(longAction -> {
                    updateAccount();
                });
            mChargeDialogFragment.show(getChildFragmentManager(), null);
        }
    }

    /**
     * Guests go to login; others get a new gifts dialog on every tap.
     */
    private void doOpenGift() {
        if (Application.getInstance().getAccount().isGuest()) goLogin();
        else UsersGiftDialogFragment.newInstance().show(getChildFragmentManager(), null);
    }

    /**
     * The login button toggles: signed-in users log out, guests are asked to log in.
     */
    private void doProcessLoginPressed() {
        if (isSigned()) doLogout();
        else goLogin();
    }

}
