/*
 * Fragment with the free-bean layout whose one action, onClicked, hands a new InviteFragment to
 * baseActivity.addFragmentNonBackStack.
 */
package welnera.musictv.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import welnera.musictv.R;

/**
 * ActivityCharge's free tab. Its mission entry opens the invite list, the way to earn free beans.
 */
public class FreeBeanFragment extends BaseFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_free_bean, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Ignores which view was tapped; any call opens the invite list.
     */
    public void onClicked(View view) {
        // Nothing happens while no activity is held.
        if (baseActivity == null) {
            return;
        }
        baseActivity.addFragmentNonBackStack(new InviteFragment(), false);
    }
}
