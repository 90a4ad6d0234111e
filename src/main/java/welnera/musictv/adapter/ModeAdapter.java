package welnera.musictv.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import welnera.musictv.R;
import welnera.musictv.dsp.superpowered.Preset;

/**
 * The audio effect presets, one named cell each. The tapped preset is marked and reported through
 * OnPresetChoose. The list is held by reference, so changes to it need a notify call.
 */
public class ModeAdapter extends RecyclerView.Adapter<ModeAdapter.ViewHolder> {
    private List<Preset> presets;
    private OnPresetChoose onPresetChoose;
    private int selected = 0;
    private static final int CHOSEN_COLOR = 0x661E88E5;

    public ModeAdapter(List<Preset> presets) {
        this.presets = presets;
    }

    public void setOnPresetChoose(OnPresetChoose onPresetChoose) {
        this.onPresetChoose = onPresetChoose;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_preset, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Preset preset = presets.get(position);
        holder.tvPresetName.setText(preset.getName());
        // The chosen preset is marked with a tinted background.
        holder.tvPresetName.setBackgroundColor(position == selected ? CHOSEN_COLOR : Color.TRANSPARENT);
        holder.itemView.setOnClickListener(v -> {
            selected = holder.getAdapterPosition();
            notifyDataSetChanged();
            if (onPresetChoose != null) {
                onPresetChoose.onPresetChoose(preset);
            }
        });
    }

    @Override
    public int getItemCount() {
        return presets.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvPresetName;

        ViewHolder(View itemView) {
            super(itemView);
            tvPresetName = itemView.findViewById(R.id.tvPresetName);
        }
    }

    /**
     * Receives the preset of the tapped cell.
     */
    public interface OnPresetChoose {
        void onPresetChoose(Preset preset);
    }
}
