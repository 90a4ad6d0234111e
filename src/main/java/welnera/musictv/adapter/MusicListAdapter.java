/*
 * Shows a list of ShowSingle items as rows of the item_music_list layout and reports a tap on a
 * row's content image or info area to an OnItemSelected callback. Rows are inflated with the
 * application context, and their views come from the ViewHolder's ButterKnife binding. Each bind
 * attaches listeners that capture that row's item. setOnItemSelected should be called before rows
 * are bound, because binding installs no listeners while the callback is null.
 */
package welnera.musictv.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mikhaellopez.circularimageview.CircularImageView;

import java.util.List;

import welnera.musictv.Application;
import welnera.musictv.R;
import welnera.musictv.fragment.callback.OnItemSelected;
import welnera.musictv.model.song.ShowSingle;

public class MusicListAdapter extends RecyclerView.Adapter<MusicListAdapter.ViewHolder> {
    private List<ShowSingle> singles;
    private Context context;
    private LayoutInflater inflater;
    private OnItemSelected onItemSelected;

    public MusicListAdapter(List<ShowSingle> singles) {
        this.singles = singles;
        context = Application.getInstance().getApplicationContext();
        inflater = LayoutInflater.from(context);
    }

    public void setOnItemSelected(OnItemSelected onItemSelected) {
        this.onItemSelected = onItemSelected;
    }

    @Override
    public MusicListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MusicListAdapter.ViewHolder(inflater.inflate(R.layout.item_music_list, parent, false));

    }

    @Override
    public void onBindViewHolder(MusicListAdapter.ViewHolder holder, int position) {
        final ShowSingle currentShow = singles.get(position);
        // With no callback the method returns before installing listeners, so taps on this row do
        // nothing, and setting the callback later affects only rows bound after that.
        if (onItemSelected == null) {
            return;
        }
        // The image and the info area report the same item, which is captured at bind time rather
        // than looked up again on click.
        holder.ivContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemSelected.onItemSelected(currentShow);
            }
        });
        holder.rlInFo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemSelected.onItemSelected(currentShow);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list is held by reference, so a caller that changes it must notify the adapter
        // itself.
        return singles.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivAvatarGround)
        ImageView ivAvatarGround;
        @BindView(R.id.ivContent)
        ImageView ivContent;
        @BindView(R.id.ivAvatar)
        CircularImageView ivAvatar;
        @BindView(R.id.ivVip)
        ImageView ivVip;
        @BindView(R.id.tvTitleSong)
        TextView tvTitleSong;
        @BindView(R.id.rlInFo)
        RelativeLayout rlInFo;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
