/*
 * Shows recorded songs as RecyclerView rows with a thumbnail, song name and play value, and
 * reports clicks on a row through an OnItemSelectedListener. The holder reads the adapter's
 * context and listener fields when binding, so the listener must be set before rows are bound. The
 * list from the constructor is stored by reference and read on each bind and count.
 */
package welnera.musictv.adapter.profile;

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
import welnera.musictv.model.song.Record;
import welnera.musictv.utils.PicassoUtils;
import welnera.musictv.utils.Utils;

public class RecordPagerAdapter extends RecyclerView.Adapter<RecordPagerAdapter.ViewHolder> {

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ivContent)
        ImageView ivContent;

        @BindView(R.id.tvSongName)
        TextView tvSongName;

        @BindView(R.id.tvListen)
        TextView tvListen;

        @BindView(R.id.avatarGround)
        ImageView avatarGround;

        ViewHolder(@NonNull View view) {
            super(view);

            ButterKnife.bind(this, view);
        }

        void bindData(Record item) {
            // The stored thumbnail value goes through Utils.getUrlImage before PicassoUtils loads
            // it into the content image.
            PicassoUtils.with(context, Utils.getUrlImage(item.getRecord_thumb()),
                    R.drawable.no_thumb_gray, R.drawable.no_thumb_gray, ivContent);
            tvSongName.setText(item.getSong_name());
            tvListen.setText(item.getRecord_play());
            // Without a listener this bind sets no click handler.
            if (onItemSelectedListener == null) {
                return;
            }
            // The lambda captures the item bound now, so the click reports the record currently
            // shown in the row.
            itemView.setOnClickListener(v -> onItemSelectedListener.onItemSelected(item));
        }
    }

    private LayoutInflater inflater;
    private List<Record> items;
    private OnItemSelectedListener<Record> onItemSelectedListener;

    /**
     * Returns the adapter so it can be chained; only rows bound afterwards pick up the listener.
     */
    public RecordPagerAdapter setOnItemSelectedListener(OnItemSelectedListener<Record> onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
        return this;
    }

    private Context context;

    public RecordPagerAdapter(List<Record> items) {
        this.items = items;
        // The application context backs both image loading and inflation.
        this.context = Application.getInstance().getApplicationContext();
        this.inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView adds the row while parent still provides layout
        // params.
        return new ViewHolder(inflater.inflate(R.layout.item_record_profile, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // position must be inside items; the list is shared, so changes need a notify call.
        holder.bindData(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

}
