/*
 * Shows a list of accounts as rows with avatar, name, formatted user id and a follow button, and
 * reports taps to an optional listener with an action code. RecyclerView creates a row holder per
 * visible slot and calls onBindViewHolder to fill it from the shared items list. onBindViewHolder
 * also signals an optional OnLastPosition callback when the final row is bound, which callers can
 * use to load more. Whether the follow button shows, and its label, come from the signed-in
 * account held by Application.
 */
package welnera.musictv.adapter.profile;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import welnera.musictv.model.user.Account;
import welnera.musictv.utils.PicassoUtils;

public class UserFollowAdapter extends RecyclerView.Adapter<UserFollowAdapter.ViewHolder> {
    private Context context;
    private List<Account> items;
    private OnItemSelectedWithCodeListener<Account> onItemSelectedWithCodeListener;
    private OnLastPosition onLastPosition;
    private LayoutInflater inflater;
    /**
     * Action code passed to the listener when the follow button is tapped; a tap on the rest of
     * the row passes 0.
     */
    public static final int FOLLOW = 100;

    /**
     * Both setters return this so they can be chained after the constructor; either may be left
     * unset.
     */
    public UserFollowAdapter setOnLastPosition(OnLastPosition onLastPosition) {
        this.onLastPosition = onLastPosition;
        return this;
    }

    public UserFollowAdapter setOnItemSelectedWithCodeListener(OnItemSelectedWithCodeListener<Account> onItemSelectedWithCodeListener) {
        this.onItemSelectedWithCodeListener = onItemSelectedWithCodeListener;
        return this;
    }

    public UserFollowAdapter(Context context, List<Account> items) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public UserFollowAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_user_follow, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull UserFollowAdapter.ViewHolder holder, int position) {
        // The listener is read at bind time, so setting it after rows are bound only affects rows
        // bound later.
        holder.bindData(context, items.get(position), position, onItemSelectedWithCodeListener);
        if (onLastPosition == null) {
            return;
        }

        // Fires only for the last index and never for index 0: with 5 items, binding position 4
        // calls back; with a single item, position 0 never does.
        if (position >= (items.size() - 1) && position > 0) {
            onLastPosition.onLastPosition(position);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivAvatar)
        ImageView ivAvatar;
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvUserID)
        TextView tvUserID;
        @BindView(R.id.btnFollow)
        TextView btnFollow;

        public ViewHolder(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bindData(Context context, Account data, int position, OnItemSelectedWithCodeListener<Account> listener) {
            // The gray placeholder is used both while loading and when the avatar cannot be
            // loaded.
            PicassoUtils.with(context, data.getAvatar(), R.drawable.no_thumb_gray, R.drawable.no_thumb_gray, ivAvatar);
            tvName.setText(data.getName());
            // The follow_id string is a format pattern filled with the account's user id.
            tvUserID.setText(String.format(context.getString(R.string.follow_id), data.getUser_id()));
            if (listener != null) {
                // The lambdas capture this row's data and position at bind time.
                btnFollow.setOnClickListener(view -> listener.onSelected(data, FOLLOW, position));
                itemView.setOnClickListener(view -> listener.onSelected(data, 0, position));
            }

            // Equal user ids mean the row is the signed-in user, so the follow button is hidden;
            // INVISIBLE keeps its space so the row layout stays the same.
            if (Application.getInstance().getAccount().getUser_id().equals(data.getUser_id())) {
                btnFollow.setVisibility(View.INVISIBLE);
            } else {
                btnFollow.setVisibility(View.VISIBLE);
                // Label depends on whether the app's account already follows this user id.
                btnFollow.setText(Application.getInstance().isFollowing(data.getUser_id()) ? R.string.following : R.string.follow);
            }
        }
    }
}
