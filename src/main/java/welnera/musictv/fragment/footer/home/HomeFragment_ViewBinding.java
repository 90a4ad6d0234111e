/*
 * Binds HomeFragment's two views: the constructor finds tabHeader and vpMain in source by id and
 * stores them in the fragment, and unbind clears them again, only once.
 */
package welnera.musictv.fragment.footer.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import welnera.musictv.R;

/**
 * Sets the tabHeader and vpMain fields of HomeFragment from fragment_home_pager and nulls
 * them on unbind.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, so a layout
    // change fails at bind time rather than later.
    target.tabHeader = Utils.findRequiredViewAsType(source, R.id.tabHeader, "field 'tabHeader'", TabLayout.class);
    target.vpMain = Utils.findRequiredViewAsType(source, R.id.vpMain, "field 'vpMain'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // this.target is cleared first, so a second unbind fails at the check above.
    this.target = null;

    target.tabHeader = null;
    target.vpMain = null;
  }
}
