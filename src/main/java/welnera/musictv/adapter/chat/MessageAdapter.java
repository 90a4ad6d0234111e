/*
 * getItemViewType decides per message whether the row is the user's own, by comparing its sender
 * with the signed-in account's user id. onCreateViewHolder picks the sender or receiver layout
 * from that type. onBindViewHolder decodes the text, shows the avatar and background only on own
 * rows, and calls back when the last index is bound. The list is held by reference, so appended
 * older pages show once the caller notifies the adapter.
 */
package welnera.musictv.adapter.chat;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import welnera.musictv.Application;
import welnera.musictv.R;
import welnera.musictv.adapter.callback.OnLastPosition;
import welnera.musictv.model.user.Account;
import welnera.musictv.model.user.Message;
import welnera.musictv.utils.PicassoUtils;

/**
 * One conversation's messages in the chat rows of ChatAdapter: the signed-in user's own messages
 * in sender rows with their avatar, the partner's in receiver rows. Position 0 is the newest
 * message; binding the last (oldest) row reports its position so that older pages load.
 */
public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.ViewHolder> {
    private static final int SENDER = 1;
    private static final int RECEIVER = 2;

    private Context context;
    private LayoutInflater inflater;
    private List<Message> messages;
    private OnLastPosition onLastPosition;

    public MessageAdapter(Context context, List<Message> messages, OnLastPosition onLastPosition) {
        this.context = context;
        this.messages = messages;
        this.onLastPosition = onLastPosition;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemViewType(int position) {
        Account account = Application.getInstance().getAccount();
        String sender = messages.get(position).getSender();
        // With no signed-in account or no sender, the row is RECEIVER, so a signed-out user sees
        // every message as the partner's.
        return account != null && sender != null && sender.equals(account.getUser_id()) ? SENDER : RECEIVER;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(viewType == SENDER ? R.layout.item_chat_sender : R.layout.item_chat_receiver,
                parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Message message = messages.get(position);
        // Messages are stored percent-encoded; Uri.decode turns "hi%20there" back into "hi there".
        holder.tvContent.setText(Uri.decode(message.getMessage()));
        // Reads the type the holder was created with, which matches this position because
        // RecyclerView only binds holders of the same view type.
        boolean isSender = holder.getItemViewType() == SENDER;
        if (isSender) {
            // Only SENDER rows get here, and getItemViewType gives SENDER only when an account was
            // present.
            PicassoUtils.with(context, Application.getInstance().getAccount().getAvatar(), R.drawable.no_thumb,
                    R.drawable.no_thumb, holder.ivAvatar);
        }
        // The partner's avatar is in the dialog header; own rows show the user's avatar.
        holder.ivAvatar.setVisibility(isSender ? View.VISIBLE : View.GONE);
        holder.ivBackground.setVisibility(isSender ? View.VISIBLE : View.GONE);
        // Fires for the last index, for example position 19 of 20 messages, and again each time
        // that row is rebound while scrolling.
        if (onLastPosition != null && position >= messages.size() - 1) {
            onLastPosition.onLastPosition(position);
        }
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final android.widget.ImageView ivAvatar;
        final android.widget.ImageView ivBackground;
        final TextView tvContent;

        ViewHolder(View itemView) {
            super(itemView);
            ivAvatar = itemView.findViewById(R.id.ivAvatar);
            ivBackground = itemView.findViewById(R.id.ivBackground);
            tvContent = itemView.findViewById(R.id.tvContent);
        }
    }
}
