/*
 * Shows a vertical list of the newest home feed items and turns taps on them into like, favorite,
 * follow and comment requests. The first page loads when the view is created and again on pull to
 * refresh, and later pages are appended when the adapter reports its last position. mNewsFeeds is
 * the same list object the HomeAdapter renders, so every response handler changes it in place and
 * then sends the matching notify call. mCurrentRecordHandle carries the tapped record from the
 * options menu to the favorite request. Guests are sent to the login request before any action
 * that needs an account.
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
 * <ul>
 * Nếu Follow là account :
 * <li>Gọi API Follow
 * <li>Nếu Success, Update Adapter
 * </ul>
 * <p>
 * <ul>
 * Nếu Follow là Record :
 * <li>Gọi API Follow
 * <li>Nếu Success Update Adapter
 * </ul>
 * <p>
 * <ul>
 * Nếu Like Record :
 * <li>Gọi API Like
 * <li>Nếu Success Update Adapter
 * </ul>
 */
public class NewestHomeFragment
        extends BaseFragment
        implements OnLastPosition, HomeInterceptor, OnItemSelectedWithCodeListener<Record>
{
    /**
     * The three view fields are set by ButterKnife.bind in onCreateView and set back to null by
     * unbind in onDestroyView, so they are null whenever no view exists.
     */
    @BindView(R.id.rcData) RecyclerView rcData;
    @BindView(R.id.swRefresh) SwipeRefreshLayout swRefresh;
    @BindView(R.id.tvLoadMore) TextView tvLoadMore;
    private Unbinder mUnbinder;

    private HomeRequest mHomeRequest;
    private HomeAdapter mHomeAdapter;
    /**
     * This list instance is passed to HomeAdapter in onCreate, so it must be cleared and refilled,
     * never reassigned, or the adapter would keep drawing the old list.
     */
    private List<ItemHomeData> mNewsFeeds;

    private UserRequest mUserRequest;
    private RecordRequest mRecordRequest;
    private StringPopupFragment mStringPopupFragment;

    /**
     * Outer listener that receives every record click before this fragment handles it, and may be
     * null.
     */
    @Nullable
    private OnItemSelectedWithCodeListener<Record> onItemSelectedWithCodeListener;

    /**
     * Set by openMenuRecord and read then cleared by favoriteRecord; null means no menu action is
     * pending.
     */
    private Record mCurrentRecordHandle; // Record được chọn gần nhất của user

    // Region Lắng nghe sự kiên từ Menu Dialog lên
    private StringAdapter.OnStringChooserListener onMenuChoiceListener = (name, which) -> {
        // which is the index in the menu list built in onCreate: 0 only shows the reported toast
        // and sends no request, 1 favorites the record, and 2 (back) falls through to default and
        // does nothing.
        switch (which) {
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
    // End Region

    private OnResponseListener<Record> onRecordMarkListener = new OnResponseListener<Record>() {
        @Override
        public void onSuccess(Record record) {
            // Responses can arrive after the fragment has left its host, so each callback returns
            // early in that case before touching the UI.
            if (isDetach()) return;
            ToastLocal(R.string.record_favorited);
        }

        @Override
        public void onFail(String errorMessage) {
            if (isDetach()) return;
            ToastLocal(String.format(getString(R.string.cannot_favorites_record), errorMessage));
        }
    };

    /**
     * Returns this so the call can be chained after newInstance.
     */
    public NewestHomeFragment setOnItemSelectedWithCodeListener(
            @Nullable OnItemSelectedWithCodeListener<Record> onItemSelectedWithCodeListener)
    {
        this.onItemSelectedWithCodeListener = onItemSelectedWithCodeListener;
        return this;
    }

    // region Contructor and Override
    public static NewestHomeFragment newInstance() {
        // An empty Bundle is still set as arguments; the title comes from the tt_home string
        // resource of the Application instance.
        Bundle bundle = new Bundle();
        NewestHomeFragment newestHomeFragment = new NewestHomeFragment();
        newestHomeFragment.setArguments(bundle);
        newestHomeFragment.setTitle(Application.getInstance().getString(R.string.tt_home));
        return newestHomeFragment;
    }

    public static NewestHomeFragment newInstance(String name) {
        Bundle bundle = new Bundle();
        NewestHomeFragment newestHomeFragment = new NewestHomeFragment();
        newestHomeFragment.setArguments(bundle);
        newestHomeFragment.setTitle(name);
        return newestHomeFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requests, list and adapter are built once per fragment in onCreate, so they survive view
        // recreation; onViewCreated only reattaches the adapter.
        mHomeRequest = HomeRequest.newInstance();
        mRecordRequest = RecordRequest.newInstance();
        mUserRequest = UserRequest.newInstance();
        mNewsFeeds = new ArrayList<>();
        // HomeAdapter và các Listener của nó
        mHomeAdapter = new HomeAdapter(getContext(), mNewsFeeds);
        mHomeAdapter.setOnLastPosition(this);
        mHomeAdapter.setOnItemSelectedWithCodeListener(this);
        mHomeAdapter.setOnAccountSelectedWithCodeListener(onAccountActionSelectedListener);
        // The order of these three entries must match the indices handled in onMenuChoiceListener.
        mStringPopupFragment = StringPopupFragment
                .newInstance(getString(R.string.options), new ArrayList<String>()
                {{
                    add(getString(R.string.report_record));
                    add(getString(R.string.mark_favorite));
                    add(getString(R.string.back));
                }})
                .setOnStringChooserListener(onMenuChoiceListener);
    }

    /**
     * Đánh dấu yêu thích Record đang được chọn
     */
    private void favoriteRecord() {
        if (mCurrentRecordHandle == null) return;
        mRecordRequest.addFavoriteRecord(mCurrentRecordHandle, onRecordMarkListener);
        // Clearing the handle means a second favorite choice without reopening the menu sends
        // nothing.
        mCurrentRecordHandle = null;
    }

    private void openMenuRecord(Record record) {
        // A guest is sent to login only when a context exists; with a null context the menu opens
        // as for a signed-in user.
        if (Application.getInstance().isGuess() && getContext() != null) {
            BuumBroadcastReceiver.requestLogin(getContext());
            return;
        }
        mCurrentRecordHandle = record;
        mStringPopupFragment.show(getChildFragmentManager(), null);
    }

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_home_following, container, false);
        // The Unbinder is kept so onDestroyView can release the bound views.
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The load-more label starts hidden, and the adapter is attached before getData so the
        // first response has a list to fill.
        tvLoadMore.setVisibility(View.GONE);
        rcData.setAdapter(mHomeAdapter);
        rcData.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        getData();
        swRefresh.setOnRefreshListener(onRefreshListener);
    }

    /**
     * Pull to refresh calls getData again, which replaces the whole list rather than appending to
     * it.
     */
    private SwipeRefreshLayout.OnRefreshListener onRefreshListener = this::getData;

    private void getData() {
        // The refresh spinner is switched off as the request starts, not when its response
        // arrives.
        swRefresh.setRefreshing(false);
        mHomeRequest.getNewRecords(onFeedResponseListener);
    }

    private OnResponseListener<List<ItemHomeData>> onFeedResponseListener = new OnResponseListener<List<ItemHomeData>>() {
        @Override
        public void onSuccess(List<ItemHomeData> data) {
            if (isDetach()) return;
            onProcessData(data);
        }

        @Override
        public void onFail(String errorMessage) {
            // The view may already be destroyed while the fragment is still attached, so swRefresh
            // is checked for null.
            if (isDetach() || swRefresh == null) return;
            swRefresh.setRefreshing(false);
        }
    };

    // region Follow Account
    private OnItemSelectedWithCodeListener<Account> onAccountActionSelectedListener = (account, id, position) -> {
        // id is the clicked view: btnFollowing follows the account, btnSeeMore does nothing yet,
        // and any other id opens the profile.
        switch (id) {
            case R.id.btnFollowing:
                doOpenFollowing(account);
                break;
            case R.id.btnSeeMore:
                doOpenSeeMoreAccount();
                break;
            default:
                doOpenProfile(account);
                break;
        }
    };

    private OnResponseListener<Account> OnUserListener = new OnResponseListener<Account>()
    {
        @Override
        public void onSuccess(Account result) {
            if (isDetach()) return;
            try {
                // Only the first feed item is checked. If it is an ACCOUNT group, the followed
                // account is removed from it; a group of 3 keeps 2 and is redrawn with
                // notifyItemChanged(0), while a group of 1 becomes empty and the whole item is
                // removed with notifyItemRemoved(0). Any exception, such as on an empty feed, is
                // caught and ignored.
                if (mNewsFeeds.get(0).getType() == ItemHomeData.ACCOUNT) {
                    mNewsFeeds.get(0).getAccounts().remove(result);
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
        public void onFail(String message) {
            if (isDetach()) return;
            ToastLocal(R.string.tl_something_wrong);
        }
    };

    private void doOpenFollowing(Account account) {
        if (Application.getInstance().isGuess() && getContext() != null) {
            BuumBroadcastReceiver.requestLogin(getContext());
            return;
        }
        mUserRequest.followUser(account, OnUserListener);
    }

    private void doOpenSeeMoreAccount() {
    }

    private void doOpenProfile(Account account) {
        if (getContext() == null) return;
        BuumBroadcastReceiver.showProfile(getContext(), account);
    }

    private void onProcessData(List<ItemHomeData> data) {
        // The incoming page replaces the current contents, and notifyDataSetChanged redraws every
        // row.
        if (swRefresh != null) swRefresh.setRefreshing(false);
        mNewsFeeds.clear();
        mNewsFeeds.addAll(data);
        mHomeAdapter.notifyDataSetChanged();
    }
    //endregion

    // region LoadMore
    @Override
    public void onLastPosition(int pos) {
        // The reported position is not used; every call starts a new load-more request.
        loadMoreNewsFeed();
    }

    private void loadMoreNewsFeed() {
        tvLoadMore.setVisibility(View.VISIBLE);
        mHomeRequest.loadMoreData(2, onLoadMoreListener);
    }

    private OnResponseListener<List<ItemHomeData>> onLoadMoreListener = new OnResponseListener<List<ItemHomeData>>() {
        @Override
        public void onSuccess(List<ItemHomeData> result) {
            if (isDetach()) return;
            onProcessDataLoadMore(result);
            // The label is hidden only after the new items are added and notified.
            if (tvLoadMore != null) tvLoadMore.setVisibility(View.GONE);
        }

        @Override
        public void onFail(String message) {
            if (isDetach() || tvLoadMore == null) return;
            tvLoadMore.setVisibility(View.GONE);
        }
    };

    private void onProcessDataLoadMore(List<ItemHomeData> data) {
        // The old size is the first new index; with 20 items and 10 new ones, rows 20 to 29 are
        // reported as inserted.
        int curSize = mNewsFeeds.size();
        mNewsFeeds.addAll(data);
        mHomeAdapter.notifyItemRangeInserted(curSize, data.size());
    }
    // endregion

    @Override
    public void onSelected(Record record, int id, int position) {
        // The outer listener, if set, is called first, then the local action for the clicked view runs.
        if (onItemSelectedWithCodeListener != null) onItemSelectedWithCodeListener.onSelected(record, id, position);
        // Only these four ids trigger an action here; other ids are only passed to the outer
        // listener.
        switch (id) {
            case R.id.btnLike:
                doLikeRecord(record);
                break;
            case R.id.btnMenu:
                openMenuRecord(record);
                break;
            case R.id.btnFollow:
                doFollow(record);
                break;
            case R.id.btnComment:
                openComment(record);
                break;
            default:
                break;
        }
    }

    private void doFollow(Record record) {
        if (Application.getInstance().isGuess() && getContext() != null) {
            BuumBroadcastReceiver.requestLogin(getContext());
            return;
        }
        // The follow targets the record's last user id and flips its state based on
        // Application.isFollowing.
        String id = record.getLastUserID();
        if (Application.getInstance().isFollowing(id)) {
            mUserRequest.unFollowUser(id, onFollowListener);
        } else {
            mUserRequest.followUser(id, onFollowListener);
        }
    }

    private OnResponseListener<String> onFollowListener =   new OnResponseListener<String>()
    {
        @Override
        public void onSuccess(String result) {
            if (!isActivityAlive())
                return;
            // Every row is redrawn because other items by the same user may show the same follow
            // state.
            mHomeAdapter.notifyDataSetChanged();
        }

        @Override
        public void onFail(String message) {
            if (!isActivityAlive()) return;
            ToastLocal(R.string.tl_something_wrong);
        }
    };
    // endregion

    // region Like Record
    private void openComment(Record record) {
        if (Application.getInstance().isGuess() && getContext() != null) {
            BuumBroadcastReceiver.requestLogin(getContext());
            return;
        }
        // A selection inside the comment dialog is routed to doLikeRecord, so liking from the
        // dialog uses the same toggle and callback.
        CommentDialogFragment.newInstance(record)
                .setOnItemSelectedListener(this::doLikeRecord)
                .show(getChildFragmentManager(), null);
    }

    private void doLikeRecord(Record record) {
        if (Application.getInstance().isGuess() && getContext() != null) {
            BuumBroadcastReceiver.requestLogin(getContext());
            return;
        }
        // The request is picked from the record's current liked flag, so repeated taps alternate
        // between unlike and like.
        if (record.isLiked())
            mRecordRequest.unLikeRecord(record, onLikeResponseListener);
        else mRecordRequest.likeRecord(record, onLikeResponseListener);
    }

    private OnResponseListener<Record> onLikeResponseListener = new OnResponseListener<Record>() {
        @Override
        public void onSuccess(Record item) {
            if (isDetach()) return;
            // The row is found by the id of the returned record rather than the clicked position,
            // because the list may have changed in between; -1 means the record is gone and
            // nothing is redrawn.
            int pos = findPosition(item);
            if (pos < 0) return;
            mHomeAdapter.notifyItemChanged(pos);
        }

        @Override
        public void onFail(String errorMessage) {
            if (isDetach()) return;
            ToastLocal(R.string.tl_something_wrong);
        }
    };

    /**
     * Scans the feed in order, skips items without a record, and returns the first index whose
     * record id matches ignoring case, so "A1" matches "a1"; returns -1 when nothing matches.
     */
    private int findPosition(Record record) {
        for (int i = 0; i < mNewsFeeds.size(); i++) {
            ItemHomeData item = mNewsFeeds.get(i);
            if (item.getRecord() == null) continue;
            if (item.getRecord().getRecord_id().equalsIgnoreCase(record.getRecord_id()))
                return i;
        }
        return -1;
    }
    // endregion

    @Override
    public void changeItem(Record record) {
        // Redraws the row of a record changed elsewhere; it does nothing when there is no activity
        // or the record is not in the feed.
        if (getActivity() == null) return;
        int pos = findPosition(record);
        if (pos >= 0) {
            mHomeAdapter.notifyItemChanged(pos);
        }
    }

    @Override
    public void onDestroyView() {
        // tvLoadMore and rcData are used before unbind, because unbind sets them to null.
        // Detaching the adapter releases the RecyclerView's hold on it, since the adapter outlives
        // the view.
        tvLoadMore.setVisibility(View.GONE);
        rcData.setAdapter(null);
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        super.onDestroyView();
    }
}
