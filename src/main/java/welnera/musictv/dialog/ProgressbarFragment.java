/*
 * Shows a message with a spinner that the user cannot dismiss. Touches outside are ignored and
 * every key is consumed. Calling show again on an added instance changes the message instead of
 * adding it twice. goneProgressbar closes the dialog only when one is actually showing.
 */
package welnera.musictv.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import welnera.musictv.R;

public class ProgressbarFragment extends DialogFragment implements DialogInterface.OnKeyListener {
    private static final String TITLE = "title";
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.prg)
    ProgressBar prg;
    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    public static ProgressbarFragment newInstance(String title) {
        Bundle bundle = new Bundle();
        ProgressbarFragment progressbarFragment = new ProgressbarFragment();
        bundle.putString(TITLE, title);
        progressbarFragment.setArguments(bundle);
        return progressbarFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.popup_progressbar, container, false);
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(false);
        // With this class as the key listener, onKey consumes every key, Back included, so only
        // code can close the dialog.
        getDialog().setOnKeyListener(this);
        // The text comes from the arguments, set either by newInstance or by a non-null tag passed
        // to show.
        tvContent.setText(getArguments().getString(TITLE));

    }


    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    /**
     * The tag doubles as the message text. When already added it replaces the visible text and
     * returns. Otherwise a non-null tag replaces the arguments, so newInstance("Loading") followed
     * by show(fm, "Saving") displays "Saving".
     */
    @Override
    public void show(FragmentManager manager, @Nullable String tag) {
        if (isAdded()) {
            tvContent.setText(tag);
            return;
        }
        if (tag != null) {
            Bundle bundle = new Bundle();
            bundle.putString(TITLE, tag);
            setArguments(bundle);
        }
        FragmentTransaction transaction = manager.beginTransaction();
        // Added with a null tag whatever was passed, and committed allowing state loss so it can
        // be shown after the host saved its state.
        transaction.add(this, null);
        transaction.commitAllowingStateLoss();
    }


    /**
     * Each guard returns silently; dismiss runs only when the fragment is not detached and its
     * dialog exists and is showing.
     */
    public void goneProgressbar() {
        if (isDetached())
            return;
        if (getDialog() == null)
            return;
        if (!getDialog().isShowing())
            return;
        getDialog().dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Returning true marks every key event as handled.
        return true;
    }
}
