/*
 * Inflates the shared recyclerview layout and binds its list and empty-text views. Nothing fills
 * data or attaches an adapter, so the list shows nothing.
 */
package welnera.musictv.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import welnera.musictv.R;
import welnera.musictv.model.Notification;

public class NotiFollowFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvNone)
    TextView tvNone;
    private List<Notification> data = new ArrayList<>();

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.recyclerview, container, false);
        // The views are bound against the inflated root before it is returned, so the fields are
        // set by the time onViewCreated runs.
        ButterKnife.bind(this, view);
        return view;
    }
}
