/*
 * Shared base for the app's fragments, with helpers for toasts, number parsing that falls back to
 * zero, currency formatting and a liveness check. onCreate caches the host activity, which must be
 * a BaseActivity, along with its version name. It also prepares the progress dialog that
 * showProgressbar and hideProgressbar drive. A saved-state flag is set in onSaveInstanceState and
 * cleared in onCreateView, onViewStateRestored and onResume. Between a save and the next restore
 * or resume, isActivityAlive therefore reports false.
 */
package welnera.musictv.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;

import welnera.musictv.Application;
import welnera.musictv.activity.BaseActivity;
import welnera.musictv.dialog.ProgressbarFragment;

public class BaseFragment extends Fragment {
	public static final String EMPTY_STRING = "";
	public static final int ZERO_VALUE = 0;
	public static final int LENGTH_SHORT = Toast.LENGTH_SHORT;
	public static final int LENGTH_LONG = Toast.LENGTH_LONG;
	private String versionName;
	private boolean isSavedInstanceState;

	public BaseActivity baseActivity;
	private BaseFragment baseFragment;

	protected String title = EMPTY_STRING;

	private ProgressbarFragment mProgressbarFragment;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The cast throws ClassCastException when the host is not a BaseActivity.
		baseActivity = (BaseActivity) getActivity();
		versionName = baseActivity.versionName;
		baseFragment = this;
		// This runs once per fragment instance, so showProgressbar and hideProgressbar only work
		// after onCreate has run.
		mProgressbarFragment = ProgressbarFragment.newInstance(EMPTY_STRING);


	}

	protected void showProgressbar(String TAG) {
		// TAG becomes the dialog's tag in this fragment's child fragment manager.
		mProgressbarFragment.show(getChildFragmentManager(), TAG);
	}

	protected void hideProgressbar() {
		mProgressbarFragment.goneProgressbar();
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		isSavedInstanceState = false;
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onResume() {
		isSavedInstanceState = false;
		super.onResume();
	}

	public void ToastLocal(int message, int length) {
		// While the fragment has no Context, that is while it is not attached, this overload and
		// the three below do nothing.
		if (getContext() == null) {
		    return;
        }
		Toast.makeText(getContext(), message, length).show();
	}

	public void ToastLocal(String message, int length) {
        if (getContext() == null) {
            return;
        }
        Toast.makeText(getContext(), message, length).show();
    }

	public void ToastLocal(String message) {
        if (getContext() == null) {
            return;
        }
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

	public void ToastLocal(@StringRes int message) {
        if (getContext() == null) {
            return;
        }
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

	public void ToastSystem(int message, int length) {
		// The application context is used, so this toast still shows after the fragment has been
		// detached.
		Toast.makeText(Application.getInstance().getApplicationContext(), message, length).show();
	}

	public boolean isEmptyString(String string) {
		return string == null || string.equals(EMPTY_STRING);
	}

	protected long convertStringToLong(String str) {
		long resultValue;
		// Every parse failure gives 0, including null, "abc" and out-of-range text such as
		// "9223372036854775808", so callers cannot tell a failure apart from a real "0".
		try {
			resultValue = Long.parseLong(str);
		} catch (Exception e) {
			resultValue = ZERO_VALUE;
		}
		return resultValue;
	}

	protected int convertStringToInteger(String str) {
		int resultValue;
		// Same rule as the long version: "2147483648" overflows int and yields 0.
		try {
			resultValue = Integer.parseInt(str);
		} catch (Exception e) {
			resultValue = ZERO_VALUE;
		}
		return resultValue;
	}

	public boolean isDetach() {
		return !isActivityAlive();
	}

	public boolean isActivityAlive() {
		// True only while there is an activity, the fragment is not detached and no state save is
		// pending.
		return !isNull(getActivity()) && !isDetached() && !isSavedInstanceState;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String formatCurrency(String str) {
		// Text that cannot be parsed is formatted as zero.
		return Application.FORMAT_CURRENCY.format(convertStringToLong(str));
	}

	public String formatCurrency(long cash) {
		return Application.FORMAT_CURRENCY.format(cash);
	}

	@Override
	public void onSaveInstanceState(@NonNull Bundle outState) {
		isSavedInstanceState = true;
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
		isSavedInstanceState = false;
		super.onViewStateRestored(savedInstanceState);
	}

	/**
	 * The default does not consume the back press; subclasses return true to handle it themselves.
	 */
	public boolean onBackPress(){
		return false;
	}

	public String nullToEmpty(String value){
		if(value == null){
			return EMPTY_STRING;
		} else {
			return value;
		}
	}

	protected boolean isNull(Object objectHasNull) {
		return objectHasNull == null;
	}
}
