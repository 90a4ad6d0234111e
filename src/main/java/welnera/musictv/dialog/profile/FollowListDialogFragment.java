/*
 * Dialog fragment that reads a user id and a follow type from its arguments, titles itself by that
 * type and pages accounts into a RecyclerView. loadPage is the one path to the server: offset 0
 * replaces the list, any other offset appends to it, and canLoadMore gates the next call from
 * onLastPosition. Row callbacks come back through onSelected, which either opens a profile or
 * changes the follow state, redrawing the rows when that request succeeds.
 */
package welnera.musictv.dialog.profile;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import welnera.musictv.Application;
import welnera.musictv.R;
import welnera.musictv.adapter.callback.OnItemSelectedWithCodeListener;
import welnera.musictv.adapter.callback.OnLastPosition;
import welnera.musictv.adapter.profile.UserFollowAdapter;
import welnera.musictv.broadcast.BuumBroadcastReceiver;
import welnera.musictv.dialog.BaseDialogFragment;
import welnera.musictv.model.user.Account;
import welnera.musictv.request.UserRequest;
import welnera.musictv.request.callback.OnResponseListener;

/**
 * A user's followers or followings (UserRequest.getUserFollow, 25 a page), in UserFollowAdapter
 * rows. A row tap opens that profile; the follow button follows or unfollows. Pull to refresh
 * reloads from the start; the last row loads the next page.
 */
public class FollowListDialogFragment extends BaseDialogFragment implements OnItemSelectedWithCodeListener<Account>,
        OnLastPosition {
    /**
     * Bundle keys for the two arguments set in newInstance; FOLLOWER is the one type value that
     * switches the title to followers, any other gives following.
     */
    private static final String TYPE = "follow.type";
    private static final String USER_ID = "user.id";
    private static final String FOLLOWER = "follower";

    private TextView tvNone;
    private SwipeRefreshLayout swRefresh;
    private UserRequest mUserRequest;
    private List<Account> mAccounts;
    private UserFollowAdapter mAdapter;
    /**
     * True only after a page came back full. It is cleared when a request starts and stays false
     * after a failure, so reaching the last row again while a page is loading starts no second
     * request.
     */
    private boolean canLoadMore;

    /**
     * @param type "following" or "follower", as the follow route takes it
     */
    public static FollowListDialogFragment newInstance(String type, String userID) {
        Bundle args = new Bundle();
        args.putString(TYPE, type);
        args.putString(USER_ID, userID);
        FollowListDialogFragment fragment = new FollowListDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogChatTheme);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.dialog_follow_list;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvNone = view.findViewById(R.id.tvNone);
        swRefresh = view.findViewById(R.id.swRefresh);
        RecyclerView rcData = view.findViewById(R.id.rcData);
        view.findViewById(R.id.btnBack).setOnClickListener(v -> dismiss());
        ((TextView) view.findViewById(R.id.tvTitle)).setText(
                FOLLOWER.equals(getArguments().getString(TYPE)) ? R.string.followers : R.string.following);

        mUserRequest = UserRequest.newInstance();
        mAccounts = new ArrayList<>();
        mAdapter = new UserFollowAdapter(getContext(), mAccounts)
                .setOnItemSelectedWithCodeListener(this)
                .setOnLastPosition(this);
        rcData.setLayoutManager(new LinearLayoutManager(getContext()));
        rcData.setAdapter(mAdapter);
        // Refresh and the first load share getData, so both replace the list rather than append to
        // it.
        swRefresh.setOnRefreshListener(this::getData);
        getData();
    }

    private void getData() {
        loadPage(0);
    }

    private void loadPage(int offset) {
        canLoadMore = false;
        mUserRequest.getUserFollow(getArguments().getString(USER_ID), getArguments().getString(TYPE), offset,
                new OnResponseListener<List<Account>>() {
                    @Override
                    public void onSuccess(List<Account> data) {
                        // A reply that arrives once the dialog is detached is dropped without
                        // touching the views.
                        if (isDetach() || tvNone == null) return;
                        if (offset == 0) mAccounts.clear();
                        mAccounts.addAll(data);
                        // A full page means more may follow: 25 accounts at offset 0 set this true
                        // and the next request asks for offset 25, while 12 accounts leave it
                        // false and paging stops until a refresh.
                        canLoadMore = data.size() >= 25;
                        mAdapter.notifyDataSetChanged();
                        showNonData();
                    }

                    @Override
                    public void onFail(String message) {
                        if (isDetach() || tvNone == null) return;
                        // A failed first page empties the list so that tvNone shows; a failed
                        // later page keeps the rows already loaded.
                        if (offset == 0) mAccounts.clear();
                        mAdapter.notifyDataSetChanged();
                        showNonData();
                    }
                });
    }

    private void showNonData() {
        // Stops the pull spinner on every reply, success or failure.
        swRefresh.setRefreshing(false);
        tvNone.setVisibility(mAccounts.size() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onLastPosition(int position) {
        // The number of accounts held so far is the next offset.
        if (canLoadMore) loadPage(mAccounts.size());
    }

    /**
     * Shared by follow and unfollow; success only redraws the rows, and the returned Account is
     * not used.
     */
    private OnResponseListener<Account> onFollowChangedListener = new OnResponseListener<Account>() {
        @Override
        public void onSuccess(Account data) {
            if (isDetach() || mAdapter == null) return;
            mAdapter.notifyDataSetChanged();
        }

        @Override
        public void onFail(String message) {
            if (isDetach()) return;
            ToastLocal(R.string.tl_something_wrong);
        }
    };

    @Override
    public void onSelected(Account account, int code, int position) {
        if (getContext() == null) return;
        if (code != UserFollowAdapter.FOLLOW) {
            BuumBroadcastReceiver.showProfile(getContext(), account);
            return;
        }
        if (Application.getInstance().isGuess()) {
            BuumBroadcastReceiver.requestLogin(getContext());
            return;
        }
        if (Application.getInstance().isFollowing(account.getUser_id())) {
            mUserRequest.unFollowUser(account, onFollowChangedListener);
        } else {
            mUserRequest.followUser(account, onFollowChangedListener);
        }
    }
}
