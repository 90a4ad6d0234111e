/*
 * Lists notifications fetched through NotificationRequest in a swipe-to-refresh RecyclerView and
 * reacts to taps on them. onCreate builds the list, adapter and request objects once, so they
 * outlive view recreation; onCreateView binds the views, and onViewCreated wires them and starts
 * the first fetch. Fetch results arrive in onNotificationResponseListener, which replaces the
 * shared list and updates the empty-state text. A tap dispatches on the notification's type to
 * play a record, open a profile, fetch a user for a message dialog or show a toast, and then marks
 * unread items as read.
 */
package welnera.musictv.fragment.footer.notification;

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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.ArrayList;
import java.util.List;

import welnera.musictv.R;
import welnera.musictv.adapter.callback.OnItemSelectedListener;
import welnera.musictv.adapter.notification.NotificationAdapter;
import welnera.musictv.broadcast.BuumBroadcastReceiver;
import welnera.musictv.fragment.BaseFragment;
import welnera.musictv.model.Notification;
import welnera.musictv.model.song.Record;
import welnera.musictv.model.user.Account;
import welnera.musictv.request.NotificationRequest;
import welnera.musictv.request.UserRequest;
import welnera.musictv.request.callback.OnResponseListener;

public class NotificationFragment extends BaseFragment implements OnItemSelectedListener<Notification> {

    @BindView(R.id.tvNone)
    TextView tvNone;
    @BindView(R.id.rcData)
    RecyclerView rcData;
    @BindView(R.id.tvLoadMore)
    TextView tvLoadMore;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    @BindView(R.id.container)
    RelativeLayout container;
    Unbinder unbinder;
    private NotificationRequest mNotificationRequest;
    private List<Notification> notifications;
    private NotificationAdapter adapter;
    private UserRequest mUserRequest;
    /**
     * Every fetch, whether the first one or a pull-to-refresh, reports here, and both outcomes
     * stop the refresh spinner.
     */
    private OnResponseListener<List<Notification>> onNotificationResponseListener = new OnResponseListener<List<Notification>>() {
        @Override
        public void onSuccess(List<Notification> data) {
            // Results can arrive after onDestroyView, when unbind has set srl and the other view
            // fields to null, so this check keeps those fields from being touched.
            if (isDetach() || isStateSaved() || getView() == null) {
                return;
            }
            srl.setRefreshing(false);
            // Replaces the old entries, so overlapping requests do not duplicate them.
            notifications.clear();
            notifications.addAll(data);
            adapter.notifyDataSetChanged();
            showNoneStatus();
        }

        @Override
        public void onFail(String error) {
            if (isDetach() || isStateSaved() || getView() == null) {
                return;
            }
            srl.setRefreshing(false);
        }
    };
    /**
     * Used only for inbox notifications: the fetched sender account is shown in a message dialog,
     * and the progress started by getUserInfo is hidden on either outcome before the state check.
     */
    private OnResponseListener<Account> onUserInfoListener = new OnResponseListener<Account>() {
        @Override
        public void onSuccess(Account data) {
            hideProgressbar();
            if (isDetach() || isStateSaved()) {
                return;
            }
            BuumBroadcastReceiver.showMessageDialog(getContext(), data);
        }

        @Override
        public void onFail(String error) {
            hideProgressbar();
            if (isDetach() || isStateSaved()) {
                return;
            }
            ToastLocal(R.string.tl_something_wrong);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        notifications = new ArrayList<>();
        // The adapter holds this same list instance, so later clear and addAll calls followed by
        // notifyDataSetChanged are enough to redraw it.
        adapter = new NotificationAdapter(notifications).setOnItemSelectedListener(this);
        mNotificationRequest = NotificationRequest.newInstance();
        mUserRequest = UserRequest.newInstance();
    }

    public static NotificationFragment newInstance() {

        Bundle args = new Bundle();

        NotificationFragment fragment = new NotificationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_notification, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Pulling down repeats the same fetch, and the response listener turns the spinner off
        // again.
        srl.setOnRefreshListener(() -> getData());
        rcData.setAdapter(adapter);
        rcData.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        getData();
        // Reflects the entries currently held until onSuccess re-evaluates it.
        showNoneStatus();
        showLoadMore(View.GONE);
    }

    /**
     * Takes any View visibility constant.
     */
    private void showLoadMore(int visibility) {
        tvLoadMore.setVisibility(visibility);
    }

    private void showNoneStatus() {
        // With zero entries, for example before the first response arrives, the empty text shows;
        // with one or more entries it is hidden.
        tvNone.setVisibility(notifications.size() == 0 ? View.VISIBLE : View.GONE);
    }

    private void getData() {
        mNotificationRequest.getNotifications(onNotificationResponseListener);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onItemSelected(Notification item) {
        handleNotification(item);
        // The type's action runs on every tap, but only unread items send the read request.
        if (item.isReaded()) {
            return;
        }
        mNotificationRequest.readNotification(item, onNotificationReaderListener);
    }

    private void handleNotification(Notification notification) {
        // Types match as exact strings; a type not listed here falls to default, and the tap does
        // nothing beyond the read request.
        switch (notification.getType()) {
            case "comment":
            case "convert":
            case "gift":
            case "like":
                BuumBroadcastReceiver.playRecord(getContext(), new Record(notification.getObjectId()), null);
                break;
            case "follow":

                BuumBroadcastReceiver.showProfile(getContext(), new Account(notification.getFromUser()));
                break;
            case "inbox":
                getUserInfo(notification);
                break;
            case "system":
                ToastLocal(notification.getMessage());
                break;
            default:
                break;
        }
    }

    private void getUserInfo(Notification notification) {
        // The progress shown here is hidden by onUserInfoListener whether the lookup succeeds or
        // fails.
        showProgressbar(getString(R.string.prg_getting_user));
        mUserRequest.getUserInfo(notification.getFromUser(), onUserInfoListener);
    }

    /**
     * The list is redrawn whether marking as read succeeded or failed; unlike the other listeners,
     * this one checks only isDetached and not the view.
     */
    private OnResponseListener<Notification> onNotificationReaderListener = new OnResponseListener<Notification>() {
        @Override
        public void onSuccess(Notification data) {
            if (isDetached()) {
                return;
            }
            adapter.notifyDataSetChanged();
        }

        @Override
        public void onFail(String error) {
            if (isDetached()) {
                return;
            }
            adapter.notifyDataSetChanged();
        }
    };
}
