/*
 * Shows a swipe-refreshable list of gifts given away for one record ID and opens the sender's
 * profile when an entry is tapped. newInstance stores the ID in the arguments, onCreate builds the
 * adapter around the shared mAccounts list, and onViewCreated reads the ID, wires the RecyclerView
 * and refresh gesture, then loads. Each load calls RecordRequest with 0 as its second argument. On
 * success the list is cleared and refilled; on failure only the empty label and the refresh
 * spinner are updated.
 */
package welnera.musictv.dialog.player;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import welnera.musictv.R;
import welnera.musictv.adapter.callback.OnItemSelectedListener;
import welnera.musictv.adapter.callback.OnLastPosition;
import welnera.musictv.adapter.gift.UserGiftGiveAwayDetailAdapter;
import welnera.musictv.broadcast.BuumBroadcastReceiver;
import welnera.musictv.dialog.BaseDialogFragment;
import welnera.musictv.model.user.Account;
import welnera.musictv.model.user.UserGift;
import welnera.musictv.request.RecordRequest;
import welnera.musictv.request.callback.OnResponseListener;

public class GiftListDialogFragment extends BaseDialogFragment implements OnLastPosition, OnItemSelectedListener<UserGift> {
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

    private static final String RECORD_ID = "app.record.id";
    private String recordID;
    private UserGiftGiveAwayDetailAdapter adapter;
    /**
     * Both callbacks return early when isActivityAlive reports false, so a response arriving after
     * the screen is gone does not touch views.
     */
    private OnResponseListener<List<UserGift>> onLoadUsersResponseListener = new OnResponseListener<List<UserGift>>() {
        @Override
        public void onSuccess(List<UserGift> users) {
            if (!isActivityAlive()) return;
            // Clearing before adding makes every load, including a pull-to-refresh, replace the
            // list rather than append to it.
            mAccounts.clear();
            addUsers(users);
        }

        @Override
        public void onFail(String message) {
            if (!isActivityAlive()) return;
            showNonData();
            swRefresh.setRefreshing(false);
        }
    };
    private RecordRequest mRecordRequest = RecordRequest.newInstance();
    /**
     * The adapter is constructed with this list instance; loads change it in place and then call
     * notifyDataSetChanged.
     */
    private List<UserGift> mAccounts = new ArrayList<>();

    public static GiftListDialogFragment newInstance(String recordID) {
        Bundle bundle = new Bundle();
        bundle.putString(RECORD_ID, recordID);
        GiftListDialogFragment f = new GiftListDialogFragment();
        f.setArguments(bundle);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.DialogChatTheme);
        // Built in onCreate, before the view exists, so onViewCreated can attach it; this fragment
        // receives both item taps and last-position callbacks.
        adapter = new UserGiftGiveAwayDetailAdapter(getContext(), mAccounts)
                .setOnItemSelectedListener(this)
                .setOnLastPosition(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        // Requires creation through newInstance; without arguments getArguments returns null and
        // this line throws.
        recordID = bundle.getString(RECORD_ID);

        tvTitle.setText(R.string.gift_list_away);
        rcData.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        rcData.setAdapter(adapter);
        swRefresh.setOnRefreshListener(() -> getData());
        getData();
    }

    private void getData() {
        // getData is the only place a load starts: on first view creation and on each swipe
        // refresh.
        mRecordRequest.getGiveAwayUsers(recordID, 0, onLoadUsersResponseListener);
    }

    private void addUsers(List<UserGift> users) {
        mAccounts.addAll(users);
        adapter.notifyDataSetChanged();
        // If the server returns 0 users, size stays 0 after addAll and tvNone becomes VISIBLE; any
        // entry hides it.
        showNonData();
        // Stops the spinner that a pull-to-refresh started.
        swRefresh.setRefreshing(false);
    }

    private void showNonData() {
        tvNone.setVisibility(mAccounts.size() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    protected int getLayoutID() {
        return R.layout.dialog_list_user_gift;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    // Commits allowing state loss so showing after onSaveInstanceState does not crash.
    @Override
    public void show(FragmentManager manager, String tag) {
        // When isInstateShow returns true, no transaction is made and the dialog is not added
        // again.
        if (isInstateShow()) return;
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(this, tag);
        transaction.commitAllowingStateLoss();
    }

    @OnClick(R.id.btnBack)
    public void onViewClicked() {
        dismiss();
    }

    @Override
    public void onLastPosition(int position) {
    }

    @Override
    public void onItemSelected(UserGift gift) {
        // Builds an Account from only the sender's user ID and passes it to showProfile.
        BuumBroadcastReceiver.showProfile(getContext(), new Account(gift.getFromUserID()));
    }
}
