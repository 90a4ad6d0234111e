/*
 * Reuses the search grid's singer cells for the survey by turning the parent's action callback
 * into a selection toggle. The constructor passes false to the parent and keeps its own reference
 * to the same list, which onBindViewHolder reads to set each cell's alpha.
 */
package welnera.musictv.adapter.survey;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.List;

import welnera.musictv.adapter.callback.OnItemSelectedListener;
import welnera.musictv.adapter.callback.OnLastPosition;
import welnera.musictv.model.song.Singer;

/**
 * The survey's singer grid: the search SingerAdapter's cells, where a tap toggles the singer's
 * selected flag and reports the singer. Selected cells show at full strength, the rest dimmed.
 */
public class SingerAdapter extends welnera.musictv.adapter.search.SingerAdapter {
    private OnItemSelectedListener<Singer> onItemSelectedListener;
    private List<Singer> data;

    public SingerAdapter(Context context, List<Singer> data) {
        super(context, data, false);
        this.data = data;
        // The parent's action listener is taken over here, so the action code is ignored and every
        // action toggles. Callers register through the overload below that takes an
        // OnItemSelectedListener.
        super.setOnActionListener((singer, code, position) -> {
            singer.setSelected(!singer.isSelected());
            // Rebinding the cell applies the alpha for the new flag.
            notifyItemChanged(position);
            if (onItemSelectedListener != null) {
                onItemSelectedListener.onItemSelected(singer);
            }
        });
    }

    public SingerAdapter setOnActionListener(OnItemSelectedListener<Singer> onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
        return this;
    }

    /**
     * Overridden only to narrow the return type, so chained calls keep this class.
     */
    @Override
    public SingerAdapter setOnLastPosition(OnLastPosition onLastPosition) {
        super.setOnLastPosition(onLastPosition);
        return this;
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        super.onBindViewHolder(holder, position);
        holder.itemView.setAlpha(data.get(position).isSelected() ? 1f : 0.5f);
    }
}
