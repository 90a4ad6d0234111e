/*
 * A two-button confirm dialog reads its title and outside-touch behavior from its arguments. It
 * consumes back and escape, reports the tapped button's code to an optional listener, and then
 * dismisses. With no listener set, taps do nothing and the dialog stays open.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import welnera.musictv.R;
import welnera.musictv.adapter.callback.OnActionListener;

/**
 * Title dialog with OK and Cancel buttons. A click reports OK (0) or CANCEL (1) to the listener
 * and then dismisses. Back and escape are consumed.
 */
public class MessageNativeDialogPopupFragment extends DialogFragment implements DialogInterface.OnKeyListener {
    /**
     * Argument keys written by newInstance and read back in onViewCreated.
     */
    private static final String OUT_CANCEL = "out";
    private static final String TITLE = "title";
    /**
     * Codes passed to OnActionListener.onAction.
     */
    public static final int OK = 0;
    public static final int CANCEL = 1;
    private OnActionListener onActionListener;

    /**
     * Returns this so it can be chained after newInstance.
     */
    public MessageNativeDialogPopupFragment setOnActionListener(OnActionListener onActionListener) {
        this.onActionListener = onActionListener;
        return this;
    }

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.btnCancel)
    TextView btnCancel;
    @BindView(R.id.btnOK)
    TextView btnOK;
    private Unbinder unbinder;

    /**
     * Leaves the outside-cancel flag unset, so onViewCreated falls back to false.
     */
    public static MessageNativeDialogPopupFragment newInstance(String title) {
        Bundle args = new Bundle();
        MessageNativeDialogPopupFragment fragment = new MessageNativeDialogPopupFragment();
        args.putString(TITLE, title);
        fragment.setArguments(args);
        return fragment;
    }

    public static MessageNativeDialogPopupFragment newInstance(String title, boolean isTouchOutsideCancel) {
        Bundle args = new Bundle();
        MessageNativeDialogPopupFragment fragment = new MessageNativeDialogPopupFragment();
        args.putString(TITLE, title);
        args.putBoolean(OUT_CANCEL, isTouchOutsideCancel);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are bound here and released in onDestroyView through the stored unbinder.
        View view = inflater.inflate(R.layout.popup_app_start_fail, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A missing flag defaults to false, so outside touches do not cancel.
        getDialog().setCanceledOnTouchOutside(getArguments().getBoolean(OUT_CANCEL, false));
        // Registers this class's onKey, which swallows back and escape.
        getDialog().setOnKeyListener(this);
        tvTitle.setText(getArguments().getString(TITLE));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinds after the superclass teardown. It relies on onCreateView having set unbinder.
        unbinder.unbind();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // A no-op while already added. Any exception while adding is swallowed, so a failed show
        // leaves the dialog hidden without error.
        if (isAdded())
            return;
        try {
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.add(this, tag);
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
        }
    }

    @OnClick({R.id.btnCancel, R.id.btnOK})
    public void onClick(View view) {
        // Returning early also skips the dismiss below.
        if (onActionListener == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.btnCancel:
                onActionListener.onAction(CANCEL);
                break;
            case R.id.btnOK:
                onActionListener.onAction(OK);
                break;
        }
        // The dismiss runs after the listener, so the listener still sees the dialog open.
        getDialog().dismiss();
    }

    // Consumes back and escape, so the back key cannot close the dialog
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_ESCAPE;
    }
}
