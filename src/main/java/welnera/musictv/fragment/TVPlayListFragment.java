/*
 * Lists TV playlists in a three-column grid, loading them from the server in pages of 21. getData
 * either starts over (type 1, from onViewCreated) or fetches the next page (type 2, from a pull on
 * the SwipyRefreshLayout). The request callback goes to getDataSuccess or getDataFailed, and both
 * end in afterGetData, which hides the spinners and shows the empty label. currentType, offset and
 * canLoadMore carry state between these steps: which kind of load is in flight, where the next
 * page begins, and whether one may exist.
 */
package welnera.musictv.fragment;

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

import com.google.gson.Gson;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

import welnera.musictv.R;
import welnera.musictv.adapter.ItemProfilePlaylistAdapter;
import welnera.musictv.model.PlayListTV;
import welnera.musictv.request_volley_backup.UserRequests;
import welnera.musictv.request_volley_backup.callbacks.IOnVolleyRequest;

public class TVPlayListFragment extends BaseFragment {

    @BindView(R.id.srl)
    SwipyRefreshLayout srl;
    @BindView(R.id.rlProgress)
    RelativeLayout rlProgress;
    @BindView(R.id.tvNone)
    TextView tvNone;
    @BindView(R.id.rv)
    RecyclerView rv;

    /**
     * Items shown by the adapter; the same list instance is kept for the fragment's life, and each
     * load changes it in place then notifies the adapter.
     */
    private List<PlayListTV> data = new ArrayList<>();
    /**
     * Holds only the page from the latest response, so its size tells whether a full page came
     * back.
     */
    private List<PlayListTV> dataServer = new ArrayList<>();
    private int currentType;
    private ItemProfilePlaylistAdapter adapter;
    private boolean canLoadMore = false;
    private int offset = 0;
    /**
     * 21 items fill seven rows of the three-column grid.
     */
    private final int ITEMS_PER_PAGE = 21;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_post, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        adapter = new ItemProfilePlaylistAdapter(getActivity(), data);
        rv.setAdapter(adapter);
        rv.setLayoutManager(new GridLayoutManager(getActivity(), 3, RecyclerView.VERTICAL, false));
        srl.setOnRefreshListener(onRefreshListener);

        getData(1);
    }

    /**
     * type 1 resets offset to 0 and shows the full progress view; type 2 moves offset forward one
     * page before the request, and getDataFailed moves it back if the load fails.
     */
    private void getData(int type) {
        currentType = type;
        if (type == 1) {
            rlProgress.setVisibility(View.VISIBLE);
            offset = 0;
        } else if (type == 2) {
            offset += ITEMS_PER_PAGE;
        }

        UserRequests.getInstance().getPlayListTV(ITEMS_PER_PAGE, offset, new IOnVolleyRequest() {
            @Override
            public void onSuccess(JSONObject res) {
                getDataSuccess(res);
            }

            @Override
            public void onError() {
                getDataFailed();
            }
        });
    }

    private void getDataSuccess(JSONObject res) {
        try {
            // Only a fresh load drops the old items; a next-page load appends.
            if (currentType == 1) data.clear();
            dataServer.clear();
            int status = res.getInt("status");

            // Any status other than 1 adds no items, which ends paging because canLoadMore turns
            // false.
            if (status == 1) {
                JSONObject object = res.getJSONObject("data");
                dataServer.addAll(Arrays.asList(new Gson().fromJson(object.getJSONArray("items").toString(), PlayListTV[].class)));
            }
            data.addAll(dataServer);
            adapter.notifyDataSetChanged();
            // Example with 45 playlists: pages at offsets 0 and 21 return 21 each and allow more,
            // while the page at 42 returns 3 and stops paging.
            canLoadMore = dataServer.size() == ITEMS_PER_PAGE;
            afterGetData();
        } catch (Exception e) {
            getDataFailed();
        }
    }

    private void afterGetData() {
        srl.setRefreshing(false);
        rlProgress.setVisibility(View.GONE);
        tvNone.setVisibility(data.size() == 0 ? View.VISIBLE : View.GONE);
    }


    private void getDataFailed() {
        if (currentType == 2) offset -= ITEMS_PER_PAGE;
        afterGetData();
    }

    private SwipyRefreshLayout.OnRefreshListener onRefreshListener = new SwipyRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh(SwipyRefreshLayoutDirection direction) {
            // The direction is ignored: a pull either way loads the next page when allowed, and
            // never restarts from offset 0.
            if (!canLoadMore)
                srl.setRefreshing(false);
            else
                getData(2);
        }
    };
}
