/*
 * Fragment page that inflates pager_liked, binds tvNone and rcData with ButterKnife and lists
 * Account rows through UserFollowAdapter in a vertical RecyclerView. onViewCreated sets up the
 * empty list, the adapter and the row tap handler. setLikedData then refills the list and shows
 * tvNone when nothing is left, so it needs the view to exist, between onViewCreated and
 * onDestroyView. newInstance sets an empty arguments Bundle and no title.
 */
package welnera.musictv.dialog.player;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.ArrayList;
import java.util.List;

import welnera.musictv.R;
import welnera.musictv.adapter.profile.UserFollowAdapter;
import welnera.musictv.broadcast.BuumBroadcastReceiver;
import welnera.musictv.fragment.BaseFragment;
import welnera.musictv.model.user.Account;

/**
 * Pager page beside CommentPager that displays the accounts who liked a record, passed in through
 * setLikedData; it does not load them itself. A row tap opens that profile.
 */
public class LikedPager extends BaseFragment {
    @BindView(R.id.tvNone)
    TextView tvNone;
    @BindView(R.id.rcData)
    RecyclerView rcData;
    private UserFollowAdapter adapter;
    /**
     * Given to the adapter in onViewCreated and refilled in place by setLikedData, never replaced.
     */
    private List<Account> likedData;
    private Unbinder unbinder;

    public static LikedPager newInstance() {
        Bundle args = new Bundle();
        LikedPager fragment = new LikedPager();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pager_liked, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        likedData = new ArrayList<>();
        adapter = new UserFollowAdapter(getContext(), likedData)
                .setOnItemSelectedWithCodeListener((account, code, position) -> {
                    // The code and position passed to the listener are ignored, so any row action
                    // opens the profile; a tap after the fragment has lost its context does
                    // nothing.
                    if (getContext() != null) BuumBroadcastReceiver.showProfile(getContext(), account);
                });
        rcData.setAdapter(adapter);
        rcData.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // Turned off so that an enclosing scrolling parent carries the list's scrolling.
        rcData.setNestedScrollingEnabled(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    public void setLikedData(List<Account> likedData) {
        // A null list keeps the rows shown so far; an empty one clears them and shows tvNone.
        if (likedData == null) {
            return;
        }
        this.likedData.clear();
        this.likedData.addAll(likedData);
        adapter.notifyDataSetChanged();
        tvNone.setVisibility(this.likedData.size() == 0 ? View.VISIBLE : View.GONE);
    }
}
