/*
 * A progress dialog on the platform DialogFragment, whose title travels in its arguments under one
 * key. Both newInstance and show write that key, and onViewCreated reads it into the content text.
 * Calling show again while the fragment is added only replaces the text, so one instance can serve
 * several operations in a row. goneProgressbar closes it only when its dialog is actually showing.
 */
package welnera.musictv.dialog.app;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.Nullable;

import welnera.musictv.R;

/**
 * dialog.ProgressbarFragment on the platform fragment manager, for BaseDialogNativeFragment: a
 * progress dialog with a title that the user cannot dismiss; only code closes it.
 */
public class ProgressbarNativeFragment extends DialogFragment implements DialogInterface.OnKeyListener {
    private static final String TITLE = "title";
    private TextView tvContent;

    public static ProgressbarNativeFragment newInstance(String title) {
        Bundle bundle = new Bundle();
        ProgressbarNativeFragment fragment = new ProgressbarNativeFragment();
        bundle.putString(TITLE, title);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.popup_progressbar, container, false);
        tvContent = view.findViewById(R.id.tvContent);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(false);
        // This class is its own key listener, and onKey returns true for every key, back included.
        // Together with ignoring outside touches, that leaves code as the only way to close it.
        getDialog().setOnKeyListener(this);
        tvContent.setText(getArguments().getString(TITLE));
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // When already showing, the tag becomes the new title instead of adding again.
        if (isAdded()) {
            if (tvContent != null) tvContent.setText(tag);
            return;
        }
        // A null tag keeps the title from newInstance. A non-null tag replaces it before the
        // fragment is added, so onViewCreated shows the tag.
        if (tag != null) {
            Bundle bundle = new Bundle();
            bundle.putString(TITLE, tag);
            setArguments(bundle);
        }
        FragmentTransaction transaction = manager.beginTransaction();
        // Added with a null tag, so the fragment manager cannot find it by tag.
        // commitAllowingStateLoss lets the add go through after state is saved, but the add may
        // then be lost if the activity is restored.
        transaction.add(this, null);
        transaction.commitAllowingStateLoss();
    }

    public void goneProgressbar() {
        // Returns quietly when the fragment is detached, has no dialog yet, or its dialog is
        // already hidden, so an early or repeated call does nothing.
        if (isDetached() || getDialog() == null || !getDialog().isShowing())
            return;
        getDialog().dismiss();
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return true;
    }
}
