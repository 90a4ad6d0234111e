/*
 * Loads and lists the duet records for one song, with pull-to-refresh. newInstance stores the
 * title and the song in the arguments. onViewCreated builds the request object, the list and the
 * adapter, converts the song into a Record, and then calls getData, which starts the spinner and
 * sends the request. The shared response listener stops the spinner and shows the not-found text
 * when the list is empty. On success it first replaces the list contents. It does nothing once
 * isDetach is true.
 */
package welnera.musictv.fragment;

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

import java.util.ArrayList;
import java.util.List;

import welnera.musictv.R;
import welnera.musictv.adapter.callback.OnItemSelectedWithCodeListener;
import welnera.musictv.adapter.record.CoupleAchievementSongAdapter;
import welnera.musictv.model.song.Record;
import welnera.musictv.model.song.Song;
import welnera.musictv.request.BoardRequest;
import welnera.musictv.request.callback.OnResponseListener;

public class CoupleSongFragment extends BaseFragment {

    private static final String TITLE = "title";
    private static final String SONG = "song";

    @BindView(R.id.srl)          SwipeRefreshLayout swRefresh;
    @BindView(R.id.recyclerView) RecyclerView       recyclerView;
    @BindView(R.id.tvNotFound)   TextView           tvNotFound;

    private Record                                        mRecord;
    private BoardRequest                                  mBoardRequest;
    private List<Record>                                  records;
    private CoupleAchievementSongAdapter                adapter;
    private OnItemSelectedWithCodeListener<Record>        onItemSelectedWithCodeListener;
    private OnResponseListener<List<Record>>              onResponseListener = new OnResponseListener<List<Record>>() {
        @Override
        public void onSuccess(List<Record> coupleRecords) {
            // isDetach is also true after onSaveInstanceState, so a response that arrives then is
            // dropped and the views stay as they are.
            if (isDetach()) {
                return;
            }
            swRefresh.setRefreshing(false);
            // The list is refilled in place because the adapter holds this same list object.
            records.clear();
            records.addAll(coupleRecords);
            adapter.notifyDataSetChanged();
            validMessage();
        }

        @Override
        public void onFail(String message) {
            if (isDetach()) {
                return;
            }
            swRefresh.setRefreshing(false);
            // On failure the earlier records stay on screen, and the not-found text shows only if
            // the list was already empty.
            validMessage();
        }
    };


    /**
     * This must be called before onViewCreated, because the listener is handed to the adapter only
     * when the adapter is created. Returns this so calls can be chained.
     */
    public CoupleSongFragment setOnItemSelectedWithCodeListener(OnItemSelectedWithCodeListener<Record> onItemSelectedWithCodeListener) {
        this.onItemSelectedWithCodeListener = onItemSelectedWithCodeListener;
        return this;
    }

    public static CoupleSongFragment newInstance(String title, Song song) {

        Bundle args = new Bundle();
        args.putString(TITLE, title);
        args.putParcelable(SONG, song);
        CoupleSongFragment fragment = new CoupleSongFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_record_list, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        swRefresh.setRefreshing(false);
        mBoardRequest = BoardRequest.newInstance();
        records = new ArrayList<>();
        // The adapter captures whatever listener is set at this moment.
        adapter = new CoupleAchievementSongAdapter(records).setOnItemSelectedWithCodeListener(onItemSelectedWithCodeListener);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        // getArguments is non-null only for instances made through newInstance.
        mRecord = Record.syncData((Song) getArguments().getParcelable(SONG));
        // A swipe sends the same request as the first load.
        swRefresh.setOnRefreshListener(this::getData);
        getData();
    }

    @Override
    public String getTitle() {
        // The title comes from the arguments, not from the title field in BaseFragment.
        return getArguments().getString(TITLE);
    }

    public void getData() {
        swRefresh.setRefreshing(true);
        // Every call reuses one listener, so when requests overlap, the last response to arrive
        // sets the list.
        mBoardRequest.getBoardRecordList(mRecord, "0", Record.DUET, null, onResponseListener);
    }

    private void validMessage() {
        tvNotFound.setVisibility(records.size() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
