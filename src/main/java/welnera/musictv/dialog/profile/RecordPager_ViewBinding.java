/*
 * Finds RecordPager's list and empty-text views by id in the given root view and writes them to
 * its fields. unbind clears target first and then nulls both fields, so a second call throws
 * IllegalStateException.
 */
package welnera.musictv.dialog.profile;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import welnera.musictv.R;

public class RecordPager_ViewBinding implements Unbinder {
  private RecordPager target;

  @UiThread
  public RecordPager_ViewBinding(RecordPager target, View source) {
    this.target = target;

    target.rcData = Utils.findRequiredViewAsType(source, R.id.rcData, "field 'rcData'", RecyclerView.class);
    target.tvNone = Utils.findRequiredViewAsType(source, R.id.tvNone, "field 'tvNone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordPager target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcData = null;
    target.tvNone = null;
  }
}
