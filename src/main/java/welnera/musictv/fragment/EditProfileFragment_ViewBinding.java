/*
 * Connects EditProfileFragment to its inflated layout. The constructor looks up each annotated
 * view, stores it in the fragment's field, and attaches a click listener to seven rows that
 * forwards to onClicked. The row views are kept in fields so that unbind can remove those
 * listeners. unbind then nulls the fragment fields and the row fields, and it can run only once
 * per binding.
 */
package welnera.musictv.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mikhaellopez.circularimageview.CircularImageView;

import welnera.musictv.R;

public class EditProfileFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled at the start of unbind, which lets a second unbind call be
   * detected.
   */
  private EditProfileFragment target;

  /**
   * Each row field holds the view found for one clickable row (this one for rlAvatar) so unbind
   * can detach its listener.
   */
  private View view2131231003;

  private View view2131231004;

  private View view2131231007;

  private View view2131231005;

  private View view2131231002;

  private View view2131231006;

  private View view2131231001;

  @UiThread
  public EditProfileFragment_ViewBinding(final EditProfileFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, and names the field in the message.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", CircularImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvID = Utils.findRequiredViewAsType(source, R.id.tvID, "field 'tvID'", TextView.class);
    target.tvGender = Utils.findRequiredViewAsType(source, R.id.tvGender, "field 'tvGender'", TextView.class);
    target.tvRegion = Utils.findRequiredViewAsType(source, R.id.tvRegion, "field 'tvRegion'", TextView.class);
    target.tvStt = Utils.findRequiredViewAsType(source, R.id.tvStt, "field 'tvStt'", TextView.class);
    target.tvDOB = Utils.findRequiredViewAsType(source, R.id.tvDOB, "field 'tvDOB'", TextView.class);
    // All seven rows, including rlID and rlRegion, share the single onClicked method, which tells
    // them apart by view id.
    view = Utils.findRequiredView(source, R.id.rlAvatar, "method 'onClicked'");
    view2131231003 = view;
    // DebouncingOnClickListener drops further clicks until the current one has been handled, so a
    // quick double tap calls onClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlName, "method 'onClicked'");
    view2131231004 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlID, "method 'onClicked'");
    view2131231002 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlGender, "method 'onClicked'");
    view2131231007 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlRegion, "method 'onClicked'");
    view2131231005 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlStt, "method 'onClicked'");
    view2131231006 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlDOB, "method 'onClicked'");
    view2131231001 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditProfileFragment target = this.target;
    // A second unbind throws because target was already nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these fields are nulled, fragment code that still uses them gets a
    // NullPointerException rather than a stale view.
    target.ivAvatar = null;
    target.tvName = null;
    target.tvID = null;
    target.tvGender = null;
    target.tvRegion = null;
    target.tvStt = null;
    target.tvDOB = null;

    // Listeners are removed before the row references are dropped, so the rows stop holding the
    // fragment through their listeners.
    view2131231003.setOnClickListener(null);
    view2131231003 = null;
    view2131231004.setOnClickListener(null);
    view2131231004 = null;
    view2131231007.setOnClickListener(null);
    view2131231007 = null;
    view2131231005.setOnClickListener(null);
    view2131231005 = null;
    view2131231002.setOnClickListener(null);
    view2131231002 = null;
    view2131231006.setOnClickListener(null);
    view2131231006 = null;
    view2131231001.setOnClickListener(null);
    view2131231001 = null;
  }
}
