/*
 * Shows a list of records as song rows with title, like and play counts, and the part-user's name
 * and image. RecyclerView creates a DataHolder per row and onBindViewHolder hands it the record
 * and position; the holder reads the adapter's listener, last-position callback and context
 * directly. When the final row is bound, an optional OnLastPosition callback fires, which callers
 * can use to load more. Row and sing-button taps go to the optional listener with the DETAIL_SONG
 * or SING_MODE code.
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

public class EventRecordAdapter extends RecyclerView.Adapter<EventRecordAdapter.DataHolder> {
    private Context context;
    private List<Record> items;
    private OnItemSelectedWithCodeListener<Record> onItemSelectedWithCodeListener;
    private LayoutInflater inflater;

    private OnLastPosition onLastPosition;

    /**
     * Codes passed to the listener: DETAIL_SONG for a row tap, SING_MODE for the sing-now button.
     */
    final public static int DETAIL_SONG = 0;
    final public static int SING_MODE = 1;

    public EventRecordAdapter setOnLastPosition(OnLastPosition onLastPosition) {
        this.onLastPosition = onLastPosition;
        return this;
    }

    public EventRecordAdapter setOnItemSelectedWithCodeListener(OnItemSelectedWithCodeListener<Record> onItemSelectedWithCodeListener) {
        this.onItemSelectedWithCodeListener = onItemSelectedWithCodeListener;
        return this;
    }

    /**
     * Uses the application context from Application, so no activity context is held.
     */
    public EventRecordAdapter( List<Record> items) {
        this.items = items;
        this.context = Application.getInstance().getApplicationContext();
        this.inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public DataHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DataHolder(inflater.inflate(R.layout.item_song, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull DataHolder holder, int position) {
        holder.bindData(items.get(position), position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Inner, non-static class, because bindData reads the outer adapter's callbacks, context and
     * getItemCount.
     */
    class DataHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivVideo)
        ImageView ivVideo;
        @BindView(R.id.tvTitleSong)
        TextView tvTitleSong;
        @BindView(R.id.tvArtName)
        TextView tvArtName;
        @BindView(R.id.tvNumberLike)
        TextView tvNumberLike;
        @BindView(R.id.tvNumberPlay)
        TextView tvNumberPlay;
        @BindView(R.id.tvPrice)
        TextView tvPrice;
        @BindView(R.id.lnInfo)
        RelativeLayout lnInfo;
        @BindView(R.id.btnSingNow)
        TextView btnSingNow;
        @BindView(R.id.btnSingContainer)
        LinearLayout btnSingContainer;
        @BindView(R.id.ivTvOptions)
        ImageView ivTvOptions;

        DataHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Set once when the holder is created; binding never changes it, so it stays visible
            // across reuse.
            tvNumberLike.setVisibility(View.VISIBLE);
        }

        public void bindData(Record data, int position) {
            tvTitleSong.setText(data.getSong_name());
            tvNumberLike.setText(data.getRecord_like());
            tvNumberPlay.setText(data.getRecord_play());
            if (onLastPosition != null) {
                // Fires for the last index, including index 0 of a one-item list; with 5 items,
                // position 4 calls back. The nested count check keeps an empty list from
                // triggering it.
                if (position >= getItemCount() - 1) {
                    if (getItemCount() != 0) {
                        onLastPosition.onLastPosition(position);
                    }
                }
            }
            // Returning here also skips setting the artist name and image, so without a listener
            // those two views keep whatever they showed before.
            if (onItemSelectedWithCodeListener == null) return;
            itemView.setOnClickListener(v -> onItemSelectedWithCodeListener.onSelected(data, DETAIL_SONG, position));
            btnSingNow.setOnClickListener(v -> onItemSelectedWithCodeListener.onSelected(data, SING_MODE, position));
            // The record's part-user supplies the artist name and the image drawn into ivVideo,
            // with the square placeholder used while loading and on error.
            Account account = data.getUserPart();
            tvArtName.setText(account.getName());
            PicassoUtils.with(context, account.getAvatar(), R.drawable.no_thumb_square,
                    R.drawable.no_thumb_square, ivVideo);
        }
    }
}
