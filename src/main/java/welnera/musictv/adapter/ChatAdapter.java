/*
 * Shows a chat thread as a list with two row kinds, messages sent by the current account and
 * messages received from the other user. getItemViewType picks the kind from isSender, and
 * onCreateViewHolder inflates the matching layout. Binding decodes the stored text, turns smiley
 * codes into spans and then applies two rules against the previous message: the avatar shows only
 * at the start of a run from one sender, and later rows on the same side get a second-in-run
 * bubble.
 */
package welnera.musictv.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mikhaellopez.circularimageview.CircularImageView;

import java.util.List;

import welnera.musictv.Application;
import welnera.musictv.R;
import welnera.musictv.model.user.MessageOffline;
import welnera.musictv.utils.ImageProcess;
import welnera.musictv.utils.PicassoUtils;
import welnera.musictv.utils.SmileUtils;

public class ChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<MessageOffline> messages;

    /**
     * These values are the view types returned by getItemViewType and switched on in create and
     * bind.
     */
    public static final int SENDER = 1;
    public static final int RECEIVER = 2;

    private LayoutInflater inflater;
    /**
     * Avatar URL of the other participant, used for every received message.
     */
    private String user_avatar;

    public ChatAdapter(Context context, List<MessageOffline> messages, String user_avatar) {
        this.context = context;
        this.messages = messages;
        this.user_avatar = user_avatar;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case SENDER:
                return new Sender(inflater.inflate(R.layout.item_chat_sender, parent, false));
            case RECEIVER:
                return new Receiver(inflater.inflate(R.layout.item_chat_receiver, parent, false));
            // getItemViewType only returns SENDER or RECEIVER, so this branch falls back to the
            // receiver layout.
            default:
                return new Receiver(inflater.inflate(R.layout.item_chat_receiver, parent, false));

        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MessageOffline m = messages.get(position);
        switch (holder.getItemViewType()) {
            case SENDER:
                processSenderItem((Sender) holder, m, position);
                break;
            case RECEIVER:
                processReceiverItem((Receiver) holder, m, position);
                break;
        }

    }

    /**
     * Shows the avatar only on the first message of a run from one sender; for senders A, A, B the
     * rows at positions 1 and 2 get GONE and VISIBLE. Both branches set visibility explicitly
     * because recycled holders keep the last state. getSender must be non-null here, since equals
     * is called on it.
     */
    private void setAvatar(ImageView ivBackground, CircularImageView ivAvatar, MessageOffline m, int position) {
        if (position == 0) {
            ivBackground.setVisibility(View.VISIBLE);
            ivAvatar.setVisibility(View.VISIBLE);
        } else {
            MessageOffline pre = messages.get(position - 1);
            if (m.getSender().equals(pre.getSender())) {
                ivBackground.setVisibility(View.GONE);
                ivAvatar.setVisibility(View.GONE);
            } else {
                ivBackground.setVisibility(View.VISIBLE);
                ivAvatar.setVisibility(View.VISIBLE);
            }
        }
        // Sent messages use the logged-in account's avatar and received ones the supplied URL; the
        // same blank square serves as placeholder and error image.
        String urlAvatar = m.isSender() ? Application.getInstance().getAccount().getAvatar() : user_avatar;
        PicassoUtils.with(context, urlAvatar, R.drawable.com_facebook_profile_picture_blank_square,
                R.drawable.com_facebook_profile_picture_blank_square, ivAvatar);
    }

    private void processReceiverItem(final Receiver holder, MessageOffline m, final int position) {
        // Message text is stored URL-encoded, so it is decoded before smiley codes are turned into
        // spans.
        String smileText = Uri.decode(m.getMessage());
        holder.tvContent.setText(SmileUtils.getSmiledText(context, smileText),
                TextView.BufferType.SPANNABLE);
        setAvatar(holder.ivBackground, holder.ivAvatar, m, position);

        // The base bubble is set first on every bind so that a recycled holder does not keep a
        // second-in-run bubble from an earlier row.
        setTextViewNinePatchContent(holder.tvContent, R.drawable.background_message_receiver);
        if (position == 0) return;

        // A received row whose previous row is also received gets the continuation bubble; for
        // example, received rows at positions 2 and 3 put the second-in-run background on row 3.
        if (messages.get(position - 1).isSender()) return;

        setTextViewNinePatchContent(holder.tvContent, R.drawable.background_message_receiver_second);

    }

    private void processSenderItem(final Sender holder, MessageOffline m, int position) {
        String smileText = Uri.decode(m.getMessage());
        holder.tvContent.setText(SmileUtils.getSmiledText(context, smileText),
                TextView.BufferType.SPANNABLE);

        setAvatar(holder.ivBackground, holder.ivAvatar, m, position);

        setTextViewNinePatchContent(holder.tvContent, R.drawable.background_message_sender);

        if (position == 0) return;

        // Only a sent row that follows another sent row switches to the continuation bubble; the
        // first row or a row after a received one keeps the base bubble.
        if (!messages.get(position - 1).isSender()) return;

        setTextViewNinePatchContent(holder.tvContent, R.drawable.background_message_sender_second);
    }

    /**
     * Setting a nine-patch background can replace the view's padding with the drawable's own
     * padding, so the four paddings are saved first and then restored.
     */
    public void setTextViewNinePatchContent(TextView tv, int resId) {
        int l = tv.getPaddingLeft();
        int t = tv.getPaddingTop();
        int r = tv.getPaddingRight();
        int b = tv.getPaddingBottom();
        tv.setBackgroundDrawable(ImageProcess.getNinePatchDrawable(context, resId));
        tv.setPadding(l, t, r, b);
    }

    @Override
    public int getItemViewType(int position) {
        // The row kind depends only on isSender, which keeps create and bind in agreement for a
        // given position.
        return messages.get(position).isSender() ? SENDER : RECEIVER;
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    /**
     * Non-static inner holder whose three fields are filled by ButterKnife.bind through the
     * matching binding class; Receiver below has the same fields.
     */
    class Sender extends RecyclerView.ViewHolder {
        @BindView(R.id.ivAvatar)
        CircularImageView ivAvatar;
        @BindView(R.id.tvContent)
        TextView tvContent;
        @BindView(R.id.ivBackground)
        ImageView ivBackground;

        Sender(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class Receiver extends RecyclerView.ViewHolder {
        @BindView(R.id.ivAvatar)
        CircularImageView ivAvatar;
        @BindView(R.id.tvContent)
        TextView tvContent;
        @BindView(R.id.ivBackground)
        ImageView ivBackground;

        Receiver(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }
}
