/*
 * Fragment page that inflates pager_gift, binds its views with ButterKnife and lists UserGift rows
 * in a vertical RecyclerView. onViewCreated creates the empty backing list and the adapter. Later
 * setGiftData calls refill that same list and toggle tvNone, so they belong between onViewCreated
 * and onDestroyView, while the view and its bindings exist. The page title is read from tt_gift
 * through the Application instance when newInstance builds the fragment.
 */
package welnera.musictv.dialog.player;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

import welnera.musictv.Application;
import welnera.musictv.R;
import welnera.musictv.adapter.gift.UserGiftGiveAwayDetailAdapter;
import welnera.musictv.fragment.BaseFragment;
import welnera.musictv.model.user.UserGift;

/**
 * Pager page beside CommentPager that displays a record's gift givers passed in through
 * setGiftData; it does not load them itself.
 */
public class GiftPager extends BaseFragment {
    @BindView(R.id.tvNone)
    TextView tvNone;
    @BindView(R.id.rcData)
    RecyclerView rcData;
    @BindView(R.id.etComment)
    EditText etComment;
    private UserGiftGiveAwayDetailAdapter adapter;
    /**
     * Created in onViewCreated and handed to the adapter; setGiftData refills this same object in
     * place and never assigns a new list.
     */
    private List<UserGift> giftData;
    private Unbinder unbinder;

    public static GiftPager newInstance() {
        Bundle args = new Bundle();
        GiftPager fragment = new GiftPager();
        fragment.setArguments(args);
        fragment.setTitle(Application.getInstance().getString(R.string.tt_gift));
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pager_gift, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        giftData = new ArrayList<>();
        adapter = new UserGiftGiveAwayDetailAdapter(getContext(), giftData);
        rcData.setAdapter(adapter);
        rcData.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // Nested scrolling is turned off so that an enclosing scrolling parent moves the list,
        // instead of the list scrolling on its own.
        rcData.setNestedScrollingEnabled(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the ButterKnife fields, so tvNone is null from here on and setGiftData
        // has nothing to show its state on.
        unbinder.unbind();
    }

    public void setGiftData(List<UserGift> giftData) {
        // Null leaves the current gifts untouched. An empty list clears them and shows tvNone.
        if (giftData == null) {
            return;
        }
        this.giftData.clear();
        this.giftData.addAll(giftData);
        // The whole list may have changed, so every row is redrawn rather than a range.
        adapter.notifyDataSetChanged();
        tvNone.setVisibility(this.giftData.size() == 0 ? View.VISIBLE : View.GONE);
    }
}
