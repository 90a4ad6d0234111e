/*
 * Lists EffectVideo items, each with a thumbnail, a name, a download indicator and a border that
 * marks the item whose id matches the chosen id. setChoose stores that id and rebinds every row,
 * so the highlight moves to the new item. onBindViewHolder works out each row's indicator and
 * border from the file on disk and from the stored id. Tapping a row hands its EffectVideo to the
 * listener, if one has been set.
 */
package welnera.musictv.adapter.effect;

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

import java.util.List;

import welnera.musictv.Application;
import welnera.musictv.R;
import welnera.musictv.adapter.callback.OnItemSelectedListener;
import welnera.musictv.model.dsp.EffectVideo;
import welnera.musictv.utils.FileUtils;
import welnera.musictv.utils.PicassoUtils;

public class EffectVideoAdapter extends RecyclerView.Adapter<EffectVideoAdapter.ViewHolder> {
    private Context mContext;
    private List<EffectVideo> effectVideos;
    private LayoutInflater inflater;
    private OnItemSelectedListener<EffectVideo> onItemSelectedListener;
    /**
     * Compared with each item's id in onBindViewHolder by calling equals on this field, so
     * setChoose must not be given null.
     */
    private String choose = "";

    public void setOnItemSelectedListener(OnItemSelectedListener<EffectVideo> onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    /**
     * notifyDataSetChanged rebinds all rows, which updates the previously chosen item and the new
     * one together.
     */
    public void setChoose(String choose) {
        this.choose = choose;
        notifyDataSetChanged();
    }

    public EffectVideoAdapter(List<EffectVideo> effectVideos) {
        this.effectVideos = effectVideos;

        mContext = Application.getInstance().getApplicationContext();
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public EffectVideoAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_record_effect, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        EffectVideo effectVideo = effectVideos.get(position);
        PicassoUtils.with(mContext, effectVideo.getImg(), R.drawable.no_thumb_square, R.drawable.no_thumb_square, holder.ivContent);
        holder.tvContent.setText(effectVideo.getName());

        // The indicator is hidden when a file exists at the item's path or when the row is the
        // first one. For example, position 0 stays hidden even with no file, while position 3 with
        // no file shows the indicator.
        holder.ivDownloadStatus.setVisibility(FileUtils.isExist(effectVideo.getPath()) || position == 0 ? View.GONE : View.VISIBLE);
        // The chosen item gets the background_music_tv border colour and every other row gets
        // white. The colour is looked up again on each bind.
        holder.ivContent.setBorderColor(mContext.getResources().getColor(choose.equals(effectVideo.getId()) ? R.color.background_music_tv : R.color.white));
        // With no listener set, no click handler is attached to the row.
        if (onItemSelectedListener == null) return;
        holder.itemView.setOnClickListener(v -> onItemSelectedListener.onItemSelected(effectVideo));
    }

    @Override
    public int getItemCount() {
        return effectVideos.size();
    }

    protected static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivContent)
        CircularImageView ivContent;
        @BindView(R.id.tvContent)
        TextView tvContent;
        @BindView(R.id.ivDownloadStatus)
        ImageView ivDownloadStatus;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
