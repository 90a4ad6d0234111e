package welnera.musictv.adapter.profile;

import androidx.fragment.app.FragmentManager;

import java.util.List;

import welnera.musictv.adapter.MainAdapter;
import welnera.musictv.fragment.BaseFragment;

/**
 * ProfileDialogFragment's record and gallery tabs; pages are added after construction.
 */
public class ProfileInformationPagerAdapter extends MainAdapter {
    public ProfileInformationPagerAdapter(FragmentManager fm, List<BaseFragment> fragments) {
        super(fm, fragments);
    }
}
