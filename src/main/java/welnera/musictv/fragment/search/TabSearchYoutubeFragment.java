/*
 * Shows YouTube search results in a vertical list inside a tab by turning each result into a Song
 * for the song adapter. setSongSearch replaces the list on a new search or appends converted
 * results on load-more, then redraws the whole list if the view exists. When the adapter reports
 * its last position, onLastPosition sends YOUTUBE_LOAD_MORE to the listener, and showLoadMore
 * shows or hides the load-more label.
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
import welnera.musictv.model.song.YouTubeData;

public class TabSearchYoutubeFragment extends BaseFragment implements OnLastPosition {
    @BindView(R.id.rlProgress)
    RelativeLayout rlProgress;
    @BindView(R.id.tvNone)
    TextView tvNone;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    /**
     * Sent as the code argument of onSelected when the next YouTube page is wanted.
     */
    public static final int YOUTUBE_LOAD_MORE = 146;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tvLoadMore)
    TextView tvLoadMore;
    public static TabSearchYoutubeFragment newInstance() {
        Bundle b = new Bundle();
        TabSearchYoutubeFragment f = new TabSearchYoutubeFragment();
        f.setArguments(b);
        // The label is a fixed string rather than a string resource.
        f.title = "Youtube";
        return f;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Shares the search tab layout, which also holds the load-more label bound here.
        View rootView = inflater.inflate(R.layout.search_artist_fragment, container, false);
        ButterKnife.bind(this, rootView);
        Application.getInstance().setupUI(rootView, getActivity());
        return rootView;
    }

    private List<Song> data = new ArrayList<>();
    private SongSearchDataAdapter adapter;
    private OnItemSelectedWithCodeListener<Song> onActionListener;

    public TabSearchYoutubeFragment setOnActionListener(OnItemSelectedWithCodeListener<Song> onActionListener) {
        this.onActionListener = onActionListener;
        return this;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initSongView();
        tvTitle.setVisibility(View.GONE);
    }

    private void initSongView() {
        tvNone.setVisibility(data == null || data.size() == 0 ? View.VISIBLE : View.GONE);
        // Built with the flag true, where the song tab passes false; the listener is read only
        // here, so it must be set before the view is created.
        adapter = new SongSearchDataAdapter(getActivity(), data, true, 0).setOnActionListener(onActionListener).setOnLastPosition(this);
        rv.setAdapter(adapter);
        rv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        rv.setNestedScrollingEnabled(false);
    }

    public void setSongSearch(YouTubeData youTubeDataItemList, boolean isLoadMore) {
        // A fresh search clears old results; a load-more call keeps them and adds the new ones
        // after.
        if(!isLoadMore)
            data.clear();

        // Each result is wrapped in a Song so the song adapter can show it, in the order the
        // results arrive.
        for (YouTubeData.Result y : youTubeDataItemList.getItems())
            data.add(new Song(y));

        // Before the view exists the converted songs only wait in data for initSongView.
        if (adapter == null)
            return;
        // Unlike the song tab, an appended page also redraws the whole list here.
        adapter.notifyDataSetChanged();
        tvNone.setVisibility(data.size() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onLastPosition(int position) {
        if (onActionListener == null)
            return;
        // The third argument is always 0 here, where the song tab sends its item count.
        onActionListener.onSelected(null, YOUTUBE_LOAD_MORE, 0);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public void showLoadMore(boolean showLoadMore) {
        // Null before the views are bound and after unbind clears them, so the call is ignored
        // then.
        if (tvLoadMore == null)
            return;
        tvLoadMore.setVisibility(showLoadMore ? View.VISIBLE : View.GONE);
    }

}
