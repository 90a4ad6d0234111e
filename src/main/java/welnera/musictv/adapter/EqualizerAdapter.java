/*
 * Pages equalizer presets as fragments for a ViewPager. The constructor builds one
 * EqualizerPagerFragment per string in the given list, in list order. getItem returns those
 * prebuilt instances by index instead of creating new ones, and getCount reads the original list's
 * size.
 */
package welnera.musictv.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import welnera.musictv.adapter.callback.OnEqualizerChangeListener;
import welnera.musictv.fragment.BaseFragment;
import welnera.musictv.fragment.EqualizerPagerFragment;

public class EqualizerAdapter extends FragmentPagerAdapter {
    private List<String> equalizerList;
    /**
     * Filled once in the constructor. getCount reads equalizerList while getItem reads this list,
     * so the two must keep the same size for every index getItem receives to be valid.
     */
    private List<BaseFragment> pager;
    private OnEqualizerChangeListener onEqualizerChangeListener;

    public EqualizerAdapter(FragmentManager fm, List<String> equalizerList) {
        super(fm);
        this.equalizerList = equalizerList;
        pager = new ArrayList<>();
        addAllListToPager();
    }

    public void setOnEqualizerChangeListener(OnEqualizerChangeListener onEqualizerChangeListener) {
        this.onEqualizerChangeListener = onEqualizerChangeListener;
    }

    private void addAllListToPager() {
        // Index i of the pager holds the fragment for index i of equalizerList, which keeps page
        // order equal to list order.
        for (String currentEqualize : equalizerList) {
          pager.add(EqualizerPagerFragment.newInstance(currentEqualize));
        }
    }

    @Override
    public Fragment getItem(int i) {
        return pager.get(i);
    }

    @Override
    public int getCount() {
        return equalizerList.size();
    }
}
