/*
 * Common base for the app's activities. It handles fullscreen window setup, the package version
 * lookup, a shared progress dialog, fragment swapping in one content container, toasts and
 * currency formatting. It tracks lifecycle state in two flags so subclasses can call isDetach
 * before touching the UI. While resumed, it registers itself with the Application singleton as the
 * current activity. Every fragment helper replaces the contents of a container, v_content_home
 * unless an id is passed. The helpers differ in whether the back stack is cleared first, whether
 * the new fragment is pushed onto it, and which animations play.
 */
package welnera.musictv.activity;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import welnera.musictv.Application;
import welnera.musictv.R;
import welnera.musictv.dialog.ProgressbarFragment;
import welnera.musictv.fragment.BaseFragment;

import vn.rallerel.dc.velsanix.utils.Utils;

public class BaseActivity extends AppCompatActivity {
    /**
     * Same values as Toast.LENGTH_SHORT and Toast.LENGTH_LONG, so they can be passed straight to
     * Toast.makeText.
     */
    public static final int LENGTH_SHORT = 0;
    public static final int LENGTH_LONG = 1;
    /**
     * True from onCreate or onResume until onDestroy; combined with isSavedInstanceState in
     * isDetach.
     */
    public Boolean isAttach;
    public PackageInfo pInfo;
    public String versionName;
    public int versionCode;
    private ProgressbarFragment mProgressbarFragment;
    /**
     * True between onSaveInstanceState and the next onResume or onRestoreInstanceState, the span
     * in which committing a fragment transaction throws.
     */
    private boolean isSavedInstanceState;

