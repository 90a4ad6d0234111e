/*
 * Shows song search results as a vertical list in a tab and asks the host for the next page when
 * the end is reached. setSongData replaces or extends the results. An appended page is reported to
 * the adapter as an inserted range, so only the new rows are bound, while a fresh search redraws
 * everything. When the adapter reports its last position, onLastPosition sends SEARCH_MORE_SONG
 * and the current item count to the listener, and the host shows or hides the load-more label
 * through showLoadMore.
 */
package welnera.musictv.fragment.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import welnera.musictv.Application;
import welnera.musictv.R;
import welnera.musictv.adapter.callback.OnItemSelectedWithCodeListener;
import welnera.musictv.adapter.callback.OnLastPosition;
import welnera.musictv.adapter.search.SongSearchDataAdapter;
import welnera.musictv.fragment.BaseFragment;
import welnera.musictv.model.song.Song;
import welnera.musictv.request.model.DataItemList;

public class TabSearchSongFragment extends BaseFragment implements OnLastPosition {
    @BindView(R.id.rlProgress)
    RelativeLayout rlProgress;
    @BindView(R.id.tvNone)
    TextView tvNone;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    /**
     * Sent as the code argument of onSelected when more songs are wanted.
     */
    public static final int SEARCH_MORE_SONG = 345;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tvLoadMore)
    TextView tvLoadMore;
    public static TabSearchSongFragment newInstance() {
        Bundle b = new Bundle();
        TabSearchSongFragment f = new TabSearchSongFragment();
        f.setArguments(b);
        f.title = Application.getInstance().getString(R.string.tab_search_song);
        return f;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Uses the same layout as the other search tabs, which also contains the tvLoadMore label
        // bound here.
        View rootView = inflater.inflate(R.layout.search_artist_fragment, container, false);
        ButterKnife.bind(this, rootView);
        Application.getInstance().setupUI(rootView, getActivity());
        return rootView;
    }

    private List<Song> data = new ArrayList<>();
    private SongSearchDataAdapter adapter;
    private OnItemSelectedWithCodeListener<Song> onActionListener;

    public TabSearchSongFragment setOnActionListener(OnItemSelectedWithCodeListener<Song> onActionListener) {
        this.onActionListener = onActionListener;
        return this;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initSongView();
        tvTitle.setVisibility(View.GONE);
        // The load-more label starts hidden, and only showLoadMore reveals it.
        tvLoadMore.setVisibility(View.GONE);
    }

    private void initSongView() {
        tvNone.setVisibility(data == null || data.size() == 0 ? View.VISIBLE : View.GONE);
        // onActionListener is read once here, so it must be set before the view is created to
        // reach the adapter.
        adapter = new SongSearchDataAdapter(getActivity(), data, false, 0).setOnActionListener(onActionListener).setOnLastPosition(this);
        rv.setAdapter(adapter);
        rv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
    }

    public void setSongData(DataItemList<Song> dataItemList, boolean isLoadMore) {
        if (!isLoadMore)
            data.clear();
        // start is read after any clear, so it is 0 for a fresh search; for a page of 10 added to
        // 20 held, it is 20 and the inserted count is 10.
        int start = data.size();
        data.addAll(dataItemList.getItems());
        // With no view yet, the items wait in data until initSongView builds the adapter.
        if (adapter == null)
            return;
        if (isLoadMore)
            adapter.notifyItemRangeInserted(start, data.size() - start);
        else
            adapter.notifyDataSetChanged();
        tvNone.setVisibility(data.size() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onLastPosition(int position) {
        if(onActionListener == null)
            return;
        // No item goes with this request, hence null; the third argument is the number of songs
        // already held, for example 30 after three pages of 10.
        onActionListener.onSelected(null, SEARCH_MORE_SONG, data.size());

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public void showLoadMore(boolean showLoadMore) {
        // tvLoadMore is null before onCreateView binds the views and after unbind clears them, so
        // calls made at those times do nothing.
        if( tvLoadMore == null)
            return;
        tvLoadMore.setVisibility(showLoadMore ?  View.VISIBLE : View.GONE);
    }
}
