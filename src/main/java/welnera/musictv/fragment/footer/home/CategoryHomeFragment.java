/*
 * Shows a home feed of records filtered by a chosen category, and falls back to a following feed
 * when categories cannot be loaded. onViewCreated takes categories from the Application cache or
 * requests them, builds the chooser popup, and restores the category saved in Realm or else the
 * first one. getData saves that choice and requests its records. Feed results replace mNewsFeeds
 * wholesale, and reaching the last position appends a further batch. Item taps are dispatched by
 * view id to like, comment, follow or menu actions, which send guests to login. The options menu's
 * favorite action works on mCurrentRecordHandle, which openMenuRecord sets. Several callbacks
 * null-check bound views, because onDestroyView unbinds them while responses may still arrive.
 */
package welnera.musictv.fragment.footer.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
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
import welnera.musictv.dialog.entry.StringPopupFragment;
import welnera.musictv.dialog.player.CommentDialogFragment;
import welnera.musictv.fragment.BaseFragment;
import welnera.musictv.model.ItemHomeData;
import welnera.musictv.model.song.Category;
import welnera.musictv.model.song.Record;
import welnera.musictv.request.HomeRequest;
import welnera.musictv.request.RecordRequest;
import welnera.musictv.request.SongRequest;
import welnera.musictv.request.UserRequest;
import welnera.musictv.request.callback.OnResponseListener;

import vn.rallerel.dc.velsanix.utils.RealmUtils;

