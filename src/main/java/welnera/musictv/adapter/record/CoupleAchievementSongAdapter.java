/*
 * Shows a ranked list of records, each row with a medal or rank number, the first user's avatar
 * and name, a play count and a mark for video records. RecyclerView asks onCreateViewHolder for
 * row views and onBindViewHolder fills each one from the shared data list by position. setMedal
 * turns the position into either a medal image for the top three or a one-based rank number for
 * the rest. Taps on the sing button and on the row go to an optional listener together with the
 * SING or DETAIL code.
 */
package welnera.musictv.adapter.record;

import android.annotation.SuppressLint;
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

import java.util.List;

import welnera.musictv.Application;
import welnera.musictv.R;
import welnera.musictv.adapter.callback.OnItemSelectedWithCodeListener;
import welnera.musictv.model.song.Record;
import welnera.musictv.utils.PicassoUtils;

public class CoupleAchievementSongAdapter extends RecyclerView.Adapter<CoupleAchievementSongAdapter.ViewHolder> {
    private Context context;
    private List<Record> data;
    private LayoutInflater inflater;
    private OnItemSelectedWithCodeListener<Record> onItemSelectedWithCodeListener;
    /**
     * Action codes handed to the listener: SING for the sing button, DETAIL for a tap anywhere
     * else on the row.
     */
    final public static int SING = 123;
    final public static int DETAIL = 456;

    public CoupleAchievementSongAdapter setOnItemSelectedWithCodeListener(OnItemSelectedWithCodeListener<Record> onItemSelectedWithCodeListener) {
        this.onItemSelectedWithCodeListener = onItemSelectedWithCodeListener;
        return this;
    }

    /**
     * Uses the application context rather than a caller's, so the adapter holds no reference to an
     * activity.
     */
    public CoupleAchievementSongAdapter(List<Record> data) {
        this.context = Application.getInstance().getApplicationContext();
        this.data = data;
        this.inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_song_ca_achievement_song, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The local named data shadows the list field; the list is read through this.data.
        Record data = this.data.get(position);
        PicassoUtils.with(context, data.getUser_one_data().getAvatar(), R.drawable.no_thumb_square, R.drawable.no_thumb_square, holder.ivAvatar);
        holder.tvUsername.setText(data.getUser_one_data().getName());
        holder.tvCount.setText(data.getRecord_play());
        // Rank is taken from the list position, so the list must already be in rank order.
        setMedal(position, holder.ivMedal, holder.tvMedal);
        // GONE removes the video marker's space for records that are not MV records.
        holder.ivVideo.setVisibility(data.isMVRecord() ? View.VISIBLE : View.GONE);
        // Without a listener, no click handlers are attached; the display fields above are still
        // filled.
        if (onItemSelectedWithCodeListener == null) {
            return;
        }
        holder.ivSing.setOnClickListener(v -> onItemSelectedWithCodeListener.onSelected(data, CoupleAchievementSongAdapter.SING, position));
        holder.itemView.setOnClickListener(v -> onItemSelectedWithCodeListener.onSelected(data, CoupleAchievementSongAdapter.DETAIL, position));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivAvatar)
        CircularImageView ivAvatar;
        @BindView(R.id.ivMedal)
        ImageView ivMedal;
        @BindView(R.id.tvMedal)
        TextView tvMedal;
        @BindView(R.id.tvUsername)
        TextView tvUsername;
        @BindView(R.id.ivSing)
        TextView ivSing;
        @BindView(R.id.videoRecord)
        ImageView ivVideo;
        @BindView(R.id.tvCount)
        TextView tvCount;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Position 0, 1 and 2 get gold, silver and bronze images with the number text cleared; any
     * other position shows its one-based rank, e.g. position 3 shows "4".
     */
    @SuppressLint("DefaultLocale")
    private void setMedal(int position, ImageView ivMedal, TextView tvMedal) {
        switch (position) {
            case 0:
                ivMedal.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_gold_medal));
                tvMedal.setText("");
                break;
            case 1:
                ivMedal.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_silver_medal));
                tvMedal.setText("");
                break;
            case 2:
                ivMedal.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_bronze_medal));
                tvMedal.setText("");
                break;
            default:
                // The default case leaves the medal image unchanged, which is fine because the
                // block below hides it for these positions.
                tvMedal.setText(String.format("%d", position + 1));
                break;

        }

        // Visibility is set on both views every time because holders are reused: a holder that
        // showed a medal may next show a rank number.
        if (position == 0 || position == 1 || position == 2) {
            ivMedal.setVisibility(View.VISIBLE);
            tvMedal.setVisibility(View.INVISIBLE);
        } else {
            ivMedal.setVisibility(View.INVISIBLE);
            tvMedal.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
