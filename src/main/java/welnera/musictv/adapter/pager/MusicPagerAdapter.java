/*
 * Supplies five fixed music tabs to a ViewPager: four list pages of different types and one music
 * TV page, all created up front and kept in a list whose order matches the titles. A selection on
 * any page goes through one of two internal listeners to the single outer OnSongChooseListener.
 * List pages always report with the sing flag true, while the music TV page passes its own flag.
 * Listeners are wired in the constructor and again in instantiateItem, because the fragment
 * manager may hand back a restored fragment instead of one from the list.
 */
package welnera.musictv.adapter.pager;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import welnera.musictv.adapter.callback.OnSongChooseListener;
import welnera.musictv.fragment.BaseFragment;
import welnera.musictv.fragment.MusicListPagerFragment;
import welnera.musictv.fragment.MusicPagerFragment;
import welnera.musictv.fragment.callback.OnItemSelected;
import welnera.musictv.model.song.ShowSingle;

public class MusicPagerAdapter extends FragmentPagerAdapter {

    /**
     * Must equal the size of fragments and the cases in getPageTitle; a larger value would make
     * getItem read past the list.
     */
    private static int pagerCount = 5;

    private static String TOP_MUSIC = "Music TV";
    private static String RECOMMEND_MUSIC = "Đề Xuất";
    private static String NEW_MUSIC = "Mới";
    private static String BOLERO_MUSIC = "Nhạc Trữ Tình";
    private static String POP_MUSIC = "Nhạc Trẻ";

    private MusicListPagerFragment recommendedMusicPager = MusicListPagerFragment.newInstance(MusicPagerFragment.TYPE_RECOMMENDED);
    private MusicListPagerFragment newMusicPager = MusicListPagerFragment.newInstance(MusicPagerFragment.TYPE_MUSIC_NEW);
    private MusicListPagerFragment boleroMusicPager = MusicListPagerFragment.newInstance(MusicPagerFragment.TYPE_BOLERO);
    private MusicListPagerFragment popMusicPager = MusicListPagerFragment.newInstance(MusicPagerFragment.TYPE_POP);
    private MusicPagerFragment musicTVPager = MusicPagerFragment.newInstance(MusicPagerFragment.TYPE_MUSIC_TOP);
    /**
     * Index is the tab position: 0 recommended, 1 music TV, 2 new, 3 pop, 4 bolero.
     */
    private List<BaseFragment> fragments;

    /**
     * listeners
     **/
    private OnSongChooseListener onSongChooseListener;

    /**
     * The internal listeners read this field on each selection, so it can be set or replaced later
     * without rewiring the pages.
     */
    public void setOnSongChooseListener(OnSongChooseListener onSongChooseListener) {
        this.onSongChooseListener = onSongChooseListener;
    }

    /**
     * listener callback
     **/
    private OnItemSelected onItemSelected = new OnItemSelected() {
        @Override
        public void onItemSelected(Object item) {
            if (onSongChooseListener == null) {
                return;
            }
            // The item is cast to ShowSingle, so a list page reporting any other type would throw
            // ClassCastException here; the sing flag is always true on this path.
            onSongChooseListener.OnSongListener((ShowSingle) item, true);
        }
    };

    /**
     * Passes the music TV page's choice on unchanged, including its sing flag.
     */
    private OnSongChooseListener selected = new OnSongChooseListener() {
        @Override
        public void OnSongListener(ShowSingle show, boolean isSing) {
            // With no outer listener set, the selection is dropped.
            if (onSongChooseListener == null) {
                return;
            }
            onSongChooseListener.OnSongListener(show, isSing);
        }
    };

    public MusicPagerAdapter(FragmentManager childFragmentManager) {
        super(childFragmentManager);

        this.recommendedMusicPager.setOnItemSelected(onItemSelected);
        this.boleroMusicPager.setOnItemSelected(onItemSelected);
        this.newMusicPager.setOnItemSelected(onItemSelected);
        this.popMusicPager.setOnItemSelected(onItemSelected);
        // The music TV page takes the other listener type, which keeps its own sing flag.
        this.musicTVPager.setOnSongChooseListener(selected);

        // Insertion order defines the tab order and must stay in step with getPageTitle.
        this.fragments = new ArrayList<>();
        this.fragments.add(recommendedMusicPager);
        this.fragments.add(musicTVPager);
        this.fragments.add(newMusicPager);
        this.fragments.add(popMusicPager);
        this.fragments.add(boleroMusicPager);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The fragment manager may return a restored fragment, so the listeners are set here too.
        Object item = super.instantiateItem(container, position);
        // A fragment of any other type is returned with no listener set.
        if (item instanceof MusicPagerFragment) {
            ((MusicPagerFragment) item).setOnSongChooseListener(selected);
        } else if (item instanceof MusicListPagerFragment) {
            ((MusicListPagerFragment) item).setOnItemSelected(onItemSelected);
        }
        return item;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when no fragment exists yet for the position, so
        // the prebuilt instance is handed over once.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return pagerCount;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles follow the list order, for example position 1 is the music TV page and gets
        // TOP_MUSIC.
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
        }
        // Positions outside 0 to 4 get an empty title.
        return "";
    }
}
