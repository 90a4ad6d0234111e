/*
 * Fills a RecyclerView with one item_find_near row per ShowSingle and reports taps through an
 * OnItemSelected callback. The list passed to the constructor is kept by reference, so its size
 * and order are what getItemCount and onBindViewHolder see. Binding only attaches a click
 * listener. The callback must be set with setOnItemSelected before rows are bound, or those rows
 * get no new click handling until they are bound again.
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

import com.mikhaellopez.circularimageview.CircularImageView;

import java.util.ArrayList;
import java.util.List;

import welnera.musictv.Application;
import welnera.musictv.R;
import welnera.musictv.fragment.callback.OnItemSelected;
import welnera.musictv.model.song.ShowSingle;

public class ItemFindNearAdapter extends RecyclerView.Adapter<ItemFindNearAdapter.DataHolder> {

    private Context context;
    /**
     * The empty list is replaced by the constructor argument. That argument must be non-null,
     * because getItemCount calls size on it.
     */
    private List<ShowSingle> items = new ArrayList<>();
    private LayoutInflater inflater;
    private OnItemSelected onItemSelected;

    public ItemFindNearAdapter(List<ShowSingle> items) {
        this.items = items;
        // The inflater is built from the context held by the Application singleton, so no caller
        // context is needed to construct the adapter.
        context = Application.getInstance().getApplicationContext();
        inflater = LayoutInflater.from(context);
    }

    public void setOnItemSelected(OnItemSelected onItemSelected) {
        this.onItemSelected = onItemSelected;
    }

    @NonNull
    @Override
    public DataHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself. parent is passed only so
        // the row's layout parameters are resolved against it.
        return new DataHolder(inflater.inflate(R.layout.item_find_near, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final DataHolder holder, int position) {
        final ShowSingle item = items.get(position);
        // Without a callback, a recycled row keeps whatever click listener an earlier binding gave
        // it. The item is fetched before this check, so an out-of-range position throws either
        // way.
        if(onItemSelected == null) return;
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is read when the tap happens, not when the row is bound. A later
                // setOnItemSelected therefore changes which callback already-bound rows call.
                onItemSelected.onItemSelected(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public class DataHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivAvatar)
        CircularImageView ivAvatar;
        @BindView(R.id.ivPlay)
        ImageView ivPlay;
        @BindView(R.id.tvSongName)
        TextView tvSongName;
        @BindView(R.id.tvUsername)
        TextView tvUsername;
        @BindView(R.id.tvPreview)
        TextView tvPreview;
        @BindView(R.id.tvNumberLike)
        TextView tvNumberLike;
        @BindView(R.id.tvNumBerListens)
        TextView tvNumBerListens;
        @BindView(R.id.tvNumBerGifts)
        TextView tvNumBerGifts;
        @BindView(R.id.tvNumBerComments)
        TextView tvNumBerComments;
        @BindView(R.id.ivSolo)
        ImageView ivSolo;
        @BindView(R.id.ivLevel1)
        ImageView ivLevel1;
        @BindView(R.id.ivLevel2)
        ImageView ivLevel2;
        @BindView(R.id.ivLevel3)
        ImageView ivLevel3;
        @BindView(R.id.ivLevel4)
        ImageView ivLevel4;
        @BindView(R.id.ivLevel5)
        ImageView ivLevel5;

        /**
         * ButterKnife.bind finds the matching DataHolder binding class and fills the annotated
         * fields from v. The returned unbinder is not kept.
         */
        public DataHolder(View v) {
            super(v);

            ButterKnife.bind(this, v);
        }
    }
}
