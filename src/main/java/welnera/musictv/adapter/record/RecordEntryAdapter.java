/*
 * Lists RecordEntry options as rows with an icon, a name, an optional sub text and a check mark.
 * The field choose holds the id of the chosen entry, and each bind compares that id with the
 * entry's id to show or hide the check. setChoose rebinds every row so the mark moves. A row tap
 * reports the tapped entry to an OnItemSelectedListener, but the adapter never changes choose
 * itself, so the mark follows a tap only when someone calls setChoose.
 */
package welnera.musictv.adapter.record;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import welnera.musictv.Application;
import welnera.musictv.R;
import welnera.musictv.adapter.callback.OnItemSelectedListener;
import welnera.musictv.model.song.RecordEntry;

public class RecordEntryAdapter extends RecyclerView.Adapter<RecordEntryAdapter.ViewHolder> {
    private List<RecordEntry> mRecordEntries;
    private Context mContext;
    private LayoutInflater inflater;
    private OnItemSelectedListener<RecordEntry> onItemSelectedListener;
    /**
     * Starts at 0, so until setChoose is called an entry whose id is 0 shows as chosen. For
     * example, with ids 0, 1 and 2 the first row is marked.
     */
    private int choose;

    /**
     * The listener is read during bind, so one set after rows are bound reaches those rows only
     * when they are bound again.
     */
    public void setOnItemSelectedListener(OnItemSelectedListener<RecordEntry> onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    public void setChoose(int choose) {
        this.choose = choose;
        // Every row is rebound because both the previously chosen row and the newly chosen row
        // need their check updated.
        notifyDataSetChanged();
    }

    public RecordEntryAdapter(List<RecordEntry> mRecordEntries) {
        this.mRecordEntries = mRecordEntries;
        this.mContext = Application.getInstance().getApplicationContext();
        this.inflater = LayoutInflater.from(mContext);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_record_entry, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final RecordEntry entry = mRecordEntries.get(position);

        holder.ivContent.setImageResource(entry.getDrawable());

        holder.tvContent.setText(entry.getName());
        // INVISIBLE keeps the check mark's space whether or not the row is chosen.
        holder.ivChoose.setVisibility(choose == entry.getId() ? View.VISIBLE : View.INVISIBLE);

        // GONE drops the sub text's space when hasSubContent is false. The text is still set in
        // either case.
        holder.tvSubContent.setVisibility(entry.hasSubContent() ? View.VISIBLE : View.GONE);
        holder.tvSubContent.setText(entry.getSubContent());

        // Click handling is attached only when a listener is present at bind time.
        if (onItemSelectedListener == null) return;
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The handler captures the entry from this bind, so a tap reports that entry
                // object.
                onItemSelectedListener.onItemSelected(entry);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mRecordEntries.size();
    }

    protected class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivContent) ImageView ivContent;
        @BindView(R.id.ivChoose) ImageView ivChoose;
        @BindView(R.id.tvContent) TextView tvContent;
        @BindView(R.id.tvSubContent) TextView tvSubContent;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
