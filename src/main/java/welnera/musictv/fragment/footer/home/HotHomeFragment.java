/*
 * Shows a vertical feed of hot records and suggested accounts, fetched by HomeRequest into one
 * list, mNewsFeeds, that HomeAdapter renders. onCreate builds the requests, the list, the adapter
 * and the options popup. onViewCreated binds the list view and loads the first page;
 * swipe-to-refresh reloads it, and reaching the last position appends more. Taps come back through
 * onSelected and onAccountActionSelectedListener, which start like, comment, follow, favorite or
 * profile actions. Their response listeners edit mNewsFeeds and notify the adapter, and most first
 * check isDetach() or isActivityAlive() so replies that arrive after the fragment has gone are
 * dropped.
 */
package welnera.musictv.fragment.footer.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.ArrayList;
import java.util.List;

import welnera.musictv.Application;
import welnera.musictv.R;
import welnera.musictv.adapter.StringAdapter;
import welnera.musictv.adapter.callback.OnItemSelectedWithCodeListener;
import welnera.musictv.adapter.callback.OnLastPosition;
import welnera.musictv.adapter.home.HomeAdapter;
import welnera.musictv.broadcast.BuumBroadcastReceiver;
import welnera.musictv.dialog.StringPopupFragment;
import welnera.musictv.dialog.player.CommentDialogFragment;
import welnera.musictv.fragment.BaseFragment;
import welnera.musictv.model.ItemHomeData;
import welnera.musictv.model.song.Record;
import welnera.musictv.model.user.Account;
import welnera.musictv.request.HomeRequest;
import welnera.musictv.request.RecordRequest;
import welnera.musictv.request.UserRequest;
import welnera.musictv.request.callback.OnResponseListener;

/**
 * Serves as the adapter's last-position and record-tap callback, and as a HomeInterceptor through
 * which another screen can ask for a changed record's row to be redrawn.
 */
