/*
 * Shows singer search results in a two-column grid inside a tab, with a text message when there
 * are none. The host passes each page of results to setArtistData, which either replaces or
 * extends the list kept in data. The adapter is built from that list only once the view exists, so
 * pages delivered earlier are kept and shown when the view is created. Item actions go to the
 * listener given through setOnActionListener, which must be set before the view is created for the
 * adapter to receive it.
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import welnera.musictv.Application;
import welnera.musictv.R;
import welnera.musictv.adapter.callback.OnItemSelectedWithCodeListener;
import welnera.musictv.adapter.callback.OnLastPosition;
import welnera.musictv.adapter.search.SingerAdapter;
import welnera.musictv.fragment.BaseFragment;
import welnera.musictv.model.song.Singer;
import welnera.musictv.request.model.DataItemList;

public class TabSearchArtistFragment extends BaseFragment implements OnLastPosition {

    @BindView(R.id.rlProgress)
    RelativeLayout rlProgress;
    @BindView(R.id.tvNone)
    TextView tvNone;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    public static final int SEARCH_MORE_SINGER = 200;
    @BindView(R.id.rv)
    RecyclerView rv;
    /**
     * Every result received so far, kept on the fragment rather than the view, so it outlives a
     * recreated view and is shown again by initSingerView.
     */
    private List<Singer> data = new ArrayList<>();
    private SingerAdapter adapter;
    private OnItemSelectedWithCodeListener<Singer> onActionListener;

    public static TabSearchArtistFragment newInstance() {
        Bundle b = new Bundle();
        TabSearchArtistFragment f = new TabSearchArtistFragment();
        f.setArguments(b);
        // The tab label comes from a string resource through the application instance, so it is
        // ready before the fragment is attached.
        f.title = Application.getInstance().getString(R.string.tab_search_singer);
        return f;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.search_artist_fragment, container, false);
        // Binding fills tvNone, tvTitle and rv, which are null until here, so it has to come
        // before setupUI and onViewCreated use them.
        ButterKnife.bind(this, rootView);
        Application.getInstance().setupUI(rootView, getActivity());
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initSingerView();
        tvTitle.setVisibility(View.GONE);
    }

    private void initSingerView() {
        // Reflects any pages passed in before the view existed; with nothing received yet the
        // empty message shows.
        tvNone.setVisibility(data == null || data.size() == 0 ? View.VISIBLE : View.GONE);
        // The listener is read once here, so a later setOnActionListener call changes only the
        // field and not this adapter.
        adapter = new SingerAdapter(getActivity(), data, false).setOnActionListener(onActionListener).setOnLastPosition(this);
        rv.setAdapter(adapter);
        rv.setLayoutManager(new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false));
        rv.setNestedScrollingEnabled(false);
    }

    public void setArtistData(DataItemList<Singer> dataItemList, boolean isLoadMore) {
        // A fresh search (isLoadMore false) drops old results, while a load-more page is appended,
        // so 20 held plus 10 new gives 30.
        if (!isLoadMore)
            data.clear();
        data.addAll(dataItemList.getItems());
        // Before onViewCreated there is no adapter, so the items wait in data and initSingerView
        // shows them later.
        if (adapter == null)
            return;
        adapter.notifyDataSetChanged();
        tvNone.setVisibility(data.size() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onLastPosition(int position) {
    }

    public TabSearchArtistFragment setOnActionListener(OnItemSelectedWithCodeListener<Singer> onActionListener) {
        this.onActionListener = onActionListener;
        return this;
    }
}
