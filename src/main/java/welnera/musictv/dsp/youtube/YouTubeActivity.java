/*
 * Base activity for screens hosting a YouTube player view. onCreate makes the window fullscreen
 * without a title before super.onCreate, then sets getLayoutID's layout and binds fields, so a
 * subclass that calls super.onCreate first finds its views ready. Two flags set by the lifecycle
 * callbacks feed isDetach. showProgressbar checks isDetach, so no dialog is shown after state is
 * saved or the activity is destroyed, and onDestroy dismisses any dialog still up.
 */
package welnera.musictv.dsp.youtube;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.LayoutRes;
import androidx.annotation.StringRes;

import butterknife.ButterKnife;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;

import welnera.musictv.R;

/**
 * Base of the screens built around a YouTube player: fullscreen window, the subclass's layout
 * (getLayoutID) set and bound before the subclass's onCreate goes on, toasts, a progress dialog,
 * and tracking of attach and saved state as in BaseActivity. The subclass names its player view
 * (getYouTubePlayerProvider) and handles a successful initialization; a failed one is toasted.
 */
public abstract class YouTubeActivity extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener {

    public static final int LENGTH_SHORT = Toast.LENGTH_SHORT;
    public static final int LENGTH_LONG = Toast.LENGTH_LONG;

    private boolean isAttach;
    private boolean isSavedInstanceState;
    private ProgressDialog mProgressDialog;

    protected abstract YouTubePlayer.Provider getYouTubePlayerProvider();

    @LayoutRes
    public abstract int getLayoutID();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is added, hence before
        // setContentView and the super call.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        isAttach = true;
        isSavedInstanceState = false;
        setContentView(getLayoutID());
        // Binding looks up views in the content view set just above; reversing the two calls would
        // leave the bound fields unfound.
        ButterKnife.bind(this);
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult result) {
        // The result is appended to the message, e.g. "... (SERVICE_MISSING)".
        ToastLocal(getString(R.string.tl_something_wrong) + " (" + result + ")");
    }

    public void ToastLocal(String message, int length) {
        // The application context keeps the toast independent of this activity's window.
        Context context = getApplicationContext();
        if (context == null) {
            return;
        }
        Toast.makeText(context, message, length).show();
    }

    public void ToastLocal(@StringRes int messageId, int length) {
        Context context = getApplicationContext();
        if (context == null) {
            return;
        }
        Toast.makeText(context, messageId, length).show();
    }

    public void ToastLocal(String message) {
        ToastLocal(message, LENGTH_SHORT);
    }

    public void ToastLocal(@StringRes int messageId) {
        ToastLocal(messageId, LENGTH_SHORT);
    }

    public void ToastLocalLong(String message) {
        ToastLocal(message, LENGTH_LONG);
    }

    public void ToastLocalLong(@StringRes int messageId) {
        ToastLocal(messageId, LENGTH_LONG);
    }

    public void showProgressbar(String message) {
        // Dropped silently while detached, including the span between a state save and the next
        // resume.
        if (isDetach()) {
            return;
        }
        // One dialog is created lazily and reused; a second call while it shows only swaps the
        // message.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            // Not cancelable, so only hideProgressbar or onDestroy removes it.
            mProgressDialog.setCancelable(false);
        }
        mProgressDialog.setMessage(message);
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    public void showProgressbar(@StringRes int messageId) {
        showProgressbar(getString(messageId));
    }

    public void hideProgressbar() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * True once destroyed, or after state is saved until the next resume or restore.
     */
    public Boolean isDetach() {
        // Boxed but never null; false only between create or resume and the next state save or
        // destroy.
        return !isAttach || isSavedInstanceState;
    }

    @Override
    protected void onResume() {
        isAttach = true;
        isSavedInstanceState = false;
        super.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        isSavedInstanceState = true;
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        isSavedInstanceState = false;
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        isAttach = false;
        // Dismissed here so a showing dialog does not outlive the window it belongs to.
        hideProgressbar();
        super.onDestroy();
    }
}
