/*
 * Attaches the four views of a record-entry row to a RecordEntryAdapter.ViewHolder and detaches
 * them again. The constructor finds each view by id with its expected class, and unbind() may run
 * once to null all four fields.
 */
package welnera.musictv.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import welnera.musictv.R;

public class RecordEntryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RecordEntryAdapter.ViewHolder target;

  @UiThread
  public RecordEntryAdapter$ViewHolder_ViewBinding(RecordEntryAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of another class raises an exception whose message names the field.
    target.ivContent = Utils.findRequiredViewAsType(source, R.id.ivContent, "field 'ivContent'", ImageView.class);
    target.ivChoose = Utils.findRequiredViewAsType(source, R.id.ivChoose, "field 'ivChoose'", ImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.tvSubContent = Utils.findRequiredViewAsType(source, R.id.tvSubContent, "field 'tvSubContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordEntryAdapter.ViewHolder target = this.target;
    // Clearing target before the fields makes any later unbind() call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivContent = null;
    target.ivChoose = null;
    target.tvContent = null;
    target.tvSubContent = null;
  }
}
