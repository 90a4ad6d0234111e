/*
 * Runs a chat with one other account inside a dialog: it shows the partner's name, level and
 * avatar, lists messages and sends new ones. onViewCreated reads the partner from the arguments,
 * sets up the adapter over mMessages and loads the first page. Each load uses mMessages.size() as
 * its offset, and fetched pages are appended to the end of the list. The adapter's onLastPosition
 * callback asks for the next page. A sent message comes back from the server and is inserted at
 * index 0. Both response listeners drop results once the fragment has no context.
 */
package welnera.musictv.dialog.message;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mikhaellopez.circularimageview.CircularImageView;

import java.util.ArrayList;
import java.util.List;

import welnera.musictv.Application;
import welnera.musictv.R;
import welnera.musictv.adapter.callback.OnLastPosition;
import welnera.musictv.adapter.chat.MessageAdapter;
import welnera.musictv.dialog.BaseDialogFragment;
import welnera.musictv.model.user.Account;
import welnera.musictv.model.user.Message;
import welnera.musictv.request.ChatRequest;
import welnera.musictv.request.callback.OnResponseListener;
import welnera.musictv.request.interactor.ChatInteractor;

import vn.rallerel.dc.velsanix.utils.PicassoUtils;

public class ChatDialogFragment extends BaseDialogFragment implements OnLastPosition {
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.ivAvatar)
    CircularImageView ivAvatar;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvStatus)
    TextView tvStatus;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.rcData)
    RecyclerView rcData;
    @BindView(R.id.lineFooter)
    View lineFooter;
    @BindView(R.id.edContent)
    EditText edContent;
    @BindView(R.id.imvSend)
    ImageView imvSend;
    private static final String PARTNER_CHAT_KEY = "partner.chat.key";
    private MessageAdapter mMessageAdapter;
    private ChatInteractor mChatInteractor;
    private Account mOpponent;
    private List<Message> mMessages;
    /**
     * Handles page loads, and hides the progress bar on both success and failure.
     */
    private OnResponseListener<List<Message>> onMessageResponseListener = new OnResponseListener<List<Message>>() {
        @Override
        public void onSuccess(List<Message> response) {
            if (getContext() == null) {
                return;
            }
            addMessage(response);
            hideProgressbar();
        }

        @Override
        public void onFail(String message) {
            if (getContext() == null) {
                return;
            }
            ToastLocal(getString(R.string.message_get_fail));
            hideProgressbar();
        }
    };
    /**
     * Any editor action sends the message. sendMessage always returns true, so the action is
     * consumed.
     */
    private TextView.OnEditorActionListener onEditTextActionListener = (textView, actionID, event) -> sendMessage();

    /**
     * mMessages is replaced in onViewCreated by a fresh list that is bound to the adapter.
     */
    public ChatDialogFragment() {
        mChatInteractor = ChatRequest.newInstance();
        mMessages = new ArrayList<>();
    }

    private OnResponseListener<Message> onMessageSendListener = new OnResponseListener<Message>() {
        @Override
        public void onSuccess(Message response) {
            if (getContext() == null) {
                return;
            }
            addMessage(response);
        }

        @Override
        public void onFail(String message) {
            if (getContext() == null) {
                return;
            }
            ToastLocal(getString(R.string.message_send_fail));
        }
    };

    public static ChatDialogFragment newInstance(Account opponent) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(PARTNER_CHAT_KEY, opponent);
        ChatDialogFragment fragment = new ChatDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.DialogChatTheme);
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The partner must be in the arguments, as newInstance puts it there. The lines below read
        // from it without a null check.
        mOpponent = getArguments().getParcelable(PARTNER_CHAT_KEY);
        tvName.setText(mOpponent.getName());
        tvStatus.setText(String.format(getString(R.string.level_chat_header), mOpponent.getLevel()));
        PicassoUtils.with(getContext(), mOpponent.getAvatar(), R.drawable.no_thumb, R.drawable.no_thumb, ivAvatar);
        edContent.setOnEditorActionListener(onEditTextActionListener);
        mMessages = new ArrayList<>();
        mMessageAdapter = new MessageAdapter(getContext(), mMessages, this);
        // reverseLayout is true, so index 0 sits at the bottom. The newest message goes there, and
        // pages appended later appear above it.
        rcData.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, true));
        rcData.setAdapter(mMessageAdapter);
        showProgressbar(R.string.getting_message);
        getMessage();
    }

    private void addMessage(List<Message> messages) {
        if (messages == null || messages.size() == 0) {
        } else {
            // A page's results go to the end of the list, which is the top of the reversed view. A
            // null or empty page changes nothing.
            mMessages.addAll(messages);
            mMessageAdapter.notifyDataSetChanged();
        }
    }

    private boolean sendMessage() {
        // Whitespace-only text is not sent, but true is still returned.
        if (isEmptyString(edContent.getText().toString().trim())) {
            return true;
        }
        Message message = new Message();
        message.setMessage(edContent.getText().toString().trim());
        message.setReceiver(mOpponent.getUser_id());
        message.setType(1);
        message.setSender(Application.getInstance().getAccount().getUser_id());
        mChatInteractor.sendMessage(message, onMessageSendListener);
        // The field is cleared right after the request is issued, without waiting for its result.
        // The message appears in the list only when onMessageSendListener receives the server's
        // reply.
        edContent.setText("");
        return true;
    }

    private void addMessage(Message message) {
        mMessages = (mMessages == null ? new ArrayList<>() : mMessages);
        // Index 0 is the bottom of the reversed list, and scrolling there keeps the new message in
        // view. Each insert also raises by one the offset used by the next page load.
        mMessages.add(0, message);
        mMessageAdapter.notifyDataSetChanged();
        rcData.scrollToPosition(0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @OnClick({R.id.ivBack,  R.id.imvSend})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                dismiss();
                break;
            case R.id.imvSend:
                sendMessage();
                break;
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        if (isInstateShow()) {
            return;
        }
        super.show(manager, tag);
    }

    @Override
    public void onLastPosition(int position) {
        // Fetches the next page, starting at the current list size. For example, with 20 messages
        // held, the request asks for offset 20.
        mChatInteractor.getMessageOnDialog(mOpponent.getUser_id(), mMessages.size(), onMessageResponseListener);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_chat;
    }

    public String getUserID() {
        // Before onViewCreated reads the arguments, mOpponent is null and an empty string comes
        // back.
        return mOpponent == null ? "" : mOpponent.getUser_id();
    }

    public void reloadMessage() {
        // The list is cleared and the adapter refreshed at once. The first page, fetched from
        // offset 0, fills it again when it arrives.
        mMessages.clear();
        mMessageAdapter.notifyDataSetChanged();
        mChatInteractor.getMessageOnDialog(mOpponent.getUser_id(), 0, onMessageResponseListener);
    }

    /**
     * Called from onViewCreated. With an empty list there, the offset is 0.
     */
    public void getMessage() {
        mChatInteractor.getMessageOnDialog(mOpponent.getUser_id(), mMessages.size(), onMessageResponseListener);
    }
}
