/*
 * Base for the app's dialog fragments: it inflates the layout a subclass names through
 * getLayoutID, binds its views in onCreateView and unbinds them in onDestroyView, and supplies
 * toast, progress, parsing and currency helpers. A single ProgressbarFragment is created in
 * onCreate, so progress calls work only after that. Showing goes through transactions, and dismiss
 * is skipped once the host is gone or state is saved; isInstateShow is set by both show overloads
 * and cleared by dismiss and onDismiss.
 */
package welnera.musictv.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import welnera.musictv.Application;
import welnera.musictv.utils.sharedpreferences.AppLog;

/**
 * This Dialog Fragment for interact
 */

public abstract class BaseDialogFragment extends DialogFragment {

    /**
     * Aliases of the platform toast durations, for the overloads that take a length.
     */
    public static final int LENGTH_LONG = android.widget.Toast.LENGTH_LONG;
    public static final int LENGTH_SHORT = android.widget.Toast.LENGTH_SHORT;
    /**
     * Value returned by convertStringToLong and convertStringToInteger whenever parsing fails.
     */
    public static final int ZERO_VALUE = 0;
    /**
     * Used by isEmptyString and nullToEmpty, and as the progress fragment's initial message.
     */
    public static final String EMPTY_STRING = "";

    protected AppLog log;

    private ProgressbarFragment mProgressbarFragment;
    private Unbinder unbinder;

    /**
     * True from either show overload until dismiss or onDismiss runs; read through
     * isInstateShow().
     */
    private boolean isInstateShow;

    public boolean isValidateRegion;
    private boolean isSavedInstanceState;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        log = AppLog.newInstance(this);
        // Created once per fragment instance and reused by every showProgressbar and
        // hideProgressbar call; calling them before onCreate would hit a null field.
        mProgressbarFragment = ProgressbarFragment.newInstance(EMPTY_STRING);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the dialog machinery attaches the view itself.
        View view = inflater.inflate(getLayoutID(), container, false);
        // Keeps the Unbinder so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);
        isSavedInstanceState = false;
        return view;
    }

    @Override
    public void onDestroyView() {
        unbinder.unbind();
        super.onDestroyView();
    }

    /**
     * ToastText message layout
     *
     * @param text Text ID need show
     */

    public void ToastLocal(int text, int mLength) {
        // Without a context the fragment is not attached, so the toast is dropped silently; the
        // other ToastLocal overloads follow the same rule.
        if (getContext() == null) {
            return;
        }
        Toast.makeText(getContext(), text, mLength).show();
    }

    /**
     * ToastText message layout
     *
     * @param text Text need show
     */

    public void ToastLocal(String text, int mLength) {
        if (getContext() == null) {
            return;
        }
        Toast.makeText(getContext(), text, mLength).show();
    }

    public void ToastLocal(String text) {
        if (getContext() == null) {
            return;
        }
        Toast.makeText(getContext(), text, Toast.LENGTH_SHORT).show();
    }

    /**
     * ToastText message layout
     *
     * @param text Text ID need show
     */

    public void ToastLocal(@StringRes int text) {
        if (getContext() == null) {
            return;
        }
        Toast.makeText(getContext(), text, Toast.LENGTH_SHORT).show();
    }

    /**
     * ToastText message system
     *
     * @param text Text ID need show
     */

    public void ToastSystem(int text, int mLength) {
        // Uses the application context, so the toast shows even when this fragment is detached.
        Toast.makeText(Application.getInstance().getApplicationContext(), text, mLength).show();
    }

    /**
     * ToastText message system
     *
     * @param text Text need show
     */

    public void ToastSystem(String text, int mLength) {
        Toast.makeText(Application.getInstance().getApplicationContext(), text, mLength).show();
    }

    public synchronized void showProgressbar(String string) {
        // The message is passed as the fragment tag, and the same ProgressbarFragment instance is
        // shown on each call.
        mProgressbarFragment.show(getChildFragmentManager(), string);
    }

    public synchronized void showProgressbar(@StringRes int id) {
        // Resolves the resource first; getString needs an attached context.
        showProgressbar(getString(id));
    }

    /**
     * Check repair Progressbar.
     * If need hide, change attrs visibility = gone
     * {@link ProgressbarFragment#goneProgressbar()}
     */
    public synchronized void hideProgressbar() {
        mProgressbarFragment.goneProgressbar();
    }

    protected boolean isEmptyString(String str) {
        // Only null and "" count as empty; a blank such as " " does not.
        return str == null || str.equals(EMPTY_STRING);
    }

    private long convertStringToLong(String str) {
        // Any failure, such as null, "12a" or a value beyond the long range, yields 0; "42" yields
        // 42.
        try {
            return Long.parseLong(str);
        } catch (Exception e) {
            return ZERO_VALUE;
        }
    }

    public int convertStringToInteger(String str) {
        try {
            // Same rule for int: "3000000000" overflows the int range and returns 0.
            return Integer.parseInt(str);
        } catch (Exception e) {
            return ZERO_VALUE;
        }
    }

    public void ToastLocalLong(@StringRes int res) {
        final Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        // Posting through the captured activity lets this be called from a background thread; the
        // toast still appears on the main thread.
        activity.runOnUiThread(() -> Toast.makeText(activity, res, Toast.LENGTH_LONG).show());
    }

    public void ToastLocalLong(String text) {
        final Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(() -> Toast.makeText(activity, text, Toast.LENGTH_LONG).show());
    }

    protected boolean isNull(Object object) {
        return object == null;
    }

    protected boolean isDetach() {
        return !isActivityAlive();
    }

    public boolean isActivityAlive() {
        // Alive means an activity is attached and the fragment is not marked detached; both must
        // hold.
        return !isNull(getActivity()) && !isDetached();
    }

    @LayoutRes
    protected abstract int getLayoutID();

    @Override
    public void show(FragmentManager manager, String tag) {
        isInstateShow = true;
        // commitAllowingStateLoss avoids the IllegalStateException a plain commit throws after the
        // host saved its state, but the add can be lost if that state is later restored.
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(this, tag);
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        isSavedInstanceState = true;
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onResume() {
        isSavedInstanceState = false;
        super.onResume();
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        isSavedInstanceState = false;
        super.onViewStateRestored(savedInstanceState);
    }

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        isInstateShow = true;
        return super.show(transaction, tag);
    }

    @Override
    public void dismiss() {
        isInstateShow = false;
        // A removal committed after detach or after state was saved would be rejected by the
        // FragmentManager, so the call returns early; the flag has already been cleared above.
        if (isDetach() || isStateSaved()) {
            return;
        }
        super.dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Also reached when the dialog itself is closed, such as by back press, so the flag tracks
        // closes that bypass dismiss().
        isInstateShow = false;
        super.onDismiss(dialog);
    }

    public boolean isInstateShow() {
        return isInstateShow;
    }

    public String formatCurrency(String str) {
        // Unparsable text becomes 0 through convertStringToLong before it is formatted.
        return Application.FORMAT_CURRENCY.format(convertStringToLong(str));
    }

    public String formatCurrency(long value) {
        return Application.FORMAT_CURRENCY.format(value);
    }

    public String nullToEmpty(String text) {
        return text == null ? EMPTY_STRING : text;
    }
}
