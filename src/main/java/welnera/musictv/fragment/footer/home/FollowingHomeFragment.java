/*
 * Shows a swipe-to-refresh list of records from followed users, appends more items when the
 * adapter reports its last row, and handles the actions tapped on each row. onCreate builds the
 * request helpers, the feed list, its HomeAdapter and an options popup, and onViewCreated attaches
 * the adapter and loads the feed. Row taps arrive in onSelected with the clicked view id and go to
 * the menu, follow, like or comment handlers. Those handlers send a guest a login request instead
 * of acting. Each network answer comes back to a listener field that checks the fragment is still
 * attached before it touches views, then notifies the adapter of the rows that changed.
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
 * Acts as the adapter's callback for reaching the end of the list and for record taps, and as a
 * HomeInterceptor so a parent can ask it to redraw one record.
 */
public class FollowingHomeFragment extends BaseFragment implements OnLastPosition, HomeInterceptor, OnItemSelectedWithCodeListener<Record> {
    @BindView(R.id.rcData)
    RecyclerView rcData;
    @BindView(R.id.swRefresh)
    SwipeRefreshLayout swRefresh;
    @BindView(R.id.tvLoadMore)
    TextView tvLoadMore;
    private Unbinder mUnbinder;

    private HomeRequest mHomeRequest;
    private HomeAdapter mHomeAdapter;
    private List<ItemHomeData> mNewsFeeds;

    /**
     * Optional and null until a parent sets it; onSelected skips it while null.
     */
    private OnItemSelectedWithCodeListener<Record> onItemSelectedWithCodeListener;

    /**
     * Returns this so the call can be chained onto newInstance.
     */
    public FollowingHomeFragment setOnItemSelectedWithCodeListener(OnItemSelectedWithCodeListener<Record> onItemSelectedWithCodeListener) {
        this.onItemSelectedWithCodeListener = onItemSelectedWithCodeListener;
        return this;
    }

    public static FollowingHomeFragment newInstance() {
        Bundle b = new Bundle();
        FollowingHomeFragment fragment = new FollowingHomeFragment();
        fragment.setArguments(b);
        fragment.setTitle(Application.getInstance().getString(R.string.tt_home));
        return fragment;
    }

    /**
     * Same as the no-argument factory, but uses the given text as the title instead of the home
     * title string.
     */
    public static FollowingHomeFragment newInstance(String fragName) {
        Bundle b = new Bundle();
        FollowingHomeFragment fragment = new FollowingHomeFragment();
        fragment.setArguments(b);
        fragment.setTitle(fragName);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The requests and the adapter are made once per fragment instance, so they outlive a
        // rebuilt view; onViewCreated only attaches the adapter again.
        this.mHomeRequest = HomeRequest.newInstance();
        this.mRecordRequest = RecordRequest.newInstance();
        this.mUserRequest = UserRequest.newInstance();
        this.mNewsFeeds = new ArrayList<>();
        this.mHomeAdapter = new HomeAdapter(getContext(), mNewsFeeds);
        this.mHomeAdapter.setOnLastPosition(this);
        this.mHomeAdapter.setOnItemSelectedWithCodeListener(this);
        this.mHomeAdapter.setOnAccountSelectedWithCodeListener(onAccountActionSelectedListener);

        // onMenuChoiceListener is a field initializer, so it already exists when onCreate runs
        // even though it is declared further down. Choice positions follow this list order: 0
        // report, 1 favorite, 2 back.
        this.mStringPopupFragment = StringPopupFragment.newInstance(this.getString(R.string.options), new ArrayList<String>() {
            {
                this.add(getString(R.string.report_record));
                this.add(getString(R.string.mark_favorite));
                this.add(getString(R.string.back));
            }
        }).setOnStringChooserListener(this.onMenuChoiceListener);
    }

