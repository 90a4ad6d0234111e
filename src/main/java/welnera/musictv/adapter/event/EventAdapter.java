/*
 * Shows a list of Event records as scrollable rows and reports taps, and reaching the end of the
 * list, to listeners set by the caller. onCreateViewHolder inflates the item_event layout.
 * onBindViewHolder passes the event at that position and the current item listener to
 * ViewHolder.bindData, and in the same call notifies the last-position listener when the final row
 * is bound. The adapter keeps the caller's list by reference, so the list's contents and size at
 * bind time decide what is shown.
 */
package welnera.musictv.adapter.event;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import welnera.musictv.R;
import welnera.musictv.adapter.callback.OnItemSelectedWithCodeListener;
import welnera.musictv.adapter.callback.OnLastPosition;
import welnera.musictv.model.Event;
import welnera.musictv.utils.PicassoUtils;

public class EventAdapter extends RecyclerView.Adapter<EventAdapter.ViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private List<Event> items;
    private OnItemSelectedWithCodeListener<Event> onItemSelectedListener;
    /**
     * Optional; when null, reaching the end of the list is not reported.
     */
    private OnLastPosition onLastPosition;

    public void setOnLastPosition(OnLastPosition onLastPosition) {
        this.onLastPosition = onLastPosition;
    }

    public EventAdapter setOnItemSelectedListener(OnItemSelectedWithCodeListener<Event> onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
        return this;
    }

    public EventAdapter(Context context, List<Event> items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public EventAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_event, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The listener is passed by value at bind time, so setting a new one only affects rows
        // bound after that.
        holder.bindData(context, items.get(position), onItemSelectedListener);
        // With 10 items, only binding position 9 satisfies 9 >= 10 - 1. The call happens on every
        // bind of that row, including rebinds after scrolling back to it.
        if(onLastPosition!=null&&position>=items.size()-1){
            onLastPosition.onLastPosition(position);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvEventName) TextView tvEventName;
        @BindView(R.id.ivBanner) ImageView ivBanner;
        @BindView(R.id.btnOption) ImageView btnOption;
        @BindView(R.id.tvEventJoined) TextView tvEventJoined;
        @BindView(R.id.tvEventTime) TextView tvEventTime;
        @BindView(R.id.tvBtnJoin) TextView tvBtnJoin;
        @BindView(R.id.btnJoin) FrameLayout btnJoin;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        public void bindData(Context context, Event event, OnItemSelectedWithCodeListener<Event> onItemSelectedListener) {
            tvEventName.setText(event.getEventTitle());
            tvEventJoined.setText(String.format("%s", event.getUserCount()));
            tvEventTime.setText(event.getStartTime());
            // Only the label depends on hasExpired; the click handlers below are attached either
            // way.
            tvBtnJoin.setText(context.getString(event.hasExpired()?R.string.btn_event_expired:R.string.btn_event_join));
            PicassoUtils.with(context, event.getEventImage(), R.drawable.no_thumb, R.drawable.no_thumb, ivBanner);
            // The reported code is the id of the view that was tapped, so the callback receives
            // R.id.btnJoin or R.id.btnOption and a constant 0.
            btnJoin.setOnClickListener(v-> onItemSelectedListener.onSelected(event, v.getId(),0));
            btnOption.setOnClickListener(v-> onItemSelectedListener.onSelected(event, v.getId(),0));
            // Tapping anywhere else on the row reports the btnJoin id, so callers handle it the
            // same as pressing the join button.
            itemView.setOnClickListener(v-> onItemSelectedListener.onSelected(event, R.id.btnJoin,0));
        }
    }
}
