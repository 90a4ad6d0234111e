/*
 * Lays out a user's TV playlists as a grid of tiles, followed by one extra tile for creating a new
 * playlist. getItemCount reports one more position than there are playlists, getItemViewType marks
 * that last position as ADD, and onCreateViewHolder picks the layout from that type.
 * onBindViewHolder first sets margins from the position's column. It then either shows the
 * playlist name and opens the update screen on tap, or opens the create screen when the add tile's
 * image is tapped.
 */
package welnera.musictv.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import welnera.musictv.R;
import welnera.musictv.activity.remote.TVCreatePlaylist;
import welnera.musictv.activity.remote.TVUpdatePlaylist;
import welnera.musictv.model.PlayListTV;
import welnera.musictv.utils.Utils;

public class ItemProfilePlaylistAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<PlayListTV> data = new ArrayList<>();
    private LayoutInflater inflater;

    /**
     * View types returned by getItemViewType and switched on in onCreateViewHolder. The two values
     * only need to differ.
     */
    private static final int ITEM = 0;
    private static final int ADD = 1;

    public ItemProfilePlaylistAdapter(Context context, List<PlayListTV> data) {
        this.context = context;
        this.data = data;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case ITEM:
                return new Holder(inflater.inflate(R.layout.item_profile_playlist, parent, false));
            case ADD:
                return new HolderAdd(inflater.inflate(R.layout.item_profile_playlist_add, parent, false));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Fresh parameters are built on every bind, so margins from a tile's earlier position
        // never carry over when RecyclerView reuses its view.
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        int halfMargin = Utils.dip2px(context, 2.5f);
        int margin = Utils.dip2px(context, 5.0f);
        // Column of the item in the three-column grid
        int column = (position + 1) % 3;
        // Take m and h as the values Utils.dip2px returns for 5.0 and 2.5. Position 0 gives column
        // 1 (right margin m), position 1 gives 2 (h on both sides), position 2 gives 0 (left
        // margin m), and position 3 starts over at 1. Every tile gets bottom margin m.
        if (column == 2) {
            // Middle tile: h on each side makes both of its gaps m plus h, the same as the gap on
            // the other side.
            params.setMargins(halfMargin, 0, halfMargin, margin);
        } else if (column == 1) {
            // First tile of a row: no left margin, full spacing on the right.
            params.setMargins(0, 0, margin, margin);
        } else {
            // Third tile of a row: full spacing on the left, none on the right.
            params.setMargins(margin, 0, 0, margin);
        }
        holder.itemView.setLayoutParams(params);
        if (holder instanceof Holder) {
            final Holder playlistHolder = (Holder) holder;
            // Only positions below data.size() are typed ITEM, so this index stays within the
            // list.
            PlayListTV playListTV = data.get(position);
            // Only the name is filled. ivAvatar and tvNumberSongs keep their layout content.
            playlistHolder.tvName.setText(playListTV.getName());

            playlistHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TVUpdatePlaylist.start(context);
                }
            });
        }
        if (holder instanceof HolderAdd) {
            HolderAdd addHolder = (HolderAdd) holder;
            // The listener is on the add tile's image, so taps on the rest of that tile do
            // nothing.
            addHolder.ivAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TVCreatePlaylist.start(context);
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The position equal to the list size is the one after the last playlist. With three
        // playlists, positions 0 to 2 are ITEM and 3 is ADD. With an empty list, position 0 is
        // ADD.
        if (position == data.size()) {
            return ADD;
        }
        return ITEM;
    }

    @Override
    public int getItemCount() {
        // The extra position is the add tile, so the grid shows it even when data is empty.
        return data.size() + 1;
    }

    public class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivAvatar)
        ImageView ivAvatar;
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvNumberSongs)
        TextView tvNumberSongs;

        public Holder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public class HolderAdd extends RecyclerView.ViewHolder {
        @BindView(R.id.ivAvatar)
        ImageView ivAvatar;

        public HolderAdd(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
