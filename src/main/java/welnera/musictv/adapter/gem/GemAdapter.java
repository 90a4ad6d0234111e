/*
 * Lists Gem packages, each row showing its coin amount and a charge button labelled with the
 * price. A press on that button reports the package to a listener. Rows come from the item_package
 * layout, and onBindViewHolder hands the gem at that position and the current listener to
 * ViewHolder.bindData.
 */
package welnera.musictv.adapter.gem;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import welnera.musictv.R;
import welnera.musictv.adapter.callback.OnItemSelectedListener;
import welnera.musictv.model.user.Gem;

public class GemAdapter extends RecyclerView.Adapter<GemAdapter.ViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private List<Gem> items;
    /**
     * Set through the chaining setter, which returns this so it can follow the constructor in one
     * expression.
     */
    private OnItemSelectedListener<Gem> onItemSelectedListener;

    public GemAdapter setOnItemSelectedListener(OnItemSelectedListener<Gem> onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
        return this;
    }

    public GemAdapter(Context context, List<Gem> items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public GemAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_package, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull GemAdapter.ViewHolder holder, int position) {
        // The button's handler captures the listener value at this moment, so replacing it later
        // affects only rows bound afterwards.
        holder.bindData(items.get(position), onItemSelectedListener);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvGemsValue) TextView tvGemsValue;
        @BindView(R.id.btnCharge) TextView btnCharge;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindData(Gem gem, OnItemSelectedListener<Gem> onItemSelectedListener) {
            tvGemsValue.setText(gem.getPackageCoin());
            btnCharge.setText(gem.getPrice());
            // Only the charge button reacts to taps; no click handler is set on the rest of the
            // row.
            btnCharge.setOnClickListener(v->onItemSelectedListener.onItemSelected(gem));
        }
    }
}