public class HotHomeFragment extends BaseFragment
        implements OnLastPosition, HomeInterceptor, OnItemSelectedWithCodeListener<Record> {
    /**
     * These three views are set by ButterKnife.bind in onCreateView and set back to null by unbind
     * in onDestroyView, which is why later callbacks check swRefresh and tvLoadMore for null.
     */
    @BindView(R.id.rcData)
    RecyclerView rcData;
    @BindView(R.id.swRefresh)
    SwipeRefreshLayout swRefresh;
    @BindView(R.id.tvLoadMore)
    TextView tvLoadMore;
    private Unbinder mUnbinder;
    
    private HomeAdapter mHomeAdapter;
    
    private RecordRequest mRecordRequest;
    private UserRequest mUserRequest;
    private HomeRequest mHomeRequest;
    
    private List<ItemHomeData> mNewsFeeds;
    
    /**
     * Record the options popup acts on: openMenuRecord sets it, and favoriteRecord clears it once
     * the request is sent.
     */
    private Record mCurrentRecordHandle;
    
    private StringPopupFragment mStringPopupFragment;
    
    /**
     * Optional outer listener that onSelected passes every record tap to; the setter returns this
     * so it can be chained after newInstance.
     */
    private OnItemSelectedWithCodeListener<Record> onItemSelectedWithCodeListener;
    
    public HotHomeFragment setOnItemSelectedWithCodeListener(
            OnItemSelectedWithCodeListener<Record> onItemSelectedWithCodeListener) {
        this.onItemSelectedWithCodeListener = onItemSelectedWithCodeListener;
        return this;
    }
    
    /**
     * The title comes through the Application instance because the new fragment has no context of
     * its own yet.
     */
    public static HotHomeFragment newInstance() {
        Bundle args = new Bundle();
        HotHomeFragment fragment = new HotHomeFragment();
        fragment.setArguments(args);
        fragment.setTitle(Application.getInstance().getString(R.string.tt_home));
        return fragment;
    }
    
    public static HotHomeFragment newInstance(String title) {
        Bundle args = new Bundle();
        HotHomeFragment fragment = new HotHomeFragment();
        fragment.setArguments(args);
        fragment.setTitle(title);
        return fragment;
    }
    
    /**
     * Positions follow the order of the popup items added in onCreate: 0 is report, 1 is mark
     * favorite, and 2 (back) or any other position does nothing. Report only shows a toast and
     * sends no request.
     */
    private StringAdapter.OnStringChooserListener onMenuChoiceListener = (item, position) -> {
        switch (position) {
            case 0:
                ToastLocal(getString(R.string.record_reported));
                break;
            case 1:
                favoriteRecord();
                break;
            default:
                break;
        }
    };
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // Requests, list and adapter are made once per fragment here rather than in onCreateView,
        // so they outlive a destroyed and rebuilt view.
        mHomeRequest = HomeRequest.newInstance();
        mUserRequest = UserRequest.newInstance();
        mRecordRequest = RecordRequest.newInstance();
        
        mNewsFeeds = new ArrayList<>();
        
        // The adapter is given mNewsFeeds itself, so every change below edits that same list and
        // then calls a notify method.
        mHomeAdapter = new HomeAdapter(getContext(), mNewsFeeds);
        mHomeAdapter.setOnLastPosition(this);
        mHomeAdapter.setOnItemSelectedWithCodeListener(this);
        mHomeAdapter.setOnAccountSelectedWithCodeListener(onAccountActionSelectedListener);
        // The order of these options fixes the positions that onMenuChoiceListener switches on.
        mStringPopupFragment = StringPopupFragment.newInstance(getString(R.string.options), new ArrayList<String>() {{
            add(getString(R.string.report_record));
            add(getString(R.string.mark_favorite));
            add(getString(R.string.back));
        }}).setOnStringChooserListener(onMenuChoiceListener);
    }
    
    /**
     * With no record chosen, no request is sent. Clearing the handle after sending means a second
     * favorite choice does nothing until the menu is opened again for a record.
     */
    private void favoriteRecord() {
        if (mCurrentRecordHandle == null) {
            return;
        }
        mRecordRequest.addFavoriteRecord(mCurrentRecordHandle, onRecordMarkListener);
        mCurrentRecordHandle = null;
    }
    
    private void openMenuRecord(Record record) {
        // A guest gets a login request instead of the menu; this check, like the ones in the other
        // action methods, applies only while a context exists.
        if (Application.getInstance().isGuess() && getContext() != null) {
            BuumBroadcastReceiver.requestLogin(getContext());
            return;
        }
        mCurrentRecordHandle = record;
        mStringPopupFragment.show(getChildFragmentManager(), null);
    }
    
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_following, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }
    
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Stays hidden until loadMoreNewsFeed shows it for an append request.
        tvLoadMore.setVisibility(View.GONE);
        
        rcData.setAdapter(mHomeAdapter);
        rcData.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        
        // Loads the first page each time a view is created, replacing whatever mNewsFeeds held
        // before.
        getData();
        
        swRefresh.setOnRefreshListener(onRefreshListener);
    }
    
    private SwipeRefreshLayout.OnRefreshListener onRefreshListener = this::getData;
    
    private void getData() {
        // The spinner is stopped right away, before the request returns; onProcessData and onFail
        // stop it again.
        swRefresh.setRefreshing(false);
        mHomeRequest.getHotRecords(onFeedResponseListener);
    }
    
    /**
     * The button id picks the action; a tap anywhere else on an account opens that account's
     * profile.
     */
    private OnItemSelectedWithCodeListener<Account> onAccountActionSelectedListener = (data, id, position) -> {
        switch (id) {
            case R.id.btnFollowing:
                doOpenFollowing(data);
                break;
            case R.id.btnSeeMore:
                doOpenSeeMoreAccount();
                break;
            default:
                doOpenProfile(data);
                break;
        }
    };
    
    private void doOpenFollowing(Account data) {
        if (Application.getInstance().isGuess() && getContext() != null) {
            BuumBroadcastReceiver.requestLogin(getContext());
            return;
        }
        mUserRequest.followUser(data, OnUserListener);
    }
    
    private OnResponseListener<Account> OnUserListener = new OnResponseListener<Account>() {
        @Override
        public void onSuccess(Account data) {
            if (isDetach()) {
                return;
            }
            // Only item 0 is checked, so the suggested-accounts list is expected to be the first
            // feed item; any exception, for example get(0) on an empty feed, is caught and
            // ignored.
            try {
                // 300: feed item holding suggested accounts
                if (mNewsFeeds.get(0).getType() == ItemHomeData.ACCOUNT) {
                    mNewsFeeds.get(0).getAccounts().remove(data);
                    // Example: if the followed account was the only one left, the size becomes 0,
                    // so the whole item is dropped and the adapter is told position 0 was removed;
                    // if accounts remain, only item 0 is redrawn.
                    if (mNewsFeeds.get(0).getAccounts().size() == 0) {
                        mNewsFeeds.remove(0);
                        mHomeAdapter.notifyItemRemoved(0);
                    } else {
                        mHomeAdapter.notifyItemChanged(0);
                    }
                }
            } catch (Exception e) {
            }
        }
        
        @Override
        public void onFail(String msg) {
            if (isDetach()) {
                return;
            }
            ToastLocal(R.string.tl_something_wrong);
        }
    };
    
    private void doOpenSeeMoreAccount() {
    
    }
    
    private void doOpenProfile(Account data) {
        if (getContext() == null) {
            return;
        }

        BuumBroadcastReceiver.showProfile(getContext(), data);
    }
    
    private OnResponseListener<List<ItemHomeData>> onFeedResponseListener = new OnResponseListener<List<ItemHomeData>>() {
        @Override
        public void onSuccess(List<ItemHomeData> response) {
            if (isDetach()) {
                return;
            }
            onProcessData(response);
        }
        
        @Override
        public void onFail(String msg) {
            // swRefresh is null once the view has been unbound, so this guards a reply that
            // arrives after onDestroyView.
            if (isDetach() || swRefresh == null) {
                return;
            }
            swRefresh.setRefreshing(false);
        }
    };
    
    private void onProcessData(List<ItemHomeData> response) {
        if (swRefresh != null) {
            swRefresh.setRefreshing(false);
        }
        // Clearing and refilling, rather than assigning a new list, keeps the same object the
        // adapter holds, so notifyDataSetChanged redraws from the new data.
        mNewsFeeds.clear();
        mNewsFeeds.addAll(response);
        mHomeAdapter.notifyDataSetChanged();
    }
    
    /**
     * The adapter calls this when the last position is reached, and each call sends a new append
     * request.
     */
    @Override
    public void onLastPosition(int position) {
        loadMoreNewsFeed();
    }
    
    private void loadMoreNewsFeed() {
        tvLoadMore.setVisibility(View.VISIBLE);
        mHomeRequest.loadMoreData(1, onLoadMoreListener);
    }
    
    private OnResponseListener<List<ItemHomeData>> onLoadMoreListener = new OnResponseListener<List<ItemHomeData>>() {
        @Override
        public void onSuccess(List<ItemHomeData> response) {
            if (isDetach()) {
                return;
            }
            onProcessDataLoadMore(response);
            if (tvLoadMore != null) {
                tvLoadMore.setVisibility(View.GONE);
            }
        }
        
        @Override
        public void onFail(String msg) {
            if (isDetach() || tvLoadMore == null) {
                return;
            }
            tvLoadMore.setVisibility(View.GONE);
        }
    };
    
    private void onProcessDataLoadMore(List<ItemHomeData> data) {
        // The old size must be read before addAll. Example: with 10 items and 5 new ones,
        // endPosition is 10 and the adapter is told items 10 to 14 were inserted.
        int endPosition = mNewsFeeds.size();
        mNewsFeeds.addAll(data);
        mHomeAdapter.notifyItemRangeInserted(endPosition, data.size());
    }
    
    @Override
    public void onSelected(Record data, int itemId, int position) {
        // The outer listener, when there is one, is notified first. The buttons below are handled
        // here either way.
        if (onItemSelectedWithCodeListener != null) {
            onItemSelectedWithCodeListener.onSelected(data, itemId, position);
        }
        // Ids not listed here, such as a tap on the record body, reach only the outer listener.
        switch (itemId) {
            case R.id.btnLike:
                doLikeRecord(data);
                break;
            case R.id.btnComment:
                openComment(data);
                break;
            case R.id.btnMenu:
                openMenuRecord(data);
                break;
            case R.id.btnFollow:
                doFollow(data);
                break;
            default:
                break;
        }
    }
    
    private void doFollow(Record data) {
        if (Application.getInstance().isGuess() && getContext() != null) {
            BuumBroadcastReceiver.requestLogin(getContext());
            return;
        }
        // Follow state is looked up in Application by the record's last user id, so the tap
        // unfollows when that id is already followed and follows otherwise.
        String accID = data.getLastUserID();
        if (Application.getInstance().isFollowing(accID)) {
            mUserRequest.unFollowUser(accID, onFollowListener);
        } else {
            mUserRequest.followUser(accID, onFollowListener);
        }
    }
    
    private OnResponseListener<String> onFollowListener = new OnResponseListener<String>() {
        @Override
        public void onSuccess(String accID) {
            if (!isActivityAlive()) {
                return;
            }
            // The reply carries only an account id, not a position, so the whole list is redrawn.
            mHomeAdapter.notifyDataSetChanged();
        }
        
        @Override
        public void onFail(String msg) {
            if (!isActivityAlive()) {
                return;
            }
            ToastLocal(R.string.tl_something_wrong);
        }
    };
    
    private void openComment(Record data) {
        if (Application.getInstance().isGuess() && getContext() != null) {
            BuumBroadcastReceiver.requestLogin(getContext());
            return;
        }
        // Likes made inside the comment dialog go through the same doLikeRecord, so the feed row
        // is also updated by onLikeResponseListener.
        CommentDialogFragment.newInstance(data)
                .setOnItemSelectedListener(this::doLikeRecord)
                .show(getChildFragmentManager(), null);
    }
    
    private void doLikeRecord(Record data) {
        if (Application.getInstance().isGuess() && getContext() != null) {
            BuumBroadcastReceiver.requestLogin(getContext());
            return;
        }
        // Toggles according to the record's current isLiked state.
        if (data.isLiked()) {
            mRecordRequest.unLikeRecord(data, onLikeResponseListener);
        } else {
            mRecordRequest.likeRecord(data, onLikeResponseListener);
        }
    }
    
    private OnResponseListener<Record> onRecordMarkListener = new OnResponseListener<Record>() {
        @Override
        public void onSuccess(Record response) {
            if (isDetach()) {
                return;
            }
            ToastLocal(R.string.record_favorited);
        }
        
        @Override
        public void onFail(String msg) {
            if (isDetach()) {
                return;
            }
            ToastLocal(String.format(getString(R.string.cannot_favorites_record), msg));
        }
    };
    
    private OnResponseListener<Record> onLikeResponseListener = new OnResponseListener<Record>() {
        @Override
        public void onSuccess(Record response) {
            if (isDetach()) {
                return;
            }
            // The row is found by the reply's record id rather than by the tapped position, since
            // the list can be refreshed or extended while the request runs; -1 means the record is
            // no longer in the feed.
            int position = findPosition(response);
            if (position < 0) {
                return;
            }
            mHomeAdapter.notifyItemChanged(position);
        }
        
        @Override
        public void onFail(String msg) {
            if (isDetach()) {
                return;
            }
            ToastLocal(R.string.tl_something_wrong);
        }
    };
    
    /**
     * Linear search that compares record ids without regard to case. Items with no record, such as
     * the account list, are skipped, and the first match is returned, or -1 if none matches.
     */
    private int findPosition(Record data) {
        for (int i = 0; i < mNewsFeeds.size(); i++) {
            ItemHomeData item = mNewsFeeds.get(i);
            if (item.getRecord() != null && item.getRecord().getRecord_id().equalsIgnoreCase(data.getRecord_id())) {
                return i;
            }
        }
        return -1;
    }
    
    /**
     * Redraws a record's row when another screen has changed it. It does nothing when the fragment
     * has no activity or the record is not in the feed.
     */
    @Override
    public void changeItem(Record data) {
        if (getActivity() == null) {
            return;
        }
        int position = findPosition(data);
        if (position >= 0) {
            mHomeAdapter.notifyItemChanged(position);
        }
    }
    
    /**
     * The adapter is detached from the RecyclerView before the views are unbound, while the
     * adapter and list themselves are kept for the next onCreateView. After unbind the view fields
     * are null, which the null checks in late callbacks rely on.
     */
    @Override
    public void onDestroyView() {
        tvLoadMore.setVisibility(View.GONE);
        rcData.setAdapter(null);
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        super.onDestroyView();
    }
}
