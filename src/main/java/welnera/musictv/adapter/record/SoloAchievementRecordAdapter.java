/*
 * Shows records as a ranked list of item_solo_achievement_song rows, each with the first user's
 * avatar and name and the record's play, like, comment and gift counts. A row's rank is its
 * adapter position. Positions 0 to 2 show a gold, silver or bronze medal image, and every later
 * row shows its 1-based rank as text. The application context is used for inflating, loading
 * images and reading resources. An optional OnItemSelectedListener gets the record when a whole
 * row is tapped.
 */
package welnera.musictv.adapter.record;

import android.annotation.SuppressLint;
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

import welnera.musictv.Application;
import welnera.musictv.R;
import welnera.musictv.adapter.callback.OnItemSelectedListener;
import welnera.musictv.model.song.Record;
import welnera.musictv.utils.PicassoUtils;

public class SoloAchievementRecordAdapter extends RecyclerView.Adapter<SoloAchievementRecordAdapter.ViewHolder> {
    /**
     * The constructor replaces this empty list with the one passed in, which must be non-null
     * because getItemCount calls size on it.
     */
    private List<Record> data = new ArrayList<>();
    private LayoutInflater inflater;
    private Context context;
    private OnItemSelectedListener<Record> onItemSelectedListener;

    public SoloAchievementRecordAdapter(List<Record> data) {
        // Uses the application-wide context from the Application singleton rather than an
        // activity.
        this.context = Application.getInstance().getApplicationContext();
        this.data = data;
        this.inflater = LayoutInflater.from(context);
    }

    public SoloAchievementRecordAdapter setOnItemSelectedListener(OnItemSelectedListener<Record> onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
        return this;
    }

    @Override
    public SoloAchievementRecordAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SoloAchievementRecordAdapter.ViewHolder(inflater.inflate(R.layout.item_solo_achievement_song, parent, false));
    }

    @Override
    public void onBindViewHolder(SoloAchievementRecordAdapter.ViewHolder holder, final int i) {
        // This local shadows the data field; the lambda below captures this record, not the list.
        final Record data = this.data.get(i);
        PicassoUtils.with(context, data.getUser_one_data().getAvatar(), R.drawable.no_thumb_square, R.drawable.no_thumb_square, holder.ivAvatar);
        holder.tvUsername.setText(data.getUser_one_data().getName());
        holder.tvNumBerListens.setText(data.getRecord_play());
        holder.tvLikes.setText(data.getRecord_like());
        holder.tvNumBerComments.setText(data.getRecordNumberComment());
        holder.tvNumBerGifts.setText(data.getRecordNumberGift());
        // The rank comes from the position, so the list must already be in ranking order.
        setMedal(i, holder.ivMedal, holder.tvMedal);

        // With no listener, no row click handler is added.
        if (onItemSelectedListener == null) {
            return;
        }
        // The whole row is the tap target, and only the record is reported, without a position.
        holder.itemView.setOnClickListener(view -> {
            onItemSelectedListener.onItemSelected(data);
        });
    }

    @SuppressLint("SetTextI18n")
    private void setMedal(int i, ImageView ivMedal, TextView tvMedal) {
        switch (i){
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
                // Evaluated left to right, so i + 1 is added before joining with the empty string:
                // i = 9 gives "10", not "91". The medal image is left as it was and only hidden
                // below.
                tvMedal.setText(i+1 + "");
                break;
        }
        // The same three positions as the image cases above get the medal image; every other
        // position gets the text rank.
        if(i==0||i==1||i==2) {
            ivMedal.setVisibility(View.VISIBLE);
            tvMedal.setVisibility(View.INVISIBLE);
        }else{
            ivMedal.setVisibility(View.INVISIBLE);
            tvMedal.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Views are bound with ButterKnife in the constructor; onBindViewHolder reads these fields
     * directly.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvUsername)
        TextView tvUsername;
        @BindView(R.id.ivAvatar)
        CircularImageView ivAvatar;
        @BindView(R.id.ivMedal)
        ImageView ivMedal;
        @BindView(R.id.tvMedal)
        TextView tvMedal;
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
