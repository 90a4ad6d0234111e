/*
 * Lists ShowSingle entries from item_song_ca_achievement_song as a ranked board in which each row
 * has an ivSing button. Binding sets a medal image for the top three positions or a one-based rank
 * number for the rest. It then gives the ivSing button a listener that shows a short message. The
 * medal logic is the same as in ItemSoloAchievementSong.
 */
package welnera.musictv.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mikhaellopez.circularimageview.CircularImageView;

import java.util.ArrayList;
import java.util.List;

import welnera.musictv.R;
import welnera.musictv.model.song.ShowSingle;
import welnera.musictv.utils.Utils;

@SuppressWarnings("ALL")
public class ItemSongCaAchievementSong extends RecyclerView.Adapter<ItemSongCaAchievementSong.ViewHolder> {

    private LayoutInflater inflater;
    private List<ShowSingle> data = new ArrayList<>();
    private Context context;

    public ItemSongCaAchievementSong(Context context, List<ShowSingle> data) {
        this.context = context;
        // Held by reference, so sizes and binds read the caller's list directly.
        this.data = data;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_song_ca_achievement_song, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemSongCaAchievementSong.ViewHolder holder, int position) {
        ShowSingle currentItem = data.get(position);

        setMedal(position, holder.ivMedal, holder.tvMedal);

        // A new listener is set on every bind and replaces the one a recycled holder carried. It
        // does not depend on the row's item or position.
        holder.ivSing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the constructor's context, the message and Toast.LENGTH_SHORT to the
                // project's Utils.showMess, not ButterKnife's Utils.
                Utils.showMess(context, "Vào song ca", Toast.LENGTH_SHORT);
            }
        });

    }

    /**
     * Both the medal image and the rank text are written on each call so a recycled row shows no
     * stale rank; the visibility block then shows exactly one of the two.
     */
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
                // For example, position 4 becomes "5"; concatenating with an empty string turns
                // the int into text.
                tvMedal.setText((position+1)+"");
                break;
        }

        // INVISIBLE keeps the hidden view's space in the row, unlike GONE.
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

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivMedal)
        ImageView ivMedal;
        @BindView(R.id.tvMedal)
        TextView tvMedal;
        @BindView(R.id.ivAvatar)
        CircularImageView ivAvatar;
        @BindView(R.id.tvUsername)
        TextView tvUsername;
        @BindView(R.id.ivSing)
        ImageView ivSing;
        @BindView(R.id.tvCount)
        TextView tvCount;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
