/*
 * Shows a ranked list of ShowSingle entries inflated from item_solo_achievement_song, where
 * binding marks each row with its place. The first three positions get a gold, silver or bronze
 * medal image. Later positions show their one-based rank as text instead.
 */
package welnera.musictv.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mikhaellopez.circularimageview.CircularImageView;

import java.util.ArrayList;
import java.util.List;

import welnera.musictv.R;
import welnera.musictv.model.song.ShowSingle;

@SuppressWarnings("ALL")
public class ItemSoloAchievementSong extends RecyclerView.Adapter<ItemSoloAchievementSong.ViewHolder> {

    private LayoutInflater inflater;
    private List<ShowSingle> data = new ArrayList<>();
    private Context context;

    public ItemSoloAchievementSong(Context context, List<ShowSingle> data) {
        this.context = context;
        // The caller's list is held by reference and read on each size query and bind.
        this.data = data;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_solo_achievement_song, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemSoloAchievementSong.ViewHolder holder, int position) {
        ShowSingle currentItem = data.get(position);

        // The rank depends only on the adapter position, not on any field of the item.
        setMedal(position, holder.ivMedal, holder.tvMedal);

    }

    /**
     * Both views are written for every position because holders are recycled. A row reused at rank
     * 1 after showing rank 5 must lose its text, and the visibility block below then chooses which
     * of the two views shows.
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
                // Position 3 shows "4" and position 9 shows "10". The image keeps whatever medal
                // it last had, but the block below hides it.
                tvMedal.setText((position+1)+"");
                break;
        }

        // INVISIBLE rather than GONE, so the hidden view still takes up its space in the row.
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
        @BindView(R.id.tvNumBerListens)
        TextView tvNumBerListens;
        @BindView(R.id.tvNumBerGifts)
        TextView tvNumBerGifts;
        @BindView(R.id.tvNumBerComments)
        TextView tvNumBerComments;
        @BindView(R.id.tvLikes)
        TextView tvLikes;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
