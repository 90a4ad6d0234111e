package welnera.musictv.adapter.pager;

import androidx.fragment.app.FragmentManager;

import java.util.List;

import welnera.musictv.adapter.MainAdapter;
import welnera.musictv.fragment.BaseFragment;

/**
 * SongDetailDialogFragment's solo and duet record tabs, titled by each page.
 */
public class SongDetailPagerAdapter extends MainAdapter {
    public SongDetailPagerAdapter(FragmentManager fm, List<BaseFragment> fragments) {
        super(fm, fragments);
    }
}