    private Record mCurrentRecordHandle;
    private StringPopupFragment mStringPopupFragment;
    /**
     * Report only shows a confirmation toast and sends no request. Position 2 and any other value
     * match no branch and do nothing.
     */
    private StringAdapter.OnStringChooserListener onMenuChoiceListener = (str, position) -> {
        if (position == 0) {
            this.ToastLocal(this.getString(R.string.record_reported));
        } else if (position == 1) {
            this.favoriteRecord();
        }
    };

    /**
     * Stores the tapped record so that favoriteRecord knows which record the popup refers to.
     */
    private void openMenuRecord(Record rc) {
        if (Application.getInstance().isGuess() && this.getContext() != null) {
            BuumBroadcastReceiver.requestLogin(this.getContext());
            return;
        }
        this.mCurrentRecordHandle = rc;
        this.mStringPopupFragment.show(this.getChildFragmentManager(), null);
    }

    /**
     * The stored record is cleared after sending, so a second favorite choice without reopening
     * the menu does nothing.
     */
    private void favoriteRecord() {
        if (this.mCurrentRecordHandle == null) return;
        this.mRecordRequest.addFavoriteRecord(this.mCurrentRecordHandle, this.onRecordMarkListener);
        this.mCurrentRecordHandle = null;
    }

    private RecordRequest mRecordRequest;
    private OnResponseListener<Record> onRecordMarkListener = new OnResponseListener<Record>() {
        @Override
        public void onSuccess(Record data) {
            if (isDetach()) return;
            FollowingHomeFragment.this.ToastLocal(R.string.record_favorited);
        }

        @Override
        public void onFail(String error) {
            if (isDetach()) return;
            FollowingHomeFragment.this.ToastLocal(String.format(FollowingHomeFragment.this.getString(R.string.cannot_favorites_record), error));
        }
    };

    private OnItemSelectedWithCodeListener<Account> onAccountActionSelectedListener = (item, code, position) -> {
        // The code is the clicked view id. Any id other than the two below opens the profile.
        switch (code) {
            case R.id.btnSeeMore:
                doOpenSeeMoreAccount();
                break;
            case R.id.btnFollowing:
                doOpenFollowing(item);
                break;
            default:
                doOpenProfile(item);
        }
    };

    private void doOpenSeeMoreAccount() {

    }

    private void doOpenProfile(Account userInfo) {

    }

    /**
     * Follows the account shown in a suggestion row; on success OnUserListener removes it from the
     * suggestions.
     */
    private void doOpenFollowing(Account userInfo) {
        if (Application.getInstance().isGuess() && this.getContext() != null) {
            BuumBroadcastReceiver.requestLogin(this.getContext());
            return;
        }
        this.mUserRequest.followUser(userInfo, this.OnUserListener);
    }

    private UserRequest mUserRequest;
    private OnResponseListener<Account> OnUserListener = new OnResponseListener<Account>() {
        @Override
        public void onSuccess(Account data) {
            if (isDetach()) return;
            // The catch swallows any failure of this update, such as an empty feed or a first item
            // with no account list, and leaves the list as it was.
            try {
                // the first feed item of type 300 holds the suggested accounts
                switch (FollowingHomeFragment.this.mNewsFeeds.get(0).getType()) {
                    case ItemHomeData.ACCOUNT:
                        // Removal matches by Account.equals against the returned account; if
                        // nothing matches, the row is still redrawn unchanged.
                        FollowingHomeFragment.this.mNewsFeeds.get(0).getAccounts().remove(data);
                        FollowingHomeFragment.this.mHomeAdapter.notifyItemChanged(0);
                        break;
                }
            } catch (Exception skip) {

            }
        }

        @Override
        public void onFail(String error) {
            if (isDetach()) return;
            FollowingHomeFragment.this.ToastLocal(R.string.tl_something_wrong);
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_home_following, container, false);
        // The Unbinder is kept so that onDestroyView can clear the bound view fields.
        this.mUnbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The load-more label starts hidden; loadMoreNewsFeed shows it while a further page is
        // being fetched.
        this.tvLoadMore.setVisibility(View.GONE);
        this.rcData.setAdapter(this.mHomeAdapter);
        this.rcData.setLayoutManager(new LinearLayoutManager(this.getContext(), LinearLayoutManager.VERTICAL, false));
        // The feed is requested again each time the view is created, and the answer replaces
        // whatever mNewsFeeds held.
        this.getData();
        this.swRefresh.setOnRefreshListener(this.onRefreshListener);
    }

