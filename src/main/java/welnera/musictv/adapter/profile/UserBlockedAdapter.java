/*
 * Lists blocked accounts with avatar, name and an unblock button. Two click paths report through
 * one OnItemSelectedWithCodeListener: the button passes R.id.btnFollowing and the whole row passes
 * HOME_ADAPTER_CHOOSED, both with the bound position. The holder is static and receives the
 * context and listener as arguments. The listener is called with no null check, so it must be set
 * before any row is clicked.
 */
package welnera.musictv.adapter.profile;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mikhaellopez.circularimageview.CircularImageView;

import java.util.List;

import welnera.musictv.Application;
import welnera.musictv.R;
import welnera.musictv.adapter.callback.OnItemSelectedWithCodeListener;
import welnera.musictv.model.user.Account;

import vn.rallerel.dc.velsanix.utils.PicassoUtils;

public class UserBlockedAdapter extends RecyclerView.Adapter<UserBlockedAdapter.ViewHolder> {
    /**
     * Code passed for a click on the row itself, so the listener can tell it apart from the
     * button's view-id code.
     */
    public static final int HOME_ADAPTER_CHOOSED = 100;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivAvatar)
        CircularImageView ivAvatar;
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.btnFollowing)
        TextView btnFollowing;

        public ViewHolder(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bindData(Context context, final Account item, final int position, OnItemSelectedWithCodeListener<Account> onItemSelectedWithCodeListener) {
            PicassoUtils.with(context, item.getAvatar(), R.drawable.no_thumb_gray, R.drawable.no_thumb_gray, ivAvatar);
            tvName.setText(item.getName());
            // The label is reset on every bind, so a recycled row that showed the unblocking text
            // starts again at unblock.
            btnFollowing.setText(R.string.unblock);
            // The listener is told first, and only afterwards is the label changed.
            btnFollowing.setOnClickListener(v -> {
                onItemSelectedWithCodeListener.onSelected(item, R.id.btnFollowing, position);
                // guests keep the unblock label
                if (Application.getInstance().isGuess()) {
                    return;
                }
                // Only this view's text changes; items is untouched, so a later rebind shows
                // unblock again.
                btnFollowing.setText(R.string.unblocking);
            });
            // The position is the one at bind time, captured in both lambdas.
            itemView.setOnClickListener(v -> onItemSelectedWithCodeListener.onSelected(item, HOME_ADAPTER_CHOOSED, position));
        }
    }

    private LayoutInflater inflater;
    private List<Account> items;
    private Context mContext;
    private OnItemSelectedWithCodeListener<Account> onItemSelectedWithCodeListener;

    public UserBlockedAdapter setOnItemSelectedWithCodeListener(OnItemSelectedWithCodeListener<Account> onItemSelectedWithCodeListener) {
        this.onItemSelectedWithCodeListener = onItemSelectedWithCodeListener;
        return this;
    }

    /**
     * The given context is kept for avatar loading in each bind and used to build the inflater.
     */
    public UserBlockedAdapter(Context context, List<Account> items) {
        this.mContext = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Rows use the item_home_user layout, whose button is relabelled for unblocking in
        // bindData.
        return new ViewHolder(inflater.inflate(R.layout.item_home_user, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The current listener is passed on each bind, so rows bound before it was set hold a null
        // listener.
        holder.bindData(mContext, items.get(position), position, onItemSelectedWithCodeListener);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

}
