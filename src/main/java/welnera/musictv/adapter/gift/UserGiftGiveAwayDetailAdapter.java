/*
 * Each row shows the giver's avatar through PicassoUtils, the name if the layout has a name view,
 * and gift text built by UserGift.setGiftContent. The row layout comes from getRowLayout, which
 * UserGiftRecordAdapter swaps for a compact cell without a name. Both setters return this so they
 * can be chained after the constructor. Any listener may stay unset, and each call checks for null
 * first.
 */
package welnera.musictv.adapter.gift;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import welnera.musictv.R;
import welnera.musictv.adapter.callback.OnItemSelectedListener;
import welnera.musictv.adapter.callback.OnLastPosition;
import welnera.musictv.model.user.UserGift;
import welnera.musictv.utils.PicassoUtils;

/**
 * The users who gave gifts to a record: avatar, name and the gifts given (images with counts).
 * Tapping a row reports that UserGift; binding the last row reports its position.
 */
public class UserGiftGiveAwayDetailAdapter extends RecyclerView.Adapter<UserGiftGiveAwayDetailAdapter.ViewHolder> {
    private Context context;
    private List<UserGift> data;
    private LayoutInflater inflater;
    private OnItemSelectedListener<UserGift> onItemSelectedListener;
    private OnLastPosition onLastPosition;

    public UserGiftGiveAwayDetailAdapter(Context context, List<UserGift> data) {
        this.context = context;
        this.data = data;
        inflater = LayoutInflater.from(context);
    }

    public UserGiftGiveAwayDetailAdapter setOnItemSelectedListener(OnItemSelectedListener<UserGift> onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
        return this;
    }

    public UserGiftGiveAwayDetailAdapter setOnLastPosition(OnLastPosition onLastPosition) {
        this.onLastPosition = onLastPosition;
        return this;
    }

    /**
     * A layout returned here must contain ivAvatar and tvContent; tvName may be left out.
     */
    @LayoutRes
    protected int getRowLayout() {
        return R.layout.item_user_gift;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(getRowLayout(), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        UserGift userGift = data.get(position);
        PicassoUtils.with(context, userGift.getAvatar(), R.drawable.no_thumb, R.drawable.no_thumb, holder.ivAvatar);
        // findViewById gives null when the layout lacks tvName, as in the compact record cell.
        if (holder.tvName != null) {
            holder.tvName.setText(userGift.getName());
        }
        // setGiftContent receives the TextView itself, and whatever it returns becomes the row's
        // text.
        holder.tvContent.setText(userGift.setGiftContent(holder.tvContent));
        holder.itemView.setOnClickListener(v -> {
            if (onItemSelectedListener != null) {
                onItemSelectedListener.onItemSelected(userGift);
            }
        });
        // With 10 givers, binding position 9 reports 9. It reports again whenever that row is
        // rebound, so the listener sees repeats.
        if (onLastPosition != null && position >= data.size() - 1) {
            onLastPosition.onLastPosition(position);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder never reaches data.get on it.
        return data == null ? 0 : data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView ivAvatar;
        final TextView tvName;
        final TextView tvContent;

        ViewHolder(View itemView) {
            super(itemView);
            ivAvatar = itemView.findViewById(R.id.ivAvatar);
            tvName = itemView.findViewById(R.id.tvName);
            tvContent = itemView.findViewById(R.id.tvContent);
        }
    }
}
