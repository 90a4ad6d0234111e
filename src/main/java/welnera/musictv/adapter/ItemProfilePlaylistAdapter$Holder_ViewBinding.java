/*
 * Binds ItemProfilePlaylistAdapter.Holder's avatar image and its name and song-count text views to
 * the views in one playlist row, and releases them in unbind. Binding fails with an exception if
 * any of the three ids is missing.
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

public class ItemProfilePlaylistAdapter$Holder_ViewBinding implements Unbinder {
  private ItemProfilePlaylistAdapter.Holder target;

  @UiThread
  public ItemProfilePlaylistAdapter$Holder_ViewBinding(ItemProfilePlaylistAdapter.Holder target,
      View source) {
    this.target = target;

    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvNumberSongs = Utils.findRequiredViewAsType(source, R.id.tvNumberSongs, "field 'tvNumberSongs'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemProfilePlaylistAdapter.Holder target = this.target;
    // Clearing the target before the fields makes a repeated unbind throw instead of succeeding a
    // second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.tvName = null;
    target.tvNumberSongs = null;
  }
}
