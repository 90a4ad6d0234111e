/*
 * A one-button message dialog reads its title from its arguments, blocks outside touches and
 * consumes back and escape, so only the OK button can close it. A tap on OK reports OK to an
 * optional listener and then dismisses. If no listener is set, the tap does nothing and the dialog
 * stays open.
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
 * Single-button message dialog. Outside touches never cancel it, and back and escape are
 * consumed.
 */
public class PopupNativeMessageOKDialogFragment extends DialogFragment implements DialogInterface.OnKeyListener {

    /**
     * Argument key written by newInstance and read in onViewCreated.
     */
    private static final String TITLE = "title";

    public static final int OK = 0;
    public static final int CANCEL = 1;

    private OnActionListener onActionListener;

    /**
     * Returns this for chaining after newInstance.
     */
    public PopupNativeMessageOKDialogFragment setOnActionListener(OnActionListener onActionListener) {
        this.onActionListener = onActionListener;
        return this;
    }

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.btnOK)
    TextView btnOK;
    private Unbinder unbinder;

    public static PopupNativeMessageOKDialogFragment newInstance(String title) {
        Bundle args = new Bundle();
        PopupNativeMessageOKDialogFragment fragment = new PopupNativeMessageOKDialogFragment();
        args.putString(TITLE, title);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds the title and OK views. The unbinder is released in onDestroyView.
        View view = inflater.inflate(R.layout.popup_message_ok, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Fixed to false, so outside touches never close this dialog.
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setOnKeyListener(this);
        // The title comes from the arguments bundle set by newInstance.
        tvTitle.setText(getArguments().getString(TITLE));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinds after the superclass teardown; unbinder must have been set in onCreateView.
        unbinder.unbind();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Ignores repeat calls while already added. commitAllowingStateLoss lets it show after the
        // host saved its state, but the add may then be lost on restore.
        if (isAdded())
            return;
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(this, tag);
        transaction.commitAllowingStateLoss();
    }

    @OnClick(R.id.btnOK)
    public void onClick(View view) {
        // Returning early also skips the dismiss, leaving the dialog open.
        if (onActionListener == null) {
            return;
        }

        switch (view.getId()) {
            case R.id.btnOK:
                onActionListener.onAction(OK);
                break;
        }
        // The dismiss runs after the listener has received OK.
        getDialog().dismiss();
    }

    /**
     * Returning true for back and escape consumes them, so back cannot close the dialog.
     */
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_ESCAPE;
    }
}
