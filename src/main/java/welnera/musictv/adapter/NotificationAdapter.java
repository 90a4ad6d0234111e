/*
 * Supplies two tabs to a ViewPager, titled from the two constants, and backs each tab with its own
 * InviteFragment created together with the adapter.
 */
package welnera.musictv.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import welnera.musictv.fragment.BaseFragment;
import welnera.musictv.fragment.InviteFragment;

public class NotificationAdapter extends FragmentPagerAdapter {

    public static final String ACTIVITES = "Activities";
    public static final String INVITES = "Invites";

    private List<BaseFragment> fragments = new ArrayList<>();

    public NotificationAdapter(FragmentManager fm) {
        super(fm);
        // The field initializer has already made a list, and this line replaces it with a new one
        // before the fragments are added.
        fragments = new ArrayList<>();
        fragments.add(new InviteFragment());
        fragments.add(new InviteFragment());
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // This count is fixed and must match the two fragments added in the constructor.
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return ACTIVITES;
            case 1:
                return INVITES;
            default:
                return "";
        }
    }
}
