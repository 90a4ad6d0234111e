/*
 * Shows a list of Record items as rows of item_home_record, each with the record's last user,
 * thumbnail, title, counts and action buttons. Each ViewHolder binds its views with ButterKnife
 * when it is created. bindData then fills them for one record, comparing that record's last user
 * with the account read once in the constructor. Taps on eight controls all go to one
 * OnItemSelectedWithCodeListener with the record, the tapped view's id and the position, so the
 * caller tells actions apart by view id. OnLastPosition fires when the last row of a list with two
 * or more rows is bound.
 */
package welnera.musictv.adapter.record;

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

import welnera.musictv.Application;
import welnera.musictv.R;
import welnera.musictv.adapter.callback.OnItemSelectedWithCodeListener;
import welnera.musictv.adapter.callback.OnLastPosition;
import welnera.musictv.model.song.Record;
import welnera.musictv.model.user.Account;
import welnera.musictv.utils.PicassoUtils;
import welnera.musictv.utils.Utils;

public class RecordSearchAdapter extends RecyclerView.Adapter<RecordSearchAdapter.ViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Held by reference, not copied, so the caller's later changes to the list show up when rows
     * are bound again.
     */
    private List<Record> items;
    /**
     * Read once here; every row compares its user against this account even if the signed-in
     * account changes later.
     */
    private Account account;

    private OnLastPosition onLastPosition;
    private OnItemSelectedWithCodeListener<Record> onItemSelectedWithCodeListener;

    /**
     * Returns the adapter so the setters can be chained after the constructor.
     */
    public RecordSearchAdapter setOnLastPosition(OnLastPosition onLastPosition) {
        this.onLastPosition = onLastPosition;
        return this;
    }

    /**
     * Should be set before rows are bound, because bindData adds click handlers only when this is
     * non-null.
     */
    public RecordSearchAdapter setOnItemSelectedWithCodeListener(OnItemSelectedWithCodeListener<Record> onItemSelectedWithCodeListener) {
        this.onItemSelectedWithCodeListener = onItemSelectedWithCodeListener;
        return this;
    }

    public RecordSearchAdapter(Context context, List<Record> items) {
        this.context = context;
        this.items = items;
        this.account = Application.getInstance().getAccount();
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public RecordSearchAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing false leaves attaching the row to the RecyclerView, while parent still supplies
        // the layout params.
        return new RecordSearchAdapter.ViewHolder(inflater.inflate(R.layout.item_home_record, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecordSearchAdapter.ViewHolder holder, int position) {
        holder.bindData(items.get(position), position);
        // Fires whenever the final row binds, including again after scrolling back to it. position
        // > 0 keeps a one-row list from firing: with 1 item, position 0 is last but fails the
        // check; with 10 items, only position 9 fires.
        if (onLastPosition != null && position > 0 && position >= getItemCount() - 1) {
            onLastPosition.onLastPosition(position);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Inner class, not static, so bindData can use the adapter's context, account and listener.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rlAvatar)
        RelativeLayout rlAvatar;
        @BindView(R.id.btnGift)
        ImageView btnGift;
        @BindView(R.id.btnLike)
        ImageView btnLike;
        @BindView(R.id.btnComment)
        ImageView btnComment;
        @BindView(R.id.btnShare)
        ImageView btnShare;
        @BindView(R.id.btnSing)
        TextView btnSing;
        @BindView(R.id.btnFollow)
        TextView btnFollow;
        @BindView(R.id.ivAvatar)
        CircularImageView ivAvatar;
        @BindView(R.id.tvUsername)
        TextView tvUsername;
        @BindView(R.id.tvLevel)
        TextView tvLevel;
        @BindView(R.id.ivBackgroundPicture)
        ImageView ivBackgroundPicture;
        @BindView(R.id.ivPicture)
        ImageView ivPicture;
        @BindView(R.id.vHasVideo)
        View vHasVideo;
        @BindView(R.id.tvSongName)
        TextView tvSongName;
        @BindView(R.id.tvNumBerListens)
        TextView tvNumBerListens;
        @BindView(R.id.tvNumberLikes)
        TextView tvNumberLikes;
        @BindView(R.id.tvEventJoined)
        TextView tvEventJoined;
        @BindView(R.id.rlName)
        RelativeLayout rlName;
        @BindView(R.id.btnMenu)
        ImageView btnMenu;
        @BindView(R.id.v)
        View v;
        @BindView(R.id.line)
        View line;

        public ViewHolder(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * Called for every bind of a recycled holder, so each view state set here overwrites what
         * a previous record left behind.
         */
        public void bindData(Record data, int pos) {
            // The avatar, name and follow state come from this user, so getLastUser must not
            // return null.
            Account user = data.getLastUser();
            // Follow and menu buttons hide only for the signed-in account's own records; INVISIBLE
            // keeps their space so the row layout does not shift. The ids are compared ignoring
            // case.
            int followMenuVisibility = account.getUser_id().equalsIgnoreCase(user.getUser_id()) ? View.INVISIBLE : View.VISIBLE;
            // Loads the avatar through PicassoUtils, passing no_thumb for both drawable arguments.
            PicassoUtils.with(context, user.getAvatar(), R.drawable.no_thumb, R.drawable.no_thumb, ivAvatar);
            PicassoUtils.with(context, data.getRecord_thumb(), R.drawable.no_thumb, R.drawable.no_thumb, ivPicture);
            tvSongName.setText(Utils.getHtmlText(context, data.getRecordName()));
            tvNumberLikes.setText(data.getRecord_like());
            tvNumBerListens.setText(data.getRecord_play());
            // The event label shows only when the record has an event id; a null id removes it
            // from the layout.
            tvEventJoined.setVisibility(data.getEventID() == null ? View.GONE : View.VISIBLE);
            // The level comes from getUser_one_data, not from the last user shown beside it. It is
            // joined with one space after the level string.
            tvLevel.setText(String.format("%s %s", context.getString(R.string.level), data.getUser_one_data().getLevel()));
            tvUsername.setText(user.getName());
            // A duet record that does not yet have two users gets the sing-together label; every
            // other record gets the plain sing label.
            btnSing.setText(context.getString(data.isDuetType() && !data.hasTwoUser() ? R.string.btn_sing_together : R.string.btn_sing));
            btnLike.setImageResource(data.isLiked() ? R.drawable.new_home_liked : R.drawable.new_home_like);
            btnFollow.setVisibility(followMenuVisibility);
            btnMenu.setVisibility(followMenuVisibility);
            // The label reflects the follow state Application holds at bind time; it changes only
            // when the row is bound again.
            btnFollow.setText(context.getString(Application.getInstance().isFollowing(user.getUser_id()) ? R.string.btn_unfollow : R.string.btn_follow));
            if (RecordSearchAdapter.this.onItemSelectedWithCodeListener == null) {
                return;
            }
            // One handler serves every control; view.getId() tells them apart, and pos is the
            // position this holder had when bound.
            View.OnClickListener onClickListener = view -> {
                onItemSelectedWithCodeListener.onSelected(data, view.getId(), pos);
            };
            btnSing.setOnClickListener(onClickListener);
            btnComment.setOnClickListener(onClickListener);
            btnFollow.setOnClickListener(onClickListener);
            btnLike.setOnClickListener(onClickListener);
            btnShare.setOnClickListener(onClickListener);
            btnMenu.setOnClickListener(onClickListener);
            ivAvatar.setOnClickListener(onClickListener);
            ivPicture.setOnClickListener(onClickListener);
        }
    }
}
