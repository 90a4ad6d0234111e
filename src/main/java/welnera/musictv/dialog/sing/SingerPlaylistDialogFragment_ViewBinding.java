/*
 * Connects SingerPlaylistDialogFragment to its layout. The constructor fills each annotated field
 * with the view of that id from source and sends clicks on ivBack to onClicked; unbind clears the
 * fields and the listener. A binding can be unbound only once.
 */
package welnera.musictv.dialog.sing;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import welnera.musictv.R;

public class SingerPlaylistDialogFragment_ViewBinding implements Unbinder {
  private SingerPlaylistDialogFragment target;

  private View ivBackView;

  @UiThread
  public SingerPlaylistDialogFragment_ViewBinding(final SingerPlaylistDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // ivBack is first found as a plain View so the same reference can carry the click listener and
    // be kept in ivBackView for unbind.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClicked(clicked);
      }
    });
    // Each lookup throws if the id is missing from source or the view has a different type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.rlHeader = Utils.findRequiredViewAsType(source, R.id.rlHeader, "field 'rlHeader'", RelativeLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.tvNone = Utils.findRequiredViewAsType(source, R.id.tvNone, "field 'tvNone'", TextView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", RelativeLayout.class);
    target.swRefresh = Utils.findRequiredViewAsType(source, R.id.swRefresh, "field 'swRefresh'", SwipeRefreshLayout.class);
    target.progressbarLoadMore = Utils.findRequiredViewAsType(source, R.id.progressbarLoadMore, "field 'progressbarLoadMore'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SingerPlaylistDialogFragment target = this.target;
    // Clearing target first makes a repeated unbind fail at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.rlHeader = null;
    target.rv = null;
    target.tvNone = null;
    target.container = null;
    target.swRefresh = null;
    target.progressbarLoadMore = null;

    // Removes the click listener so the view no longer calls into the fragment after unbinding.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
