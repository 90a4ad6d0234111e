/*
 * Shows a searchable, pull-to-refresh list of records and turns row actions (like, comment,
 * follow, options menu) into requests. A query from the edit box, a swipe or the first view
 * creation refills the list through one search listener, while reaching the last row appends the
 * next batch through a separate listener. Two counters tie each load-more to the search that was
 * current when it began, so a batch for an older query is dropped, and a flag allows only one
 * load-more in flight. Guests are sent to login instead of liking, commenting, following or
 * opening the menu, and mCurrentRecordHandle carries the row chosen in the menu into the favorite
 * request.
 */
package welnera.musictv.fragment.footer.home;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import welnera.musictv.Application;
import welnera.musictv.R;
import welnera.musictv.adapter.StringAdapter;
import welnera.musictv.adapter.callback.OnItemSelectedWithCodeListener;
import welnera.musictv.adapter.callback.OnLastPosition;
import welnera.musictv.adapter.record.RecordSearchAdapter;
import welnera.musictv.broadcast.BuumBroadcastReceiver;
import welnera.musictv.dialog.StringPopupFragment;
import welnera.musictv.dialog.player.CommentDialogFragment;
import welnera.musictv.fragment.BaseFragment;
import welnera.musictv.model.song.Record;
import welnera.musictv.request.RecordRequest;
import welnera.musictv.request.UserRequest;
import welnera.musictv.request.callback.OnResponseListener;

public class SearchRecordFragment extends BaseFragment implements HomeInterceptor, TextView.OnEditorActionListener, OnItemSelectedWithCodeListener<Record>, OnLastPosition {
    // các biến và request của view
    @BindView(R.id.edSearch)
    EditText edSearch;
    @BindView(R.id.tvNone)
    TextView tvNone;
    @BindView(R.id.rcData)
    RecyclerView rcData;
    @BindView(R.id.swRefresh)
    SwipeRefreshLayout swRefresh;
    private RecordRequest mRecordRequest;
    private UserRequest mUserRequest;
    private List<Record> mRecords;
    private RecordSearchAdapter mRecordSearchAdapter;
    /**
     * Record whose menu is open; openMenuRecord sets it and favoriteRecord clears it once the
     * request is sent, so a repeat favorite choice does nothing until the menu is reopened for a
     * row.
     */
    private Record mCurrentRecordHandle;
    private StringPopupFragment mStringPopupFragment;
    /**
     * True while a load-more request is pending; it blocks further onLastPosition calls until
     * either load-more callback clears it.
     */
    private boolean mLoadingMore;
    /**
     * Bumped by each doSearch, while mLoadMoreGeneration copies it when a load-more starts.
     * Example: the counter is 3, a load-more records 3, then the user submits a new query and the
     * counter becomes 4, so the batch that arrives for 3 is dropped.
     */
    private int mSearchGeneration;
    private int mLoadMoreGeneration;

    //callback khi record search đang đc chọn
    private OnItemSelectedWithCodeListener<Record> onItemSelectedWithCodeListener;

    SearchRecordFragment setOnItemSelectedWithCodeListener(OnItemSelectedWithCodeListener<Record> onItemSelectedWithCodeListener) {
        this.onItemSelectedWithCodeListener = onItemSelectedWithCodeListener;
        return this;
    }

    public static SearchRecordFragment newInstance() {
        Bundle args = new Bundle();
        SearchRecordFragment fragment = new SearchRecordFragment();
        fragment.setArguments(args);
        fragment.setTitle("");
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRecordRequest = RecordRequest.newInstance();
        mUserRequest = UserRequest.newInstance();
        // The adapter keeps this same list instance, so the callbacks below must change it in
        // place rather than assign a new list.
        mRecords = new ArrayList<>();
        mRecordSearchAdapter = new RecordSearchAdapter(getContext(), mRecords)
                .setOnItemSelectedWithCodeListener(this)
                .setOnLastPosition(this);
        // The popup is built once with three options, and their order fixes the indices the menu
        // listener switches on: 0 report, 1 favorite, 2 back.
        mStringPopupFragment = StringPopupFragment.newInstance(getString(R.string.options),
                new ArrayList<String>() {
                    {
                        add(getString(R.string.report_record));
                        add(getString(R.string.mark_favorite));
                        add(getString(R.string.back));
                    }
                }).setOnStringChooserListener(onMenuChoiceListener);
    }

