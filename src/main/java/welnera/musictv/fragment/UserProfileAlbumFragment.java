/*
 * Shows one user's photo galleries in a three-column grid, paging them from the server 21 at a
 * time for the account passed to setAccount. getData starts over with type 1 or appends the next
 * page with type 2. The callback routes to getDataSuccess, which maps the whole response with
 * Gson, or to getDataFailed, and both end in afterGetData. offset, currentType and canLoadMore
 * carry the paging state between a request and its reply, and a pull on the refresh layout only
 * ever asks for the next page.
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
import java.util.List;

import org.json.JSONObject;

import welnera.musictv.R;
import welnera.musictv.adapter.PhotoAdapter;
import welnera.musictv.model.user.Account;
import welnera.musictv.model.user.Gallery;
import welnera.musictv.model.user.ResponseGalleries;
import welnera.musictv.request_volley_backup.UserRequests;
import welnera.musictv.request_volley_backup.callbacks.IOnVolleyRequest;

public class UserProfileAlbumFragment extends BaseFragment {
    @BindView(R.id.rvAlbum)
    RecyclerView rvAlbum;
    @BindView(R.id.srl)
    SwipyRefreshLayout srl;
    @BindView(R.id.rlNone)
    RelativeLayout rlNone;
    @BindView(R.id.rlProgress)
    RelativeLayout rlProgress;
    @BindView(R.id.tvNone)
    TextView tvNone;

    private List<Gallery> data = new ArrayList<>();
    private List<Gallery> dataServer = new ArrayList<>();
    private int offset = 0;
    private final int ITEMS_PER_PAGE = 21;
    private Account account;
    private PhotoAdapter adapter;
    private int currentType;
    private boolean canLoadMore = false;


    /**
     * Must be called before the view is created, because onViewCreated calls getData, which reads
     * the user id from this account.
     */
    public void setAccount(Account account) {
        this.account = account;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pager_user_profile_album, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new PhotoAdapter(getActivity(), data, true);
        rvAlbum.setAdapter(adapter);
        rvAlbum.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        // Nested scrolling is turned off, so the grid does not pass its scrolls on to a scrolling
        // parent.
        rvAlbum.setNestedScrollingEnabled(false);
        srl.setOnRefreshListener(onRefreshListener);
        getData(1);
    }

    private void afterGetData() {
        srl.setRefreshing(false);
        rlProgress.setVisibility(View.GONE);
        // rlNone appears only when the list holds no galleries once a load or failure has been
        // handled.
        rlNone.setVisibility(data.size() == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Public, so a caller can force a fresh load with type 1; type 2 advances offset by a page
     * before the request, and getDataFailed undoes that on failure.
     */
    public void getData(int type) {
        currentType = type;
        if (type == 1) {
            rlProgress.setVisibility(View.VISIBLE);
            offset = 0;
        } else if (type == 2) {
            offset += ITEMS_PER_PAGE;
        }
        UserRequests.getInstance().getPhoto(ITEMS_PER_PAGE, offset, account.getUser_id(), new IOnVolleyRequest() {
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

    private void getDataFailed() {
        // Only a next-page load moved offset, so only it is rolled back, and the next pull retries
        // the same page.
        if (currentType == 2) offset -= ITEMS_PER_PAGE;
        afterGetData();
    }

    private void getDataSuccess(JSONObject object) {
        try {
            if (currentType == 1) data.clear();
            dataServer.clear();
            // No status field is checked here; if the response lacks data or items, the resulting
            // exception sends this through getDataFailed.
            ResponseGalleries responseGalleries = new Gson().fromJson(object.toString(), ResponseGalleries.class);
            dataServer.addAll(responseGalleries.getData().getItems());
            data.addAll(dataServer);
            adapter.notifyDataSetChanged();
            // A short or empty page means the end was reached; for example, 10 galleries after a
            // full page of 21 leave canLoadMore false.
            canLoadMore = dataServer.size() == ITEMS_PER_PAGE;
            afterGetData();
        } catch (Exception e) {
            getDataFailed();
        }
    }

    private SwipyRefreshLayout.OnRefreshListener onRefreshListener = new SwipyRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh(SwipyRefreshLayoutDirection direction) {
            // With no further page, the pull spinner is just stopped.
            if (canLoadMore) {
                getData(2);
            } else srl.setRefreshing(false);
        }
    };

}
