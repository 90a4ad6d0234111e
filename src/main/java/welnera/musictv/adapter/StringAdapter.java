/*
 * Shows a list of strings, one item_store row each. It reports a tapped row's text and position to
 * an OnStringChooserListener. The row's divider view is hidden on the first row only.
 */
package welnera.musictv.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import welnera.musictv.R;

public class StringAdapter extends RecyclerView.Adapter<StringAdapter.ViewHolder> {
    private List<String> strings;
    private LayoutInflater inflater;
    /**
     * Read during binding, so rows bound before it is set get no click handler.
     */
    private OnStringChooserListener onStringChooserListener;

    public void setOnStringChooserListener(OnStringChooserListener onStringChooserListener) {
        this.onStringChooserListener = onStringChooserListener;
    }

    public StringAdapter(Context context, List<String> strings) {
        this.strings = strings;
        this.inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_store, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tvContent.setText(strings.get(position));
        // Position 0 hides the line with GONE, and every other position, such as 1, shows it.
        holder.line.setVisibility( 0== position ? View.GONE : View.VISIBLE);
        if (null == onStringChooserListener) return;
        // The position is the one captured by this bind call, and the string is read again from
        // strings at that position when the row is clicked.
        holder.itemView.setOnClickListener(v -> onStringChooserListener.onStringChoose(strings.get(position), position));
    }

    @Override
    public int getItemCount() {
        return strings.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tvContent)
        TextView tvContent;
        @BindView(R.id.line)
        View line;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnStringChooserListener {
        void onStringChoose(String content, int position);
    }

    /**
     * Variant callback that also carries an object of type T; StringAdapter itself calls only
     * OnStringChooserListener.
     */
    public interface OnStringChooserWithObjectListener<T> {
        void onChooser(T object, String content, int position);
    }
}
