/*
 * Shows a list of comments in a RecyclerView, one item_comment_detail row per Comment.
 * onCreateViewHolder inflates a row, and the ViewHolder constructor binds its views through
 * ButterKnife. onBindViewHolder then passes the comment, its position and the adapter's listener
 * to bindData, which fills the text, time, avatar and divider. The list is kept by reference, not
 * copied, so callers that change it must notify the adapter themselves.
 */
package welnera.musictv.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mikhaellopez.circularimageview.CircularImageView;

import java.util.List;

import welnera.musictv.R;
import welnera.musictv.adapter.callback.OnItemSelectedWithCodeListener;
import welnera.musictv.model.user.Comment;
import welnera.musictv.utils.PicassoUtils;
import welnera.musictv.utils.SmileUtils;
import welnera.musictv.utils.Utils;

public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.ViewHolder> {
    private LayoutInflater inflater;
    private List<Comment> data;
    /**
     * Optional. It is passed into bindData at bind time, so a listener set later reaches only rows
     * bound after that; when it is null, bindData attaches no click handlers.
     */
    private OnItemSelectedWithCodeListener<Comment> onItemSelectedListener;
    private Context context;

    public CommentAdapter setOnItemSelectedListener(OnItemSelectedWithCodeListener<Comment> onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
        return this;
    }

    public CommentAdapter(Context context, List<Comment> data) {
        this.data = data;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(inflater.inflate(R.layout.item_comment_detail, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        viewHolder.bindData(data.get(i), i, onItemSelectedListener);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Inner class, so bindData can reach the adapter's context and getItemCount.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivAvatar)
        CircularImageView ivAvatar;
        @BindView(R.id.tvUsername)
        TextView tvUsername;
        @BindView(R.id.tvComment)
        TextView tvComment;
        @BindView(R.id.tvTime)
        TextView tvTime;
        @BindView(R.id.line)
        View line;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void bindData(Comment comment, int position, OnItemSelectedWithCodeListener<Comment> onItemSelectedListener) {
            // The stored content is first percent-decoded by Uri.decode and then run through
            // SmileUtils; the SPANNABLE buffer type lets the displayed text keep any spans in the
            // result.
            tvComment.setText(SmileUtils.getSmiledText(context, Uri.decode(comment.getContent())), TextView.BufferType.SPANNABLE);
            tvUsername.setText(comment.getName());
            // getCreatedDate must be non-null; its epoch milliseconds go to Utils.getTimeAgo to
            // produce a relative time label.
            tvTime.setText(Utils.getTimeAgo(context, comment.getCreatedDate().getTime()));
            PicassoUtils.with(context, comment.getAvatar(), R.drawable.no_thumb, R.drawable.no_thumb, ivAvatar);
            // Hides the divider under the last row only: with 4 comments, position 3 equals
            // getItemCount() - 1 and gets GONE, while positions 0 to 2 stay VISIBLE.
            line.setVisibility(position == getItemCount() - 1 ? View.GONE : View.VISIBLE);
            if (onItemSelectedListener == null) return;
            // The avatar and the whole row share one handler, and the view id passed to onSelected
            // tells the listener which one was tapped, for example R.id.ivAvatar for the avatar.
            View.OnClickListener onClickListener = view -> {
                onItemSelectedListener.onSelected(comment, view.getId(), position);
            };
            ivAvatar.setOnClickListener(onClickListener);
            itemView.setOnClickListener(onClickListener);
        }
    }
}
