/*
 * Feeds a RecyclerView with ShowSingle rows inflated from item_search, in a plain mode or a
 * recommend mode chosen at construction. In recommend mode the search icon is hidden and each row
 * gets a half-dp margin on one side so that neighbouring cells sit about one dp apart; in plain
 * mode the icon is shown. If a listener is set before binding, tapping a row passes that row's
 * ShowSingle to it.
 */
package welnera.musictv.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import welnera.musictv.Application;
import welnera.musictv.R;
import welnera.musictv.fragment.callback.OnItemSelected;
import welnera.musictv.model.song.ShowSingle;

@SuppressWarnings({"unused"})
public class ItemSearchAdapter extends RecyclerView.Adapter<ItemSearchAdapter.ViewHolder> {

    private List<ShowSingle> data = new ArrayList<>();
    private LayoutInflater inflater;
    private boolean isRecommend = false;
    private OnItemSelected onItemSelected;
    private Context context;

    public ItemSearchAdapter(List<ShowSingle> data, boolean isRecommend) {
        this.isRecommend = isRecommend;
        // The caller's list is held by reference, and getItemCount and binding read it directly.
        this.data = data;
        this.context = Application.getInstance().getApplicationContext();
        inflater = LayoutInflater.from(context);
    }

    public void setOnItemSelected(OnItemSelected onItemSelected) {
        this.onItemSelected = onItemSelected;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_search, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ShowSingle currentItem = data.get(position);
        // A fresh params object is built on every bind but applied only in recommend mode, so
        // plain rows keep the params the inflater gave them.
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);

        if (isRecommend) {
            holder.ivSearch.setVisibility(View.GONE);
            // Position 0 gives (0+1)%2 == 1 and a right margin; position 1 gives 0 and a left
            // margin, so the margins face each other within each pair.
            if (((position + 1) % 2) == 1)   // Nếu là phần tử ở cột trái
                params.setMargins(0, 0, dp2px(0.5f), 0);
            else
                params.setMargins(dp2px(0.5f), 0, 0, 0);
            holder.itemView.setLayoutParams(params);
        } else {
            holder.ivSearch.setVisibility(View.VISIBLE);
        }

        // The listener is read at bind time, so one set after rows are bound only reaches rows
        // bound later.
        if (onItemSelected != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemSelected.onItemSelected(currentItem);
                }
            });
        }
    }

    // Multiplies by screen density and truncates: 0.5 dp is 1 px at density 2.0, but 0.5 truncates
    // to 0 px at density 1.0.
    private int dp2px(float dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dpValue, context.getResources().getDisplayMetrics());
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ivSearch)
        ImageView ivSearch;
        @BindView(R.id.tvSearch)
        TextView tvSearch;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
