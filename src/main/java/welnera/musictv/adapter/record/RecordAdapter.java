/*
 * Shows records as rows inflated from item_song, using the application context rather than one
 * passed in by the caller. Binding fills the song name and the like and play counts, reports the
 * final position to an optional OnLastPosition callback, and hides the sing button while keeping
 * its space. When a selection listener is set, tapping a row reports the record with code
 * DETAIL_SONG. In that case the row also shows the name and avatar of the record's part user.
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

import welnera.musictv.Application;
import welnera.musictv.R;
import welnera.musictv.adapter.callback.OnItemSelectedWithCodeListener;
import welnera.musictv.adapter.callback.OnLastPosition;
import welnera.musictv.model.song.Record;
import welnera.musictv.model.user.Account;
import welnera.musictv.utils.PicassoUtils;

public class RecordAdapter extends RecyclerView.Adapter<RecordAdapter.DataHolder> {

    /**
     * These are selection codes a listener can compare against; a row tap reports DETAIL_SONG.
     */
    public static final int DETAIL_SONG = 0;
    public static final int SING_MODE = 1;

    private List<Record> items;
    private LayoutInflater inflater;
    private Context context;

    private OnLastPosition onLastPosition;
    private OnItemSelectedWithCodeListener<Record> onItemSelectedWithCodeListener;

    /**
     * Returns the adapter so setters can be chained after construction.
     */
    public RecordAdapter setOnLastPosition(OnLastPosition onLastPosition) {
        this.onLastPosition = onLastPosition;
        return this;
    }

    public RecordAdapter setOnItemSelectedWithCodeListener(OnItemSelectedWithCodeListener<Record> onItemSelectedWithCodeListener) {
        this.onItemSelectedWithCodeListener = onItemSelectedWithCodeListener;
        return this;
    }

    /**
     * The context comes from the Application singleton, so the adapter can be built without an
     * Activity. Rows are therefore inflated with the application's theme rather than an Activity's
     * theme.
     */
    public RecordAdapter(List<Record> items) {
        this.items = items;
        this.context = Application.getInstance().getApplicationContext();
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public DataHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent only supplies
        // layout params.
        return new DataHolder(inflater.inflate(R.layout.item_song, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull DataHolder holder, int position) {
        // position must be below items.size(), since it indexes the list directly.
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

        DataHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            tvNumberLike.setVisibility(View.VISIBLE);
        }

        public void bindData(final Record record, final int position) {

            tvTitleSong.setText(record.getSong_name());

            tvNumberLike.setText(record.getRecord_like());
            tvNumberPlay.setText(record.getRecord_play());

            // Notify when the last item is bound
            if (onLastPosition != null
                    && position >= getItemCount() - 1
                    && getItemCount() != 0) { // Number item != 0
                // With 5 items, only position 4 satisfies position >= 4, so onLastPosition(4)
                // fires each time that row is bound.
                onLastPosition.onLastPosition(position);
            }

            // INVISIBLE rather than GONE, so the button keeps its space in the row and the
            // surrounding views do not move.
            btnSingNow.setVisibility(View.INVISIBLE);

            // Everything below runs only when a listener is set, including the artist name and the
            // avatar.
            if (onItemSelectedWithCodeListener == null) return;

            // The position reported is the one captured at this bind.
            itemView.setOnClickListener(v ->
                    onItemSelectedWithCodeListener.onSelected(record, DETAIL_SONG, position));


            // getUserPart must return an Account, since its name and avatar are read without a
            // null check.
            Account partner = record.getUserPart();
            tvArtName.setText(partner.getName());
            // Unlike the avatar path that first builds a URL, the raw avatar value is handed to
            // PicassoUtils.with here; no_thumb_square is passed for both drawable arguments.
            PicassoUtils.with(context, partner.getAvatar(),
                    R.drawable.no_thumb_square, R.drawable.no_thumb_square, ivVideo);
        }
    }
}
