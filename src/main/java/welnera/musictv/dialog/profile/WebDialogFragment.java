/*
 * Shows a dialog with a title bar and an empty container, then puts a JavaScript-enabled WebView
 * into the container to load a URL. newInstance stores the title and URL in the argument bundle.
 * onViewCreated sets the title, clears the container, shows a progress indicator and posts a
 * runnable on the Handler made in onCreate. One second later the runnable builds the WebView, adds
 * it and hides the indicator. onDestroyView removes any pending runnable, and the back button
 * dismisses the dialog.
 */
package welnera.musictv.dialog.profile;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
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

public class WebDialogFragment extends BaseDialogFragment {
    /**
     * Argument keys written by newInstance and read by onViewCreated and the runnable; if the two
     * sides stop matching, getString returns null for the title or URL.
     */
    private final static String URL = "dialog.url";
    private final static String TITLE = "dialog.title";
    @BindView(R.id.btnBack)
    ImageView btnBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.header)
    RelativeLayout header;
    @BindView(R.id.container)
    FrameLayout container;
    /**
     * Created in onCreate, which the fragment lifecycle runs before onViewCreated posts to it.
     */
    private Handler mHandler;
    private Runnable onCreateWebViewRunnable = new Runnable() {
        @Override
        public void run() {
            // Skips the work once the fragment has no context, because the WebView constructor
            // needs one.
            if (getContext() == null) {
                return;
            }
            container.addView(initWebView(getArguments().getString(URL)));
            hideProgressbar();
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.DialogChatTheme);
        this.mHandler = new Handler();
    }

    public static WebDialogFragment newInstance(String title,String url) {
        Bundle bundle = new Bundle();
        bundle.putString(URL,url);
        bundle.putString(TITLE,title);
        WebDialogFragment fragment = new WebDialogFragment();
        fragment.setArguments(bundle);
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
        // Empties the container so the delayed runnable adds the only child.
        container.removeAllViews();
        showProgressbar(R.string.getting_data);
        // the WebView is created a moment after the dialog is shown
        mHandler.postDelayed(onCreateWebViewRunnable, 1000);

    }

    @SuppressLint("SetJavaScriptEnabled")
    private WebView initWebView(String url) {
        WebView webView = new WebView(getContext());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(url);
        return webView;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @OnClick({R.id.btnBack})
    public void onViewClicked() {
        dismiss();
    }

    @Override
    public void onDestroyView() {
        // Cancels a runnable that has not run yet, so it cannot add a WebView to the container of
        // a view that is being destroyed.
        mHandler.removeCallbacks(onCreateWebViewRunnable);
        super.onDestroyView();
    }
}
