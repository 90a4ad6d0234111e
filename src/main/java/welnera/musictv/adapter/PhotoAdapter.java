/*
 * Shows Gallery photos in a three-column grid with a multi-select mode driven by each item's
 * checked and show flags. A long click, offered only when isWatch is false, toggles a photo. Once
 * any photo is checked, plain clicks toggle too and every checkbox is shown, while clearing the
 * last check hides them all and resets the flags. With nothing checked, a click stores the whole
 * list on the Application instance and opens ActivityFullPhoto at that position. Each selection
 * change redraws the list and tells IOnSelect whether anything is checked.
 */
package welnera.musictv.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import welnera.musictv.Application;
import welnera.musictv.R;
import welnera.musictv.activity.ActivityFullPhoto;
import welnera.musictv.model.user.Gallery;
import welnera.musictv.utils.PicassoUtils;
import welnera.musictv.utils.Utils;

public class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.ViewHolder> {
    private Context context;

    private List<Gallery> data = new ArrayList<>();
    private LayoutInflater inflater;
    private IOnSelect iOnSelect;
    /**
     * When true, no long-click listener is installed, so no long click starts a selection.
     */
    private boolean isWatch;

    public PhotoAdapter(Context context, List<Gallery> data, boolean isWatch) {
        this.context = context;
        this.data = data;
        this.isWatch = isWatch;
        inflater = LayoutInflater.from(context);
    }

    public void setiOnSelect(IOnSelect iOnSelect) {
        this.iOnSelect = iOnSelect;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_photo, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final Gallery item = data.get(position);
        final RecyclerView.LayoutParams layoutParam = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int halfGap = Utils.dip2px(context, 0.5f);
        int gap = Utils.dip2px(context, 1f);

        // Worked example: position 0 gives 1, the left column, with no left margin. Position 1
        // gives 2, the middle, with half gaps on both sides. Position 2 gives 0, the right column,
        // with no right margin. Neighbouring cells thus add up to one 1dp gap, and every cell has
        // a 1dp bottom gap.
        int flagColum = (position + 1) % 3;
        if (flagColum == 2) {
            layoutParam.setMargins(halfGap, 0, halfGap, gap);
        } else {
            if (flagColum == 1) {
                layoutParam.setMargins(0, 0, halfGap, gap);
            } else {
                layoutParam.setMargins(halfGap, 0, 0, gap);
            }
        }

        if (item.isShow()) {
            holder.cb.setVisibility(View.VISIBLE);
            holder.cb.setChecked(item.isChecked());
        } else {
            // INVISIBLE rather than GONE keeps the checkbox's space in the layout.
            holder.cb.setVisibility(View.INVISIBLE);
        }

        holder.itemView.setLayoutParams(layoutParam);
        PicassoUtils.with(context, Utils.getUrlImage(item.getPhoto()), R.drawable.default_photo, R.drawable.default_photo, holder.ivPhoto);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The selection state is read from the data, not from the views, so it holds
                // across recycled rows.
                if (hasCheckedPhoto()) {
                    holder.cb.setChecked(!holder.cb.isChecked());
                    item.setChecked(holder.cb.isChecked());
                    setDataChange();
                } else {
                    // The full list, not only this photo, is handed over through the Application
                    // instance, and only the index goes in the intent.
                    Application.getInstance().setGalleries(data);
                    Intent intent = new Intent(context, ActivityFullPhoto.class );
                    intent.putExtra("current_position", position);
                    context.startActivity(intent);
                }
            }
        });
        if (!isWatch) {
            holder.itemView.setLongClickable(true);
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    holder.cb.setChecked(!holder.cb.isChecked());
                    item.setChecked(holder.cb.isChecked());
                    setDataChange();
                    return true;
                }
            });
        }
    }

    /**
     * Counts the checked items over the whole list and returns true when at least one is checked,
     * or false for an empty list.
     */
    private boolean hasCheckedPhoto() {
        int count = 0;
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).isChecked()) {
                count++;
            }

        }
        return (count == 0) ? false : true;
    }

    private void setDataChange() {
        for (int i = 0; i < data.size(); i++) {
            // When the selection is non-empty all checkboxes are shown. When it is empty each item
            // is hidden and unchecked, which ends selection mode.
            if (hasCheckedPhoto()) {
                data.get(i).setShow(true);
            } else {data.get(i).setShow(false);
                data.get(i).setChecked(false);
            }
        }
        notifyDataSetChanged();
        // iOnSelect has no null check here, so setiOnSelect must be called before any photo can be
        // toggled.
        iOnSelect.onMultiSelected(hasCheckedPhoto());

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivPhoto)
        ImageView ivPhoto;
        @BindView(R.id.cb)
        CheckBox cb;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface IOnSelect {
        void onMultiSelected(boolean hasCheckedPhoto);
    }


}
