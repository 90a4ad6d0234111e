/*
 * Shows a vertical list of Invite entries and acts as the adapter's selection listener.
 * onViewCreated builds an InviteAdapter over the invites list, registers this fragment for item
 * selection, attaches the adapter and then fills the list with default Invite objects.
 * onItemSelected has an empty body, so taps have no effect here.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import welnera.musictv.R;
import welnera.musictv.adapter.InviteAdapter;
import welnera.musictv.fragment.callback.OnItemSelected;
import welnera.musictv.model.user.Invite;

public class InviteFragment extends BaseFragment implements OnItemSelected {
    @BindView(R.id.rvNoti)
    RecyclerView rvNoti;
    /**
     * Created once per fragment instance, and each onViewCreated refills it with ten entries.
     */
    private List<Invite> invites = new ArrayList<>();
    private InviteAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pager_notification, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rvNoti.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        adapter = new InviteAdapter(invites);
        adapter.setOnItemSelected(this);
        rvNoti.setAdapter(adapter);

        fakeData();
    }

    private void fakeData() {
        // Clearing first keeps the count at ten when the view is recreated on the same list;
        // notifyDataSetChanged then redraws every row because the adapter holds this very list.
        invites.clear();
        for (int i = 0; i < 10; i++) {
            invites.add(new Invite());
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemSelected(Object object) {

    }
}
