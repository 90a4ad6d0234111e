/*
 * Connects EventDialogFragment's fields to views in the given root by id, casting each view to the
 * field's type. Clicks on btnBack and btnSeeMore reach onViewClicked through debouncing listeners.
 * unbind nulls every field, detaches both listeners, and throws if called a second time.
 */
package welnera.musictv.dialog;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import welnera.musictv.R;
import welnera.musictv.view.ExpandableTextView;

public class EventDialogFragment_ViewBinding implements Unbinder {
  private EventDialogFragment target;

  /**
   * Kept only so unbind can remove the click listener; the same goes for viewBtnSeeMore.
   */
  private View viewBtnBack;

  private View viewBtnSeeMore;

  @UiThread
  public EventDialogFragment_ViewBinding(final EventDialogFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, naming the field and method from this text in
    // the error.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageView.class);
    viewBtnBack = view;
    // The debouncing listener suppresses rapid repeat clicks before forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlHeader = Utils.findRequiredViewAsType(source, R.id.rlHeader, "field 'rlHeader'", RelativeLayout.class);
    target.ivEventBanner = Utils.findRequiredViewAsType(source, R.id.ivEventBanner, "field 'ivEventBanner'", ImageView.class);
    target.tv0 = Utils.findRequiredViewAsType(source, R.id.tv0, "field 'tv0'", TextView.class);
    target.tvEventName = Utils.findRequiredViewAsType(source, R.id.tvEventName, "field 'tvEventName'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tvEventTime = Utils.findRequiredViewAsType(source, R.id.tvEventTime, "field 'tvEventTime'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.expandableText = Utils.findRequiredViewAsType(source, R.id.expandable_text, "field 'expandableText'", TextView.class);
    target.expandCollapse = Utils.findRequiredViewAsType(source, R.id.expand_collapse, "field 'expandCollapse'", ImageButton.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", ExpandableTextView.class);
    view = Utils.findRequiredView(source, R.id.btnSeeMore, "field 'btnSeeMore' and method 'onViewClicked'");
    target.btnSeeMore = Utils.castView(view, R.id.btnSeeMore, "field 'btnSeeMore'", TextView.class);
    viewBtnSeeMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // line0 is typed as a plain View, so no cast is needed.
    target.line0 = Utils.findRequiredView(source, R.id.line0, "field 'line0'");
    target.rcData = Utils.findRequiredViewAsType(source, R.id.rcData, "field 'rcData'", RecyclerView.class);
    target.tvListTitle = Utils.findRequiredViewAsType(source, R.id.tvListTitle, "field 'tvListTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EventDialogFragment target = this.target;
    // target is nulled on the first call, which makes a second unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.rlHeader = null;
    target.ivEventBanner = null;
    target.tv0 = null;
    target.tvEventName = null;
    target.tv1 = null;
    target.tvEventTime = null;
    target.tv2 = null;
    target.expandableText = null;
    target.expandCollapse = null;
    target.tvDescription = null;
    target.btnSeeMore = null;
    target.line0 = null;
    target.rcData = null;
    target.tvListTitle = null;

    // Clearing the listeners stops the views from keeping the dialog reachable after unbind.
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewBtnSeeMore.setOnClickListener(null);
    viewBtnSeeMore = null;
  }
}
