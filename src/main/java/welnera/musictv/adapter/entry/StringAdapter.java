/*
 * Shows StringPopupFragment entries as rows of text, with an optional flag image. Every row uses
 * the same layout. The isImage flag chosen in the constructor decides whether the flag is shown
 * and filled from each entry's drawable. Tapping a row passes its entry to the chooser listener,
 * if one was set.
 */
package welnera.musictv.adapter.entry;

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

import welnera.musictv.R;
import welnera.musictv.adapter.callback.OnItemSelectedListener;
import welnera.musictv.dialog.entry.StringPopupFragment;

/**
 * T is the payload type of each entry. The adapter itself reads only each entry's content and
 * drawable.
 */
public class StringAdapter<T> extends RecyclerView.Adapter<StringAdapter.ViewHolder> {
    private LayoutInflater inflater;
    private Context context;
    private List<StringPopupFragment.Entry<T>> entries;
    private OnItemSelectedListener<StringPopupFragment.Entry<T>> onStringChooserListener;
    /**
     * Fixed at construction. When false, every row hides its flag image.
     */
    private boolean isImage;

    public void setOnStringChooserListener(OnItemSelectedListener<StringPopupFragment.Entry<T>> onStringChooserListener) {
        this.onStringChooserListener = onStringChooserListener;
    }

    /**
     * Equivalent to the three-argument constructor with isImage false, so rows show text only.
     */
    public StringAdapter(Context context, List<StringPopupFragment.Entry<T>> entries) {
        this.entries = entries;
        this.context = context;
        inflater = LayoutInflater.from(context);
        isImage = false;
    }

    public StringAdapter(Context context, boolean isImage, List<StringPopupFragment.Entry<T>> entries) {
        this.entries = entries;
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.isImage = isImage;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The same image-capable layout is used in both modes. isImage only toggles the flag's
        // visibility when a row is bound.
        return new ViewHolder(inflater.inflate(R.layout.item_string_image, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull StringAdapter.ViewHolder viewHolder, int i) {
        viewHolder.bindData(isImage, entries.get(i));
        if (onStringChooserListener == null) return;
        // The lambda captures the position i from bind time and reads entries.get(i) again when
        // the row is clicked.
        viewHolder.itemView.setOnClickListener(v -> onStringChooserListener.onItemSelected(entries.get(i)));
    }

    @Override
    public int getItemCount() {
        return entries.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvContent)
        TextView tvItem;
        @BindView(R.id.ivFlag)
        ImageView ivFlag;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindData(Boolean isImage, StringPopupFragment.Entry entry) {
            tvItem.setText(entry.getContent());
            ivFlag.setVisibility(isImage ? View.VISIBLE : View.GONE);
            // The image resource is set only when the flag is visible. In text mode the flag is
            // left as it was, but stays GONE.
            if (!isImage) return;
            ivFlag.setImageResource(entry.getDrawable());
        }
    }
}
