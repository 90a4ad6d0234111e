/*
 * Shows the current user's favorited records in a dialog with pull-to-refresh, loading more when
 * the list end is reached, and per-item actions. onCreate builds the list adapter and the options
 * popup; onViewCreated sets up the views and loads the first batch through getData; the adapter
 * reports its last position to onLastPosition for the next batch. A menu tap stores the record in
 * mCurrentRecordHandle, and choosing option 0 in the popup removes it through RecordRequest. All
 * three response listeners change mRecords and then notify the adapter, and all except the
 * load-more failure skip their work when isDetach() is true.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import welnera.musictv.Application;
import welnera.musictv.R;
import welnera.musictv.activity.BaseActivity;
import welnera.musictv.activity.sing.PrepareActivity;
import welnera.musictv.adapter.StringAdapter;
import welnera.musictv.adapter.callback.OnItemSelectedWithCodeListener;
import welnera.musictv.adapter.callback.OnLastPosition;
import welnera.musictv.adapter.record.FavoritesRecordsAdapter;
import welnera.musictv.broadcast.BuumBroadcastReceiver;
import welnera.musictv.broadcast.MediaBroadcastReceiver;
import welnera.musictv.dialog.BaseDialogFragment;
import welnera.musictv.dialog.StringPopupFragment;
import welnera.musictv.model.song.Record;
import welnera.musictv.request.RecordRequest;
import welnera.musictv.request.callback.OnResponseListener;
import welnera.musictv.service.PlayerService;

public class RecordFavoritedDialogFragment extends BaseDialogFragment implements OnItemSelectedWithCodeListener<Record>, OnLastPosition {
    @BindView(R.id.btnBack)
    ImageView btnBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.header)
    RelativeLayout header;
    @BindView(R.id.tvNone)
    TextView tvNone;
    @BindView(R.id.rcData)
    RecyclerView rcData;
    @BindView(R.id.swRefresh)
    SwipeRefreshLayout swRefresh;

    /**
     * Record whose menu was last opened; set in onSelected for btnMenu and read by removeFavorite,
     * and it stays set after a removal.
     */
    private Record mCurrentRecordHandle;
    private FavoritesRecordsAdapter mRecordAdapter;

    /**
     * which is the index in the options list built in onCreate: 0 removes the favorite, and any
     * other index, such as 1 for the back entry, does nothing here.
     */
    private StringAdapter.OnStringChooserListener onMenuChoiceListener = (title, which) -> {
        if (which == 0) {
            removeFavorite();
        }
    };

    private StringPopupFragment mOptionsPopup;
    private OnResponseListener<Record> onRemoveFavoritedListener = new OnResponseListener<Record>() {
        @Override
        public void onSuccess(Record response) {
            if (isDetach()) {
                return;
            }
            // List.remove(Object) drops the first element equal to response by equals; if none
            // matches, the list is unchanged but the success toast is still shown.
            mRecords.remove(response);
            mRecordAdapter.notifyDataSetChanged();
            ToastLocal(String.format(getString(R.string.remove_favorite_success), response.getRecordName()));
            // Called after the removal so the empty-state text appears when the last record was
            // removed.
            showNonData();
        }

        @Override
        public void onFail(String message) {
            if (isDetach()) {
                return;
            }
            ToastLocal(R.string.tl_something_wrong);
            // The list is unchanged on failure; showNonData only refreshes the empty-state text.
            showNonData();
        }
    };

    private OnResponseListener<List<Record>> onRecordFavoritesResponseListener = new OnResponseListener<List<Record>>() {
        @Override
        public void onSuccess(List<Record> response) {
            if (isDetach()) {
                return;
            }
            // Clearing before adding makes a refresh replace the whole list, including records
            // appended by earlier load-more calls.
            mRecords.clear();
            mRecords.addAll(response);
            mRecordAdapter.notifyDataSetChanged();
            showNonData();
            // Stops the spinner that getData started, on success here and on failure below.
            swRefresh.setRefreshing(false);
        }

        @Override
        public void onFail(String message) {
            if (isDetach()) {
                return;
            }
            showNonData();
            swRefresh.setRefreshing(false);

        }
    };

    private OnResponseListener<List<Record>> onRecordFavoritedLoadMoreListener = new OnResponseListener<List<Record>>() {
        @Override
        public void onSuccess(List<Record> response) {
            if (isDetach()) {
                return;
            }
            // Load-more results are appended after the existing records and never replace them.
            mRecords.addAll(response);
            mRecordAdapter.notifyDataSetChanged();

        }

        @Override
        public void onFail(String message) {

        }
    };

    /**
     * Shared by the first load, load-more and removal requests.
     */
    private RecordRequest mRecordRequest = RecordRequest.newInstance();
    /**
     * Filled and emptied only by the response listeners; every change is followed by
     * notifyDataSetChanged on the adapter built over it in onCreate.
     */
    private List<Record> mRecords = new ArrayList<>();

    public static RecordFavoritedDialogFragment newInstance() {

        // No arguments are passed; the dialog always lists the current favorites.
        Bundle args = new Bundle();
        RecordFavoritedDialogFragment fragment = new RecordFavoritedDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogChatTheme);
        // The setters return the adapter, so they chain; this fragment receives both item
        // selections and last-position reports.
        mRecordAdapter = new FavoritesRecordsAdapter(getContext(), mRecords).setOnItemSelectedWithCodeListener(this).setOnLastPosition(this);
        // The order of these entries fixes the indexes onMenuChoiceListener checks: 0 is remove, 1
        // is back.
        ArrayList<String> options = new ArrayList<String>() {
            {
                add(getString(R.string.remove_favorite_record));
                add(getString(R.string.btn_back));
            }
        };
        // Built once and shown again for every menu tap, with the stored record deciding what is
        // removed.
        mOptionsPopup = StringPopupFragment.newInstance(getString(R.string.tt_options), options).setOnStringChooserListener(onMenuChoiceListener);
    }

    private void removeFavorite() {
        // Nothing is removed if no item menu has been opened yet.
        if (mCurrentRecordHandle == null) {
            return;
        }
        mRecordRequest.removeFavoriteRecord(mCurrentRecordHandle, onRemoveFavoritedListener);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private void initView() {
        tvTitle.setText(R.string.record_favorites);
        rcData.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        rcData.setAdapter(mRecordAdapter);
        // A swipe reruns getData, which reloads from 0 and replaces the list.
        swRefresh.setOnRefreshListener(this::getData);
        getData();
    }

    private void getData() {
        swRefresh.setRefreshing(true);
        // Passes 0 as the start; onLastPosition passes a later index.
        mRecordRequest.getFavoriteRecord(0, onRecordFavoritesResponseListener);
    }

    private void showNonData() {
        // Shows tvNone only when the list is empty, e.g. 0 records means VISIBLE and 3 records
        // means GONE.
        tvNone.setVisibility(mRecords.size() > 0 ? View.GONE : View.VISIBLE);
    }


    @Override
    protected int getLayoutID() {
        return R.layout.dialog_record_favorited;
    }

    @Override
    public void onLastPosition(int position) {
        // Requests from the index right after the reported one, e.g. reaching position 19 sends
        // 20.
        mRecordRequest.getFavoriteRecord(position + 1, onRecordFavoritedLoadMoreListener);
    }

    @OnClick(R.id.btnBack)
    public void onViewClicked() {
        dismiss();
    }

    @Override
    public void onSelected(Record item, int code, int position) {
        // Without a context, none of the actions below can send broadcasts or start screens, so
        // the selection is ignored.
        if (getContext() == null) {
            return;
        }
        switch (code) {
            // Code 0 is the plain item tap, which plays the record.
            case 0:
                BuumBroadcastReceiver.playRecord(getContext(), item, null);
                break;
            case R.id.btnSing:
                // A running PlayerService is stopped before the prepare screen opens.
                if (Application.getInstance().isServiceRunning(PlayerService.class)) {
                    MediaBroadcastReceiver.sendStopEvent(getContext());
                }
                // The host activity must be a BaseActivity or this cast throws; the last argument
                // is true only for a duet record that does not have two users.
                PrepareActivity.startPrepareSongActivity((BaseActivity) getActivity(), item, item.isDuetType() && !item.hasTwoUser());
                break;
            case R.id.btnMenu:
                mCurrentRecordHandle = item;
                mOptionsPopup.show(getChildFragmentManager(), null);
                break;
        }
    }
}
