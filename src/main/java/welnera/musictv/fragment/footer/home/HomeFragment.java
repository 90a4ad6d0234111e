/*
 * Hosts the home screen's tabs: a ViewPager of five feed pages with a TabLayout header tied to it.
 * The page list and its pager adapter are built on the first view creation and reused when the
 * view is rebuilt. The outer record listener is handed to each page only at build time. changeItem
 * forwards a changed record to whichever page is showing.
 */
package welnera.musictv.fragment.footer.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import welnera.musictv.Application;
import welnera.musictv.R;
import welnera.musictv.adapter.callback.OnItemSelectedWithCodeListener;
import welnera.musictv.adapter.pager.HomeFeedPager;
import welnera.musictv.fragment.BaseFragment;
import welnera.musictv.model.song.Record;

public class HomeFragment extends BaseFragment {
    @BindView(R.id.tabHeader)
    TabLayout tabHeader;
    @BindView(R.id.vpMain)
    ViewPager vpMain;

    private HomeFeedPager mFeedPager;
    private List<BaseFragment> fragments;

    /**
     * Read only when the pages are first built, so it must be set before the first onViewCreated
     * to reach them.
     */
    private OnItemSelectedWithCodeListener<Record> onItemSelectedWithCodeListener;

    public HomeFragment setOnItemSelectedWithCodeListener(OnItemSelectedWithCodeListener<Record> onItemSelectedWithCodeListener) {
        this.onItemSelectedWithCodeListener = onItemSelectedWithCodeListener;
        return this;
    }

    public static HomeFragment newInstance() {
        Bundle b = new Bundle();
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(b);
        fragment.setTitle(Application.getInstance().getString(R.string.tt_home));
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_home_pager, container, false);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Keeping the existing list means the same page fragments and listeners survive a rebuilt
        // view.
        this.fragments = this.fragments == null ? this.createFragmentPagers() : this.fragments;
        this.mFeedPager = this.mFeedPager == null ? this.createFeedAdapter() : this.mFeedPager;
        this.vpMain.setAdapter(this.mFeedPager);
        // setupWithViewPager creates the tabs from the pager, so the icon can only be set after
        // this call.
        this.tabHeader.setupWithViewPager(this.vpMain);
        // Index 4 is the fifth page, the search page added last in createFragmentPagers; with
        // fewer than five pages getTabAt returns null.
        this.tabHeader.getTabAt(4).setIcon(R.drawable.icon_search);
    }

    private HomeFeedPager createFeedAdapter() {
        // Uses the child fragment manager so the pages are nested under this fragment.
        return new HomeFeedPager(this.getChildFragmentManager(), this.fragments);
    }

    /**
     * The order here fixes the tab order and the indices that getTabAt(4) and changeItem rely on.
     */
    private List<BaseFragment> createFragmentPagers() {
        return new ArrayList<BaseFragment>() {
            {
                this.add(FollowingHomeFragment
                        .newInstance(HomeFragment.this.getString(R.string.tt_home_friend))
                        .setOnItemSelectedWithCodeListener(HomeFragment.this.onItemSelectedWithCodeListener));
                this.add(HotHomeFragment
                        .newInstance(HomeFragment.this.getString(R.string.tt_home_hot))
                        .setOnItemSelectedWithCodeListener(HomeFragment.this.onItemSelectedWithCodeListener));
                this.add(NewestHomeFragment
                        .newInstance(HomeFragment.this.getString(R.string.tt_home_new))
                        .setOnItemSelectedWithCodeListener(HomeFragment.this.onItemSelectedWithCodeListener));
                this.add(CategoryHomeFragment
                        .newInstance(HomeFragment.this.getString(R.string.tt_home_categories))
                        .setOnItemSelectedWithCodeListener(HomeFragment.this.onItemSelectedWithCodeListener));
                this.add(SearchRecordFragment
                        .newInstance()
                        .setOnItemSelectedWithCodeListener(HomeFragment.this.onItemSelectedWithCodeListener));
            }
        };
    }

    /**
     * Casts the page at the pager's current index, so every page must implement HomeInterceptor,
     * and the list must already be built by onViewCreated.
     */
    public void changeItem(Record rc) {
        ((HomeInterceptor) this.fragments.get(this.vpMain.getCurrentItem())).changeItem(rc);
    }
}
