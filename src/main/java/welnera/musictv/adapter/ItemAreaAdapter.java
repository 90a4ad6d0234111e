/*
 * Shows City entries as item_area rows laid out three per line, each labelled with the city name.
 * It takes its context from the application instance, so the caller passes only the list.
 * onBindViewHolder gives each row fresh layout params whose margins depend on its column. If a
 * listener is set, it then reports taps with the bound City.
 */
package welnera.musictv.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import welnera.musictv.Application;
import welnera.musictv.R;
import welnera.musictv.fragment.callback.OnItemSelected;
import welnera.musictv.model.user.City;
import welnera.musictv.utils.Utils;

public class ItemAreaAdapter extends RecyclerView.Adapter<ItemAreaAdapter.ViewHolder> {
    private List<City> data = new ArrayList<>();
    private LayoutInflater inflater;
    private Context context;
    private OnItemSelected onItemSelected;

    public void setOnItemSelected(OnItemSelected onItemSelected) {
        this.onItemSelected = onItemSelected;
    }

    public ItemAreaAdapter(List<City> data) {
        this.data = data;
        context = Application.getInstance().getApplicationContext();
        inflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_area, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final City currentTinh = data.get(position);
        holder.tvTinh.setText(currentTinh.getCity_name());
        // New params are built on every bind, with width MATCH_PARENT so the row fills its cell;
        // they replace whatever params the recycled view had.
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT);

        // Three-column grid: spacing depends on the item's column
        int margin = Utils.dip2px(context, 2.5f);
        int bottom = Utils.dip2px(context, 5.0f);
        // (position + 1) % 3 is 1 for the first column, 2 for the middle and 0 for the last.
        // Position 3 gives 1, so it gets only a right margin. Position 4 gives 2, so it gets
        // margins on both sides. Position 5 gives 0, so it gets only a left margin. Every row gets
        // the same bottom gap.
        switch ((position + 1) % 3) {
            case 2:
                params.setMargins(margin, 0, margin, bottom);
                break;
            case 1:
                params.setMargins(0, 0, margin, bottom);
                break;
            default:
                params.setMargins(margin, 0, 0, bottom);
                break;
        }
        holder.itemView.setLayoutParams(params);
        // The listener field is read at bind time, so it must be set before rows are bound to
        // reach them.
        if (onItemSelected != null)
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // currentTinh is captured as final, so a tap reports the City bound at this
                    // point, not a lookup by position at click time.
                    onItemSelected.onItemSelected(currentTinh);
                }
            });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvTinh)
        TextView tvTinh;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
