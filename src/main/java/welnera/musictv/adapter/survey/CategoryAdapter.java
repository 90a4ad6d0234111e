/*
 * Binds a list of survey categories into a RecyclerView of check boxes and keeps each box's state
 * in the Category objects rather than in the views. The adapter holds the list it is given, not a
 * copy, so toggles made here show in the caller's list too. A listener can be set through a setter
 * that returns this adapter, and it hears each toggle.
 */
package welnera.musictv.adapter.survey;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import welnera.musictv.R;
import welnera.musictv.adapter.callback.OnItemSelectedListener;
import welnera.musictv.model.song.Category;

/**
 * The survey's category grid: one check box per category, showing its selected flag. A tap
 * toggles the flag and reports the category.
 */
public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ViewHolder> {
    private LayoutInflater inflater;
    private List<Category> data;
    private OnItemSelectedListener<Category> onItemSelectedListener;

    public CategoryAdapter(Context context, List<Category> data) {
        this.data = data;
        inflater = LayoutInflater.from(context);
    }

    public CategoryAdapter setOnItemSelectedListener(OnItemSelectedListener<Category> onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
        return this;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_survey_category, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Category category = data.get(position);
        holder.cbCategory.setText(category.getCateName());
        holder.cbCategory.setChecked(category.isSelected());
        // The click listener is set again on each bind, so a recycled holder acts on the category
        // now at its position. The flag is flipped first and the box is then set from it, so the
        // box shows the model's value.
        holder.cbCategory.setOnClickListener(v -> {
            category.setSelected(!category.isSelected());
            holder.cbCategory.setChecked(category.isSelected());
            if (onItemSelectedListener != null) {
                onItemSelectedListener.onItemSelected(category);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty and shows no rows.
        return data == null ? 0 : data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final CheckBox cbCategory;

        ViewHolder(View itemView) {
            super(itemView);
            cbCategory = itemView.findViewById(R.id.cbCategory);
        }
    }
}
