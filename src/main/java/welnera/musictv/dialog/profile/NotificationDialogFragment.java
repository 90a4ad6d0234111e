/*
 * Shows a pull-to-refresh list of notifications in a dialog and reacts to a tapped notification
 * according to its type. Depending on the type, a tap plays a record, opens a profile, fetches an
 * account for a message dialog, or toasts a system message. The list is loaded in onViewCreated
 * and again on each pull. The response listener refills the list handed to NotificationAdapter in
 * place and then calls notifyDataSetChanged. Tapping an unread notification also sends a read
 * request, and both outcomes of that request redraw the list.
 */
package welnera.musictv.dialog.profile;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import welnera.musictv.R;
import welnera.musictv.adapter.callback.OnItemSelectedListener;
import welnera.musictv.adapter.notification.NotificationAdapter;
import welnera.musictv.broadcast.BuumBroadcastReceiver;
import welnera.musictv.dialog.BaseDialogFragment;
import welnera.musictv.model.Notification;
import welnera.musictv.model.song.Record;
import welnera.musictv.model.user.Account;
import welnera.musictv.request.NotificationRequest;
import welnera.musictv.request.UserRequest;
import welnera.musictv.request.callback.OnResponseListener;

public class NotificationDialogFragment extends BaseDialogFragment implements OnItemSelectedListener<Notification> {
    @BindView(R.id.btnBack) ImageView btnBack;
    @BindView(R.id.tvTitle) TextView tvTitle;
    @BindView(R.id.header) RelativeLayout header;
    @BindView(R.id.line1) View line1;
    @BindView(R.id.tvNone) TextView tvNone;
    @BindView(R.id.rcData) RecyclerView rcData;
    @BindView(R.id.tvLoadMore) TextView tvLoadMore;
    @BindView(R.id.srl) SwipeRefreshLayout srl;
    @BindView(R.id.container) RelativeLayout container;
    /**
     * Created once in onCreate and handed to the adapter. Later loads only clear and refill it,
     * and showNoneStatus reads its size.
     */
    private List<Notification> notifications;
    private NotificationAdapter adapter;

    public NotificationDialogFragment() {
    }


    public static NotificationDialogFragment newInstance() {

        Bundle args = new Bundle();

        NotificationDialogFragment fragment = new NotificationDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run before the dialog is created, which is why it sits in onCreate
        // rather than onViewCreated.
        setStyle(STYLE_NO_TITLE, R.style.DialogChatTheme);

        notifications = new ArrayList<>();
        adapter = new NotificationAdapter(notifications)
                .setOnItemSelectedListener(this);

        // The request objects are made once per fragment instance and reused for every load, read
        // and user lookup.
        mNotificationRequest = NotificationRequest.newInstance();
        mUserRequest = UserRequest.newInstance();
    }

    @Override
    protected int getLayoutID() {
        return R.layout.dialog_notification;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        tvTitle.setText(R.string.title_notification);
        // Each pull sends the same request again, and either callback stops the refresh spinner.
        srl.setOnRefreshListener(() -> getData());
        rcData.setAdapter(adapter);
        rcData.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));

        getData();
        // This runs right after the request is sent, so tvNone reflects the entries currently held
        // while the first load is pending. onSuccess recomputes it.
        showNoneStatus();
        showLoadMore(View.GONE);
    }

    private void showLoadMore(int status) {
        tvLoadMore.setVisibility(status);
    }

    private void showNoneStatus() {
        // An empty list shows tvNone. For example, a response with zero notifications shows it,
        // and one with three hides it.
        tvNone.setVisibility(notifications.size() == 0 ? View.VISIBLE:View.GONE);
    }

    private void getData() {
        mNotificationRequest.getNotifications(onNotificationResponseListener);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private NotificationRequest mNotificationRequest;
    private OnResponseListener<List<Notification>> onNotificationResponseListener = new OnResponseListener<List<Notification>>() {
        @Override
        public void onSuccess(List<Notification> response) {
            // Drops the response when isDetach() is true or the state has already been saved,
            // leaving the list and the views untouched.
            if(isDetach() || isStateSaved()) return;
            srl.setRefreshing(false);
            // Replaces the old entries, so overlapping requests do not duplicate them.
            notifications.clear();
            notifications.addAll(response);

            adapter.notifyDataSetChanged();

            showNoneStatus();
        }

        @Override
        public void onFail(String error) {
            // Failure keeps the entries already shown and only stops the spinner.
            if(isDetach() || isStateSaved()) return;
            srl.setRefreshing(false);
        }
    };

    @Override
    public void onItemSelected(Notification item) {
        // Navigation happens on every tap. The read request goes out only for items not yet read.
        handleNotification(item);

        if(item.isReaded()) return;

        // mark as read
        mNotificationRequest.readNotification(item, onNotificationReaderListener);
    }

    private void handleNotification(Notification item) {
        // Matches the type string exactly, and types outside these cases do nothing. The comment,
        // convert, gift and like types all open the record identified by getObjectId.
        switch (item.getType()){
            case "comment":
            case "convert":
            case "gift":
            case "like":
                Record record = new Record(item.getObjectId());
                // show the record
                BuumBroadcastReceiver.playRecord(getContext(), record, null);
                break;
            case "follow":
                BuumBroadcastReceiver.showProfile(getContext(), new Account(item.getFromUser()));
                break;
            case "inbox":
                // Inbox items first fetch the getFromUser account, because the message dialog is
                // opened from onUserInfoListener with the fetched Account.
                getUserInfo(item);
                break;
            case "system":
                ToastLocal(item.getMessage());
                break;
        }
    }


    private UserRequest mUserRequest;
    private OnResponseListener<Account> onUserInfoListener = new OnResponseListener<Account>() {
        @Override
        public void onSuccess(Account account) {
            // The progress bar shown in getUserInfo is hidden before the state check, so it is
            // cleared even when the result is then dropped.
            hideProgressbar();
            if(isDetach() || isStateSaved()) return;
            BuumBroadcastReceiver.showMessageDialog(getContext(), account);
        }

        @Override
        public void onFail(String message) {
            hideProgressbar();
            if(isDetach() || isStateSaved()) return;
            ToastLocal(R.string.tl_something_wrong);
        }
    };

    private void getUserInfo(Notification item) {
        showProgressbar(R.string.prg_getting_user);
        mUserRequest.getUserInfo(item.getFromUser(), onUserInfoListener);
    }

    private OnResponseListener<Notification> onNotificationReaderListener = new OnResponseListener<Notification>() {
        @Override
        public void onSuccess(Notification response) {
            if (isDetached()) return;

            // Redraws every row whether or not the read request succeeded.
            adapter.notifyDataSetChanged();
        }

        @Override
        public void onFail(String error) {
            if (isDetached()) return;

            adapter.notifyDataSetChanged();
        }
    };

    @OnClick(R.id.btnBack)
    public void onViewClicked() {
        dismiss();
    }
}
