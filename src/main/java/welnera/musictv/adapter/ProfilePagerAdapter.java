/*
 * Supplies three profile tabs, each a MusicPagerFragment of a different kind, and forwards a song
 * chosen in any of them to one outer OnSongChooseListener. The adapter implements that interface
 * itself and registers itself with each fragment, both when it creates them and when the fragment
 * manager instantiates a page. getItem and getPageTitle both index by position, so the titles
 * follow the order of the fragment list.
 */
package welnera.musictv.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import welnera.musictv.adapter.callback.OnSongChooseListener;
import welnera.musictv.fragment.BaseFragment;
import welnera.musictv.fragment.MusicPagerFragment;
import welnera.musictv.model.song.ShowSingle;

public class ProfilePagerAdapter extends FragmentPagerAdapter implements OnSongChooseListener{
    private List<BaseFragment> fragments;
    /**
     * This count is fixed and must match the three fragments added in the constructor.
     */
    private final static int PAGER_COUNT = 3;
    private OnSongChooseListener onSongChooseListener;
    private MusicPagerFragment channelPager = MusicPagerFragment.newInstance(MusicPagerFragment.CHANNEL);
    private MusicPagerFragment invitesPager = MusicPagerFragment.newInstance(MusicPagerFragment.INVITES);
    /**
     * Only the favorite tab gets the extra true flag, and the other two use the one-argument
     * factory.
     */
    private MusicPagerFragment favoritePager = MusicPagerFragment.newInstance(MusicPagerFragment.FAVORITE,Boolean.valueOf(true));

    private static final String CHANNEL = "Channel";
    private static final String FAVORITE = "Favorite";
    private static final String INVITES = "Invites";


    public ProfilePagerAdapter(FragmentManager fm) {
        super(fm);
        channelPager.setOnSongChooseListener(this);
        invitesPager.setOnSongChooseListener(this);
        favoritePager.setOnSongChooseListener(this);
        fragments = new ArrayList<>();
        fragments.add(channelPager);
        fragments.add(invitesPager);
        fragments.add(favoritePager);
    }

    public void setOnSongChooseListener(OnSongChooseListener onSongChooseListener) {
        this.onSongChooseListener = onSongChooseListener;
    }


    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The fragment manager may return a restored fragment, so the listener is set here too.
        Object item = super.instantiateItem(container, position);
        if (item instanceof MusicPagerFragment) {
            ((MusicPagerFragment) item).setOnSongChooseListener(this);
        }
        return item;
    }

    @Override
    public void OnSongListener(ShowSingle singleSong, boolean isSing) {
        // A song chosen before setOnSongChooseListener is called is dropped.
        if (onSongChooseListener == null) {
            return;
        }
        onSongChooseListener.OnSongListener(singleSong, isSing);
    }


    @Override
    public int getCount() {
        return PAGER_COUNT;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return CHANNEL;
            case 1:
                return INVITES;
            case 2:
                return FAVORITE;
            default:
                // Positions past two get an empty title.
                return "";
        }
    }
}
