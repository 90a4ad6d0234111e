/*
 * Shows a horizontal row of user tiles, each with avatar, name and a follow button, from a list of
 * Account owned by the caller. Taps on the tile and on the follow button go to one listener, told
 * apart by the code argument: R.id.btnFollowing for the button and HOME_ADAPTER_CHOOSED for the
 * whole tile. The list is used by reference, so its owner edits it and calls notifyDataSetChanged.
 */
package welnera.musictv.adapter.home;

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

public class UserAdapter extends RecyclerView.Adapter<UserAdapter.ViewHolder> {

    /**
     * Code sent with a whole-tile tap; it lets the receiver tell a tile tap from a follow-button
     * tap, which sends R.id.btnFollowing.
     */
    private static final int HOME_ADAPTER_CHOOSED = 100;
    private Context mContext;
    private List<Account> items;
    private OnItemSelectedWithCodeListener<Account> onItemSelectedWithCodeListener;
    private LayoutInflater inflater;

    /**
     * Returns this so the call can be chained after construction.
     */
    public UserAdapter setOnItemSelectedWithCodeListener(OnItemSelectedWithCodeListener<Account> onItemSelectedWithCodeListener) {
        this.onItemSelectedWithCodeListener = onItemSelectedWithCodeListener;
        return this;
    }

    public UserAdapter(Context mContext, List<Account> items) {
        this.mContext = mContext;
        this.items = items;
        inflater = LayoutInflater.from(mContext);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_home_user, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bindData(mContext, items.get(position), position, onItemSelectedWithCodeListener);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivAvatar)
        CircularImageView ivAvatar;
        @BindView(R.id.btnFollowing)
        TextView btnFollowing;
        @BindView(R.id.tvName)
        TextView tvName;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindData(Context context, Account account, int position, OnItemSelectedWithCodeListener<Account> mOnItemSelectedWithCodeListener) {
            PicassoUtils.with(context, account.getAvatar(), R.drawable.no_thumb_gray, R.drawable.no_thumb_gray, ivAvatar);
            tvName.setText(account.getName());
            // The label is chosen from the Application's follow state at bind time.
            btnFollowing.setText(Application.getInstance().isFollowing(account.getUser_id()) ? R.string.following : R.string.btn_follow);

            btnFollowing.setOnClickListener(view -> {
                // Both click lambdas call the listener directly, so one must be set before any
                // tile is tapped.
                mOnItemSelectedWithCodeListener.onSelected(account, R.id.btnFollowing, position);
                // For a guest the label stays as it was; otherwise it switches to following at
                // once, without waiting for the receiver to act.
                if (Application.getInstance().isGuess()) return;
                btnFollowing.setText(R.string.following);
            });

            itemView.setOnClickListener(view -> {
                // The position is the one captured at this bind, passed with the tile's account.
                mOnItemSelectedWithCodeListener.onSelected(account, HOME_ADAPTER_CHOOSED, position);
            });
        }
    }
}
