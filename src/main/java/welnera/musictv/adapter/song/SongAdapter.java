/*
 * Shows a list of songs in a RecyclerView, fills each item_song row from a Song and reports taps
 * back with a mode code. The adapter creates a DataHolder per row, and onBindViewHolder hands it
 * the song and its position. The holder sets the texts, the thumbnail and the price, and picks a
 * visible button from the app-wide remote flag. Both listeners are set through chainable setters
 * and are read at bind time, so they should be in place before rows are bound.
 */
package welnera.musictv.adapter.song;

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
import welnera.musictv.model.song.Song;
import welnera.musictv.utils.Utils;

import vn.rallerel.dc.velsanix.utils.GlideUtils;

public class SongAdapter extends RecyclerView.Adapter<SongAdapter.DataHolder> {
    /**
     * Mode codes passed to onSelected: a tap on the row itself gives 0, the sing/buy button gives
     * 1 and the options icon gives 2.
     */
    public static final int DETAIL_SONG = 0;
    public static final int SING_MODE = 1;
    public static final int REMOTE_MODE = 2;
    private List<Song> items;
    private Context context;
    private OnItemSelectedWithCodeListener<Song> onItemSelectedWithCodeListener;
    private OnLastPosition onLastPosition;

    public SongAdapter setOnLastPosition(OnLastPosition onLastPosition) {
        this.onLastPosition = onLastPosition;
        return this;
    }

    public SongAdapter setOnItemSelectedWithCodeListener(OnItemSelectedWithCodeListener<Song> onItemSelectedWithCodeListener) {
        this.onItemSelectedWithCodeListener = onItemSelectedWithCodeListener;
        return this;
    }

    private LayoutInflater inflater;

    public SongAdapter(List<Song> items) {
        this.items = items;
        // Takes its context from the Application singleton, so rows are inflated and images loaded
        // with the application context, whichever screen created the adapter.
        this.context = Application.getInstance().getApplicationContext();
        inflater = LayoutInflater.from(context);
    }

    @Override
    @NonNull
    public DataHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new DataHolder(inflater.inflate(R.layout.item_song, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull DataHolder viewHolder, int i) {
        viewHolder.bindData(context, items.get(i), i);
        // Fires when the final row is bound: with 10 items, binding position 9 passes 9 >= 9 and
        // calls back with 9. The non-zero count check keeps an empty list from ever firing.
        if (onLastPosition != null && i >= getItemCount() - 1 && getItemCount() != 0)
            onLastPosition.onLastPosition(i);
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
        }

        public void bindData(Context context, Song song, int position) {
            tvTitleSong.setText(song.getSong_name());
            tvNumberPlay.setText(song.getSong_view());
            tvArtName.setText(song.getSingleName());
            GlideUtils.load(context, Utils.getUrlImage(song.getSong_image()), R.drawable.no_thumb_square, R.drawable.no_thumb_square, ivVideo);

            // In remote mode the sing button is hidden and the options icon is shown, and
            // otherwise the reverse, so exactly one of the two is visible.
            boolean remote = Application.getInstance().isRemote();
            btnSingNow.setVisibility(remote ? View.GONE : View.VISIBLE);
            ivTvOptions.setVisibility(remote ? View.VISIBLE : View.GONE);
            // A positive price on a song not yet bought shows the price with a trailing đ and
            // turns the button into a buy button. Free or bought songs get the sing label, and the
            // price is made INVISIBLE so the row keeps its layout.
            if (song.getPriceMobi() > 0 && !song.isBought()) {
                tvPrice.setVisibility(View.VISIBLE);
                tvPrice.setText(String.format("%sđ", Utils.formatCurrency(song.getPriceMobi())));
                btnSingNow.setText(R.string.btn_buy);
            } else {
                btnSingNow.setText(R.string.btn_sing);
                tvPrice.setVisibility(View.INVISIBLE);
            }
            //Listener
            if (onItemSelectedWithCodeListener == null) return;
            // One listener serves all three views and picks the mode from the clicked view's id;
            // any id other than the two buttons, which means the row itself, gives detail. The
            // song and position come from this bind, and the listeners are set again on each bind,
            // so a recycled row reports its current song.
            View.OnClickListener clickListener = v -> {
                switch (v.getId()) {
                    case R.id.btnSingNow:
                        onItemSelectedWithCodeListener.onSelected(song, SING_MODE, position);
                        break;
                    case R.id.ivTvOptions:
                        onItemSelectedWithCodeListener.onSelected(song, REMOTE_MODE, position);
                        break;
                    default:
                        onItemSelectedWithCodeListener.onSelected(song, DETAIL_SONG, position);
                        break;
                }
            };
            itemView.setOnClickListener(clickListener);
            btnSingNow.setOnClickListener(clickListener);
            ivTvOptions.setOnClickListener(clickListener);
        }
    }
}
