/*
 * Shows a list of audio modes as image rows, with each row's image taken from the drawable
 * resource of its AudioMode. A tap on a row's image reports that mode to the OnModeChoose
 * listener. The list is kept by reference, so the caller's later changes show up only after the
 * adapter is notified.
 */
package welnera.musictv.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import welnera.musictv.Application;
import welnera.musictv.R;
import welnera.musictv.model.song.AudioMode;

public class AudioModeAdapter extends RecyclerView.Adapter<AudioModeAdapter.ViewHolder> {

    private List<AudioMode> audioModes;
    private Context context;
    private LayoutInflater inflater;
    private OnModeChoose onItemSelected;

    public AudioModeAdapter(List<AudioMode> audioModes) {
        this.audioModes = audioModes;
        // The application context keeps the adapter from holding an activity and also serves for
        // inflation and for resource lookup.
        context = Application.getInstance().getApplicationContext();
        inflater = LayoutInflater.from(context);
    }

    public void setOnItemSelected(OnModeChoose onItemSelected) {
        this.onItemSelected = onItemSelected;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_mode, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final AudioMode audioMode = audioModes.get(position);
        holder.mode.setImageDrawable(
                context.getResources().getDrawable(audioMode.getDrawable()));

        // A row bound while no listener is set gets no click handler, so a listener set later only
        // applies to rows bound after that.
        if (onItemSelected == null) return;

        holder.mode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // audioMode is captured per bind, so each click reports the mode at the position
                // where the row was last bound.
                onItemSelected.onModeSelected(audioMode);
            }
        });
    }

    @Override
    public int getItemCount() {
        return audioModes.size();
    }

    /**
     * Its mode field is filled by ButterKnife.bind through the matching binding class.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.mode)
        ImageView mode;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnModeChoose {
        void onModeSelected(AudioMode modeSelected);
    }
}
