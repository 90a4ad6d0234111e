/*
 * A dialog that shows a message with OK and Cancel buttons and reports the pressed button as a
 * code. It is kept as one shared static instance. Callers get it from getInstance with the text,
 * set a listener and call show. The text is read from the arguments when the view is created. show
 * adds the dialog only when it is not already added, and it commits even after state has been
 * saved. onDestroy clears the static reference, so the next getInstance creates a fresh dialog.
 */
package welnera.musictv.fragment;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import welnera.musictv.R;
import welnera.musictv.adapter.callback.OnActionListener;
import welnera.musictv.utils.AppLog;

/**
 * One shared dialog instance is kept in a static field until it is destroyed. It reports OK or CANCEL to the listener
 * after dismissing itself.
 */
public class DialogPermissionsRequirement extends DialogFragment implements View.OnClickListener {

    public static final String CONTENT_TAG = "content_tag";
    /**
     * The two codes passed to onAction so the listener can tell the buttons apart.
     */
    public static final int CANCEL = 69;
    public static final int OK = 96;

    @BindView(R.id.tvAlertContent) TextView tvAlertContent;
    @BindView(R.id.center) View center;
    @BindView(R.id.btnOK   ) TextView btnOK;
    @BindView(R.id.btnCancel   ) TextView btnCancel;

    private OnActionListener onActionListener;


    /**
     * Holds the dialog until its onDestroy runs, independent of any host's lifetime.
     */
    public static DialogPermissionsRequirement permissionsRequirement;

    /**
     * Returns the same instance until it is destroyed. The content is replaced only while the dialog is not
     * added, so a call made while it is showing keeps the old text.
     */
    public static DialogPermissionsRequirement getInstance(String content) {
        Bundle bundle = new Bundle();
        bundle.putString(CONTENT_TAG, content);
        if (permissionsRequirement == null) {
            permissionsRequirement = new DialogPermissionsRequirement();
        }
        if (!permissionsRequirement.isAdded()) {
            permissionsRequirement.setArguments(bundle);
        }
        return permissionsRequirement;
    }

    public void setOnActionListener(OnActionListener onActionListener) {
        this.onActionListener = onActionListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The field is cleared only when it is this instance, so destroying an older dialog does
        // not drop a newer one.
        if (permissionsRequirement == this) {
            permissionsRequirement = null;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_permission_requirement, container, false);
        tvAlertContent = view.findViewById(R.id.tvAlertContent);
        btnOK           = view.findViewById(R.id.btnOK);
        // requestFeature has to happen before the dialog's content view is set, and that happens
        // after onCreateView returns.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Touching outside no longer dismisses the dialog, while the back key still can, since
        // setCancelable is left unchanged.
        getDialog().setCanceledOnTouchOutside(false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This replaces the debouncing listener from the binding on OK only; Cancel keeps it. Both
        // paths end in onClick.
        btnOK.setOnClickListener(this);
        // The arguments come from getInstance, and the text is re-read each time the view is
        // created.
        tvAlertContent.setText(getArguments().getString(CONTENT_TAG));
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // The isAdded guard stops repeated show calls from adding the dialog twice. Committing
            // with state loss allows showing after the host has saved its state, but the dialog
            // may then be missing after a restore. Any error is logged rather than thrown.
            if (!isAdded()) {
                FragmentTransaction ft = manager.beginTransaction();
                ft.add(this, tag);
                ft.commitAllowingStateLoss();
            }
        } catch (Exception ex) {
            AppLog.d(ex.toString());
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @OnClick({R.id.btnOK, R.id.btnCancel})
    @Override
    public void onClick(View view) {
        // The dialog is dismissed before the listener is told; with no listener, a click just
        // closes it.
        switch (view.getId()) {
            case R.id.btnOK:
                dismiss();
                if (onActionListener == null) {
                    return;
                }
                onActionListener.onAction(OK);
                break;

            case R.id.btnCancel:
                dismiss();
                if (onActionListener == null) {
                    return;
                }
                onActionListener.onAction(CANCEL);
                break;

        }
    }
}
