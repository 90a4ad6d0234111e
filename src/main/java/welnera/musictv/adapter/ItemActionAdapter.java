/*
 * Shows a list of Action entries, each as an item_action row with its name and a status label.
 * onBindViewHolder chooses the label text and background colour from isActivate each time a row is
 * bound, so the label always follows the action's current flag. The list is kept by reference, and
 * getItemCount reads its size directly.
 */
package welnera.musictv.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import welnera.musictv.R;
import welnera.musictv.model.Action;

public class ItemActionAdapter extends RecyclerView.Adapter<ItemActionAdapter.ViewHolder> {
    private List<Action> data = new ArrayList<>();
    private LayoutInflater inflater;
    private Context context;

    public ItemActionAdapter(Context context, List<Action> data) {
        this.context = context;
        this.data = data;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_action, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Action action = data.get(position);
        holder.tvName.setText(action.getName());
        // Both branches set the text and the background together, so a recycled row never keeps
        // the colour of an earlier action that had the other state.
        if (action.isActivate()) {
            holder.tvStatus.setText(context.getString(R.string.activateAction));
            holder.tvStatus.setBackgroundColor(context.getResources().getColor(R.color.background_music_tv));
        } else {
            holder.tvStatus.setText(context.getString(R.string.deactivateAction));
            holder.tvStatus.setBackgroundColor(context.getResources().getColor(R.color.text_upper));
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Inner class; ButterKnife.bind in the constructor fills the three annotated fields from the
     * row view.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rlImage)
        RelativeLayout rlImage;
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvStatus)
        TextView tvStatus;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
