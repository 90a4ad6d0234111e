/*
 * Finds the four views of a record row (two images and two text views) in the source view and
 * stores them in the holder; unbind sets them back to null and may run only once per binding.
 */
package welnera.musictv.adapter.profile;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import welnera.musictv.R;

public class RecordPagerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RecordPagerAdapter.ViewHolder target;

  @UiThread
  public RecordPagerAdapter$ViewHolder_ViewBinding(RecordPagerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has a different type, so a renamed or
    // removed view fails when the row is created.
    target.ivContent = Utils.findRequiredViewAsType(source, R.id.ivContent, "field 'ivContent'", ImageView.class);
    target.tvSongName = Utils.findRequiredViewAsType(source, R.id.tvSongName, "field 'tvSongName'", TextView.class);
    target.tvListen = Utils.findRequiredViewAsType(source, R.id.tvListen, "field 'tvListen'", TextView.class);
    target.avatarGround = Utils.findRequiredViewAsType(source, R.id.avatarGround, "field 'avatarGround'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordPagerAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind fail at the check above.
    this.target = null;

    target.ivContent = null;
    target.tvSongName = null;
    target.tvListen = null;
    target.avatarGround = null;
  }
}
