/*
 * Inflates the shared recyclerview layout and lets ButterKnife fill the container, list and
 * empty-text fields. No adapter or data is attached here, so the list stays empty.
 */
package welnera.musictv.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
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

public class NotiCommentFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvNone)
    TextView tvNone;

    private List<Notification> data = new ArrayList<>();
    private String recordID;
    @BindView(R.id.container)
    RelativeLayout container;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.recyclerview, container, false);
        // Binding has to follow inflation because the views are looked up inside the returned
        // view.
        ButterKnife.bind(this, view);
        return view;
    }
}
