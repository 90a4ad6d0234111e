/*
 * Shows gallery photos as RecyclerView rows, loading each photo into the row's content image
 * through GlideUtils. Clicks report the Gallery item through a listener that the holder reads from
 * the adapter at bind time, so it must be set before rows are bound. The list passed in is kept as
 * is and read on each bind and count.
 */
package welnera.musictv.adapter.profile;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import welnera.musictv.Application;
import welnera.musictv.R;
import welnera.musictv.adapter.callback.OnItemSelectedListener;
import welnera.musictv.model.user.Gallery;

import vn.rallerel.dc.velsanix.utils.GlideUtils;

public class GalleryPagerAdapter extends RecyclerView.Adapter<GalleryPagerAdapter.ViewHolder> {

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ivContent)
        ImageView ivContent;

        @BindView(R.id.avatarGround)
        ImageView avatarGround;

        ViewHolder(@NonNull View view) {
            super(view);

            ButterKnife.bind(this, view);
        }

        void bindData(Gallery item) {
            // Uses the adapter's application context, so loading does not depend on a particular
            // screen.
            GlideUtils.load(context, item.getPhoto(), R.drawable.no_thumb_square, R.drawable.no_thumb_square, ivContent);
            // Without a listener no click handler is set on this bind.
            if (onItemSelectedListener == null) {
                return;
            }
            // The handler captures the item bound now, so a recycled row reports its current
            // photo.
            itemView.setOnClickListener(v -> onItemSelectedListener.onItemSelected(item));
        }
    }

    private LayoutInflater inflater;
    private List<Gallery> items;
    private OnItemSelectedListener<Gallery> onItemSelectedListener;

    /**
     * Returns the adapter for chaining; it affects only rows bound after the call.
     */
    public GalleryPagerAdapter setOnItemSelectedListener(OnItemSelectedListener<Gallery> onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
        return this;
    }

    private Context context;

    public GalleryPagerAdapter(List<Gallery> items) {
        this.items = items;
        this.context = Application.getInstance().getApplicationContext();
        this.inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new ViewHolder(inflater.inflate(R.layout.item_gallery_profile, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // position must be a valid index into items.
        holder.bindData(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

}