    /**
     * Convert String to Integer, if input data is entirety numeric.
     * Otherwise, cause error
     * Return 0 in error case
     */
    protected int convertStringToInteger(String intStr) {
        // Any failure yields 0, including null, an empty string, a decimal such as 1.5 or a value
        // past Integer.MAX_VALUE.
        try {
            return Integer.parseInt(intStr);
        } catch (Exception ex) {
            return 0;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is set, so this runs ahead of
        // super.onCreate and any subclass's setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        try {
            // On NameNotFoundException the version fields keep their defaults, null and 0.
            pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionName = pInfo.versionName;
            versionCode = pInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {

            e.printStackTrace();
        }
        isAttach = true;
        // One dialog instance per activity, reused by every showProgressbar call and hidden again
        // in onDestroy.
        mProgressbarFragment = ProgressbarFragment.newInstance("");
        isSavedInstanceState = false;
        super.onCreate(savedInstanceState);
    }

    public void showProgressbar(String content){
        mProgressbarFragment.show(getSupportFragmentManager(),content);
    }

    public void showProgressbar(@StringRes int resId){
        mProgressbarFragment.show(getSupportFragmentManager(),getString(resId));
    }

    public void hideProgressbar() {
        mProgressbarFragment.goneProgressbar();
    }

    public void addFragment(Fragment fragment, boolean isClearBackStack) {
        String backStateName = fragment.getClass().getName();
        FragmentManager manager = getSupportFragmentManager();
        if (isClearBackStack) {
            // Pops every entry, not just the top one; the pop is queued ahead of the transaction
            // below, so it takes effect first.
            manager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        FragmentTransaction ft = manager.beginTransaction();
        ft.setCustomAnimations(R.anim.animation_fade_in, R.anim.animation_fade_out);
        ft.replace(R.id.v_content_home, fragment);
        // The entry is named after the fragment's class, so entries for two instances of one class
        // share a name.
        ft.addToBackStack(backStateName);
        ft.commit();
    }

    public void addFragment(Fragment fragment, boolean isClearBackStack, int reveal, int hide) {
        String backStateName = fragment.getClass().getName();
        FragmentManager manager = getSupportFragmentManager();
        if (isClearBackStack) {
            manager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        FragmentTransaction ft = manager.beginTransaction();
        ft.setCustomAnimations(reveal, hide);
        ft.replace(R.id.v_content_home, fragment);
        ft.addToBackStack(backStateName);
        ft.commit();
    }

    /**
     * Works like the animated addFragment, but the replacement is not recorded, so Back skips past
     * it to whatever the back stack held before.
     */
    public void addFragmentNonBackStack(Fragment fragment, boolean isClearBackStack,
                                        int reveal, int hide) {
        FragmentManager manager = getSupportFragmentManager();
        if (isClearBackStack) {
            manager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        FragmentTransaction ft = manager.beginTransaction();
        ft.setCustomAnimations(reveal, hide);
        ft.replace(R.id.v_content_home, fragment);
        ft.commit();
    }

    public void addFragmentNonBackStack(Fragment fragment, boolean isClearBackStack) {
        FragmentManager manager = getSupportFragmentManager();
        if (isClearBackStack) {
            manager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        FragmentTransaction ft = manager.beginTransaction();
        ft.setCustomAnimations(R.anim.animation_move_in_from_right,
                R.anim.animation_move_out_to_right);
        ft.replace(R.id.v_content_home, fragment);
        ft.commit();
    }

    /**
     * Always clears the back stack and replaces the given container id, with no animation.
     */
    public void addFragmentNonBackStack(int id, Fragment fragment) {
        FragmentManager manager = getSupportFragmentManager();
        manager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        FragmentTransaction ft = manager.beginTransaction();
        ft.replace(id, fragment);
        ft.commit();
    }

    /**
     * isInRight is a boxed Boolean that is unboxed below, so passing null throws
     * NullPointerException; true slides in from the right and false from the left.
     */
    public void addFragmentNonBackStack(Fragment fragment, boolean isClearBackStack,
                                        Boolean isInRight) {
        FragmentManager manager = getSupportFragmentManager();
        if (isClearBackStack) {
            manager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        FragmentTransaction ft = manager.beginTransaction();
        if (isInRight) {
            ft.setCustomAnimations(R.anim.animation_move_in_from_right,
                    R.anim.animation_move_out_to_right);
        } else {
            ft.setCustomAnimations(R.anim.animation_move_in_from_left_fragment,
                    R.anim.animation_move_out_to_left_fragment);
        }
        ft.replace(R.id.v_content_home, fragment);
        ft.commit();
    }

    public BaseFragment getCurrentFragment() {
        Fragment f = getSupportFragmentManager().findFragmentById(R.id.v_content_home);

        // Returns null both when the container is empty and when it holds a fragment that is not a
        // BaseFragment.
        return (f != null && f instanceof BaseFragment) ? (BaseFragment)f : null;
    }

    public void ToastLocal(@StringRes int messageId,
                           int length) {
        Context context = getApplicationContext();

        // Returns without a toast when no application context is available.
        if (context == null) {
            return;
        }

        Toast.makeText(context, messageId, length).show();
    }

    public void ToastLocal(String message,
                           int length) {
        Context context = getApplicationContext();

        if (context == null) {
            return;
        }

        Toast.makeText(context, message, length).show();
    }
    public void ToastSystem(@StringRes int messageId,
                           int length) {
        // Uses the Application singleton's context instead of this activity, with no null check.
        Toast.makeText(Application.getInstance().getApplicationContext(), messageId, length).show();
    }

    public void ToastLocal(String mess) {
        ToastLocal(mess, LENGTH_SHORT);
    }

    public void ToastLocal(@StringRes int messageId) {
        ToastLocal(messageId, LENGTH_SHORT);
    }


    /*--------------------------------------------------------------*/
    /* life cycle*/
    /*--------------------------------------------------------------*/
    @Override
    protected void onDestroy() {
        isAttach = false;
        mProgressbarFragment.goneProgressbar();
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        isSavedInstanceState = true;
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        isAttach = true;
        isSavedInstanceState = false;
        // Registered while resumed and cleared in onPause, so the Application singleton holds this
        // activity only while it is in the foreground.
        Application.getInstance().setCurrentActivity(this);
        super.onResume();
    }

    @Override
    protected void onPause() {
        Application.getInstance().setCurrentActivity(null);
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        isSavedInstanceState = false;
        super.onRestoreInstanceState(savedInstanceState);
    }


    /*--------------------------------------------------------------*/
    /* support functions  */
    /*--------------------------------------------------------------*/

    public String formatCurrency(String s) {
        // The string is first turned into a long by the utility class, then formatted with the
        // application-wide currency format.
        return Application.FORMAT_CURRENCY.format(Utils.convertStringToLong(s));
    }

    public String formatCurrency(long s) {
        return Application.FORMAT_CURRENCY.format(s);
    }

    public Boolean isDetach() {
        // True after onDestroy or once state has been saved; for example, after
        // onSaveInstanceState it stays true until onResume or onRestoreInstanceState resets the
        // flag.
        return !isAttach || isSavedInstanceState;
    }
}
