/*
 * Connects FeedbackFragment to its inflated layout for ButterKnife. The constructor looks up each
 * required view in source, stores it in the fragment's fields, and wires the two clickable views
 * to onClicked. unbind undoes all of it once, nulling the fragment's fields and removing the
 * listeners. The two clickable views are kept here so unbind can reach them.
 */
package welnera.musictv.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import welnera.musictv.R;

public class FeedbackFragment_ViewBinding implements Unbinder {
  private FeedbackFragment target;

  private View ivRightView;

  private View tvNoneMusicView;

  @UiThread
  public FeedbackFragment_ViewBinding(final FeedbackFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws at once when an id is missing from the layout or has another
    // type, so a layout mismatch surfaces at bind time rather than on first use.
    target.rgOptions = Utils.findRequiredViewAsType(source, R.id.rgOptions, "field 'rgOptions'", RadioGroup.class);
    target.rbOpinions = Utils.findRequiredViewAsType(source, R.id.rbOpinions, "field 'rbOpinions'", RadioButton.class);
    target.rbQuestions = Utils.findRequiredViewAsType(source, R.id.rbQuestions, "field 'rbQuestions'", RadioButton.class);
    target.rbWrongBeat = Utils.findRequiredViewAsType(source, R.id.rbWrongBeat, "field 'rbWrongBeat'", RadioButton.class);
    target.rbRecharge = Utils.findRequiredViewAsType(source, R.id.rbRecharge, "field 'rbRecharge'", RadioButton.class);
    target.edFeedback = Utils.findRequiredViewAsType(source, R.id.edFeedback, "field 'edFeedback'", EditText.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivRight, "method 'onClicked'");
    ivRightView = view;
    // The debouncing listener swallows a click that arrives right after another, so a fast double
    // tap reaches onClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvNoneMusic, "method 'onClicked'");
    tvNoneMusicView = view;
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
    FeedbackFragment target = this.target;
    // Clearing target before anything else makes a second unbind throw instead of touching fields
    // that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rgOptions = null;
    target.rbOpinions = null;
    target.rbQuestions = null;
    target.rbWrongBeat = null;
    target.rbRecharge = null;
    target.edFeedback = null;
    target.tvCount = null;

    ivRightView.setOnClickListener(null);
    ivRightView = null;
    tvNoneMusicView.setOnClickListener(null);
    tvNoneMusicView = null;
  }
}