    /**
     * Report only shows a toast and sends no request; index 2 (back) matches no case, so nothing
     * is done for it here.
     */
    private StringAdapter.OnStringChooserListener onMenuChoiceListener = (title, index) -> {
        switch (index) {
            case 0: // report
                ToastLocal(getString(R.string.record_reported));
                break;
            case 1: // đánh dấu yêu thích
                favoriteRecord();
                break;
        }
    };

    private void favoriteRecord() {
        if (mCurrentRecordHandle == null) return;
        mRecordRequest.addFavoriteRecord(mCurrentRecordHandle, onRecordMarkListener);
        mCurrentRecordHandle = null;
    }

    private OnResponseListener<Record> onRecordMarkListener = new OnResponseListener<Record>() {
        @Override
        public void onSuccess(Record data) {
            // Each callback returns early via isDetach before it shows a toast or touches views.
            if (isDetach()) return;
            ToastLocal(R.string.record_favorited);
        }

        @Override
        public void onFail(String message) {
            if (isDetach()) return;
            ToastLocal(String.format(getString(R.string.cannot_favorites_record), message));
        }
    };

    private void openMenuRecord(Record record) {
        // The login prompt takes the place of the menu only for a guest while a context exists;
        // with no context the menu still opens.
        if (Application.getInstance().isGuess() && getContext() != null) {
            BuumBroadcastReceiver.requestLogin(getContext());
            return;
        }
        this.mCurrentRecordHandle = record;
        mStringPopupFragment.show(getChildFragmentManager(), null);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_record, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter and listeners are attached before the first search starts, so its results
        // land in a ready list.
        initView();
        initData();
    }

    private void initData() {
        doSearch();
    }

    private void doSearch() {
        swRefresh.setRefreshing(true);
        mSearchGeneration++;
        // A fresh search always passes 0 with the trimmed box text, and its result replaces the
        // whole list.
        mRecordRequest.searchRecord(0, edSearch.getText().toString().trim(), onRecordSearchResponseListener);
    }


    private void showNonData() {
        // The empty label shows only when no records are held, so a failed search over earlier
        // results keeps it hidden.
        tvNone.setVisibility(mRecords.size() > 0 ? View.GONE : View.VISIBLE);
    }

