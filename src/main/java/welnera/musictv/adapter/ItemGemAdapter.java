/*
 * Shows a list of Gems packages, one item_bean row per entry, with the package name in one text
 * view and the price, prefixed by a dollar sign, on the buy button. Rows are inflated with the
 * caller's context. The list is held by reference, so changes to it appear after the adapter is
 * notified.
 */
package welnera.musictv.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import welnera.musictv.R;
import welnera.musictv.model.user.Gems;

public class ItemGemAdapter extends RecyclerView.Adapter<ItemGemAdapter.ViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    private List<Gems> data = new ArrayList<>();

    public ItemGemAdapter(Context context, List<Gems> data) {
        this.context = context;
        this.data = data;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_bean, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
       Gems model = data.get(position);
       // Only the two text views are set here. ivGems, lineRight and topLine keep what the layout
       // defines.
       holder.tvGemsNumberPurchase.setText(model.getPackage_name());
       // String concatenation turns whatever the getter returns into text. A price of 4.99 shows
       // as $4.99, and a null object shows as $null.
       holder.btnBuy.setText("$" + model.getPackage_price());
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivGems)
        ImageView ivGems;
        @BindView(R.id.lineRight)
        View lineRight;
        @BindView(R.id.tvGemsNumberPurchase)
        TextView tvGemsNumberPurchase;
        @BindView(R.id.btnBuy)
        TextView btnBuy;
        @BindView(R.id.topLine)
        View topLine;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
