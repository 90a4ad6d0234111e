/*
 * Supplies a pager with one full-screen photo fragment per Gallery item. getItem builds a new
 * FullPhotoFragment for the requested index and hands it that item, and getCount is the list size.
 */
package welnera.musictv.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import welnera.musictv.fragment.FullPhotoFragment;
import welnera.musictv.model.user.Gallery;

public class FullPhotoAdapter extends FragmentPagerAdapter {

    private List<Gallery> data = new ArrayList<>();

    public FullPhotoAdapter(FragmentManager fm, List<Gallery> data) {
        super(fm);
        this.data = data;
    }

    @Override
    public Fragment getItem(int i) {
        // FragmentPagerAdapter calls getItem only when no fragment exists yet for that position,
        // so a fresh instance here is expected.
        FullPhotoFragment fullPhotoFragment = new FullPhotoFragment();
        fullPhotoFragment.setGallery(data.get(i));
        return fullPhotoFragment;
    }

    @Override
    public int getCount() {
        return data.size();
    }
}
