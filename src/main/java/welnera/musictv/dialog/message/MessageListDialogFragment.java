/*
 * Loads the user's conversations in pages through a ChatInteractor and shows them in a
 * RecyclerView whose adapter shares the fragment's mDialogs list. Paging is offset-based: each
 * request starts at the number of rows already loaded. isLoading blocks overlapping requests, and
 * canLoadMore stops paging once a page comes back short. The inner adapter drives paging by
 * calling onLastPosition when it binds the final row. Row taps come back to the fragment, which
 * opens a chat dialog as a child.
 */
package welnera.musictv.dialog.message;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import welnera.musictv.R;
import welnera.musictv.adapter.callback.OnItemSelectedListener;
import welnera.musictv.adapter.callback.OnLastPosition;
import welnera.musictv.dialog.BaseDialogFragment;
import welnera.musictv.model.user.DialogChat;
import welnera.musictv.request.ChatRequest;
import welnera.musictv.request.callback.OnResponseListener;
import welnera.musictv.request.interactor.ChatInteractor;
import welnera.musictv.utils.PicassoUtils;

/**
 * The signed-in user's conversations (GET /list-message), 25 a page. Reaching the last row loads
 * the next page; tapping a conversation opens ChatDialogFragment with that partner.
 */
public class MessageListDialogFragment extends BaseDialogFragment implements OnLastPosition,
        OnItemSelectedListener<DialogChat> {
    private RecyclerView rcData;
    private TextView tvNone;
    private ChatInteractor mChatInteractor;
    private List<DialogChat> mDialogs;
    private DialogChatAdapter mAdapter;
    /**
     * Set before each request and cleared first in both callbacks, even when the view is gone, so
     * a late response does not leave paging blocked.
     */
    private boolean isLoading;
    /**
     * Stays false until the first page arrives, so onLastPosition does nothing before then.
     */
    private boolean canLoadMore;
    /**
     * Page size of ChatRequest.getListDialogMessage; a shorter page is the last one.
     */
    private static final int PAGE_SIZE = 25;

    public static MessageListDialogFragment newInstance() {
        Bundle args = new Bundle();
        MessageListDialogFragment fragment = new MessageListDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.dialog_message_list;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.DialogChatTheme);
        // Created in onCreate, so the interactor and the list outlive a re-created view;
        // onViewCreated clears the list itself.
        mChatInteractor = ChatRequest.newInstance();
        mDialogs = new ArrayList<>();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rcData = view.findViewById(R.id.rcData);
        tvNone = view.findViewById(R.id.tvNone);
        view.findViewById(R.id.ivBack).setOnClickListener(v -> dismiss());
        // The fragment serves as both the tap listener and the last-row listener.
        mAdapter = new DialogChatAdapter(getContext(), mDialogs, this, this);
        rcData.setLayoutManager(new LinearLayoutManager(getContext()));
        rcData.setAdapter(mAdapter);
        // Each opening reloads from the first page.
        mDialogs.clear();
        showProgressbar(R.string.getting_message);
        loadDialogs(0);
    }

    private void loadDialogs(int offset) {
        isLoading = true;
        mChatInteractor.getListDialogMessage(offset, new OnResponseListener<List<DialogChat>>() {
            @Override
            public void onSuccess(List<DialogChat> data) {
                isLoading = false;
                // A response that arrives after detaching, or before any view is bound, changes
                // nothing except isLoading.
                if (isDetach() || tvNone == null) {
                    return;
                }
                hideProgressbar();
                // Example: 25 rows at offset 0 keep paging on, and the next request asks for
                // offset 25. A reply of 10 rows sets canLoadMore to false and ends paging.
                canLoadMore = data.size() >= PAGE_SIZE;
                mDialogs.addAll(data);
                // Notifying the whole set rebinds the visible rows, so the last row may call
                // onLastPosition again; the two flags decide whether that loads another page.
                mAdapter.notifyDataSetChanged();
                // The empty label appears only when nothing has loaded at all, not when a later
                // page is empty.
                tvNone.setVisibility(mDialogs.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFail(String message) {
                isLoading = false;
                if (isDetach() || tvNone == null) {
                    return;
                }
                hideProgressbar();
                // On failure the loaded rows stay and canLoadMore keeps its value, so reaching the
                // last row again retries the same offset.
                tvNone.setVisibility(mDialogs.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public void onLastPosition(int position) {
        if (isLoading || !canLoadMore) {
            return;
        }
        // The row count is the next offset; after two full pages, for example, the request asks
        // for offset 50.
        loadDialogs(mDialogs.size());
    }

    @Override
    public void onItemSelected(DialogChat dialogChat) {
        // Shown on the child fragment manager, so the chat dialog is owned by this fragment.
        ChatDialogFragment.newInstance(dialogChat).show(getChildFragmentManager(), null);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        if (isAdded()) {
            return;
        }
        super.show(manager, tag);
    }

    /**
     * One row per conversation: partner avatar, name and last message.
     */
    static class DialogChatAdapter extends RecyclerView.Adapter<DialogChatAdapter.ViewHolder> {
        private final Context context;
        private final List<DialogChat> data;
        private final OnItemSelectedListener<DialogChat> onItemSelectedListener;
        private final OnLastPosition onLastPosition;

        DialogChatAdapter(Context context, List<DialogChat> data, OnItemSelectedListener<DialogChat> onItemSelectedListener,
                          OnLastPosition onLastPosition) {
            this.context = context;
            this.data = data;
            this.onItemSelectedListener = onItemSelectedListener;
            this.onLastPosition = onLastPosition;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_dialog_chat, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            DialogChat dialogChat = data.get(position);
            holder.tvName.setText(dialogChat.getName());
            holder.tvMessage.setText(dialogChat.getMessage());
            PicassoUtils.with(context, dialogChat.getAvatar(), R.drawable.no_thumb, R.drawable.no_thumb, holder.ivAvatar);
            // The click listener is set on every bind, so a recycled row reports the conversation
            // it now shows.
            holder.itemView.setOnClickListener(v -> onItemSelectedListener.onItemSelected(dialogChat));
            // Fires only when the final row binds. With an empty list no row binds, so this is
            // never called.
            if (position >= data.size() - 1) {
                onLastPosition.onLastPosition(position);
            }
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        static class ViewHolder extends RecyclerView.ViewHolder {
            final ImageView ivAvatar;
            final TextView tvName;
            final TextView tvMessage;

            ViewHolder(View itemView) {
                super(itemView);
                ivAvatar = itemView.findViewById(R.id.ivAvatar);
                tvName = itemView.findViewById(R.id.tvName);
                tvMessage = itemView.findViewById(R.id.tvMessage);
            }
        }
    }
}
