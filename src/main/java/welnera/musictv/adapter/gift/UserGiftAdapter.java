package welnera.musictv.adapter.gift;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.List;

import welnera.musictv.adapter.callback.OnLastPosition;
import welnera.musictv.model.user.UserGift;

/**
 * The gifts a user has received, in GiftAdapter's cells, each with how many of it the user holds.
 * Cells are not choosable. Binding the last cell reports its position for paging.
 */
public class UserGiftAdapter extends GiftAdapter {
    private OnLastPosition onLastPosition;

    public UserGiftAdapter(Context context, List<UserGift.Gift> data) {
        super(context, data);
    }

    public UserGiftAdapter setOnLastPosition(OnLastPosition onLastPosition) {
        this.onLastPosition = onLastPosition;
        return this;
    }

    @Override
    protected String getGiftText(UserGift.Gift gift) {
        return String.format("x%s", gift.getCount());
    }

    @Override
    protected void onGiftClick(UserGift.Gift gift, int position) {
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        if (onLastPosition != null && position >= getItemCount() - 1) {
            onLastPosition.onLastPosition(position);
        }
    }
}
