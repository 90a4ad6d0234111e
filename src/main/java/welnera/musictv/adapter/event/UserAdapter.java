/*
 * Shows a list of Event.EventBoard entries as rows with a rank, name, score, time and avatar, and
 * reports row taps to an optional listener. onBindViewHolder turns the zero-based adapter position
 * into a one-based rank. It hands that rank, the entry and the current listener to
 * ViewHolder.bindData, which fills the views from the item_event_user layout. The caller's list is
 * kept by reference, so its contents at bind time decide each row.
 */
package welnera.musictv.adapter.event;

import android.annotation.SuppressLint;
import android.content.Context;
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
import welnera.musictv.adapter.callback.OnItemSelectedListener;
import welnera.musictv.model.Event;
import welnera.musictv.utils.PicassoUtils;

public class UserAdapter extends RecyclerView.Adapter<UserAdapter.ViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private List<Event.EventBoard> items;
    private OnItemSelectedListener<Event.EventBoard> onItemSelectedListener;

    public UserAdapter setOnItemSelectedListener(OnItemSelectedListener<Event.EventBoard> onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
        return this;
    }

    public UserAdapter(Context context, List<Event.EventBoard> items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public UserAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_event_user, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull UserAdapter.ViewHolder holder, int position) {
        // Rank is position + 1: the first row (position 0) shows 1, and the tenth shows 10.
        holder.bindData(context, items.get(position), position + 1, onItemSelectedListener);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvPosition) TextView tvPosition;
        @BindView(R.id.ivAvatar) CircularImageView ivAvatar;
        @BindView(R.id.tvName) TextView tvName;
        @BindView(R.id.tvPoint) TextView tvPoint;
        @BindView(R.id.tvTime) TextView tvTime;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @SuppressLint("DefaultLocale")
        public void bindData(Context context, Event.EventBoard board, int i, OnItemSelectedListener<Event.EventBoard> onItemSelectedListener) {
            tvPosition.setText(String.format("%d",i));
            tvName.setText(board.getName());
            // The event_score string resource serves as the format pattern, with the score filling
            // its placeholder; event_account_time works the same way with the creation time.
            tvPoint.setText(String.format(context.getString(R.string.event_score),board.getScore()));
            tvTime.setText(String.format(context.getString(R.string.event_account_time),board.getCreatedAt()));
            PicassoUtils.with(context,board.getAvatar(),R.drawable.no_thumb,R.drawable.no_thumb,ivAvatar);
            // Without a listener the row gets no new click handler; a handler set by an earlier
            // bind of this recycled view is left in place.
            if(onItemSelectedListener==null) return;
            itemView.setOnClickListener(v->onItemSelectedListener.onItemSelected(board));
        }
    }
}
