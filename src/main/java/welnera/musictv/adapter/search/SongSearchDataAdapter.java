/*
 * Shows song search results in a RecyclerView, either as YouTube video hits or as catalogue songs,
 * chosen by the isYoutube constructor flag. onBindViewHolder picks the thumbnail, title and artist
 * source for that mode and reports the last row to OnLastPosition. It shows or hides the sing and
 * TV option controls based on Application's remote flag. It then installs one shared click handler
 * that maps the tapped view to an action code for the listener. getItemCount caps the number of
 * rows at limit when limit is positive.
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

import java.util.List;

import welnera.musictv.Application;
import welnera.musictv.R;
import welnera.musictv.adapter.callback.OnItemSelectedWithCodeListener;
import welnera.musictv.adapter.callback.OnLastPosition;
import welnera.musictv.model.song.Song;
import welnera.musictv.utils.PicassoUtils;
import welnera.musictv.utils.Utils;

public class SongSearchDataAdapter extends RecyclerView.Adapter<SongSearchDataAdapter.Holder> {
    private LayoutInflater inflater;
    private Context context;
    private List<Song> data;
    private boolean isYoutube;
    /**
     * This is the maximum number of rows to show; zero or a negative value means no cap. For
     * example, limit 3 with 10 results shows 3 rows, while limit 0 shows all 10.
     */
    private final int limit;
    private OnItemSelectedWithCodeListener<Song> onActionListener;
    /**
     * These are the action codes sent to the listener: SING_SONG for the sing control, TV_SONG for
     * the TV option icon, and DETAIL_SONG for any other view, including the row container.
     */
    public final static int SING_SONG = 123;
    public final static int DETAIL_SONG = 456;
    public final static int TV_SONG = 789;
    private OnLastPosition onLastPosition;

    public SongSearchDataAdapter setOnLastPosition(OnLastPosition onLastPosition) {
        this.onLastPosition = onLastPosition;
        return this;
    }

    public SongSearchDataAdapter setOnActionListener(OnItemSelectedWithCodeListener<Song> onActionListener) {
        this.onActionListener = onActionListener;
        return this;
    }

    public SongSearchDataAdapter(Context context, List<Song> data, boolean isYoutube, int limit) {
        this.context = context;
        this.data = data;
        this.isYoutube = isYoutube;
        this.limit = limit;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(inflater.inflate(R.layout.item_search_song, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        final Song song = data.get(position);

        // The background is white for YouTube results and search_new_bg for catalogue songs.
        holder.container.setBackgroundColor(context.getResources().getColor(isYoutube ? R.color.white : R.color.search_new_bg));

        // YouTube mode reads the medium thumbnail, title and channel title from the video's
        // snippet, so each Song must carry a search result with all of those parts present. The
        // rl1 block is made invisible but keeps its space.
        if(isYoutube) {
            PicassoUtils.with(
                    context,
                    song.getYoutubeVideoSearch().getSnippet().getThumbnails().getMediumThumbnails().getUrl(),
                    R.drawable.no_thumb_square, R.drawable.no_thumb_square,
                    holder.ivAvatar);
            holder.tvSongName.setText(song.getYoutubeVideoSearch().getSnippet().getTitle());

            holder.tvArtistName.setText(song.getYoutubeVideoSearch().getSnippet().getChannelTitle());
            holder.rl1.setVisibility(View.INVISIBLE);

        } else {
            PicassoUtils.with(context, Utils.getUrlImage(song.getSong_image()),
                    R.drawable.no_thumb_square, R.drawable.no_thumb_square,
                    holder.ivAvatar);
            holder.tvArtistName.setVisibility(View.VISIBLE);
            holder.tvSongName.setText(song.getSong_name());
            // Only the first singer is shown, so data_singer must hold at least one entry.
            holder.tvArtistName.setText(song.getData_singer().get(0).getSinger_name());
            holder.tvNumberWatched.setText(song.getSong_view());
        }

        if (position >= data.size() - 1 && onLastPosition != null)
            onLastPosition.onLastPosition(position);

        // In remote mode the TV option icon replaces the sing control. Otherwise the sing control
        // is shown and the icon is removed from the layout.
        boolean isRemote = Application.getInstance().isRemote();
        holder.ivTvOptions.setVisibility(isRemote ? View.VISIBLE : View.GONE);

        holder.ivSing.setVisibility(isRemote ? View.GONE : View.VISIBLE);
        // line is hidden on the last entry of data and shown on every other row.
        holder.line.setVisibility(position < data.size() - 1 ? View.VISIBLE : View.INVISIBLE);

        if (onActionListener == null)
            return;

        View.OnClickListener onClickListener = v -> {
            // Any view id not matched below falls back to DETAIL_SONG, which is what a container
            // tap sends.
            int action = DETAIL_SONG;
            switch (v.getId()) {
                case R.id.ivSing:
                    action = SING_SONG;
                    break;
                case R.id.ivTvOptions:
                    action = TV_SONG;
                    break;
            }
            onActionListener.onSelected(song, action, position);
        };
        holder.ivSing.setOnClickListener(onClickListener);
        holder.container.setOnClickListener(onClickListener);
        holder.ivTvOptions.setOnClickListener(onClickListener);
    }

    @Override
    public int getItemCount() {
        return (limit > 0 && data.size() > limit) ? limit : data.size();
    }

    public class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.container) RelativeLayout container;
        @BindView(R.id.ivAvatar) ImageView ivAvatar;
        @BindView(R.id.ivSing) TextView ivSing;
        @BindView(R.id.tvSongName) TextView tvSongName;
        @BindView(R.id.tvArtistName) TextView tvArtistName;
        @BindView(R.id.tvNumberWatched) TextView tvNumberWatched;
        @BindView(R.id.rl1) RelativeLayout rl1;
        @BindView(R.id.ivTvOptions) ImageView ivTvOptions;
        @BindView(R.id.line) View line;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