    private void initView() {
        rcData.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        rcData.setAdapter(mRecordSearchAdapter);
        edSearch.setOnEditorActionListener(this);
        swRefresh.setOnRefreshListener(this::doSearch);
    }


    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Any editor action, not only a search key, starts a search; returning true marks the
        // event as handled.
        doSearch();
        return true;
    }


    @Override
    public void onSelected(Record data, int code, int position) {
        // The outer listener, if set, is told about the action before this fragment handles it itself.
        if (onItemSelectedWithCodeListener != null) onItemSelectedWithCodeListener.onSelected(data, code, position);
        switch (code) {
            case R.id.btnLike:
                doLikeRecord(data);
                break;
            case R.id.btnComment:
                openComment(data);
                break;
            case R.id.btnFollow:
                doFollow(data);
                break;
            case R.id.btnMenu:
                openMenuRecord(data);
                break;
        }
    }

    private void doFollow(Record data) {
        if (Application.getInstance().isGuess() && getContext() != null) {
            BuumBroadcastReceiver.requestLogin(getContext());
            return;
        }
        final String userId = data.getLastUserID();
        // Whether to follow or unfollow comes from Application's state for the record's last user
        // id, and one listener handles both outcomes.
        if (Application.getInstance().isFollowing(userId)) {
            mUserRequest.unFollowUser(userId, onFollowListener);
        } else {
            mUserRequest.followUser(userId, onFollowListener);
        }
    }

    private OnResponseListener<String> onFollowListener = new OnResponseListener<String>() {
        @Override
        public void onSuccess(String data) {
            if (!isActivityAlive()) return;
            // Every row is redrawn rather than one position, since the response is a String and
            // carries no row.
            mRecordSearchAdapter.notifyDataSetChanged();
        }

        @Override
        public void onFail(String message) {
            if (!isActivityAlive()) return;
            ToastLocal(R.string.tl_something_wrong);
        }
    };

    private void openComment(Record data) {
        if (Application.getInstance().isGuess() && getContext() != null) {
            BuumBroadcastReceiver.requestLogin(getContext());
            return;
        }
        CommentDialogFragment dialogFragment = CommentDialogFragment.newInstance(data);
        // Likes made inside the comment dialog go through doLikeRecord, so the matching row here
        // refreshes the same way.
        dialogFragment.setOnItemSelectedListener(this::doLikeRecord).show(getChildFragmentManager(), null);
    }

    private void doLikeRecord(Record data) {
        if (Application.getInstance().isGuess() && getContext() != null) {
            BuumBroadcastReceiver.requestLogin(getContext());
            return;
        }
        // The record's current isLiked flag picks unlike or like.
        if (data.isLiked()) {
            mRecordRequest.unLikeRecord(data, onLikeResponseListener);
        } else {
            mRecordRequest.likeRecord(data, onLikeResponseListener);
        }
    }

    private OnResponseListener<Record> onLikeResponseListener = new OnResponseListener<Record>() {
        @Override
        public void onSuccess(Record data) {
            if (isDetach()) return;
            // The row is found by the id of the returned record; if a newer search removed it, the
            // position is -1 and nothing is redrawn.
            int position = findPosition(data);
            if (position < 0) return;
            mRecordSearchAdapter.notifyItemChanged(position);
        }

        @Override
        public void onFail(String message) {
            if (isDetach()) return;
            ToastLocal(R.string.tl_something_wrong);
        }
    };

    /**
     * Linear scan that compares record ids ignoring case, skips null entries and returns the first
     * match or -1. Example: ids [a1, null, B2] with target b2 return 2.
     */
    private int findPosition(Record data) {
        for (int i = 0; i < mRecords.size(); i++) {
            final Record record = mRecords.get(i);
            if (record == null) continue;
            if (record.getRecord_id().equalsIgnoreCase(data.getRecord_id())) return i;
        }
        return -1;
    }

    @Override
    public void changeItem(Record data) {
        // Lets other code refresh one row; it does nothing when there is no activity or the id is
        // not in the list.
        if (getActivity() == null) return;
        int position = findPosition(data);
        if (position >= 0) {
            mRecordSearchAdapter.notifyItemChanged(position);
        }
    }


    private OnResponseListener<List<Record>> onRecordSearchResponseListener = new OnResponseListener<List<Record>>() {
        @Override
        public void onSuccess(List<Record> data) {
            if (isDetach()) return;
            // Success replaces the rows in place; on failure the old rows stay and only the empty
            // label and spinner are updated.
            mRecords.clear();
            mRecords.addAll(data);
            mRecordSearchAdapter.notifyDataSetChanged();
            showNonData();
            swRefresh.setRefreshing(false);
        }

        @Override
        public void onFail(String message) {
            if (isDetach()) return;
            showNonData();
            swRefresh.setRefreshing(false);
        }
    };

    private OnResponseListener<List<Record>> onLoadMoreSearchListener = new OnResponseListener<List<Record>>() {
        @Override
        public void onSuccess(List<Record> data) {
            // The flag is cleared before the detach check, so a late response never leaves
            // load-more blocked.
            mLoadingMore = false;
            if (isDetach()) return;
            if (mLoadMoreGeneration != mSearchGeneration) return;
            mRecords.addAll(data);
            mRecordSearchAdapter.notifyDataSetChanged();
            showNonData();
        }

        @Override
        public void onFail(String message) {
            mLoadingMore = false;
            if (isDetach()) return;
            showNonData();
        }
    };

    @Override
    public void onLastPosition(int lastPosition) {
        if (mLoadingMore) return;
        mLoadingMore = true;
        mLoadMoreGeneration = mSearchGeneration;
        // lastPosition plus one goes where doSearch passes 0; for example, a last row at 19 sends
        // 20, using the box text as it is now rather than the text of the search that filled the
        // list.
        mRecordRequest.searchRecord(lastPosition + 1, edSearch.getText().toString().trim(), onLoadMoreSearchListener);
    }
}
