/*
 * Shows a paged list of events in a RecyclerView, with pull-to-refresh and tap-to-open details.
 * onCreate builds mEvents and the adapter once, and the adapter reports taps and the last visible
 * position back to this fragment. onViewCreated attaches the adapter and asks for the first page
 * at offset 0, and a swipe repeats that same request. The first-page listener replaces the list
 * and redraws everything, while the load-more listener appends and notifies only the new range.
 * Both listeners, on success and on failure, end in showNonData, which toggles the empty label and
 * stops the spinner.
 */
package welnera.musictv.fragment.footer.event;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import welnera.musictv.R;
import welnera.musictv.adapter.callback.OnItemSelectedWithCodeListener;
import welnera.musictv.adapter.callback.OnLastPosition;
import welnera.musictv.adapter.event.EventAdapter;
import welnera.musictv.dialog.EventDialogFragment;
import welnera.musictv.fragment.BaseFragment;
import welnera.musictv.model.Event;
import welnera.musictv.request.EventRequest;
import welnera.musictv.request.callback.OnResponseListener;
import welnera.musictv.request.interactor.EventInteractor;

public class EventFragment extends BaseFragment implements OnItemSelectedWithCodeListener<Event>,
        OnLastPosition {

    @BindView(R.id.tvNone)
    TextView tvNone;
    @BindView(R.id.rcData)
    RecyclerView rcData;
    @BindView(R.id.swRefresh)
    SwipeRefreshLayout swRefresh;

    /**
     * This is the same list instance handed to EventAdapter, so it is changed in place and never
     * reassigned; the adapter learns of changes only through the notify calls.
     */
    private List<Event> mEvents;
    private EventAdapter mEventAdapter;
    private EventInteractor mEventInteractor;

    /**
     * Handles the page at offset 0. Clearing before adding replaces earlier results, so a swipe
     * refresh does not duplicate rows.
     */
    private OnResponseListener<List<Event>> OnEventsResponseListener = new OnResponseListener<List<Event>>() {
        @Override
        public void onSuccess(List<Event> data) {
            // Results that arrive once isDetach() is true are dropped, and the list and views are
            // left untouched.
            if (isDetach()) {
                return;
            }
            mEvents.clear();
            addData(data);
            mEventAdapter.notifyDataSetChanged();
        }

        @Override
        public void onFail(String message) {
            if (isDetach()) {
                return;
            }
            // On failure the current rows are kept; only the empty label and spinner are updated.
            showNonData();
        }
    };

    public static EventFragment newInstance() {
        Bundle args = new Bundle();
        EventFragment fragment = new EventFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mEvents = new ArrayList<>();
        mEventAdapter = new EventAdapter(getContext(), mEvents);
        mEventAdapter.setOnItemSelectedListener(this);
        mEventAdapter.setOnLastPosition(this);

        mEventInteractor = EventRequest.newInstance();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_event, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rcData.setAdapter(mEventAdapter);
        rcData.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // The first request runs before the refresh listener is set. Both paths go through
        // getData, which always asks from offset 0.
        getData();
        swRefresh.setOnRefreshListener(() -> getData());
    }

    private void getData() {
        mEventInteractor.getEvents(0, OnEventsResponseListener);
    }

    /**
     * Appending is followed by showNonData, so every success path also hides the spinner and
     * updates the empty label.
     */
    private void addData(List<Event> data) {
        mEvents.addAll(data);
        showNonData();
    }

    @Override
    public void onSelected(Event event, int code, int position) {
        EventDialogFragment.newInstance(event).show(getChildFragmentManager(), null);
    }

    @Override
    public void onLastPosition(int lastPosition) {
        // The offset is the count already held, so with 20 events loaded the next batch is
        // requested from 20.
        mEventInteractor.getEvents(mEvents.size(), onEventLoadMoreListener);
    }

    private OnResponseListener<List<Event>> onEventLoadMoreListener = new OnResponseListener<List<Event>>() {
        @Override
        public void onSuccess(List<Event> data) {
            if (isDetach()) {
                return;
            }
            // start is taken before addData so that the insert begins at the old end. For example,
            // 20 rows plus 10 new ones notifies 10 inserted at 20.
            int start = mEvents.size();
            addData(data);
            mEventAdapter.notifyItemRangeInserted(start, data.size());
        }

        @Override
        public void onFail(String message) {
            if (isDetach()) {
                return;
            }
            showNonData();
        }
    };

    private void showNonData() {
        // An empty list shows tvNone, and any rows hide it with GONE so it takes no space.
        tvNone.setVisibility(mEvents.size() == 0 ? View.VISIBLE : View.GONE);
        swRefresh.setRefreshing(false);
    }
}
