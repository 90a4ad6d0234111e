/*
 * Shows user search results, held as Singer items, in a two-column grid inside a tab, with a text
 * message when there are none. setUserData replaces the list on a new search or appends to it on
 * load-more, then redraws it if the view exists. Earlier pages are kept in data and shown once the
 * view is created. The listener given through setOnActionListener receives item actions, and it
 * must be set before the view is created to reach the adapter.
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

public class TabSearchUserFragment extends BaseFragment implements OnLastPosition {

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
     * Results accumulate here across pages; the list lives on the fragment, so a recreated view
     * shows the same items.
     */
    private List<Singer> data = new ArrayList<>();
    private SingerAdapter adapter;
    private OnItemSelectedWithCodeListener<Singer> onActionListener;

    public static TabSearchUserFragment newInstance() {
        Bundle b = new Bundle();
        TabSearchUserFragment f = new TabSearchUserFragment();
        f.setArguments(b);
        // The label is read from a string resource when the instance is built, so it exists before
        // attachment.
        f.title = Application.getInstance().getString(R.string.tab_search_user);
        return f;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.search_artist_fragment, container, false);
        // The bound view fields stay null until this call, so it has to precede setupUI and
        // onViewCreated.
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
        // Accounts for pages that arrived before the view existed; an empty list shows the
        // message.
        tvNone.setVisibility(data == null || data.size() == 0 ? View.VISIBLE : View.GONE);
        // Only the listener held at this moment reaches the adapter; a later setOnActionListener
        // call does not replace it.
        adapter = new SingerAdapter(getActivity(), data, false).setOnActionListener(onActionListener).setOnLastPosition(this);
        rv.setAdapter(adapter);
        rv.setLayoutManager(new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false));
        rv.setNestedScrollingEnabled(false);
    }

    public void setUserData(DataItemList<Singer> dataItemList, boolean isLoadMore) {
        // A new search clears old users first; a load-more page keeps them, so 12 held plus 6 new
        // gives 18.
        if (!isLoadMore)
            data.clear();
        data.addAll(dataItemList.getItems());
        // Without a view the items are only stored, and initSingerView displays them when the view
        // is built.
        if (adapter == null)
            return;
        adapter.notifyDataSetChanged();
        tvNone.setVisibility(data.size() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onLastPosition(int position) {
    }

    public TabSearchUserFragment setOnActionListener(OnItemSelectedWithCodeListener<Singer> onActionListener) {
        this.onActionListener = onActionListener;
        return this;
    }
}