public class CategoryHomeFragment extends BaseFragment implements OnLastPosition, HomeInterceptor,
        OnItemSelectedWithCodeListener<Record> {

    @BindView(R.id.rcData)
    RecyclerView rcData;
    @BindView(R.id.swRefresh)
    SwipeRefreshLayout swRefresh;
    @BindView(R.id.tvLoadMore)
    TextView tvLoadMore;
    @BindView(R.id.btnChooseCategories)
    TextView btnChooseCategories;
    @BindView(R.id.frmCategoriesChooser)
    FrameLayout frmCategoriesChooser;
    /**
     * Kept so onDestroyView can null the bound fields. After that they stay null until the next
     * onCreateView, which is why callbacks check them.
     */
    private Unbinder mUnbinder;

    private List<ItemHomeData> mNewsFeeds;
    private HomeAdapter mHomeAdapter;
    private HomeRequest mHomeRequest;
    private SongRequest mSongRequest;
    private RecordRequest mRecordRequest;
    private UserRequest mUserRequest;
    private StringPopupFragment mCategoriesPopupFragment;
    /**
     * This optional outer listener hears every item tap before this fragment handles it. The
     * setter returns this so it can be chained after newInstance.
     */
    private OnItemSelectedWithCodeListener<Record> onItemSelectedWithCodeListener;

    public CategoryHomeFragment setOnItemSelectedWithCodeListener
            (OnItemSelectedWithCodeListener<Record> onItemSelectedWithCodeListener) {
        this.onItemSelectedWithCodeListener = onItemSelectedWithCodeListener;
        return this;
    }


    public static CategoryHomeFragment newInstance() {
        Bundle args = new Bundle();
        CategoryHomeFragment fragment = new CategoryHomeFragment();
        fragment.setArguments(args);
        // The title is read through the Application instance because the new fragment is not yet
        // attached to a context.
        fragment.setTitle(Application.getInstance().getString(R.string.tt_home));
        return fragment;
    }

    public static CategoryHomeFragment newInstance(String title) {

        Bundle args = new Bundle();
        CategoryHomeFragment fragment = new CategoryHomeFragment();
        fragment.setArguments(args);

        fragment.setTitle(title);
        return fragment;
    }

    private SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // Reloads whichever category was last passed to getData, or the following feed
            // when no category is active.
            if (mCurrentCategories == null) {
                mHomeRequest.getFollowingRecords(onFeedResponseListener);
                return;
            }
            getData(mCurrentCategories);
        }
    };

    /**
     * Reports the result of favoriteRecord. On failure, the server message is placed into the
     * cannot_favorites_record format string.
     */
    private OnResponseListener<Record> onRecordMarkListener = new OnResponseListener<Record>() {
        @Override
        public void onSuccess(Record data) {
            if (isDetach()) {
                return;
            }
            ToastLocal(R.string.record_favorited);
        }

        @Override
        public void onFail(String message) {
            if (isDetach()) {
                return;
            }
            ToastLocal(String.format(getString(R.string.cannot_favorites_record), message));
        }
    };

    /**
     * This is a different StringPopupFragment class from the imported one. It holds the per-record
     * options menu, and the imported class holds the category chooser.
     */
    private welnera.musictv.dialog.StringPopupFragment mStringPopupFragment;
    /**
     * which is the index in the list built in onCreate. Index 0 (report) only shows a toast and
     * sends no request, index 1 favorites, and index 2 (back) matches no case.
     */
    private StringAdapter.OnStringChooserListener onMenuChoiceListener = (text, which) -> {
        switch (which) {
            case 0:
                ToastLocal(getString(R.string.record_reported));
                break;
            case 1:
                favoriteRecord();
                break;
        }
    };


    private void favoriteRecord() {
        // The handle is used up here: openMenuRecord sets it and this method clears it after one
        // request. A second favorite choice without reopening the menu does nothing.
        if (mCurrentRecordHandle == null) {
            return;
        }
        mRecordRequest.addFavoriteRecord(mCurrentRecordHandle, onRecordMarkListener);
        mCurrentRecordHandle = null;
    }


    /**
     * Stays null until a category is chosen. The refresh listener and loadMoreNewsFeed both branch
     * on it.
     */
    private Category mCurrentCategories;
    private OnResponseListener<List<Category>> onCategoriesListener = new OnResponseListener<List<Category>>() {
        @Override
        public void onSuccess(List<Category> data) {
            // A null button means the views are already unbound, so a late response is ignored.
            if (isDetach() || btnChooseCategories == null) {
                return;
            }

            initCategories(data);
            // The category saved by getData takes precedence, and data.get(0) is used only when
            // Realm holds none.
            mCurrentCategories = RealmUtils.getInstance().where(Category.class).findFirst();
            mCurrentCategories = mCurrentCategories == null ? data.get(0) : mCurrentCategories;
            getData(mCurrentCategories);
        }

        @Override
        public void onFail(String message) {
            if (isDetach() || frmCategoriesChooser == null) {
                return;
            }
            // Without categories the chooser stays hidden and the following feed loads instead. On
            // a first load mCurrentCategories stays null, so refresh and load-more take the same
            // path.
            frmCategoriesChooser.setVisibility(View.GONE);
            mHomeRequest.getFollowingRecords(onFeedResponseListener);
        }
    };

    /**
     * Shared by category loads and following-feed loads. Success replaces the whole list, and
     * failure only stops the spinner.
     */
    private OnResponseListener<List<ItemHomeData>> onFeedResponseListener = new OnResponseListener<List<ItemHomeData>>() {
        @Override
        public void onSuccess(List<ItemHomeData> data) {
            if (isDetach()) {
                return;
            }
            onProcessData(data);
        }

        @Override
        public void onFail(String message) {
            if (isDetach() || swRefresh == null) {
                return;
            }
            swRefresh.setRefreshing(false);
        }
    };

    /**
     * tvLoadMore is the indicator that loadMoreNewsFeed shows, and it is hidden again on both
     * outcomes.
     */
    private OnResponseListener<List<ItemHomeData>> onLoadMoreListener = new OnResponseListener<List<ItemHomeData>>() {
        @Override
        public void onSuccess(List<ItemHomeData> data) {
            if (isDetach()) {
                return;
            }
            onProcessDataLoadMore(data);
            if (tvLoadMore != null) {
                tvLoadMore.setVisibility(View.GONE);
            }
        }

        @Override
        public void onFail(String message) {
            if (isDetach() || tvLoadMore == null) {
                return;
            }
            tvLoadMore.setVisibility(View.GONE);
        }
    };

    private OnResponseListener<String> onFollowListener = new OnResponseListener<String>() {
        @Override
        public void onSuccess(String data) {
            if (!isActivityAlive()) {
                return;
            }
            // Redraws all rows, since no position is looked up for the followed user.
            mHomeAdapter.notifyDataSetChanged();
        }

        @Override
        public void onFail(String message) {
            if (!isActivityAlive()) {
                return;
            }
            ToastLocal(R.string.tl_something_wrong);
        }
    };

    /**
     * Passes the returned record to changeItem, which redraws only the matching row.
     */
    private OnResponseListener<Record> onLikeResponseListener = new OnResponseListener<Record>() {
        @Override
        public void onSuccess(Record data) {
            if (isDetach()) {
                return;
            }
            changeItem(data);
        }

        @Override
        public void onFail(String message) {
            if (isDetach()) {
                return;
            }
            ToastLocal(R.string.tl_something_wrong);
        }
    };


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mHomeRequest = HomeRequest.newInstance();
        mRecordRequest = RecordRequest.newInstance();
        mSongRequest = SongRequest.newInstance();
        mUserRequest = UserRequest.newInstance();
        mNewsFeeds = new ArrayList<>();
        mHomeAdapter = new HomeAdapter(getContext(), mNewsFeeds);
        mHomeAdapter.setOnLastPosition(this);
        mHomeAdapter.setOnItemSelectedWithCodeListener(this);
        // The order of these three strings fixes the which values handled in onMenuChoiceListener.
        mStringPopupFragment = welnera.musictv.dialog.StringPopupFragment.newInstance(getString(R.string.options), new
                ArrayList<String>() {{
                    add(getString(R.string.report_record));
                    add(getString(R.string.mark_favorite));
                    add(getString(R.string.back));
                }}).setOnStringChooserListener(onMenuChoiceListener);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_categories, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both stay hidden until a load runs; getData shows the chooser once a category exists.
        tvLoadMore.setVisibility(View.GONE);
        frmCategoriesChooser.setVisibility(View.GONE);
        rcData.setAdapter(mHomeAdapter);
        rcData.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        swRefresh.setOnRefreshListener(onRefreshListener);
        // An empty cache triggers a network request. Otherwise the same steps as
        // onCategoriesListener's success run at once on the cached list.
        if (Application.getInstance().getCategories().size() == 0) {
            mSongRequest.getCategories(onCategoriesListener);
        } else {
            initCategories(Application.getInstance().getCategories());
            mCurrentCategories = RealmUtils.getInstance().where(Category.class).findFirst();
            mCurrentCategories = mCurrentCategories == null ? Application.getInstance().getCategories().get(0) : mCurrentCategories;
            getData(mCurrentCategories);
        }
    }

    /**
     * Choosing an entry goes through getData, which saves it, relabels the button and reloads the
     * feed.
     */
    private StringPopupFragment.OnEntriesSelected onCategoriesSelected = (entry, which) -> {
        getData((Category) entry.getData());
    };

    /**
     * Each Entry pairs a display name with its Category, which onCategoriesSelected casts back.
     * Every call builds a new popup that replaces the previous one.
     */
    private void initCategories(List<Category> data) {
        ArrayList<StringPopupFragment.Entry<Category>> entries = new ArrayList<>();
        for (Category category : data) {
            StringPopupFragment.Entry entry = new StringPopupFragment.Entry(category.getCateName(),
                    category);
            entries.add(entry);
        }

        mCategoriesPopupFragment = StringPopupFragment.newInstance(getContext().getString(R.string
                .tt_choose_categories), false, entries).setOnEntriesSelected(onCategoriesSelected);
    }

    /**
     * Order matters: the choice is saved before the request, so a reload restores it even if the
     * response never arrives.
     */
    private void getData(Category item) {
        mCurrentCategories = item;
        // Persisted alone so the next onViewCreated or category load restores this choice.
        Category stored = RealmUtils.getInstance().where(Category.class).findFirst();
        // The old row is deleted only when its id differs, and a matching id is overwritten by
        // copyToRealmOrUpdate. For example, stored 5 and chosen 7 deletes 5 and saves 7.
        if (stored != null && !stored.getCateId().equals(item.getCateId())) RealmUtils.getInstance().deleteRealmObject(stored);
        RealmUtils.getInstance().copyToRealmOrUpdate(mCurrentCategories);
        btnChooseCategories.setText(item.getCateName());
        frmCategoriesChooser.setVisibility(View.VISIBLE);
        // Stops the spinner before requesting. onFeedResponseListener stops it again on either
        // outcome.
        swRefresh.setRefreshing(false);
        mHomeRequest.getRecordByCategories(item, onFeedResponseListener);
    }


    private void onProcessData(List<ItemHomeData> data) {
        // A response can land after unbind, so the spinner is touched only while bound. mNewsFeeds
        // is the adapter's own list, so it is cleared and refilled rather than replaced.
        if (swRefresh != null) {
            swRefresh.setRefreshing(false);
        }
        mNewsFeeds.clear();
        mNewsFeeds.addAll(data);
        mHomeAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLastPosition(int lastPosition) {
        loadMoreNewsFeed();
    }

    private void loadMoreNewsFeed() {
        tvLoadMore.setVisibility(View.VISIBLE);
        // Passes 3 when a category is active and 0 otherwise; the category itself is not passed.
        mHomeRequest.loadMoreData(mCurrentCategories != null ? 3 : 0,
                onLoadMoreListener);
    }

    private void onProcessDataLoadMore(List<ItemHomeData> data) {
        // size is the old count. For example, 10 items plus 5 new ones gives an insert of 5 at index 10.
        int size = mNewsFeeds.size();
        mNewsFeeds.addAll(data);
        mHomeAdapter.notifyItemRangeInserted(size, data.size());
    }

    @Override
    public void onSelected(Record record, int id, int position) {
        // The outer listener, when there is one, is told first. The like, comment, follow and menu
        // actions run either way.
        if (onItemSelectedWithCodeListener != null) {
            this.onItemSelectedWithCodeListener.onSelected(record, id, position);
        }
        // Ids not listed here do nothing beyond notifying the outer listener.
        switch (id) {
            case R.id.btnLike:
                doLikeRecord(record);
                break;

            case R.id.btnComment:
                openComment(record);
                break;

            case R.id.btnFollow:
                doFollow(record);
                break;
            case R.id.btnMenu:
                openMenuRecord(record);
                break;
        }
    }

    private void doFollow(Record record) {
        // Guests are sent to login through BuumBroadcastReceiver and no request is made; the
        // comment, like and menu actions below use the same check.
        if (Application.getInstance().isGuess() && getContext() != null) {
            BuumBroadcastReceiver.requestLogin(getContext());
            return;
        }
        // The follow toggle keys on the record's last user id: a user already followed is
        // unfollowed, and otherwise followed.
        String userId = record.getLastUserID();
        if (Application.getInstance().isFollowing(userId)) {
            mUserRequest.unFollowUser(userId, onFollowListener);
        } else {
            mUserRequest.followUser(userId, onFollowListener);
        }
    }

    private void openComment(Record record) {
        if (Application.getInstance().isGuess() && getContext() != null) {
            BuumBroadcastReceiver.requestLogin(getContext());
            return;
        }
        // Likes made inside the comment dialog go through doLikeRecord, so the matching row here
        // is redrawn too.
        CommentDialogFragment.newInstance(record)
                .setOnItemSelectedListener(item -> doLikeRecord(item))
                .show(getChildFragmentManager(), null);
    }

    private void doLikeRecord(Record record) {
        if (Application.getInstance().isGuess() && getContext() != null) {
            BuumBroadcastReceiver.requestLogin(getContext());
            return;
        }
        // The current isLiked value picks the request, so each tap flips the state.
        if (record.isLiked()) {
            mRecordRequest.unLikeRecord(record, onLikeResponseListener);
        } else {
            mRecordRequest.likeRecord(record, onLikeResponseListener);
        }
    }

    private Record mCurrentRecordHandle;

    private void openMenuRecord(Record item) {
        if (Application.getInstance().isGuess() && getContext() != null) {
            BuumBroadcastReceiver.requestLogin(getContext());
            return;
        }
        // Stored so the menu's later favorite choice, delivered through onMenuChoiceListener,
        // knows which record to use.
        mCurrentRecordHandle = item;
        mStringPopupFragment.show(getChildFragmentManager(), null);
    }

    /**
     * Returns the first row whose record id matches ignoring case and skips rows without a record.
     * Returns -1 when none matches.
     */
    private int findPosition(Record record) {
        for (int i = 0; i < mNewsFeeds.size(); i++) {
            ItemHomeData item = mNewsFeeds.get(i);
            if (item.getRecord() == null) {
                continue;
            }
            if (item.getRecord().getRecord_id().equalsIgnoreCase(record.getRecord_id())) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void changeItem(Record record) {
        // Does nothing once the fragment has no activity, and does nothing when the record is not
        // in the list.
        if (getActivity() == null) {
            return;
        }
        int position = findPosition(record);
        if (position >= 0) {
            mHomeAdapter.notifyItemChanged(position);
        }
    }

    @OnClick(R.id.btnChooseCategories)
    public void onViewClicked() {
        // The popup exists only after initCategories has run, either from the cache or from a
        // categories response.
        mCategoriesPopupFragment.show(getChildFragmentManager(), null);
    }

    @Override
    public void onDestroyView() {
        // The adapter is detached before unbinding so the RecyclerView drops it. The bound fields
        // are null from here until the next onCreateView.
        tvLoadMore.setVisibility(View.GONE);
        rcData.setAdapter(null);
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        super.onDestroyView();
    }
}
