/*
 * Shows one event as a one-row list. newInstance stores the event in the arguments, and
 * onViewCreated wraps it in a single-item list for EventAdapter, with this fragment as the
 * selection listener. onSelected then opens the event dialog.
 */
package welnera.musictv.fragment.footer.discovery;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import welnera.musictv.R;
import welnera.musictv.adapter.callback.OnItemSelectedWithCodeListener;
import welnera.musictv.adapter.event.EventAdapter;
import welnera.musictv.dialog.EventDialogFragment;
import welnera.musictv.fragment.BaseFragment;
import welnera.musictv.model.Event;

/**
 * One page of Discovery's event carousel: the event passed to newInstance in the event list's row
 * (EventAdapter). A tap opens EventDialogFragment, as on the events tab
 * (fragment.footer.event.EventFragment).
 */
public class EventFragment extends BaseFragment implements OnItemSelectedWithCodeListener<Event> {
    private static final String EVENT = "event";

    public static EventFragment newInstance(Event event) {
        Bundle args = new Bundle();
        args.putParcelable(EVENT, event);
        EventFragment fragment = new EventFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_discovery_event, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        List<Event> events = new ArrayList<>();
        // The list is rebuilt each time the view is created and holds only the event read from the
        // arguments that newInstance set.
        events.add(getArguments().getParcelable(EVENT));
        RecyclerView rcData = view.findViewById(R.id.rcData);
        rcData.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // The adapter reports selections back to this fragment through onSelected.
        rcData.setAdapter(new EventAdapter(getContext(), events).setOnItemSelectedListener(this));
    }

    @Override
    public void onSelected(Event event, int code, int position) {
        // code and position are ignored, so every selection opens the dialog. The child fragment
        // manager ties the dialog to this fragment rather than to the activity.
        EventDialogFragment.newInstance(event).show(getChildFragmentManager(), null);
    }
}
