/*
 * Connects the search tab's fourteen fields to views in its layout. The constructor looks up each
 * id in the inflated source view, checks its type and assigns it to the target's field. All fields
 * are filled before onViewCreated reads them. The class adds no listeners. Clicks in these lists
 * are handled by the adapters the fragment builds. unbind sets every field back to null. After
 * that, code in the fragment that touches these views must check for null, as setSongSearch does
 * for rlUser. unbind can run only once, because target is nulled first and a second call throws.
 */
package welnera.musictv.fragment.search;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import welnera.musictv.R;

public class TabSearchAllFragment_ViewBinding implements Unbinder {
  private TabSearchAllFragment target;

  @UiThread
  public TabSearchAllFragment_ViewBinding(TabSearchAllFragment target, View source) {
    // Stored so unbind can reach the fragment and clear its fields later.
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type. Every id here must
    // therefore exist in the search tab layout with a matching class.
    target.tvNoSong = Utils.findRequiredViewAsType(source, R.id.tvNoSong, "field 'tvNoSong'", TextView.class);
    target.rvSong = Utils.findRequiredViewAsType(source, R.id.rvSong, "field 'rvSong'", RecyclerView.class);
    target.tvTitleArtist = Utils.findRequiredViewAsType(source, R.id.tvTitleArtist, "field 'tvTitleArtist'", TextView.class);
    target.tvTitleUser = Utils.findRequiredViewAsType(source, R.id.tvTitleUser, "field 'tvTitleUser'", TextView.class);
    target.rvUser = Utils.findRequiredViewAsType(source, R.id.rvUser, "field 'rvUser'", RecyclerView.class);
    target.rlUser = Utils.findRequiredViewAsType(source, R.id.rlUser, "field 'rlUser'", RelativeLayout.class);
    target.tvTitleYoutube = Utils.findRequiredViewAsType(source, R.id.tvTitleYoutube, "field 'tvTitleYoutube'", TextView.class);
    // sv is the outer scroll container that holds all four result lists.
    target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", ScrollView.class);
    target.tvNoArtist = Utils.findRequiredViewAsType(source, R.id.tvNoArtist, "field 'tvNoArtist'", TextView.class);
    target.rlArtist = Utils.findRequiredViewAsType(source, R.id.rlArtist, "field 'rlArtist'", RelativeLayout.class);
    target.rvArtist = Utils.findRequiredViewAsType(source, R.id.rvArtist, "field 'rvArtist'", RecyclerView.class);
    target.tvNoYoutube = Utils.findRequiredViewAsType(source, R.id.tvNoYoutube, "field 'tvNoYoutube'", TextView.class);
    target.rlYoutube = Utils.findRequiredViewAsType(source, R.id.rlYoutube, "field 'rlYoutube'", RelativeLayout.class);
    target.rvYoutube = Utils.findRequiredViewAsType(source, R.id.rvYoutube, "field 'rvYoutube'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TabSearchAllFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields are cleared, so a second unbind hits the check above and throws.
    this.target = null;

    // After these assignments, code in the fragment that runs later and touches a view must expect
    // null.
    target.tvNoSong = null;
    target.rvSong = null;
    target.tvTitleArtist = null;
    target.tvTitleUser = null;
    target.rvUser = null;
    target.rlUser = null;
    target.tvTitleYoutube = null;
    target.sv = null;
    target.tvNoArtist = null;
    target.rlArtist = null;
    target.rvArtist = null;
    target.tvNoYoutube = null;
    target.rlYoutube = null;
    target.rvYoutube = null;
  }
}
