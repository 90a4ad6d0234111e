/*
 * Supplies the two ranking tabs of a pager: position 0 builds the solo ranking fragment and
 * position 1 the duet ranking fragment, and each has a matching Vietnamese title. getCount fixes
 * the page count at two, which keeps the pager from asking for any other position.
 */
package welnera.musictv.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import welnera.musictv.fragment.SoloAchievementSongFragment;
import welnera.musictv.fragment.SongCaAchievementSongFragment;

public class ActivitySongAdapter extends FragmentPagerAdapter {
    public ActivitySongAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public Fragment getItem(int position) {
        // A new fragment is built on each call; the pager calls this only when it has no fragment
        // for that position yet.
        switch (position) {
            case 0:
                return new SoloAchievementSongFragment();
            case 1:
                return new SongCaAchievementSongFragment();

        }
        // Any position other than 0 or 1 yields null.
        return null;
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return "Xếp hạng đơn ca";

            case 1:
                return "Xếp hạng song ca";
        }
        // Positions outside the two tabs get an empty title.
        return "";
    }


}
