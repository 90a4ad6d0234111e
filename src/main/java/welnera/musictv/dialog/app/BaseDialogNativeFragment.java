/*
 * Base for platform DialogFragment dialogs that inflate the layout a subclass names and bind its
 * views, then unbind them when the view is destroyed. It also offers toast helpers, a nested
 * progress dialog, lenient number parsing and a flag for whether show has been called. onCreate
 * must run before showProgressbar or hideProgressbar, because the progress fragment they share is
 * created there. The show overloads set the shown flag, and dismiss and onDismiss clear it.
 */
package welnera.musictv.dialog.app;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import welnera.musictv.Application;
import welnera.musictv.utils.sharedpreferences.AppLog;

public abstract class BaseDialogNativeFragment extends DialogFragment {

    /**
     * Fallback result of both parse helpers when the text cannot be parsed.
     */
    public static final int ZERO_VALUE = 0;
    public static final int LENGTH_SHORT = Toast.LENGTH_SHORT;
    public static final int LENGTH_LONG = Toast.LENGTH_LONG;
    public static final String EMPTY_STRING = "";

    protected AppLog log;
    public boolean isValidateRegion;

    /**
     * True from a show call until dismiss or onDismiss runs. It tracks calls, not whether the
     * window is actually on screen.
     */
    private boolean isInstateShow;
    private ProgressbarNativeFragment mProgressbarFragment;
    private Unbinder unbinder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses getClass() so log lines are tagged with the concrete subclass, not this base.
        log = AppLog.newInstance(getClass());
        // One progress fragment per dialog instance, reused by every showProgressbar and
        // hideProgressbar call.
        mProgressbarFragment = ProgressbarNativeFragment.newInstance(EMPTY_STRING);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passes false for attach because the dialog window, not the container, hosts the view.
        View view = inflater.inflate(getLayoutID(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Skips the unbind if no binding happened. Nulling the unbinder keeps a second
        // onDestroyView from unbinding again, which the unbind method would reject by throwing.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }

    /**
     * @param id: resource of strings
     */
    public void ToastLocal(int id, int length) {
        // A detached fragment has no activity, so the toast is dropped silently.
        if (getActivity() == null)
            return;
        Toast.makeText(getActivity(), id, length).show();
    }

    public void ToastLocal(String toast, int length) {
        if (getActivity() == null)
            return;
        Toast.makeText(getActivity(), toast, length).show();
    }

    public void ToastLocal(String toast) {
        if (getActivity() == null)
            return;
        Toast.makeText(getActivity(), toast, LENGTH_SHORT).show();
    }

    public void ToastLocal(@StringRes int resid) {
        if (getActivity() == null)
            return;
        Toast.makeText(getActivity(), resid, LENGTH_SHORT).show();
    }

    /**
     * Uses the application context, so it still shows while this fragment is detached.
     */
    public void ToastSystem(int id, int length) {
        Toast.makeText(Application.getInstance().getApplicationContext(), id, length).show();
    }

    public void ToastSystem(String toast, int length) {
        Toast.makeText(Application.getInstance().getApplicationContext(), toast, length).show();
    }

     /**
      * Shows the progress dialog through the child fragment manager, nesting it under this dialog.
      * It throws if onCreate has not run yet.
      */
     synchronized public void showProgressbar(String tag) {
        mProgressbarFragment.show(getChildFragmentManager(), tag);
    }

     synchronized public void showProgressbar(@StringRes int stringRes) {
        showProgressbar(getString(stringRes));
    }

     synchronized public void hideProgressbar() {
        mProgressbarFragment.goneProgressbar();
    }

    /**
     * True for null or "" only; "  " is not empty.
     */
    public boolean isEmptyString(String arg) {
        return arg == null || arg.equals(EMPTY_STRING);
    }

    /**
     * Any parse failure yields 0: "42" gives 42, while null, "", "4a" and "9223372036854775808"
     * (overflow) all give 0. A real "0" cannot be told apart from a failure.
     */
    public long convertStringToLong(String arg) {
        long result;
        try {
            result = Long.parseLong(arg);
        } catch (Exception e) {
            result = ZERO_VALUE;
        }
        return result;
    }

    protected boolean isNull(Object object) {
        return object == null;
    }

    /**
     * Same rule for int: "2147483648" overflows and returns 0.
     */
    public int convertStringToInteger(String arg) {
        int result;
        try {
            result = Integer.parseInt(arg);
        } catch (Exception e) {
            result = ZERO_VALUE;
        }
        return result;
    }

    @LayoutRes
    protected abstract int getLayoutID();

    /**
     * Reads the activity once and posts the toast to the UI thread, so this may be called from a
     * background thread.
     */
    public void ToastLocalLong(@StringRes final int resID) {
        final Activity activity = getActivity();
        if (activity == null)
            return;
        activity.runOnUiThread(() -> Toast.makeText(activity, resID, LENGTH_LONG).show());
    }

    public void ToastLocalLong(final String message) {
        final Activity activity = getActivity();
        if (activity == null)
            return;
        activity.runOnUiThread(() -> Toast.makeText(activity, message, LENGTH_LONG).show());
    }

    public boolean isActivityAlive() {
        return !isNull(getActivity());
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        isInstateShow = true;
        super.show(manager, tag);
    }

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        isInstateShow = true;
        return super.show(transaction, tag);
    }

    /**
     * The flag is cleared in both dismiss and onDismiss. A dialog closed by cancel reaches only
     * onDismiss, not dismiss.
     */
    @Override
    public void dismiss() {
        isInstateShow = false;
        super.dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        isInstateShow = false;
        super.onDismiss(dialog);
    }

    public boolean isInstateShow() {
        return isInstateShow;
    }

    public String nullToEmpty(String text) {
        return text == null ? "" : text;
    }
}
