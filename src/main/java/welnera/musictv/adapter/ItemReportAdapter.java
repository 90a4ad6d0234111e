/*
 * Lists report reasons as rows that act as a single-choice group. The checked row shows its text
 * in the background_music_tv color with a visible check mark; every other row shows black text and
 * a hidden mark. Tapping an unchecked row clears the flag on every Report in the list, sets it on
 * that row's report, redraws all rows and then hands the report to the OnItemSelected callback.
 * The Report objects themselves carry the selection, so the caller's list reflects the choice.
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
import welnera.musictv.fragment.callback.OnItemSelected;
import welnera.musictv.model.user.Report;

public class ItemReportAdapter extends RecyclerView.Adapter<ItemReportAdapter.ViewHolder> {

    private List<Report> data = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;
    private OnItemSelected onItemSelected;

    public ItemReportAdapter(List<Report> data, Context context) {
        this.data = data;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setOnItemSelected(OnItemSelected onItemSelected) {
        this.onItemSelected = onItemSelected;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_report, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final Report report = data.get(position);

        holder.tv.setText(report.getMessage());
        if (report.isChecked()) {
            holder.tv.setTextColor(context.getResources().getColor(R.color.background_music_tv));
        } else {
            holder.tv.setTextColor(context.getResources().getColor(R.color.black));
        }
        // INVISIBLE rather than GONE keeps the mark's space, so the text does not shift when the
        // selection moves.
        holder.ivChecked.setVisibility(report.isChecked() ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the row that is already checked does nothing and does not call the
                // callback again.
                if (!report.isChecked()) {
                    // This loop variable shadows the captured report. After the loop, report again
                    // means the tapped row's item.
                    for (Report report : data) {
                        report.setChecked(false);
                    }
                    report.setChecked(true);
                    // A full refresh is needed because the row that lost its check can be anywhere
                    // in the list, and its color and mark must be redrawn too.
                    notifyDataSetChanged();
                    // The callback must be set before any row is tapped, since it is called here
                    // without a null check.
                    onItemSelected.onItemSelected(report);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv)
        TextView tv;
        @BindView(R.id.ivChecked)
        ImageView ivChecked;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
