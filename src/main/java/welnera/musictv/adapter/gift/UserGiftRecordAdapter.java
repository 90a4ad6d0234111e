package welnera.musictv.adapter.gift;

import android.content.Context;

import java.util.List;

import welnera.musictv.R;
import welnera.musictv.adapter.callback.OnItemSelectedListener;
import welnera.musictv.model.user.UserGift;

/**
 * The player's row of gift givers: UserGiftGiveAwayDetailAdapter's binding in a compact cell of
 * avatar and gifts, without the name.
 */
public class UserGiftRecordAdapter extends UserGiftGiveAwayDetailAdapter {

    public UserGiftRecordAdapter(Context context, List<UserGift> data) {
        super(context, data);
    }

    @Override
    public UserGiftRecordAdapter setOnItemSelectedListener(OnItemSelectedListener<UserGift> onItemSelectedListener) {
        super.setOnItemSelectedListener(onItemSelectedListener);
        return this;
    }

    @Override
    protected int getRowLayout() {
        return R.layout.item_user_gift_record;
    }
}
