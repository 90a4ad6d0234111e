/*
 * Shows a fixed list of five Action entries in a vertical RecyclerView inside a swipe-refresh
 * layout whose refresh is switched off. onCreateView inflates the layout and binds the view
 * fields. onViewCreated then fills the list through fake(), which also builds the adapter, and
 * attaches that adapter. fake() has to run before setAdapter, because the adapter field is only
 * assigned inside it.
 */
package welnera.musictv.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
import welnera.musictv.adapter.ItemActionAdapter;
import welnera.musictv.model.Action;

public class ActionFragment extends BaseFragment {

    private ItemActionAdapter adapter;
    private List<Action> data = new ArrayList<>();

    @BindView(R.id.recyclerView) RecyclerView recyclerView;
    @BindView(R.id.srl)          SwipeRefreshLayout srl;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.recyclerview_with_swipe, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Nothing here reloads the data, so the spinner is stopped and the swipe gesture is
        // disabled.
        srl.setRefreshing(false);
        srl.setEnabled(false);

        fake();

        // == setup recyclerView
        recyclerView.setBackgroundColor(getResources().getColor(R.color.background_second_layer_profile));
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Fills the field list with five entries, replacing any left from an earlier view.
     */
    private void fake() {
        data.clear();
        data.add(new Action("lala", true));
        data.add(new Action("lala", false));
        data.add(new Action("lala", true));
        data.add(new Action("lala", false));
        data.add(new Action("lala", false));

        // A new adapter is built on each call, and it wraps the same list object that was just
        // refilled.
        adapter = new ItemActionAdapter(getActivity(), data);
    }
}
