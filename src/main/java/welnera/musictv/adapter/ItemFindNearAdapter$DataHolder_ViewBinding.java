/*
 * Connects the fifteen view fields of ItemFindNearAdapter.DataHolder to the views with matching
 * ids inside one inflated row, and later releases them. The constructor looks up each id in the
 * given source view and casts the result to the field's type. unbind drops the holder reference
 * and then nulls every field. The two calls run once each and in that order, since a second unbind
 * is refused with an exception.
 */
package welnera.musictv.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mikhaellopez.circularimageview.CircularImageView;

import welnera.musictv.R;

public class ItemFindNearAdapter$DataHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled. It becomes null once unbind has run, which is how a repeated
   * unbind is detected.
   */
  private ItemFindNearAdapter.DataHolder target;

  @UiThread
  public ItemFindNearAdapter$DataHolder_ViewBinding(ItemFindNearAdapter.DataHolder target,
      View source) {
    this.target = target;

    // Each lookup searches only inside source and throws an exception naming the field when the
    // view is absent or of another class. A layout missing one of these ids therefore stops
    // binding with an error instead of leaving that field null.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", CircularImageView.class);
    target.ivPlay = Utils.findRequiredViewAsType(source, R.id.ivPlay, "field 'ivPlay'", ImageView.class);
    target.tvSongName = Utils.findRequiredViewAsType(source, R.id.tvSongName, "field 'tvSongName'", TextView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tvUsername, "field 'tvUsername'", TextView.class);
    target.tvPreview = Utils.findRequiredViewAsType(source, R.id.tvPreview, "field 'tvPreview'", TextView.class);
    target.tvNumberLike = Utils.findRequiredViewAsType(source, R.id.tvNumberLike, "field 'tvNumberLike'", TextView.class);
    target.tvNumBerListens = Utils.findRequiredViewAsType(source, R.id.tvNumBerListens, "field 'tvNumBerListens'", TextView.class);
    target.tvNumBerGifts = Utils.findRequiredViewAsType(source, R.id.tvNumBerGifts, "field 'tvNumBerGifts'", TextView.class);
    target.tvNumBerComments = Utils.findRequiredViewAsType(source, R.id.tvNumBerComments, "field 'tvNumBerComments'", TextView.class);
    target.ivSolo = Utils.findRequiredViewAsType(source, R.id.ivSolo, "field 'ivSolo'", ImageView.class);
    // ivLevel1 through ivLevel5 are five separate ImageViews, each resolved from its own id.
    target.ivLevel1 = Utils.findRequiredViewAsType(source, R.id.ivLevel1, "field 'ivLevel1'", ImageView.class);
    target.ivLevel2 = Utils.findRequiredViewAsType(source, R.id.ivLevel2, "field 'ivLevel2'", ImageView.class);
    target.ivLevel3 = Utils.findRequiredViewAsType(source, R.id.ivLevel3, "field 'ivLevel3'", ImageView.class);
    target.ivLevel4 = Utils.findRequiredViewAsType(source, R.id.ivLevel4, "field 'ivLevel4'", ImageView.class);
    target.ivLevel5 = Utils.findRequiredViewAsType(source, R.id.ivLevel5, "field 'ivLevel5'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemFindNearAdapter.DataHolder target = this.target;
    // Copying the field to a local first lets the method clear this.target before nulling the
    // views. A second call then finds null here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.ivPlay = null;
    target.tvSongName = null;
    target.tvUsername = null;
    target.tvPreview = null;
    target.tvNumberLike = null;
    target.tvNumBerListens = null;
    target.tvNumBerGifts = null;
    target.tvNumBerComments = null;
    target.ivSolo = null;
    target.ivLevel1 = null;
    target.ivLevel2 = null;
    target.ivLevel3 = null;
    target.ivLevel4 = null;
    target.ivLevel5 = null;
  }
}
