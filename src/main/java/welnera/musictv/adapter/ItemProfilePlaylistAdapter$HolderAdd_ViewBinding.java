/*
 * Binds the single ivAvatar field of ItemProfilePlaylistAdapter.HolderAdd to the ImageView with
 * that id in the add-playlist row, and clears it on unbind, which may run only once.
 */
package welnera.musictv.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import welnera.musictv.R;

public class ItemProfilePlaylistAdapter$HolderAdd_ViewBinding implements Unbinder {
  private ItemProfilePlaylistAdapter.HolderAdd target;

  @UiThread
  public ItemProfilePlaylistAdapter$HolderAdd_ViewBinding(ItemProfilePlaylistAdapter.HolderAdd target,
      View source) {
    this.target = target;

    // This id is also used by the playlist row's avatar. Each binding searches only its own source
    // view, so the two do not clash.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemProfilePlaylistAdapter.HolderAdd target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
  }
}
