/*
 * Shows a list of Account entries in a RecyclerView, each row with the account's name and avatar.
 * onCreateViewHolder inflates one row layout for each holder. onBindViewHolder passes the account
 * at that position to the holder's bindData, which fills the views. If a selection listener was
 * set, tapping a row hands that row's account to it.
 */
package welnera.musictv.adapter.discovery;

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

import com.mikhaellopez.circularimageview.CircularImageView;

import java.util.List;

import welnera.musictv.Application;
import welnera.musictv.R;
import welnera.musictv.adapter.callback.OnItemSelectedListener;
import welnera.musictv.model.user.Account;
import welnera.musictv.utils.PicassoUtils;

public class TopUserAdapter extends RecyclerView.Adapter<TopUserAdapter.ViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private List<Account> data;
    private OnItemSelectedListener<Account> onItemSelectedListener;

    /**
     * Returns the adapter itself so the call can be chained onto the constructor. The listener
     * only affects rows bound after this call, since bindData reads the field each time a row is
     * bound.
     */
    public TopUserAdapter setOnItemSelectedListener(OnItemSelectedListener<Account> onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
        return this;
    }

    /**
     * Keeps the caller's list object itself, so item count and row contents follow later changes
     * to that list once the adapter is notified. Rows are inflated with the application context,
     * not the parent's.
     */
    public TopUserAdapter(List<Account> data) {
        this.data = data;

        context = Application.getInstance().getApplicationContext();
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_top_user, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bindData(data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivAvatar)
        CircularImageView ivAvatar;
        @BindView(R.id.ivAvatarGround)
        ImageView ivAvatarGround;
        @BindView(R.id.tvUserName)
        TextView tvUserName;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Runs on every bind, including when a holder is reused for another position. The name,
         * image and click target are therefore rewritten from the new account each time.
         */
        void bindData(Account account) {
            tvUserName.setText(account.getName());
            // The same gray drawable is passed in both drawable slots of PicassoUtils.with, before
            // the avatar URL is loaded into the circular image.
            PicassoUtils.with(context, account.getAvatar(), R.drawable.no_thumb_gray, R.drawable.no_thumb_gray, ivAvatar);
            // With no listener set, no click handler is attached to the row.
            if (onItemSelectedListener == null) return;
            itemView.setOnClickListener(v -> onItemSelectedListener.onItemSelected(account));
        }
    }
}
