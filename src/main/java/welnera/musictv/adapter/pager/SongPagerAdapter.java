package welnera.musictv.adapter.pager;

import androidx.fragment.app.FragmentManager;

import java.util.List;

import welnera.musictv.adapter.MainAdapter;
import welnera.musictv.fragment.footer.song.SongsPager;

/**
 * SongsFragment's song list tabs, one SongsPager per order, titled by each page.
 */
public class SongPagerAdapter extends MainAdapter {
    public SongPagerAdapter(FragmentManager fm, List<SongsPager> fragments) {
        super(fm, fragments);
    }
}
