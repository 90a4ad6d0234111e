/*
 * Feeds a RecyclerView with a mixed list of ItemHomeData, choosing one of three row kinds from
 * each item's type: a heading, a horizontal strip of accounts, or a record card. getItemViewType
 * reads the type, onCreateViewHolder inflates the matching layout, and onBindViewHolder casts the
 * holder back and hands it the item's data and the listener for that kind. The list is used as
 * given, not copied, so its owner edits it and notifies the adapter. Listeners are read at bind
 * time; binding the last row also calls the OnLastPosition callback.
 */
package welnera.musictv.adapter.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mikhaellopez.circularimageview.CircularImageView;

import java.util.ArrayList;
import java.util.List;

import welnera.musictv.Application;
import welnera.musictv.R;
import welnera.musictv.adapter.callback.OnItemSelectedWithCodeListener;
import welnera.musictv.adapter.callback.OnLastPosition;
import welnera.musictv.model.ItemHomeData;
import welnera.musictv.model.song.Record;
import welnera.musictv.model.user.Account;
import welnera.musictv.utils.PicassoUtils;
import welnera.musictv.utils.Utils;

public class HomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private Context context;
    /**
     * The caller's list itself; getItemCount, getItemViewType and every bind read it live.
     */
    private List<ItemHomeData> items;
    private LayoutInflater inflater;
    private OnLastPosition onLastPosition;
    /**
     * Read once from the Application in the constructor and reused for every record row; record
     * rows call getUser_id on it, so an account must be set by the time the adapter is built.
     */
    private Account mCurrentAccount;

    /**
     * Optional; with none set, binding the last row triggers nothing.
     */
    public void setOnLastPosition(OnLastPosition onLastPosition) {
        this.onLastPosition = onLastPosition;
    }

    /**
     * Receives clicks from record cards as the record, the clicked view's id and the adapter
     * position.
     */
    private OnItemSelectedWithCodeListener<Record> onItemSelectedWithCodeListener;

    public void setOnItemSelectedWithCodeListener(OnItemSelectedWithCodeListener<Record> onItemSelectedWithCodeListener) {
        this.onItemSelectedWithCodeListener = onItemSelectedWithCodeListener;
    }

    /**
     * Handed down to each account strip's inner UserAdapter and also used for the strip's see-more
     * button.
     */
    private OnItemSelectedWithCodeListener<Account> onAccountSelectedWithCodeListener;

    public void setOnAccountSelectedWithCodeListener(OnItemSelectedWithCodeListener<Account> onAccountSelectedWithCodeListener) {
        this.onAccountSelectedWithCodeListener = onAccountSelectedWithCodeListener;
    }

    public HomeAdapter(Context context, List<ItemHomeData> items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(this.context);
        mCurrentAccount = Application.getInstance().getAccount();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Each type has its own layout; any type other than TITLE and ACCOUNT, unknown ones
        // included, gets the record layout.
        switch (viewType) {
            case ItemHomeData.TITLE:
                return new ViewHolderTitle(inflater.inflate(R.layout.item_home_header, parent, false));
            case ItemHomeData.ACCOUNT:
                // The account holder also needs the context to build its nested horizontal adapter
                // and layout manager.
                return new ViewHolderAccount(context, inflater.inflate(R.layout.item_home_top_user, parent, false));
            case ItemHomeData.RECORD:
            default:
                return new ViewHolder(inflater.inflate(R.layout.item_home_record, parent, false));
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // The type is taken from the same item again, so each cast below matches the holder that
        // onCreateViewHolder built for that type.
        int type = getItemViewType(position);

        switch (type) {
            case ItemHomeData.TITLE:
                ((ViewHolderTitle) holder).bindData(items.get(position));
                break;
            case ItemHomeData.ACCOUNT:
                ((ViewHolderAccount) holder).bindData(items.get(position), onAccountSelectedWithCodeListener);
                break;
            case ItemHomeData.RECORD:
                ((ViewHolder) holder).bindData(context, items.get(position).getRecord(), mCurrentAccount, position, onItemSelectedWithCodeListener);
                break;
        }

        if (onLastPosition != null) {
            // With 10 items the callback fires when position 9 is bound, passing 9; since it runs
            // on every bind of that row, scrolling back to the end calls it again, so the receiver
            // must cope with repeats.
            if (position >= items.size() - 1) onLastPosition.onLastPosition(position);
        }
    }


    @Override
    public int getItemViewType(int position) {
        // The item's own type drives both the layout choice and the cast in onBindViewHolder.
        return items.get(position).getType();
    }

    @Override
    public int getItemCount() {
            return items.size();
    }

    static class ViewHolderTitle extends RecyclerView.ViewHolder {

        @BindView(R.id.tvBelowHeader)
        TextView tvBelowHeader;

        ViewHolderTitle(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindData(ItemHomeData item) {
            tvBelowHeader.setText(item.getTitleIDs());
        }
    }

    /**
     * Row holding a nested horizontal RecyclerView of accounts; its adapter and backing list are
     * created once per holder and reused on every bind.
     */
    static class ViewHolderAccount extends RecyclerView.ViewHolder {

        @BindView(R.id.rcTopHorizontal)
        RecyclerView rcTopHorizontal;
        @BindView(R.id.tvHeaderHorizontal)
        TextView tvHeaderHorizontal;
        @BindView(R.id.btnSeeMore)
        TextView btnSeeMore;

        private UserAdapter mUserAdapter;
        /**
         * The same list object the inner UserAdapter holds, so it is edited in place and never
         * replaced.
         */
        private List<Account> accounts;

        ViewHolderAccount(Context context, @NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            accounts = new ArrayList<>();
            mUserAdapter = new UserAdapter(context, accounts);
            rcTopHorizontal.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            rcTopHorizontal.setAdapter(mUserAdapter);
        }

        public void bindData(ItemHomeData item, OnItemSelectedWithCodeListener<Account> onItemSelectedWithCodeListener) {
            mUserAdapter.setOnItemSelectedWithCodeListener(onItemSelectedWithCodeListener);
            // Clearing, refilling and then notifying lets a recycled holder show the new item's
            // accounts; assigning a fresh list would leave UserAdapter drawing the old one.
            accounts.clear();
            accounts.addAll(item.getAccounts());
            mUserAdapter.notifyDataSetChanged();
            tvHeaderHorizontal.setText(item.getTitleIDs());
            // The listener gets no account and position 0 here; only the view id tells the
            // receiver that see-more was pressed.
            btnSeeMore.setOnClickListener(view -> {
                if (onItemSelectedWithCodeListener != null)
                    onItemSelectedWithCodeListener.onSelected(null, view.getId(), 0);
            });
        }
    }

    /**
     * Record card: avatar, name, level, song details, counters and action buttons for one Record.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivAvatar)
        CircularImageView ivAvatar;

        @BindView(R.id.btnFollow)
        TextView btnFollow;
        @BindView(R.id.tvUsername)
        TextView tvUsername;
        @BindView(R.id.tvLevel)
        TextView tvLevel;
        @BindView(R.id.btnMenu)
        ImageView btnMenu;
        @BindView(R.id.rlAvatar)
        RelativeLayout rlAvatar;

        @BindView(R.id.line)
        View line;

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
        @BindView(R.id.v)
        View v;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @SuppressLint("SetTextI18n")
        void bindData(Context context, Record record, Account mCurrentAccount, int position, OnItemSelectedWithCodeListener<Record> onItemSelectedWithCodeListener) {
            // Avatar, name and follow state come from the record's last user, while the level line
            // further down comes from getUser_one_data.
            Account account = record.getLastUser();
            // One listener serves every clickable view; the receiver tells them apart by view id
            // and gets the record and position captured at this bind.
            View.OnClickListener listener = view -> {
                if (onItemSelectedWithCodeListener != null)
                    onItemSelectedWithCodeListener.onSelected(record, view.getId(), position);
            };
            // Ids are compared ignoring case: if the current account's id is "AB12" and the last
            // user's is "ab12", follow is false and the follow button and menu are hidden.
            boolean follow = !mCurrentAccount.getUser_id().equalsIgnoreCase(account.getUser_id());

            PicassoUtils.with(context, account.getAvatar(), R.drawable.no_thumb, R.drawable.no_thumb, ivAvatar);
            PicassoUtils.with(context, record.getRecord_thumb(), R.drawable.no_thumb, R.drawable.no_thumb, ivPicture);
            tvSongName.setText(Utils.getHtmlText(context, record.getRecordName()));
            tvNumberLikes.setText(record.getRecord_like());
            tvNumBerListens.setText(record.getRecord_play());
            tvLevel.setText(context.getString(R.string.level) + " " + record.getUser_one_data().getLevel());
            tvUsername.setText(account.getNamePhoneNumber());
            btnSing.setVisibility(View.VISIBLE);
            // A duet record with only one user shows the sing-together label; a duet with two
            // users or any non-duet record shows the plain sing label.
            btnSing.setText(context.getString(record.isDuetType() && !record.hasTwoUser() ? R.string.btn_sing_together : R.string.btn_sing));
            btnSing.setOnClickListener(listener);
            // GONE removes the badge and its space when the record has no event id.
            tvEventJoined.setVisibility(record.getEventID() == null ? View.GONE : View.VISIBLE);
            btnLike.setImageResource(record.isLiked() ? R.drawable.new_home_liked : R.drawable.new_home_like);

            // INVISIBLE keeps the space these buttons take, so the card's layout does not shift on
            // the user's own records.
            btnFollow.setVisibility(follow ? View.VISIBLE : View.INVISIBLE);
            btnMenu.setVisibility(follow ? View.VISIBLE : View.INVISIBLE);
            vHasVideo.setVisibility(record.hasVideo() ? View.VISIBLE : View.GONE);
            // The label reflects the Application's follow state for the last user at bind time.
            btnFollow.setText(context.getString(Application.getInstance().isFollowing(account.getUser_id()) ? R.string.btn_following : R.string.btn_follow));

            // Without a callback the remaining buttons get no listener; btnSing already has one,
            // but its lambda checks for null itself.
            if (onItemSelectedWithCodeListener == null) return;
            btnComment.setOnClickListener(listener);
            btnFollow.setOnClickListener(listener);
            btnLike.setOnClickListener(listener);
            btnShare.setOnClickListener(listener);
            btnMenu.setOnClickListener(listener);
            ivAvatar.setOnClickListener(listener);
            ivPicture.setOnClickListener(listener);
        }
    }

}
