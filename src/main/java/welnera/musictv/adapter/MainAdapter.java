package welnera.musictv.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

import welnera.musictv.fragment.BaseFragment;

/**
 * Pages over a list of fragments, in list order, each titled by its own getTitle(). The list is
 * held by reference, so pages added to it later show after notifyDataSetChanged.
 */
public class MainAdapter extends FragmentPagerAdapter {
    private List<? extends BaseFragment> fragments;

    public MainAdapter(FragmentManager fm, List<? extends BaseFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return fragments.get(position).getTitle();
    }
}
