/*
 * Inflates the recharge layout and, once the view exists, wires its Google Play button so that a
 * click asks the hosting ActivityCharge to add its Google gem fragment.
 */
package welnera.musictv.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import welnera.musictv.R;
import welnera.musictv.activity.ActivityCharge;

/**
 * ActivityCharge's recharge tab: the way to buy gems, which opens the Google Play gem packages.
 */
public class RechargeFragment extends BaseFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_recharge, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.btnGooglePlay).setOnClickListener(v -> {
            // The instanceof test is also false when getActivity() returns null after detaching,
            // so a late click does nothing instead of throwing. A host other than ActivityCharge
            // ignores the click too.
            if (getActivity() instanceof ActivityCharge) {
                ((ActivityCharge) getActivity()).addFragmentGoogleBean();
            }
        });
    }
}
