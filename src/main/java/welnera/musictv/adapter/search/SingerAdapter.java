/*
 * Lists singers in a RecyclerView, either horizontally or as a vertical full-width list, chosen
 * once by the isHorizon constructor flag. onBindViewHolder loads the avatar through PicassoUtils
 * with a blank-profile placeholder and sets the name. It then adjusts the row and background
 * layout params for the chosen orientation, wires a row tap to the listener with code
 * SINGER_CHOICE, and signals the last row to an OnLastPosition callback. The setters return the
 * adapter, so they can be chained after construction.
 */
package welnera.musictv.adapter.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mikhaellopez.circularimageview.CircularImageView;

import java.util.List;

import welnera.musictv.R;
import welnera.musictv.adapter.callback.OnItemSelectedWithCodeListener;
import welnera.musictv.adapter.callback.OnLastPosition;
import welnera.musictv.model.song.Singer;
import welnera.musictv.utils.PicassoUtils;
import welnera.musictv.utils.Utils;

public class SingerAdapter extends RecyclerView.Adapter<SingerAdapter.Holder> {
    private LayoutInflater inflater;
    private Context context;
    private List<Singer> data;
    private OnItemSelectedWithCodeListener<Singer> onActionListener;
    /**
     * This is the fixed action code sent with every singer tap; the adapter sends the listener no
     * other code.
     */
    private static final int SINGER_CHOICE = 234;
    private OnLastPosition onLastPosition;
    private boolean isHorizon;

    public SingerAdapter setOnLastPosition(OnLastPosition onLastPosition) {
        this.onLastPosition = onLastPosition;
        return this;
    }

    public SingerAdapter(Context context, List<Singer> data, boolean isHorizon) {
        this.context = context;
        this.data = data;
        this.isHorizon = isHorizon;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(inflater.inflate(R.layout.item_search_artist_new, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        Singer singer = data.get(position);
        PicassoUtils.with(context, Utils.getUrlImage(singer.getSinger_avatar()),
                R.drawable.com_facebook_profile_picture_blank_square, R.drawable.com_facebook_profile_picture_blank_square,
                holder.ivAvatar);
        holder.tvName.setText(singer.getSinger_name());

        // The params are rewritten on every bind. The casts assume the row is a direct
        // RecyclerView child and that the background sits inside a RelativeLayout.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        RelativeLayout.LayoutParams ivBackgroundParams = (RelativeLayout.LayoutParams) holder.ivBackground.getLayoutParams();

        if(isHorizon) {
            layoutParams.width = RecyclerView.LayoutParams.WRAP_CONTENT;
            // Passing 0 removes the CENTER_HORIZONTAL rule, so in horizontal mode the background
            // keeps its layout-defined position while the row wraps its content.
            ivBackgroundParams.addRule(RelativeLayout.CENTER_HORIZONTAL, 0);
        } else {
            ivBackgroundParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            layoutParams.width = RecyclerView.LayoutParams.MATCH_PARENT;
        }

        holder.ivBackground.setLayoutParams(ivBackgroundParams);
        holder.itemView.setLayoutParams(layoutParams);

        holder.itemView.setOnClickListener(v -> onActionListener.onSelected(singer, SINGER_CHOICE, position));
        // Position 0 never triggers the callback, so a one-item list does not report its last row.
        // With 5 items, only position 4 does.
        if (onLastPosition != null && position > 0 && position >= getItemCount() - 1)
            onLastPosition.onLastPosition(position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public SingerAdapter setOnActionListener(OnItemSelectedWithCodeListener<Singer> onActionListener) {
        this.onActionListener = onActionListener;
        return this;
    }

    public class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivBackground) ImageView ivBackground;
        @BindView(R.id.ivAvatar)     CircularImageView ivAvatar;
        @BindView(R.id.tvName)       TextView tvName;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
