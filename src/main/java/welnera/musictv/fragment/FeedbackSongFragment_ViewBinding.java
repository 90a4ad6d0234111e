/*
 * Fills FeedbackSongFragment's two text fields from the inflated layout, throwing if either id is
 * missing or is not an EditText; unbind nulls them again.
 */
package welnera.musictv.fragment;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import welnera.musictv.R;

public class FeedbackSongFragment_ViewBinding implements Unbinder {
  private FeedbackSongFragment target;

  @UiThread
  public FeedbackSongFragment_ViewBinding(FeedbackSongFragment target, View source) {
    this.target = target;

    target.edSingerName = Utils.findRequiredViewAsType(source, R.id.edSingerName, "field 'edSingerName'", EditText.class);
    target.edSongName = Utils.findRequiredViewAsType(source, R.id.edSongName, "field 'edSongName'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackSongFragment target = this.target;
    // Clearing target first makes any second unbind call fail with this exception rather than run
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edSingerName = null;
    target.edSongName = null;
  }
}
