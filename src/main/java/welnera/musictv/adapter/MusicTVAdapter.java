/*
 * Lists ShowSingle items as item_music_tv rows whose only wired control is the btnSingNow image,
 * which reports the row's item to an OnItemSelected callback. A Boolean chosen at construction
 * picks the button's look for every row alike: a sing selector or a play selector. When the button
 * is clicked, the item is looked up from the list using the position captured when the row was
 * bound.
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

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import welnera.musictv.Application;
import welnera.musictv.R;
import welnera.musictv.fragment.callback.OnItemSelected;
import welnera.musictv.model.song.ShowSingle;

public class MusicTVAdapter extends RecyclerView.Adapter<MusicTVAdapter.ViewHolder> {
    private List<ShowSingle> showSingles;
    /**
     * This initializer runs before either constructor body, so context is ready when the inflater
     * is created from it.
     */
    private Context context = Application.getInstance().getApplicationContext();
    private Boolean isSing ;
    private LayoutInflater inflater;

    private OnItemSelected onItemSelected;

    public MusicTVAdapter(List<ShowSingle> showSingles) {
        this.showSingles = showSingles;
        inflater = LayoutInflater.from(context);
        // The one-argument constructor defaults to the play-button look.
        isSing = false;
    }

    /**
     * isSing must not be null, because binding unboxes it in a conditional and would throw.
     */
    public MusicTVAdapter(List<ShowSingle> showSingles, Boolean isSing) {
        this.showSingles = showSingles;
        inflater = LayoutInflater.from(context);
        this.isSing = isSing;
    }

    public void setOnItemSelected(OnItemSelected onItemSelected) {
        this.onItemSelected = onItemSelected;
    }

    @Override
    public MusicTVAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MusicTVAdapter.ViewHolder(inflater.inflate(R.layout.item_music_tv, parent, false));

    }

    @Override
    public void onBindViewHolder(MusicTVAdapter.ViewHolder holder, final int position) {
        View.OnClickListener playItemClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemChoose(position);
            }
        };
        holder.btnSingNow.setImageDrawable(isSing ? context.getResources().getDrawable(R.drawable.btn_sing_selector) : context.getResources().getDrawable(R.drawable.btn_play_selector));
        holder.btnSingNow.setOnClickListener(playItemClick);
    }

    private void onItemChoose(int position) {
        // With no callback the click is ignored. Otherwise the item is fetched at click time by
        // the bound position, so the list must not have shrunk or shifted since that row was
        // bound.
        if (onItemSelected != null)
            onItemSelected.onItemSelected(showSingles.get(position));
    }

    @Override
    public int getItemCount() {
        return showSingles.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ivAvatar)
        ImageView ivAvatar;
        @BindView(R.id.lnAvatar)
        RelativeLayout lnAvatar;
        @BindView(R.id.tvTitleSong)
        TextView tvTitleSong;
        @BindView(R.id.tvArtName)
        TextView tvArtName;
        @BindView(R.id.tvUpperName)
        TextView tvUpperName;
        @BindView(R.id.tvNumberLike)
        TextView tvNumberLike;
        @BindView(R.id.lnInfo)
        LinearLayout lnInfo;
        @BindView(R.id.btnSingNow)
        ImageView btnSingNow;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
