package welnera.musictv.adapter.pager;

import androidx.fragment.app.FragmentManager;

import java.util.List;

import welnera.musictv.adapter.MainAdapter;
import welnera.musictv.fragment.BaseFragment;

/**
 * HomeFragment's feed tabs (following, hot, newest, categories, record search), titled by each page.
 */
public class HomeFeedPager extends MainAdapter {
    public HomeFeedPager(FragmentManager fm, List<BaseFragment> fragments) {
        super(fm, fragments);
    }
}
