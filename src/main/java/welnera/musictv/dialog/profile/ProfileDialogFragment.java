/*
 * Displays a user's profile in a full-screen dialog: name, avatar with a blurred background copy,
 * follower, following and post counts, and a tabbed pager of records and gallery. The account
 * arrives either as a parcelable argument or as a user id fetched through UserRequest. In both
 * cases fillData() fills the views after onViewCreated() has built the pager adapter it adds pages
 * to. fillData() also sets mAccount and mCurrentAccount, which the click, follow, block and report
 * handlers read. It builds the options popup whose item positions map to block and report.
 */
package welnera.musictv.dialog.profile;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.ArrayList;
import java.util.List;

import welnera.musictv.Application;
import welnera.musictv.R;
import welnera.musictv.adapter.StringAdapter;
import welnera.musictv.adapter.callback.OnItemSelectedWithCodeListener;
import welnera.musictv.adapter.profile.ProfileInformationPagerAdapter;
import welnera.musictv.broadcast.BuumBroadcastReceiver;
import welnera.musictv.dialog.BaseDialogFragment;
import welnera.musictv.dialog.StringPopupFragment;
import welnera.musictv.dialog.message.ChatDialogFragment;
import welnera.musictv.fragment.BaseFragment;
import welnera.musictv.model.song.Record;
import welnera.musictv.model.user.Account;
import welnera.musictv.request.UserRequest;
import welnera.musictv.request.callback.OnResponseListener;
import welnera.musictv.utils.PicassoUtils;

import vn.rallerel.dc.velsanix.view.BlurImageView;

