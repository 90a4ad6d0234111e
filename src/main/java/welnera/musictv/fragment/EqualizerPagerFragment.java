/*
 * Page fragment showing a single setting name. newInstance stores the name in the arguments and
 * also sets it as the fragment's title, and onViewCreated copies it into tvEqualizerName once the
 * view is bound.
 */
package welnera.musictv.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import welnera.musictv.R;

/**
 * One page of the equalizer and reverb pagers: the name of its setting.
 */
public class EqualizerPagerFragment extends BaseFragment {
    private static final String NAME = "equalizer.name";

    @BindView(R.id.tvEqualizerName)
    TextView tvEqualizerName;

    public static EqualizerPagerFragment newInstance(String name) {
        Bundle args = new Bundle();
        // Kept in the arguments so a fragment recreated by the system still has its name.
        args.putString(NAME, name);
        EqualizerPagerFragment fragment = new EqualizerPagerFragment();
        fragment.setArguments(args);
        fragment.setTitle(name);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_equalizer_pager, container, false);
        // Binds tvEqualizerName, which onViewCreated needs right after.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments exist only for fragments made through newInstance.
        tvEqualizerName.setText(getArguments().getString(NAME));
    }
}
