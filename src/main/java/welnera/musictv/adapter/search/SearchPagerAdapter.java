/*
 * A pager adapter for the search dialog's result tabs that passes its fragment manager and page
 * list unchanged to MainAdapter and adds no behaviour of its own.
 */
package welnera.musictv.adapter.search;

import androidx.fragment.app.FragmentManager;

import java.util.List;

import welnera.musictv.adapter.MainAdapter;
import welnera.musictv.fragment.BaseFragment;

/**
 * SearchDialogFragment's result tabs, titled by each page.
 */
public class SearchPagerAdapter extends MainAdapter {
    public SearchPagerAdapter(FragmentManager fm, List<BaseFragment> fragments) {
        super(fm, fragments);
    }
}
