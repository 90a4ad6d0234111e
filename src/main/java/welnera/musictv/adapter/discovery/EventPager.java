/*
 * Adds nothing to MainAdapter: pages are the given fragments in list order, each titled by its
 * getTitle().
 */
package welnera.musictv.adapter.discovery;

import androidx.fragment.app.FragmentManager;

import java.util.List;

import welnera.musictv.adapter.MainAdapter;
import welnera.musictv.fragment.BaseFragment;

/**
 * DiscoveryFragment's event carousel, one page per event.
 */
public class EventPager extends MainAdapter {
    public EventPager(FragmentManager fm, List<BaseFragment> fragments) {
        super(fm, fragments);
    }
}
