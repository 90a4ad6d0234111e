/*
 * Shows a pull-to-refresh list of one song's solo records. onViewCreated creates the list, the
 * adapter and the BoardRequest, reads the song from the arguments and starts the first load. Every
 * load goes through getData, and the single onResponseListener puts the answer into the list the
 * adapter shares and shows or hides the empty message. Arguments are built by createArguments,
 * called from newInstance or from a subclass constructor.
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

import java.util.ArrayList;
import java.util.List;

import welnera.musictv.R;
import welnera.musictv.adapter.callback.OnItemSelectedListener;
import welnera.musictv.adapter.record.SoloAchievementRecordAdapter;
import welnera.musictv.model.song.Record;
import welnera.musictv.model.song.Song;
import welnera.musictv.request.BoardRequest;
import welnera.musictv.request.callback.OnResponseListener;

/**
 * The solo twin of CoupleSongFragment: the solo records of the song passed to newInstance, as a
 * ranking (BoardRequest, record type S). Pull-to-refresh reloads them; a tap reports the record.
 */
public class SoloSongFragment extends BaseFragment {
    /**
     * Argument keys shared by createArguments, onViewCreated and getTitle; changing one breaks
     * reading back what was stored.
     */
    private static final String TITLE = "title";
    private static final String SONG = "song";

    private SwipeRefreshLayout swRefresh;
    private TextView tvNotFound;
    private Song mSong;
    private BoardRequest mBoardRequest;
    /**
     * The same list object the adapter was built with; responses refill it in place rather than
     * replacing it.
     */
    private List<Record> records;
    private SoloAchievementRecordAdapter adapter;
    private OnItemSelectedListener<Record> onItemSelectedListener;

    /**
     * One listener serves the first load and every refresh. It drops a response that arrives while
     * isDetach() is true or before onViewCreated has set swRefresh.
     */
    private OnResponseListener<List<Record>> onResponseListener = new OnResponseListener<List<Record>>() {
        @Override
        public void onSuccess(List<Record> soloRecords) {
            if (isDetach() || swRefresh == null) {
                return;
            }
            swRefresh.setRefreshing(false);
            // clear then addAll keeps the adapter's list object; assigning a new list here would
            // leave the adapter showing the old rows.
            records.clear();
            records.addAll(soloRecords);
            adapter.notifyDataSetChanged();
            validMessage();
        }

        @Override
        public void onFail(String message) {
            if (isDetach() || swRefresh == null) {
                return;
            }
            swRefresh.setRefreshing(false);
            validMessage();
        }
    };

    /**
     * Must be called before onViewCreated, because the adapter receives the listener when it is
     * created. Returns this for chaining.
     */
    public SoloSongFragment setOnItemSelectedListener(OnItemSelectedListener<Record> onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
        return this;
    }

    public static SoloSongFragment newInstance(String title, Song song) {
        SoloSongFragment fragment = new SoloSongFragment();
        fragment.setArguments(createArguments(title, song));
        return fragment;
    }

    /**
     * Protected so that a subclass can set its arguments in its constructor, as
     * SoloAchievementSongFragment does with an empty title.
     */
    protected static Bundle createArguments(String title, Song song) {
        Bundle args = new Bundle();
        args.putString(TITLE, title);
        args.putParcelable(SONG, song);
        return args;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_record_list, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        swRefresh = view.findViewById(R.id.srl);
        tvNotFound = view.findViewById(R.id.tvNotFound);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        mBoardRequest = BoardRequest.newInstance();
        records = new ArrayList<>();
        adapter = new SoloAchievementRecordAdapter(records).setOnItemSelectedListener(onItemSelectedListener);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        // The fragment must carry createArguments' bundle, since getArguments() is dereferenced
        // here. mSong must be set before getData runs on the next lines.
        mSong = getArguments().getParcelable(SONG);
        swRefresh.setOnRefreshListener(this::getData);
        getData();
    }

    @Override
    public String getTitle() {
        return getArguments().getString(TITLE);
    }

    /**
     * Callable only after onViewCreated, which sets swRefresh and mBoardRequest. It asks for the
     * song's SINGLE records, passing null for the other two arguments.
     */
    public void getData() {
        swRefresh.setRefreshing(true);
        mBoardRequest.getBoardRecordList(mSong, null, Record.SINGLE, null, onResponseListener);
    }

    private void validMessage() {
        // For example, an empty answer shows tvNotFound, while an answer of three records hides
        // it.
        tvNotFound.setVisibility(records.size() == 0 ? View.VISIBLE : View.GONE);
    }
}
