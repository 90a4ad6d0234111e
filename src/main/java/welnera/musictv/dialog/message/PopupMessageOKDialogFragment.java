package welnera.musictv.dialog.message;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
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
 * Single-button message dialog on the support fragment manager (the same screen as
 * dialog.app.PopupNativeMessageOKDialogFragment). OK reports OK (0) and dismisses. With auto close,
 * the dialog does the same by itself once the given time has passed.
 */
public class PopupMessageOKDialogFragment extends BaseDialogFragment implements DialogInterface.OnKeyListener {
    private static final String TITLE = "title";
    private static final String AUTO_CLOSE = "auto.close";
    private static final String TIME_CLOSE = "time.close";
    public static final int OK = 0;
    public static final int CANCEL = 1;

    private OnActionListener onActionListener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable autoClose = this::onOK;
    private boolean isReported;

    public PopupMessageOKDialogFragment setOnActionListener(OnActionListener onActionListener) {
        this.onActionListener = onActionListener;
        return this;
    }

    public static PopupMessageOKDialogFragment newInstance(String title) {
        return newInstance(title, false, 0);
    }

    /**
     * @param isAutoClose when true, the dialog closes itself after timeClose milliseconds, as if
     *                    OK had been pressed
     */
    public static PopupMessageOKDialogFragment newInstance(String title, boolean isAutoClose, int timeClose) {
        Bundle args = new Bundle();
        PopupMessageOKDialogFragment fragment = new PopupMessageOKDialogFragment();
        args.putString(TITLE, title);
        args.putBoolean(AUTO_CLOSE, isAutoClose);
        args.putInt(TIME_CLOSE, timeClose);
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
        return R.layout.popup_message_ok;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setOnKeyListener(this);
        ((TextView) view.findViewById(R.id.tvTitle)).setText(getArguments().getString(TITLE));
        view.findViewById(R.id.btnOK).setOnClickListener(v -> onOK());
        isReported = false;
        if (getArguments().getBoolean(AUTO_CLOSE, false)) {
            handler.postDelayed(autoClose, getArguments().getInt(TIME_CLOSE, 0));
        }
    }

    /**
     * Reports OK once, whether from the button or the timer.
     */
    private void onOK() {
        handler.removeCallbacks(autoClose);
        if (isReported) {
            return;
        }
        isReported = true;
        if (onActionListener != null) {
            onActionListener.onAction(OK);
        }
        dismiss();
    }

    @Override
    public void onDestroyView() {
        handler.removeCallbacks(autoClose);
        super.onDestroyView();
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
        return keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_ESCAPE;
    }
}
