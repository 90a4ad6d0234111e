/*
 * Shows notifications as RecyclerView rows. Each bind loads the avatar through PicassoUtils, shows
 * the message and a relative creation time, and colours the row by read state. The holder reads
 * the adapter's context and listener fields directly, so the listener must be set before rows are
 * bound for them to react to clicks. The list given to the constructor is stored as is and read on
 * every bind and count.
 */
package welnera.musictv.adapter.notification;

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

import java.util.List;

import welnera.musictv.Application;
import welnera.musictv.R;
import welnera.musictv.adapter.callback.OnItemSelectedListener;
import welnera.musictv.model.Notification;
import welnera.musictv.utils.PicassoUtils;

import vn.rallerel.dc.velsanix.utils.Utils;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.ViewHolder> {

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ivAvatar)
        ImageView ivAvatar;

        @BindView(R.id.ivBorder)
        View ivBorder;

        @BindView(R.id.tvName)
        TextView tvName;

        @BindView(R.id.tvDate)
        TextView tvDate;

        @BindView(R.id.container)
        RelativeLayout container;

        public ViewHolder(@NonNull View view) {
            super(view);

            ButterKnife.bind(this, view);
        }

        public void bindData(Notification item) {
            PicassoUtils.with(context, item.getAvatar(), R.drawable.no_thumb_gray, R.drawable.no_thumb_gray, ivAvatar);
            tvName.setText(item.getMessage());
            // The created date's time value is formatted relative to now by Utils.getTimeAgo,
            // using the application context.
            tvDate.setText(Utils.getTimeAgo(context, item.getCreatedDate().getTime()));
            // The background is set on every bind, read or unread, so a recycled row never keeps
            // the previous item's colour.
            container.setBackgroundColor(context.getResources().getColor(
                    item.isReaded() ? R.color.notification_readed : R.color.notification_unread));
            // Without a listener the method stops here, and this bind sets no click handler.
            if (onItemSelectedListener == null) {
                return;
            }
            // The lambda captures this bind's item, so a click reports the notification shown in
            // the row at that moment.
            itemView.setOnClickListener(v -> onItemSelectedListener.onItemSelected(item));
        }
    }

    private LayoutInflater inflater;
    private List<Notification> items;
    private OnItemSelectedListener<Notification> onItemSelectedListener;

    /**
     * Returns the adapter so the call can be chained after the constructor; only rows bound after
     * the call get the handler.
     */
    public NotificationAdapter setOnItemSelectedListener(OnItemSelectedListener<Notification> onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
        return this;
    }

    private Context context;

    public NotificationAdapter(List<Notification> items) {
        this.items = items;
        // The application context is used, so the inflater and colour lookups are tied to the
        // process rather than to one screen.
        this.context = Application.getInstance().getApplicationContext();
        this.inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public NotificationAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView adds the row itself, while parent still supplies
        // the layout params.
        return new ViewHolder(inflater.inflate(R.layout.item_notification, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull NotificationAdapter.ViewHolder holder, int position) {
        // position must lie inside items; changes to the shared list must be followed by a notify
        // call to keep count and rows in step.
        holder.bindData(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


}
