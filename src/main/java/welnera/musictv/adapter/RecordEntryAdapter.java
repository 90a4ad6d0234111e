/*
 * Lists RecordEntry options, each row with an icon, a name, an optional sub line and a check mark.
 * The chosen entry is tracked by its id in choose, not by list position. setChoose stores a new id
 * and redraws every row so the mark moves. A click passes the row's entry to the
 * OnItemSelectedListener if one was set before binding.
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

import java.util.List;

import welnera.musictv.Application;
import welnera.musictv.R;
import welnera.musictv.adapter.callback.OnItemSelectedListener;
import welnera.musictv.model.song.RecordEntry;

public class RecordEntryAdapter extends RecyclerView.Adapter<RecordEntryAdapter.ViewHolder> {
    private List<RecordEntry> mRecordEntries;
    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Id of the chosen entry. It starts at 0, so an entry whose id is 0 shows the mark until
     * setChoose is called.
     */
    private int choose;
    public void setChoose(int choose) {
        this.choose = choose;
        // Uses a full refresh because both the old and the new chosen rows need rebinding, and
        // their positions are never looked up.
        notifyDataSetChanged();
    }
    public RecordEntryAdapter(List<RecordEntry> recordEntries) {
        mRecordEntries = recordEntries;
        mContext = Application.getInstance().getApplicationContext();
        inflater = LayoutInflater.from(mContext);
    }

    private OnItemSelectedListener<RecordEntry> onItemSelectedListener;

    public void setOnItemSelectedListener(OnItemSelectedListener<RecordEntry> onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(inflater.inflate(R.layout.item_record_entry, viewGroup,false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int i) {
        // Get the current recordEntry
        RecordEntry recordEntry = mRecordEntries.get(i);
        holder.ivContent.setImageResource(recordEntry.getDrawable());
        holder.tvContent.setText(recordEntry.getName());
        // Compares the entry id, not i. With choose 3, only the row whose entry has id 3 shows the
        // mark, wherever it sits in the list.
        holder.ivChoose.setVisibility(choose == recordEntry.getId() ? View.VISIBLE : View.INVISIBLE);
        // Uses GONE rather than INVISIBLE, so a row without sub content collapses that line's
        // space; the text is set either way.
        holder.tvSubContent.setVisibility(recordEntry.hasSubContent() ? View.VISIBLE : View.GONE);
        holder.tvSubContent.setText(recordEntry.getSubContent());
        if (null == onItemSelectedListener) return;
        holder.itemView.setOnClickListener(v -> onItemSelectedListener.onItemSelected(recordEntry));

    }

    @Override
    public int getItemCount() {
        return mRecordEntries.size();
    }

    protected class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivContent)
        ImageView ivContent;
        @BindView(R.id.ivChoose)
        ImageView ivChoose;
        @BindView(R.id.tvContent)
        TextView tvContent;
        @BindView(R.id.tvSubContent)
        TextView tvSubContent;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
