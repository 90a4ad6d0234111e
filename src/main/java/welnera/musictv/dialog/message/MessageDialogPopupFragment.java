/*
 * A BaseDialogFragment that uses the layout named by getLayoutID. The message text and the
 * outside-touch flag travel in its arguments and are read in onViewCreated. The action listener is
 * held only in a field, set through a setter that returns this fragment. Both buttons go through a
 * private onClick that notifies the listener before dismissing, and show ignores a call while the
 * fragment is already added.
 */
package welnera.musictv.dialog.message;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import welnera.musictv.R;
import welnera.musictv.adapter.callback.OnActionListener;
import welnera.musictv.dialog.BaseDialogFragment;

/**
 * Message dialog with OK and Cancel, on the support fragment manager (the same screen as
 * dialog.app.MessageNativeDialogPopupFragment). A click reports OK (0) or CANCEL (1) to the
 * listener and then dismisses. Back and escape are consumed.
 */
public class MessageDialogPopupFragment extends BaseDialogFragment implements DialogInterface.OnKeyListener {
    private static final String OUT_CANCEL = "out";
    private static final String TITLE = "title";
    public static final int OK = 0;
    public static final int CANCEL = 1;
    private OnActionListener onActionListener;

    public MessageDialogPopupFragment setOnActionListener(OnActionListener onActionListener) {
        this.onActionListener = onActionListener;
        return this;
    }

    public static MessageDialogPopupFragment newInstance(String title) {
        // The one-argument form keeps the dialog open when the user touches outside it.
        return newInstance(title, false);
    }

    public static MessageDialogPopupFragment newInstance(String title, boolean isTouchOutsideCancel) {
        Bundle args = new Bundle();
        MessageDialogPopupFragment fragment = new MessageDialogPopupFragment();
        args.putString(TITLE, title);
        args.putBoolean(OUT_CANCEL, isTouchOutsideCancel);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog has no title bar; set here because the window's features are fixed once
        // the view is added.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.popup_app_start_fail;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Defaults to false when the flag is absent, matching the one-argument newInstance.
        getDialog().setCanceledOnTouchOutside(getArguments().getBoolean(OUT_CANCEL, false));
        getDialog().setOnKeyListener(this);
        ((TextView) view.findViewById(R.id.tvTitle)).setText(getArguments().getString(TITLE));
        // Each button passes its own constant, so the listener gets 1 for Cancel and 0 for OK.
        view.findViewById(R.id.btnCancel).setOnClickListener(v -> onClick(CANCEL));
        view.findViewById(R.id.btnOK).setOnClickListener(v -> onClick(OK));
    }

    private void onClick(int action) {
        if (onActionListener != null) {
            onActionListener.onAction(action);
        }
        // Runs even when no listener is set, so either button closes the dialog.
        dismiss();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        if (isAdded()) {
            return;
        }
        super.show(manager, tag);
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Returning true for back and escape swallows them, so neither key closes the dialog;
        // every other key goes on to default handling.
        return keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_ESCAPE;
    }
}