    private SwipeRefreshLayout.OnRefreshListener onRefreshListener = () -> this.getData();

    /**
     * Hides the swipe spinner as soon as the request is sent; the response listeners hide it again
     * in case it was showing.
     */
    private void getData() {
        this.swRefresh.setRefreshing(false);
        this.mHomeRequest.getFollowingRecords(this.onFeedResponseListener);
    }

    private OnResponseListener<List<ItemHomeData>> onFeedResponseListener = new OnResponseListener<List<ItemHomeData>>() {
        @Override
        public void onSuccess(List<ItemHomeData> arr) {
            if (isDetach()) return;
            FollowingHomeFragment.this.onProcessData(arr);
        }

        @Override
        public void onFail(String error) {
            // The view may have been destroyed while the request ran, and unbinding leaves
            // swRefresh null.
            if (isDetach() || FollowingHomeFragment.this.swRefresh == null) return;
            FollowingHomeFragment.this.swRefresh.setRefreshing(false);
        }
    };

    /**
     * Replaces the whole feed with the fetched items and redraws every row; an empty answer leaves
     * an empty list.
     */
    private void onProcessData(List<ItemHomeData> arr) {
        if (this.swRefresh != null) this.swRefresh.setRefreshing(false);
        this.mNewsFeeds.clear();
        this.mNewsFeeds.addAll(arr);
        this.mHomeAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLastPosition(int last) {
        this.loadMoreNewsFeed();
    }

    private void loadMoreNewsFeed() {
        this.tvLoadMore.setVisibility(View.VISIBLE);
        this.mHomeRequest.loadMoreData(0, this.onLoadMoreListener);
    }

    private OnResponseListener<List<ItemHomeData>> onLoadMoreListener = new OnResponseListener<List<ItemHomeData>>() {
        @Override
        public void onSuccess(List<ItemHomeData> arr) {
            if (isDetach()) return;
            FollowingHomeFragment.this.onProcessDataLoadMore(arr);
            // The label is hidden after the rows are added, and only if the view still exists.
            if (FollowingHomeFragment.this.tvLoadMore != null) FollowingHomeFragment.this.tvLoadMore.setVisibility(View.GONE);
        }

        @Override
        public void onFail(String error) {
            if (isDetach() || FollowingHomeFragment.this.tvLoadMore == null) return;
            FollowingHomeFragment.this.tvLoadMore.setVisibility(View.GONE);
        }
    };

    /**
     * The old size is read before appending so that it becomes the first inserted index: with 10
     * items and 5 fetched, rows 10 to 14 are reported as inserted.
     */
    private void onProcessDataLoadMore(List<ItemHomeData> arr) {
        int position = this.mNewsFeeds.size();
        this.mNewsFeeds.addAll(arr);
        this.mHomeAdapter.notifyItemRangeInserted(position, arr.size());
    }

    @Override
    public void onSelected(Record item, int code, int position) {
        // The outer listener, if set, sees every selection before the local handling below.
        if (this.onItemSelectedWithCodeListener != null) this.onItemSelectedWithCodeListener.onSelected(item, code, position);
        // Codes not listed here are left to the outer listener alone.
        switch (code) {
            case R.id.btnMenu:
                this.openMenuRecord(item);
                break;
            case R.id.btnFollow:
                this.doFollow(item);
                break;
            case R.id.btnLike:
                this.doLikeRecord(item);
                break;
            case R.id.btnComment:
                this.openComment(item);
                break;
        }
    }

    /**
     * On success every row is redrawn, because the follow change concerns a user rather than one
     * list position and no row lookup is made.
     */
    private OnResponseListener<String> onFollowListener = new OnResponseListener<String>() {
        @Override
        public void onSuccess(String data) {
            if (FollowingHomeFragment.this.isActivityAlive() == false) return;
            FollowingHomeFragment.this.mHomeAdapter.notifyDataSetChanged();
        }

        @Override
        public void onFail(String error) {
            if (FollowingHomeFragment.this.isActivityAlive() == false) return;
            FollowingHomeFragment.this.ToastLocal(R.string.tl_something_wrong);
        }
    };

    /**
     * Works as a toggle: the following state that Application holds for the record's last user id
     * decides whether to unfollow or follow.
     */
    private void doFollow(Record rc) {
        if (Application.getInstance().isGuess() && this.getContext() != null) {
            BuumBroadcastReceiver.requestLogin(this.getContext());
            return;
        }
        String uid = rc.getLastUserID();
        if (Application.getInstance().isFollowing(uid)) {
            this.mUserRequest.unFollowUser(uid, this.onFollowListener);
        } else {
            this.mUserRequest.followUser(uid, this.onFollowListener);
        }
    }

    private void openComment(Record rc) {
        if (Application.getInstance().isGuess() && this.getContext() != null) {
            BuumBroadcastReceiver.requestLogin(this.getContext());
            return;
        }
        // A like made inside the comment dialog goes through doLikeRecord, so it gets the same
        // guest check and like listener as the row button.
        CommentDialogFragment
                .newInstance(rc)
                .setOnItemSelectedListener(this::doLikeRecord)
                .show(this.getChildFragmentManager(), null);
    }

    private void doLikeRecord(Record rc) {
        if (Application.getInstance().isGuess() && this.getContext() != null) {
            BuumBroadcastReceiver.requestLogin(this.getContext());
            return;
        }
        // The request depends on the record's current isLiked state, which makes the button a
        // toggle.
        if (rc.isLiked()) {
            this.mRecordRequest.unLikeRecord(rc, this.onLikeResponseListener);
        } else {
            this.mRecordRequest.likeRecord(rc, this.onLikeResponseListener);
        }
    }

    private OnResponseListener<Record> onLikeResponseListener = new OnResponseListener<Record>() {
        @Override
        public void onSuccess(Record data) {
            if (FollowingHomeFragment.this.isDetach()) return;
            // The row is looked up by record id. If the record is no longer in the feed, for
            // example after a refresh, nothing is redrawn.
            int i = FollowingHomeFragment.this.findPosition(data);
            if (i < 0) return;
            FollowingHomeFragment.this.mHomeAdapter.notifyItemChanged(i);
        }

        @Override
        public void onFail(String error) {
            if (FollowingHomeFragment.this.isDetach()) return;
            FollowingHomeFragment.this.ToastLocal(R.string.tl_something_wrong);
        }
    };

    /**
     * Linear scan for the first feed item whose record id matches case-insensitively, skipping
     * items without a record. Returns -1 when nothing matches or the feed is empty.
     */
    private int findPosition(Record data) {
        int i = 0;
        while (i < this.mNewsFeeds.size()) {
            ItemHomeData item = this.mNewsFeeds.get(i);
            if (item.getRecord() != null && item.getRecord().getRecord_id().equalsIgnoreCase(data.getRecord_id())) {
                return (i);
            }
            i++;
        }
        return (-1);
    }


    @Override
    public void onDestroyView() {
        this.tvLoadMore.setVisibility(View.GONE);
        // Detaching the adapter lets the RecyclerView drop its reference before the view goes; the
        // adapter itself is kept for the next view.
        this.rcData.setAdapter(null);
        if (this.mUnbinder != null) {
            // After this the bound view fields are null, which is why the response listeners check
            // them before use.
            this.mUnbinder.unbind();
            this.mUnbinder = null;
        }
        super.onDestroyView();
    }

    @Override
    public void changeItem(Record rc) {
        if (this.getActivity() == null) return;
        int positiont = this.findPosition(rc);
        if (positiont < 0) return;
        this.mHomeAdapter.notifyItemChanged(positiont);

    }
}
