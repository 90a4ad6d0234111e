/*
 * Lists invites in a RecyclerView using the item_invite row. It inflates rows with the application
 * context obtained from Application.getInstance(), so the caller supplies only the list.
 * onBindViewHolder wires click handling. The row, the preview and the play icon all report the
 * invite at that position to the optional OnItemSelected listener, while the join icon gets a
 * separate handler.
 */
package welnera.musictv.adapter;

import android.content.Context;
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
import welnera.musictv.fragment.callback.OnItemSelected;
import welnera.musictv.model.user.Invite;

public class InviteAdapter extends RecyclerView.Adapter<InviteAdapter.ViewHolder> {

    private List<Invite> invites;
    private LayoutInflater inflater;
    /**
     * Initialised at its declaration, which runs before the constructor body, so the constructor
     * can already build inflater from it.
     */
    private Context context = Application.getInstance().getApplicationContext();
    private OnItemSelected onItemSelected;

    public InviteAdapter(List<Invite> invites) {
        this.invites = invites;
        inflater = LayoutInflater.from(context);
    }

    public void setOnItemSelected(OnItemSelected onItemSelected) {
        this.onItemSelected = onItemSelected;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_invite, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // One handler is shared by the row, preview and play views. It checks the listener at
        // click time rather than at bind time, so a listener set after binding still takes effect
        // for rows already on screen.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemSelected != null) {
                    // position is the value captured at bind time, so the invite reported is
                    // whatever sits at that index of the list when the click happens.
                    onItemSelected.onItemSelected(invites.get(position));
                }
            }
        };
        holder.itemView.setOnClickListener(onClickListener);
        Invite invite = invites.get(position);
        holder.ivPreview.setOnClickListener(onClickListener);
        holder.ivPlay.setOnClickListener(onClickListener);
        holder.ivJoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    public int getItemCount() {
        return invites.size();
    }

    /**
     * Inner class; ButterKnife.bind in the constructor fills the ten annotated fields from the row
     * view.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivAvatar)
        CircularImageView ivAvatar;
        @BindView(R.id.ivVip)
        ImageView ivVip;
        @BindView(R.id.tvUsername)
        TextView tvUsername;
        @BindView(R.id.tvTime)
        TextView tvTime;
        @BindView(R.id.ivPreview)
        ImageView ivPreview;
        @BindView(R.id.ivPlay)
        ImageView ivPlay;
        @BindView(R.id.ivJoin)
        ImageView ivJoin;
        @BindView(R.id.tvVideoName)
        TextView tvVideoName;
        @BindView(R.id.tvNumberLikes)
        TextView tvNumberLikes;
        @BindView(R.id.tvNumberWatched)
        TextView tvNumberWatched;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
