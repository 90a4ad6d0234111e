/*
 * Pages one EqualizerPagerFragment per string in ReverbList through a FragmentPagerAdapter. All
 * fragments are built in list order in the constructor, so position n returns the fragment made
 * from the n-th string.
 */
package welnera.musictv.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import welnera.musictv.fragment.BaseFragment;
import welnera.musictv.fragment.EqualizerPagerFragment;

public class ReverbAdapter extends FragmentPagerAdapter {
    private List<String> ReverbList;
    private List<BaseFragment> pager;

    public ReverbAdapter(FragmentManager fm, List<String> ReverbList) {
        super(fm);
        this.ReverbList = ReverbList;
        pager = new ArrayList<>();
        addAllListToPager();
    }

    private void addAllListToPager() {
        for (String s : ReverbList) {
            this.pager.add(EqualizerPagerFragment.newInstance(s));
        }
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the same prebuilt fragment on every call rather than creating a new one.
        return pager.get(position);
    }

    @Override
    public int getCount() {
        return ReverbList.size();
    }
}
