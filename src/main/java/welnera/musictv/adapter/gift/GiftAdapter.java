/*
 * currentChoosed holds the one marked position, and onBindViewHolder tints the cell whose position
 * equals it. A tap goes through onGiftClick, which moves the mark and reports the gift. Subclasses
 * change behaviour through the getGiftText and onGiftClick hooks: UserGiftAdapter shows counts and
 * makes taps do nothing.
 */
package welnera.musictv.adapter.gift;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import welnera.musictv.R;
import welnera.musictv.adapter.callback.OnItemSelectedListener;
import welnera.musictv.model.user.UserGift;
import welnera.musictv.utils.PicassoUtils;

/**
 * The gift picker: one cell per gift with its image, name and price in gems. Tapping a cell marks
 * it as the chosen one and reports the gift; setCurrentChoosed(-1) clears the mark.
 */
public class GiftAdapter extends RecyclerView.Adapter<GiftAdapter.ViewHolder> {
    protected Context context;
    protected List<UserGift.Gift> data;
    private LayoutInflater inflater;
    private OnItemSelectedListener<UserGift.Gift> onItemSelectedListener;
    /**
     * -1 matches no position, so no cell is tinted until one is tapped.
     */
    private int currentChoosed = -1;
    private static final int CHOSEN_COLOR = 0x661E88E5;

    public GiftAdapter(Context context, List<UserGift.Gift> data) {
        this.context = context;
        this.data = data;
        inflater = LayoutInflater.from(context);
    }

    public GiftAdapter setOnItemSelectedListener(OnItemSelectedListener<UserGift.Gift> onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
        return this;
    }

    public void setCurrentChoosed(int currentChoosed) {
        this.currentChoosed = currentChoosed;
        // Refreshes every cell, because both the previously marked cell and the newly marked one
        // must be rebound.
        notifyDataSetChanged();
    }

    /**
     * The second line of a cell: the price of one gift.
     */
    protected String getGiftText(UserGift.Gift gift) {
        // A gift with coin 50 reads "50 Gem"; %s formats whatever type getCoin returns.
        return String.format("%s Gem", gift.getCoin());
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_gift, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        UserGift.Gift gift = data.get(position);
        holder.tvGiftName.setText(gift.getGiftName());
        holder.tvGiftText.setText(getGiftText(gift));
        PicassoUtils.with(context, gift.getGiftImage(), R.drawable.no_thumb, R.drawable.no_thumb, holder.ivGift);
        // The chosen cell is marked with a tinted background.
        holder.itemView.setBackgroundColor(position == currentChoosed ? CHOSEN_COLOR : Color.TRANSPARENT);
        // The position is read at tap time, not bind time, so it stays correct after items shift.
        // During a layout change it can be -1 (NO_POSITION), which clears the mark.
        holder.itemView.setOnClickListener(v -> onGiftClick(gift, holder.getAdapterPosition()));
    }

    /**
     * Subclasses override this to change what a tap does; the mark and the report happen only
     * here.
     */
    protected void onGiftClick(UserGift.Gift gift, int position) {
        setCurrentChoosed(position);
        if (onItemSelectedListener != null) {
            onItemSelectedListener.onItemSelected(gift);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no cell is ever bound from it.
        return data == null ? 0 : data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView ivGift;
        final TextView tvGiftName;
        final TextView tvGiftText;

        ViewHolder(View itemView) {
            super(itemView);
            ivGift = itemView.findViewById(R.id.ivGift);
            tvGiftName = itemView.findViewById(R.id.tvGiftName);
            tvGiftText = itemView.findViewById(R.id.tvGiftText);
        }
    }
}
