/*
 * Shows blocked accounts in a three-column grid with pull-to-refresh and lets the user unblock an
 * account or open its profile. Unlike BeatBoughtDialogFragment, the request object, list and
 * adapter are created in onViewCreated, so they are rebuilt whenever the view is recreated and are
 * null before that. Fetch results replace mAccounts, and a successful unblock removes that account
 * from the same list. Both paths notify the adapter and refresh the empty-state text.
 */
package welnera.musictv.dialog.profile;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import welnera.musictv.R;
import welnera.musictv.adapter.callback.OnItemSelectedWithCodeListener;
import welnera.musictv.adapter.profile.UserBlockedAdapter;
import welnera.musictv.broadcast.BuumBroadcastReceiver;
import welnera.musictv.dialog.BaseDialogFragment;
import welnera.musictv.model.user.Account;
import welnera.musictv.request.UserRequest;
import welnera.musictv.request.callback.OnResponseListener;

public class BlockedListDialogFragment extends BaseDialogFragment implements OnItemSelectedWithCodeListener<Account> {
    @BindView(R.id.btnBack)
    ImageView btnBack;
    @BindView(R.id.header)
    RelativeLayout header;
    @BindView(R.id.tvNone)
    TextView tvNone;
    @BindView(R.id.rcData)
    RecyclerView rcData;
    @BindView(R.id.swRefresh)
    SwipeRefreshLayout swRefresh;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    /**
     * These stay null until onViewCreated runs, so the response listeners below depend on the view
     * having been created first.
     */
    private UserRequest mUserRequest;
    private List<Account> mAccounts;
    private UserBlockedAdapter mUserBlockedAdapter;
    /**
     * Stops the spinner and replaces the whole list with the returned accounts; on failure the
     * current list stays as it was.
     */
    private OnResponseListener<List<Account>> OnUserBlockedResponseListener = new OnResponseListener<List<Account>>() {
        @Override
        public void onSuccess(List<Account> data) {
            if (isDetach()) return;
            swRefresh.setRefreshing(false);
            mAccounts.clear();
            mAccounts.addAll(data);
            mUserBlockedAdapter.notifyDataSetChanged();
            showNonData();
        }

        @Override
        public void onFail(String errorMessage) {
            if (isDetach()) return;
            swRefresh.setRefreshing(false);
            showNonData();
        }
    };

    public static BlockedListDialogFragment newInstance() {
        Bundle args = new Bundle();
        BlockedListDialogFragment fragment = new BlockedListDialogFragment();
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
        return R.layout.dialog_user_blocked;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A new list and adapter are made each time the view is created, so accounts loaded for an
        // earlier view are discarded.
        mUserRequest = UserRequest.newInstance();
        mAccounts = new ArrayList<>();
        mUserBlockedAdapter = new UserBlockedAdapter(getContext(), mAccounts);
        tvTitle.setText(R.string.tt_list_blocked);
        rcData.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rcData.setAdapter(mUserBlockedAdapter.setOnItemSelectedWithCodeListener(this));
        swRefresh.setOnRefreshListener(this::getData);
        getData();
    }

    private void getData() {
        // Always asks for page 0, and nothing here requests a later page.
        mUserRequest.getBlocked(0, OnUserBlockedResponseListener);
    }

    private void showNonData() {
        // The empty text shows only when mAccounts has no entries.
        tvNone.setVisibility(mAccounts.size() == 0 ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.btnBack)
    public void onViewClicked() {
        dismiss();
    }

    /**
     * On success the returned Account is removed with List.remove, which matches by equals, so the
     * row disappears only if Account's equals finds the entry; on failure the list is only
     * redrawn.
     */
    private OnResponseListener<Account> onUnblockUser = new OnResponseListener<Account>() {
        @Override
        public void onSuccess(Account data) {
            if (isDetach()) return;
            mAccounts.remove(data);
            mUserBlockedAdapter.notifyDataSetChanged();
            showNonData();
        }

        @Override
        public void onFail(String errorMessage) {
            if (isDetach()) return;
            mUserBlockedAdapter.notifyDataSetChanged();
            showNonData();
        }
    };

    @Override
    public void onSelected(Account data, int code, int position) {
        // Without a context the fragment is not attached, so the selection is ignored; showProfile
        // below needs the context.
        if (getContext() == null)
            return;
        switch (code) {
            // Unblock is matched against a view id and profile against HOME_ADAPTER_CHOOSED; any
            // other code does nothing.
            case R.id.btnFollowing:
                // The row is not removed here; it goes only when onUnblockUser reports success.
                mUserRequest.unBlockUser(data, onUnblockUser);
                break;
            case UserBlockedAdapter.HOME_ADAPTER_CHOOSED:
                BuumBroadcastReceiver.showProfile(getContext(), data);
                break;
        }
    }
}
