/*
 * Renders profile menu entries: each ItemProfile becomes an item_profile row showing its image
 * resource and its name. The DataHandler holder fills the row in bindData. When a listener has
 * been set, it also forwards row taps along with the tapped ItemProfile.
 */
package welnera.musictv.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import welnera.musictv.Application;
import welnera.musictv.R;
import welnera.musictv.adapter.callback.OnItemSelectedListener;
import welnera.musictv.model.user.ItemProfile;

/**
 * Customize adapter for RecycleView items of the profile menu
 */
public class MenuProfileAdapter extends RecyclerView.Adapter<MenuProfileAdapter.DataHandler> {
    private List<ItemProfile> items;
    private OnItemSelectedListener<ItemProfile> onItemSelected;
    private LayoutInflater inflater;

    public MenuProfileAdapter(@NonNull List<ItemProfile> items) {
        super();
        this.items = items;
        this.inflater = LayoutInflater.from(Application.getInstance().getApplicationContext());
    }

    public void setOnItemSelected(OnItemSelectedListener<ItemProfile> onItemSelected) {
        this.onItemSelected = onItemSelected;
    }

    @NonNull
    @Override
    public DataHandler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DataHandler(inflater.inflate(R.layout.item_profile, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull DataHandler holder, int position) {
        holder.bindData(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class DataHandler extends RecyclerView.ViewHolder {
        @BindView(R.id.ivAvatar)
        ImageView ivAvatar;
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.ivToRight)
        ImageView ivToRight;

        DataHandler(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void bindData(ItemProfile item) {
            // getImg must give a drawable resource id, since it goes to setImageResource.
            ivAvatar.setImageResource(item.getImg());
            tvName.setText(item.getName());
            // Without a listener the method returns before setting a click handler, so a recycled
            // row keeps any handler it had. The lambda captures item, so each tap reports the
            // entry the row was bound to.
            if (onItemSelected == null) return;
            itemView.setOnClickListener(v -> onItemSelected.onItemSelected(item));
        }
    }
}