public class ProfileDialogFragment extends BaseDialogFragment implements StringAdapter.OnStringChooserListener {
    /**
     * Argument keys: newInstance stores exactly one of them, and onViewCreated tries ACCOUNT first
     * and falls back to USER_ID.
     */
    private static final String ACCOUNT = "sample.event";
    private static final String USER_ID = "sample.user.id";
    private static final int BLUR_RADIUS = 5;
    @BindView(R.id.btnBack)
    ImageView btnBack;
    @BindView(R.id.btnOption)
    ImageView btnOption;
    @BindView(R.id.ivAvatar)
    CircularImageView ivAvatar;
    @BindView(R.id.ivAvatarBackground)
    BlurImageView ivAvatarBackground;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.rlUserData)
    RelativeLayout rlUserData;
    @BindView(R.id.tabData)
    TabLayout tabData;
    @BindView(R.id.vpData)
    ViewPager vpData;
    @BindView(R.id.infoContainer)
    LinearLayout infoContainer;
    @BindView(R.id.btnFollower)
    TextView btnFollower;
    @BindView(R.id.btnListFollwer)
    RelativeLayout btnListFollwer;
    @BindView(R.id.btnFollowing)
    TextView btnFollowing;
    @BindView(R.id.btnListFollowing)
    RelativeLayout btnListFollowing;
    @BindView(R.id.btnFollow)
    TextView btnFollow;
    @BindView(R.id.btnPost)
    TextView btnPost;
    @BindView(R.id.btnMessage)
    TextView btnMessage;
    @BindView(R.id.btnContainer)
    LinearLayout btnContainer;
    /**
     * One request helper per dialog, used for the profile fetch and for follow, unfollow and block
     * calls.
     */
    private UserRequest mUserRequest = UserRequest.newInstance();
    /**
     * The profile being shown; it stays null until the fetch succeeds when only an id was given,
     * which is why click handlers check it.
     */
    private Account mAccount;
    /**
     * The signed-in account, read in fillData(); the own-profile check and follow decisions
     * compare against it.
     */
    private Account mCurrentAccount;
    private ProfileInformationPagerAdapter pagerAdapter;
    /**
     * Backing list for pagerAdapter; fillData() appends pages to it and then notifies the adapter.
     */
    private List<BaseFragment> fragments;
    private OnItemSelectedWithCodeListener<Record> onItemSelectedListener;

    /**
     * Passed to RecordPager when the pages are built, so it must be set before fillData() runs to
     * take effect.
     */
    public ProfileDialogFragment setOnItemSelectedListener(OnItemSelectedWithCodeListener<Record> onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
        return this;
    }

    public static ProfileDialogFragment newInstance(Account profile) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(ACCOUNT, profile);

        ProfileDialogFragment fragment = new ProfileDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public static ProfileDialogFragment newInstance(String userID) {
        Bundle bundle = new Bundle();
        bundle.putString(USER_ID, userID);

        ProfileDialogFragment fragment = new ProfileDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses a style with no title and the chat dialog theme.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogChatTheme);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        // The adapter and tab wiring are created before any data, so fillData() can add pages
        // whether it runs now or later from the fetch callback.
        fragments = new ArrayList<>();
        pagerAdapter = new ProfileInformationPagerAdapter(getChildFragmentManager(), fragments);
        vpData.setAdapter(pagerAdapter);
        tabData.setupWithViewPager(vpData);

        // load the account by id when only the id was passed in
        mAccount = getArguments().getParcelable(ACCOUNT);
        // With no account argument, a spinner is shown and the profile is fetched by id;
        // onAccountListener then fills the views and hides the spinner.
        if (mAccount == null) {
            showProgressbar(R.string.getting_data);
            mUserRequest.getUserInfo(getArguments().getString(USER_ID), onAccountListener);
        } else {
            fillData(mAccount);
        }
    }

    private ChatDialogFragment mChatDialog;

    /**
     * Fills every view from the account and builds the state that depends on it. Each call appends
     * two pages, so it is called once per view: either directly from onViewCreated or from the
     * fetch callback.
     */
    private void fillData(Account account) {
        mAccount = account;

        // Order matters here: onStringChoose treats position 0 as block and position 1 as report.
        ArrayList<String> options = new ArrayList<String>() {
            {
                add(String.format(getString(R.string.block_user), mAccount.getNamePhoneNumber()));
                add(String.format(getString(R.string.report_user), mAccount.getNamePhoneNumber()));
            }
        };
        mOptionsPopup = StringPopupFragment.newInstance(getString(R.string.tt_options), options)
                .setOnStringChooserListener(this);

        tvName.setText(account.getName());

        // Loads the avatar into avatarTarget, using the default avatar as placeholder and on
        // error, so the round avatar and the blurred background get the same image.
        PicassoUtils.with(getContext(), account.getAvatar(), R.drawable.default_avatar, R.drawable.default_avatar, avatarTarget);
        btnFollower.setText(account.getDataFollower().getTotal());
        btnFollowing.setText(account.getDataFollowing().getTotal());
        btnPost.setText(account.getRecord());

        // Pages are the record list first and the gallery second, which sets the tab order.
        fragments.add(RecordPager.newInstance(account)
                .setOnItemSelectedListener(onItemSelectedListener));
        fragments.add(GalleryPager.newInstance(account.getUser_id()));

        pagerAdapter.notifyDataSetChanged();

        // hide the action buttons on the user's own profile
        mCurrentAccount = Application.getInstance().getAccount();
        // Compares user ids. On the signed-in user's own profile the follow and message buttons
        // are removed from the layout, and the options button is hidden but keeps its space.
        btnContainer.setVisibility(mAccount.getUser_id().equals(mCurrentAccount.getUser_id()) ? View.GONE : View.VISIBLE);
        btnOption.setVisibility(mAccount.getUser_id().equals(mCurrentAccount.getUser_id()) ? View.INVISIBLE : View.VISIBLE);

        setFollowContent();
    }

    /**
     * The label comes from the application-wide following state and is refreshed after a follow or
     * unfollow call succeeds.
     */
    private void setFollowContent() {
        btnFollow.setText(Application.getInstance().isFollowing(mAccount.getUser_id())
                ? R.string.following
                : R.string.theo_d_i);
    }

    /**
     * Handles the by-id fetch. Both outcomes skip all UI work when isDetach() is true, and
     * otherwise hide the spinner shown in onViewCreated.
     */
    private OnResponseListener<Account> onAccountListener = new OnResponseListener<Account>() {
        @Override
        public void onSuccess(Account account) {
            if (isDetach())
                return;

            fillData(account);
            hideProgressbar();
        }

        @Override
        public void onFail(String message) {
            if (isDetach())
                return;

            ToastLocalLong(R.string.tl_something_wrong);
            hideProgressbar();
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Adds itself with commitAllowingStateLoss, so showing still proceeds after the host has saved
     * state.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(this, tag);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Kept in a field because Picasso holds targets weakly, so a target held only locally could be
     * collected before the image arrives. Each callback skips view work once the fragment is
     * detached or its state has been saved.
     */
    private Target avatarTarget = new Target() {
        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            if (isDetach() || isStateSaved())
                return;

            ivAvatar.setImageBitmap(bitmap);
            // The background gets the same bitmap, blurred with BLUR_RADIUS.
            ivAvatarBackground.setImageBitmap(bitmap, BLUR_RADIUS);
        }

        @Override
        public void onBitmapFailed(Exception e, Drawable errorDrawable) {
            if (isDetach() || isStateSaved())
                return;

            // On failure both views show the error drawable, and the background is still blurred.
            ivAvatar.setImageDrawable(errorDrawable);
            ivAvatarBackground.setImageDrawable(errorDrawable);
            ivAvatarBackground.setBlur(BLUR_RADIUS);
        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {
            if (isDetach() || isStateSaved())
                return;

            ivAvatar.setImageDrawable(placeHolderDrawable);
            ivAvatarBackground.setImageDrawable(placeHolderDrawable);
            ivAvatarBackground.setBlur(BLUR_RADIUS);
        }
    };

    @Override
    protected int getLayoutID() {
        return R.layout.dialog_profile;
    }

    /**
     * Single handler for all clickable views. The avatar, list, follow and message actions need a
     * loaded mAccount and do nothing before the fetch finishes.
     */
    @OnClick({R.id.btnBack, R.id.ivAvatar, R.id.btnListFollwer, R.id.btnListFollowing, R.id.btnFollow, R.id.btnMessage, R.id.btnOption})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.btnBack:
                dismiss();
                break;
            case R.id.btnOption:
                showOptions();
                break;
            case R.id.ivAvatar: {
                if (mAccount == null)
                    return;

                PhotoPreviewDialogFragment.newInstance(mAccount.getAvatar()).show(getChildFragmentManager(), null);
                break;
            }
            case R.id.btnListFollowing:
                if (mAccount == null)
                    return;

                // The first argument selects which list opens; the follower list below passes
                // "follower".
                FollowListDialogFragment.newInstance("following", mAccount.getUser_id())
                        .show(getChildFragmentManager(), null);
                break;
            case R.id.btnListFollwer:
                if (mAccount == null)
                    return;

                FollowListDialogFragment.newInstance("follower", mAccount.getUser_id())
                        .show(getChildFragmentManager(), null);
                break;
            case R.id.btnFollow:
                doFollow();
                break;
            case R.id.btnMessage: {
                // Guests are sent to login instead of messaging, and this check comes before the
                // account check.
                if (Application.getInstance().isGuess()) {
                    BuumBroadcastReceiver.requestLogin(getContext());
                    return;
                }

                if (mAccount == null)
                    return;

                BuumBroadcastReceiver.showMessageDialog(getContext(), mAccount);
                break;
            }
        }
    }

    /**
     * On success only the follow label is refreshed; the result string is not read.
     */
    private OnResponseListener<String> onFollowResponseListener = new OnResponseListener<String>() {
        @Override
        public void onSuccess(String result) {
            if (!isActivityAlive())
                return;

            setFollowContent();
        }

        @Override
        public void onFail(String message) {
            if (!isActivityAlive())
                return;

            ToastLocal(R.string.tl_something_wrong);
        }
    };
    private StringPopupFragment mOptionsPopup;
    private FollowListDialogFragment mFollowListDialog;

    /**
     * The popup exists only after fillData(), so the options button does nothing while the profile
     * is still loading.
     */
    private void showOptions() {
        if (mOptionsPopup == null)
            return;

        mOptionsPopup.show(getChildFragmentManager(), null);
    }

    /**
     * Guests are asked to log in first. Then mCurrentAccount's follow state picks unfollow or
     * follow, and the response listener refreshes the label.
     */
    private void doFollow() {
        if (Application.getInstance().isGuess()) {
            BuumBroadcastReceiver.requestLogin(getContext());
            return;
        }

        if (mAccount == null)
            return;

        if (mCurrentAccount.isFollow(mAccount.getUser_id()))
            mUserRequest.unFollowUser(mAccount.getUser_id(), onFollowResponseListener);
        else
            mUserRequest.followUser(mAccount.getUser_id(), onFollowResponseListener);
    }

    /**
     * Positions follow the options list built in fillData(): 0 sends a block request, and 1 only
     * shows a local toast naming the reported user.
     */
    @Override
    public void onStringChoose(String result, int position) {
        switch (position) {
            case 0:
                mUserRequest.blockUser(mAccount, onBlockedListener);
                break;
            case 1:
                ToastLocal(String.format(getString(R.string.user_reported), mAccount.getNamePhoneNumber()));
                break;
        }
    }

    /**
     * On success it shows which user was blocked and closes the dialog, but only while the
     * fragment is attached and its state is not saved, since dismiss() fails after state is saved.
     */
    private OnResponseListener<Account> onBlockedListener = new OnResponseListener<Account>() {
        @Override
        public void onSuccess(Account response) {
            if (!isDetach() && !isStateSaved()) {
                ToastLocal(String.format(getString(R.string.blocked_user), response.getNamePhoneNumber()));
                dismiss();
            }
        }

        @Override
        public void onFail(String message) {
            if (isDetach())
                return;

            ToastLocal(R.string.tl_something_wrong);
        }
    };
}
