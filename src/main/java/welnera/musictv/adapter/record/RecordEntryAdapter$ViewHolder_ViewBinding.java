/*
 * Connects a RecordEntryAdapter.ViewHolder to its row by finding four views by id, casting them
 * and storing them in the holder. unbind nulls them again. The holder's fields have package
 * visibility, which lets this class assign them.
 */
package welnera.musictv.adapter.record;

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

    // Throws, naming the field, when the id is missing from the layout or the view has another
    // type.
    target.ivContent = Utils.findRequiredViewAsType(source, R.id.ivContent, "field 'ivContent'", ImageView.class);
    target.ivChoose = Utils.findRequiredViewAsType(source, R.id.ivChoose, "field 'ivChoose'", ImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.tvSubContent = Utils.findRequiredViewAsType(source, R.id.tvSubContent, "field 'tvSubContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordEntryAdapter.ViewHolder target = this.target;
    // A second unbind call throws here because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivContent = null;
    target.ivChoose = null;
    target.tvContent = null;
    target.tvSubContent = null;
  }
}
