/*
 * Shows a list of Record items as song rows in a RecyclerView, inflating one item_song layout per
 * row. Each row shows the song name and the like and play counts. When an item-selection listener
 * is set, the row also shows the uploader's name and avatar, and a click reports the record with
 * code DETAIL_SONG. An optional OnLastPosition callback is told when the final row is bound. Both
 * listeners come from chained setters and are read at bind time, so rows bound before they are set
 * lack their effects.
 */
package welnera.musictv.adapter;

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

public class RecordAdapter extends RecyclerView.Adapter<RecordAdapter.DataHolder>{
    private List<Record> items;
    private LayoutInflater inflater;
    /**
     * Application context taken from the Application singleton, used for inflation and avatar
     * loading instead of any caller's context.
     */
    private Context context;
    private OnLastPosition onLastPosition;

    /**
     * Codes passed to the selection listener; this adapter itself only sends DETAIL_SONG, for a
     * click on the whole row.
     */
    public static final int DETAIL_SONG = 0;
    public static final int SING_MODE = 1;
    private OnItemSelectedWithCodeListener<Record> onItemSelectedWithCodeListener;

    public RecordAdapter setOnLastPosition(OnLastPosition onLastPosition) {
        this.onLastPosition = onLastPosition;
        return this;
    }

    public RecordAdapter setOnItemSelectedWithCodeListener(OnItemSelectedWithCodeListener<Record> onItemSelectedWithCodeListener) {
        this.onItemSelectedWithCodeListener = onItemSelectedWithCodeListener;
        return this;
    }

    public RecordAdapter(List<Record> items) {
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
        holder.bindData(items.get(position),position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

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

        DataHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Made visible once, when the holder is created, not again on each bind.
            tvNumberLike.setVisibility(View.VISIBLE);
        }

        public void bindData(Record record, int pos) {
            tvTitleSong.setText(record.getSong_name());
            tvNumberLike.setText(record.getRecord_like());
            tvNumberPlay.setText(record.getRecord_play());

            // Fires for the last position only. With 10 items, binding position 9 gives 9 >= 9 and
            // the callback receives 9, while positions 0 to 8 do not fire.
            if(onLastPosition != null && pos >= getItemCount() - 1 && getItemCount() != 0) {
                onLastPosition.onLastPosition(pos);
            }

            // The sing button is hidden on every bind but keeps its space in the layout.
            btnSingNow.setVisibility(View.INVISIBLE);

            // Without a listener the method stops here: the row gets no click handler, and its
            // artist name and avatar are left as they were.
            if (null == onItemSelectedWithCodeListener) return;
            itemView.setOnClickListener(view -> onItemSelectedWithCodeListener.onSelected(record, DETAIL_SONG, pos));

            Account account = record.getUserPart();
            tvArtName.setText(account.getName());
            // Loads the account avatar into ivVideo through PicassoUtils, passing no_thumb_square
            // for both drawable arguments.
            PicassoUtils.with(context, account.getAvatar()
                    , R.drawable.no_thumb_square, R.drawable.no_thumb_square
                    , ivVideo);
        }

    }
}
