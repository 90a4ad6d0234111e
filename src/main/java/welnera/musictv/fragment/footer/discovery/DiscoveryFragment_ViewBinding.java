/*
 * Connects DiscoveryFragment's view fields to the views of an inflated layout and later
 * disconnects them. The constructor looks up every bound id in source, casts the view to the
 * field's type and assigns it. It also gives four read-more buttons click listeners that call the
 * fragment's onViewClicked. Those four buttons are kept in fields so that unbind can remove their
 * listeners. unbind may run only once; it nulls the fragment's view fields and this object's own
 * references.
 */
package welnera.musictv.fragment.footer.discovery;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import welnera.musictv.R;
import welnera.musictv.view.TagGroup;

public class DiscoveryFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; it becomes null after unbind, and that is how a second unbind is
   * detected.
   */
  private DiscoveryFragment target;

  /**
   * Kept only so that unbind can detach the click listener from the hashtag read-more button.
   */
  private View view7f0900b7;

  /**
   * Same role for the single read-more button.
   */
  private View view7f0900ba;

  /**
   * Same role for the couple read-more button.
   */
  private View view7f0900b5;

  /**
   * Same role for the top-user read-more button.
   */
  private View view7f0900bb;

  /**
   * Must run on the UI thread. Each findRequired call fails with an exception naming the field if
   * the id is missing from source or the view has the wrong type, so a layout lacking any of these
   * ids cannot be bound.
   */
  @UiThread
  public DiscoveryFragment_ViewBinding(final DiscoveryFragment target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a click listener.
    View view;
    target.groundEvent = Utils.findRequiredViewAsType(source, R.id.groundEvent, "field 'groundEvent'", ImageView.class);
    target.vpEvent = Utils.findRequiredViewAsType(source, R.id.vpEvent, "field 'vpEvent'", ViewPager.class);
    target.line0 = Utils.findRequiredView(source, R.id.line0, "field 'line0'");
    target.tvHashTag = Utils.findRequiredViewAsType(source, R.id.tvHashTag, "field 'tvHashTag'", TextView.class);
    // Looked up as a plain View first so that the same reference can be cast into the field,
    // stored for unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.btnReadMoreHashTag, "field 'btnReadMoreHashTag' and method 'onViewClicked'");
    target.btnReadMoreHashTag = Utils.castView(view, R.id.btnReadMoreHashTag, "field 'btnReadMoreHashTag'", TextView.class);
    view7f0900b7 = view;
    // DebouncingOnClickListener filters rapid repeat clicks and passes the clicked view on to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tagsGroup = Utils.findRequiredViewAsType(source, R.id.tagsGroup, "field 'tagsGroup'", TagGroup.class);
    target.containerHashTag = Utils.findRequiredViewAsType(source, R.id.containerHashTag, "field 'containerHashTag'", RelativeLayout.class);
    target.tvBXHSingle = Utils.findRequiredViewAsType(source, R.id.tvBXHSingle, "field 'tvBXHSingle'", TextView.class);
    // Same pattern for the single read-more button.
    view = Utils.findRequiredView(source, R.id.btnReadMoreSingle, "field 'btnReadMoreSingle' and method 'onViewClicked'");
    target.btnReadMoreSingle = Utils.castView(view, R.id.btnReadMoreSingle, "field 'btnReadMoreSingle'", TextView.class);
    view7f0900ba = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rcSingle = Utils.findRequiredViewAsType(source, R.id.rcSingle, "field 'rcSingle'", RecyclerView.class);
    target.containerSingle = Utils.findRequiredViewAsType(source, R.id.containerSingle, "field 'containerSingle'", RelativeLayout.class);
    target.tvBXHCouple = Utils.findRequiredViewAsType(source, R.id.tvBXHCouple, "field 'tvBXHCouple'", TextView.class);
    // Same pattern for the couple read-more button.
    view = Utils.findRequiredView(source, R.id.btnReadMoreCouple, "field 'btnReadMoreCouple' and method 'onViewClicked'");
    target.btnReadMoreCouple = Utils.castView(view, R.id.btnReadMoreCouple, "field 'btnReadMoreCouple'", TextView.class);
    view7f0900b5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rcCouple = Utils.findRequiredViewAsType(source, R.id.rcCouple, "field 'rcCouple'", RecyclerView.class);
    target.containerDouble = Utils.findRequiredViewAsType(source, R.id.containerDouble, "field 'containerDouble'", RelativeLayout.class);
    target.tvBXHUserTop = Utils.findRequiredViewAsType(source, R.id.tvBXHUserTop, "field 'tvBXHUserTop'", TextView.class);
    // Same pattern for the top-user read-more button.
    view = Utils.findRequiredView(source, R.id.btnReadMoreUserTop, "field 'btnReadMoreUserTop' and method 'onViewClicked'");
    target.btnReadMoreUserTop = Utils.castView(view, R.id.btnReadMoreUserTop, "field 'btnReadMoreUserTop'", TextView.class);
    view7f0900bb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rcUserTop = Utils.findRequiredViewAsType(source, R.id.rcUserTop, "field 'rcUserTop'", RecyclerView.class);
    target.containerUserTop = Utils.findRequiredViewAsType(source, R.id.containerUserTop, "field 'containerUserTop'", RelativeLayout.class);
    target.containerEvent = Utils.findRequiredViewAsType(source, R.id.containerEvent, "field 'containerEvent'", RelativeLayout.class);
    target.srContainer = Utils.findRequiredViewAsType(source, R.id.sr_container, "field 'srContainer'", ScrollView.class);
    target.tvBXHMV = Utils.findRequiredViewAsType(source, R.id.tvBXHMV, "field 'tvBXHMV'", TextView.class);
    // The MV, highlight and friend read-more buttons are bound as fields only, with no click
    // listener.
    target.btnReadMoreMV = Utils.findRequiredViewAsType(source, R.id.btnReadMoreMV, "field 'btnReadMoreMV'", TextView.class);
    target.rcMV = Utils.findRequiredViewAsType(source, R.id.rcMV, "field 'rcMV'", RecyclerView.class);
    target.containerMV = Utils.findRequiredViewAsType(source, R.id.containerMV, "field 'containerMV'", RelativeLayout.class);
    target.tvBXHHighLight = Utils.findRequiredViewAsType(source, R.id.tvBXHHighLight, "field 'tvBXHHighLight'", TextView.class);
    target.btnReadMoreHighLight = Utils.findRequiredViewAsType(source, R.id.btnReadMoreHighLight, "field 'btnReadMoreHighLight'", TextView.class);
    target.rcHighLight = Utils.findRequiredViewAsType(source, R.id.rcHighLight, "field 'rcHighLight'", RecyclerView.class);
    target.containerHighLight = Utils.findRequiredViewAsType(source, R.id.containerHighLight, "field 'containerHighLight'", RelativeLayout.class);
    target.tvBXHFriendTop = Utils.findRequiredViewAsType(source, R.id.tvBXHFriendTop, "field 'tvBXHFriendTop'", TextView.class);
    target.btnReadMoreFriendTop = Utils.findRequiredViewAsType(source, R.id.btnReadMoreFriendTop, "field 'btnReadMoreFriendTop'", TextView.class);
    target.rcFriendTop = Utils.findRequiredViewAsType(source, R.id.rcFriendTop, "field 'rcFriendTop'", RecyclerView.class);
    target.containerFriendTop = Utils.findRequiredViewAsType(source, R.id.containerFriendTop, "field 'containerFriendTop'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is cleared before any field, so a repeated call stops at this check with
    // IllegalStateException instead of acting twice.
    DiscoveryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field lets the destroyed views be released while the fragment instance
    // itself lives on.
    target.groundEvent = null;
    target.vpEvent = null;
    target.line0 = null;
    target.tvHashTag = null;
    target.btnReadMoreHashTag = null;
    target.tagsGroup = null;
    target.containerHashTag = null;
    target.tvBXHSingle = null;
    target.btnReadMoreSingle = null;
    target.rcSingle = null;
    target.containerSingle = null;
    target.tvBXHCouple = null;
    target.btnReadMoreCouple = null;
    target.rcCouple = null;
    target.containerDouble = null;
    target.tvBXHUserTop = null;
    target.btnReadMoreUserTop = null;
    target.rcUserTop = null;
    target.containerUserTop = null;
    target.containerEvent = null;
    target.srContainer = null;
    target.tvBXHMV = null;
    target.btnReadMoreMV = null;
    target.rcMV = null;
    target.containerMV = null;
    target.tvBXHHighLight = null;
    target.btnReadMoreHighLight = null;
    target.rcHighLight = null;
    target.containerHighLight = null;
    target.tvBXHFriendTop = null;
    target.btnReadMoreFriendTop = null;
    target.rcFriendTop = null;
    target.containerFriendTop = null;

    // Removing the listeners drops each view's reference to its anonymous listener, which captures
    // target.
    view7f0900b7.setOnClickListener(null);
    view7f0900b7 = null;
    view7f0900ba.setOnClickListener(null);
    view7f0900ba = null;
    view7f0900b5.setOnClickListener(null);
    view7f0900b5 = null;
    view7f0900bb.setOnClickListener(null);
    view7f0900bb = null;
  }
}
