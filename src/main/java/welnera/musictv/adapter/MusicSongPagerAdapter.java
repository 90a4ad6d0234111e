/*
 * Supplies five song-list tabs to a ViewPager, each a MusicPagerFragment of a different category,
 * and forwards a song chosen in any tab to one outer OnSongChooseListener. Every fragment is
 * created together with the adapter and wired to the private relay onSongSelected. The relay
 * passes the song and its isSing flag to whatever listener setOnSongChooseListener last stored, or
 * drops it when none is set. Position indexes both the fragment list and the getPageTitle switch,
 * so their orders must stay in step.
 */
package welnera.musictv.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import welnera.musictv.Application;
import welnera.musictv.R;
import welnera.musictv.adapter.callback.OnSongChooseListener;
import welnera.musictv.fragment.BaseFragment;
import welnera.musictv.fragment.MusicPagerFragment;
import welnera.musictv.model.song.ShowSingle;

public class MusicSongPagerAdapter extends FragmentPagerAdapter {
    private List<BaseFragment> fragments;
    /**
     * getCount returns this constant, not the list size, so adding a tab means changing both.
     */
    private final static int pagerCount = 5;
    private OnSongChooseListener onSongChooseListener;
    private MusicPagerFragment recommendedMusicPager = MusicPagerFragment.newInstance(MusicPagerFragment.TYPE_RECOMMENDED, Boolean.valueOf(true));
    private MusicPagerFragment newMusicPager = MusicPagerFragment.newInstance(MusicPagerFragment.TYPE_MUSIC_NEW, Boolean.valueOf(true));
    private MusicPagerFragment boleroMusicPager = MusicPagerFragment.newInstance(MusicPagerFragment.TYPE_BOLERO, Boolean.valueOf(true));
    private MusicPagerFragment popMusicPager = MusicPagerFragment.newInstance(MusicPagerFragment.TYPE_POP, Boolean.valueOf(true));
    private MusicPagerFragment musicTVPager = MusicPagerFragment.newInstance(MusicPagerFragment.TYPE_MUSIC_TOP, Boolean.valueOf(true));

    /**
     * These strings are read from the Application instance when the class is first loaded, so that
     * instance must exist before this adapter is first used.
     */
    private static final String RECOMMEND_MUSIC = Application.getInstance().getString(R.string.recommend);
    private static final String TOP_MUSIC = Application.getInstance().getString(R.string.music_tv);
    private static final String NEW_MUSIC = Application.getInstance().getString(R.string.new_type);
    private static final String BOLERO_MUSIC = Application.getInstance().getString(R.string.bolero);
    private static final String POP_MUSIC = Application.getInstance().getString(R.string.pop);

    public MusicSongPagerAdapter(FragmentManager fm) {
        super(fm);
        // onSongSelected is declared below the constructor, but like every instance field
        // initializer it is assigned before this body runs, so it is not null here.
        recommendedMusicPager.setOnSongChooseListener(onSongSelected);
        musicTVPager.setOnSongChooseListener(onSongSelected);
        newMusicPager.setOnSongChooseListener(onSongSelected);
        popMusicPager.setOnSongChooseListener(onSongSelected);
        boleroMusicPager.setOnSongChooseListener(onSongSelected);
        fragments = new ArrayList<>();
        fragments.add(recommendedMusicPager);
        fragments.add(musicTVPager);
        fragments.add(newMusicPager);
        fragments.add(popMusicPager);
        fragments.add(boleroMusicPager);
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
        // The fragment manager can hand back an existing fragment without calling getItem, so the
        // relay is attached again here.
        Object item = super.instantiateItem(container, position);
        if (item instanceof MusicPagerFragment) {
            ((MusicPagerFragment) item).setOnSongChooseListener(onSongSelected);
        }
        return item;
    }

    @Override
    public int getCount() {
        return pagerCount;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return RECOMMEND_MUSIC;
            case 1:
                return TOP_MUSIC;
            case 2:
                return NEW_MUSIC;
            case 3:
                return POP_MUSIC;
            case 4:
                return BOLERO_MUSIC;
            // Positions beyond four get an empty title.
            default:
                return "";
        }
    }

    private OnSongChooseListener onSongSelected = new OnSongChooseListener() {
        @Override
        public void OnSongListener(ShowSingle singleSong, boolean isSing) {
            // The outer listener is read at call time, so it may be set after the tabs already
            // exist.
            if (onSongChooseListener == null) {
                return;
            }
            onSongChooseListener.OnSongListener(singleSong, isSing);
        }
    };
}
