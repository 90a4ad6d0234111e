/*
 * Shows a list of records as rows inflated from item_profile_record, with one DataHolder per
 * visible row. The caller supplies the list and a context, and can chain the two setters to get a
 * callback when the final row is bound and click events tagged with a code. Each bind fills the
 * record name and the like and play counts, and hides the price. When a selection listener is set,
 * the bind also wires three click targets and shows the name and avatar of the record's last user.
 */
package welnera.musictv.adapter.record;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import welnera.musictv.R;
import welnera.musictv.adapter.callback.OnItemSelectedWithCodeListener;
import welnera.musictv.adapter.callback.OnLastPosition;
import welnera.musictv.model.song.Record;
import welnera.musictv.model.user.Account;
import welnera.musictv.utils.Utils;

import vn.rallerel.dc.velsanix.utils.GlideUtils;

public class FavoritesRecordsAdapter extends RecyclerView.Adapter<FavoritesRecordsAdapter.DataHolder> {

    private List<Record> items;
    private LayoutInflater inflater;
    private Context context;

    private OnLastPosition onLastPosition;
    private OnItemSelectedWithCodeListener<Record> onItemSelectedWithCodeListener;

    /**
     * Returns the adapter so setter calls can be chained after the constructor.
     */
    public FavoritesRecordsAdapter setOnLastPosition(OnLastPosition onLastPosition) {
        this.onLastPosition = onLastPosition;
        return this;
    }

    public FavoritesRecordsAdapter setOnItemSelectedWithCodeListener(OnItemSelectedWithCodeListener<Record> onItemSelectedWithCodeListener) {
        this.onItemSelectedWithCodeListener = onItemSelectedWithCodeListener;
        return this;
    }

    /**
     * The list is kept by reference and read on every bind and count, so changes to it appear only
     * after the caller notifies the adapter.
     */
    public FavoritesRecordsAdapter(Context context, List<Record> items) {
        this.items = items;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public DataHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. parent is still
        // passed so the row's layout params are resolved against it.
        return new DataHolder(inflater.inflate(R.layout.item_profile_record, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull DataHolder holder, int position) {
        // position indexes straight into items, so it must be below items.size().
        holder.bindData(items.get(position), position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class DataHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ivVideo) ImageView ivVideo;
        @BindView(R.id.tvTitleSong) TextView tvTitleSong;
        @BindView(R.id.tvArtName) TextView tvArtName;
        @BindView(R.id.tvNumberLike) TextView tvNumberLike;
        @BindView(R.id.tvNumberPlay) TextView tvNumberPlay;
        @BindView(R.id.tvPrice) TextView tvPrice;
        @BindView(R.id.lnInfo) RelativeLayout lnInfo;
        @BindView(R.id.btnSingNow) TextView btnSingNow;
        @BindView(R.id.btnSingContainer) LinearLayout btnSingContainer;
        @BindView(R.id.ivTvOptions) ImageView ivTvOptions;
        @BindView(R.id.btnMenu) ImageView btnMenu;

        DataHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            tvNumberLike.setVisibility(View.VISIBLE);
        }

        public void bindData(final Record record, final int position) {

            tvTitleSong.setText(record.getRecordName());

            tvNumberLike.setText(record.getRecord_like());
            tvNumberPlay.setText(record.getRecord_play());

            // Notify when the last item is bound
            if (onLastPosition != null
                    && position >= getItemCount() - 1
                    && getItemCount() != 0) { // Number item != 0
                // With 20 items, binding position 19 gives 19 >= 19 and fires with 19, while
                // positions 0 to 18 do not. It fires again whenever that row is rebound, for
                // example after scrolling back to it.
                onLastPosition.onLastPosition(position);
            }

            // Hidden on every bind, so a recycled row never shows a price in this list.
            tvPrice.setVisibility(View.GONE);

            // Everything below runs only when a listener is set, including setting the artist name
            // and the avatar.
            if (onItemSelectedWithCodeListener == null) return;

            // Each handler passes the record, the position captured at this bind and a code. The
            // code is 0 for the row itself, R.id.btnMenu for the menu icon and R.id.btnSing for
            // the sing button, so one listener can tell the three apart.
            itemView.setOnClickListener(v ->
                    onItemSelectedWithCodeListener.onSelected(record, 0, position));

            btnMenu.setOnClickListener(v ->
                    onItemSelectedWithCodeListener.onSelected(record, R.id.btnMenu, position));


            btnSingNow.setOnClickListener(v ->
                    onItemSelectedWithCodeListener.onSelected(record, R.id.btnSing, position));

            // getLastUser must return an Account here, since its name and avatar are read without
            // a null check.
            Account partner = record.getLastUser();
            tvArtName.setText(partner.getName());
            // The avatar value goes through Utils.getUrlImage before it is loaded into ivVideo;
            // no_thumb_square is passed for both drawable arguments.
            GlideUtils.load(context, Utils.getUrlImage(partner.getAvatar()),
                    R.drawable.no_thumb_square, R.drawable.no_thumb_square, ivVideo);
        }
    }
}
