/*
 * Dialog that shows a three-column grid of gifts fetched through UserRequest. The first load and
 * each pull-to-refresh request with argument 0 and replace the list. When the adapter reports that
 * its last position was reached, the next request uses that position plus one and appends the
 * results. Both response listeners change the shared mGifts list in place, notify the adapter and
 * update the empty-list placeholder.
 */
package welnera.musictv.dialog.profile;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import welnera.musictv.R;
import welnera.musictv.adapter.callback.OnLastPosition;
import welnera.musictv.adapter.gift.UserGiftAdapter;
import welnera.musictv.dialog.BaseDialogFragment;
import welnera.musictv.model.user.UserGift;
import welnera.musictv.request.UserRequest;
import welnera.musictv.request.callback.OnResponseListener;

public class UsersGiftDialogFragment extends BaseDialogFragment implements OnLastPosition {

    @BindView(R.id.btnBack)
    ImageView btnBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.header)
    RelativeLayout header;
    @BindView(R.id.rcData)
    RecyclerView rcData;
    @BindView(R.id.swRefresh)
    SwipeRefreshLayout swRefresh;
    @BindView(R.id.tvNone)
    TextView tvNone;
    private UserGiftAdapter mUserGiftAdapter;
    /**
     * Owned by this dialog and passed to the adapter, so it must be cleared and filled in place
     * rather than replaced.
     */
    private List<UserGift.Gift> mGifts;

    public static UsersGiftDialogFragment newInstance() {
        Bundle args = new Bundle();
        UsersGiftDialogFragment fragment = new UsersGiftDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @OnClick(R.id.btnBack)
    public void onViewClicked() {
        dismiss();
    }

    @Override
    protected int getLayoutID() {
        return R.layout.dialog_users_gift;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.DialogChatTheme);
        mGifts = new ArrayList<>();
        // The adapter is created before any view exists; onViewCreated only attaches it to the
        // RecyclerView.
        mUserGiftAdapter = new UserGiftAdapter(getContext(), mGifts).setOnLastPosition(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initDataResponse();
    }

    private void initDataResponse() {
        rcData.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rcData.setAdapter(mUserGiftAdapter);
        tvTitle.setText(R.string.tt_gift);
        // Pull-to-refresh runs the same first-page load, whose listener clears the list before
        // adding the results.
        swRefresh.setOnRefreshListener(() -> getData());
        tvTitle.setText(R.string.tt_gift);
        getData();
    }

    /**
     * Replacing listener: it clears, refills and stops the refresh spinner on success, and on
     * failure it keeps the old items but still stops the spinner.
     */
    private OnResponseListener<List<UserGift.Gift>> onUserGiftResponseListener = new OnResponseListener<List<UserGift.Gift>>() {
        @Override
        public void onSuccess(List<UserGift.Gift> data) {
            if (isDetach()) {
                return;
            }
            mGifts.clear();
            mGifts.addAll(data);
            mUserGiftAdapter.notifyDataSetChanged();
            showNonData();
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

    /**
     * Appending listener for further loads; a failure is ignored and leaves the list as it is.
     */
    private OnResponseListener<List<UserGift.Gift>> onLoadMoreResponse = new OnResponseListener<List<UserGift.Gift>>() {
        @Override
        public void onSuccess(List<UserGift.Gift> data) {
            if (isDetach()) {
                return;
            }
            mGifts.addAll(data);
            mUserGiftAdapter.notifyDataSetChanged();
            showNonData();
        }

        @Override
        public void onFail(String message) {
        }
    };


    private void getData() {
        // Always uses argument 0, so the first load and a refresh ask for the same starting set.
        mUserRequest.getUserGifts(0, onUserGiftResponseListener);
    }

    private void showNonData() {
        // The placeholder is shown only when the list is empty, whether after a failed load or an
        // empty result.
        tvNone.setVisibility(mGifts.size() == 0 ? View.VISIBLE : View.GONE);
    }

    private UserRequest mUserRequest = UserRequest.newInstance();

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onLastPosition(int position) {
        // Asks for the next chunk using the reported position plus one; for example, position 17
        // gives argument 18, and the results are appended by onLoadMoreResponse.
        mUserRequest.getUserGifts(position + 1, onLoadMoreResponse);
    }
}
