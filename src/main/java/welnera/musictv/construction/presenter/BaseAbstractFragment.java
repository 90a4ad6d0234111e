/*
 * Base fragment that inflates the layout a subclass names through getLayoutID and binds its
 * ButterKnife views to that layout. The binding is released in onDestroy, so subclasses only need
 * to supply a layout resource.
 */
package welnera.musictv.construction.presenter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import welnera.musictv.fragment.BaseFragment;

public abstract class BaseAbstractFragment extends BaseFragment {
    private Unbinder unbinder;

    @LayoutRes
    protected abstract int getLayoutID();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Passing false leaves attaching the view to the fragment framework, and the container
        // only supplies layout params.
        final View view = inflater.inflate(getLayoutID(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        unbinder.unbind();
        super.onDestroy();
    }
}
