/*
 * Dialog that shows a title taken from its arguments and then, after a one-second delay, adds a
 * WebView to its container. The WebView has JavaScript turned on and loads a registration page
 * whose query carries the token read from shared preferences under "user_token". A progress bar
 * covers the delay. The pending runnable is removed in onDestroyView so it cannot add a view after
 * teardown.
 */
package welnera.musictv.dialog.profile;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import welnera.musictv.R;
import welnera.musictv.dialog.BaseDialogFragment;
import welnera.musictv.utils.sharedpreferences.SharedPreferenceHelper;

public class RegisterDialogFragment extends BaseDialogFragment {

    /**
     * Arguments key for the title text.
     */
    private static final String TITLE = "alexkim.title";
    @BindView(R.id.btnBack)
    ImageView btnBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.header)
    RelativeLayout header;
    @BindView(R.id.container)
    FrameLayout container;
    private Handler mHandler;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.DialogChatTheme);
        // A Handler built with no arguments uses the looper of the calling thread, so the delayed
        // runnable runs on the main thread.
        mHandler = new Handler();
    }

    public static RegisterDialogFragment newInstance(String title) {
        Bundle args = new Bundle();
        args.putString(TITLE, title);
        RegisterDialogFragment fragment = new RegisterDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.dialog_blank_content;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvTitle.setText(getArguments().getString(TITLE));
        // Empties the container so the WebView added later is its only child.
        container.removeAllViews();
        showProgressbar(R.string.getting_data);
        // The WebView is only built 1000 ms after the view exists, while the progress bar stays
        // visible.
        mHandler.postDelayed(onCreateWebViewRunnable, 1000);
    }

    private Runnable onCreateWebViewRunnable = new Runnable() {
        @Override
        public void run() {
            // getContext returns null once the fragment is detached; in that case no WebView is
            // built.
            if (getContext() == null) {
                return;
            }
            container.addView(initWebView());
            hideProgressbar();
        }
    };

    @SuppressLint("SetJavaScriptEnabled")
    private WebView initWebView() {
        // A new WebView is made on each run; the token value is appended to the query string as it
        // is stored.
        WebView webView = new WebView(getContext());
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        webView.loadUrl("https://portal.example/goi-dang-ky?token=" + SharedPreferenceHelper.getString("user_token"));
        return webView;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @OnClick(R.id.btnBack)
    public void onViewClicked() {
        dismiss();
    }

    @Override
    public void onDestroyView() {
        // Removes the runnable before the view is torn down, so the container is never used after
        // that point.
        mHandler.removeCallbacks(onCreateWebViewRunnable);
        super.onDestroyView();
    }
}
