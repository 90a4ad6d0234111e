/*
 * Shows the user's transaction history as a web page inside a full-screen dialog. After the view
 * is created it shows a progress indicator and, one second later, adds a JavaScript-enabled
 * WebView. That WebView loads a history page whose address carries the token stored in shared
 * preferences. The delayed Runnable is posted on a Handler created in onCreate and removed in
 * onDestroyView, so it cannot add a view after teardown.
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
import welnera.musictv.utils.sharedpreferences.SharedPreferenceHelper;

public class HistoryTransactionDialogFragment extends BaseDialogFragment {

  @BindView(R.id.btnBack)
  ImageView btnBack;
  @BindView(R.id.tvTitle)
  TextView tvTitle;
  @BindView(R.id.header)
  RelativeLayout header;
  @BindView(R.id.container)
  FrameLayout container;

  /**
   * Created in onCreate; it both posts and cancels the delayed WebView creation.
   */
  private Handler mHandler;


  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setStyle(STYLE_NO_TITLE, R.style.DialogChatTheme);
    mHandler = new Handler();
  }


  public static HistoryTransactionDialogFragment newInstance(){
    Bundle args = new Bundle();
    HistoryTransactionDialogFragment f = new HistoryTransactionDialogFragment();
    f.setArguments(args);
    return f;
  }

  @Override
  protected int getLayoutID() {
    return R.layout.dialog_blank_content;
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    tvTitle.setText(R.string.profile_history);
    // Starts the container empty so the WebView is its only child.
    container.removeAllViews();
    showProgressbar(R.string.getting_data);
    // Waits 1000 ms before building the WebView, while the progress indicator shows.
    mHandler.postDelayed(onCreateWebViewRunnable, 1000);
  }

  private Runnable onCreateWebViewRunnable = new Runnable() {
    @Override
    public void run() {
      // Returns without adding anything if the fragment is no longer attached.
      if (getContext() == null) return;
      // The page address appends the stored user token as a query parameter.
      container.addView(initWebView("http://media.example/history.php?token=" + SharedPreferenceHelper.getString("user_token")));
      hideProgressbar();
    }
  };

  @SuppressLint("SetJavaScriptEnabled")
  private WebView initWebView(String url) {
    WebView webview = new WebView(getContext());
    // JavaScript is enabled for the loaded page, which is why the lint warning is suppressed.
    webview.getSettings().setJavaScriptEnabled(true);
    webview.loadUrl(url);
    return webview;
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
    // Cancels a pending Runnable so it never adds a WebView to a destroyed container.
    mHandler.removeCallbacks(onCreateWebViewRunnable);
    super.onDestroyView();
  }
}
