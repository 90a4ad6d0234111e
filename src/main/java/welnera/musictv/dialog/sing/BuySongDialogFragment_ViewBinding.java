/*
 * Binds 22 views of BuySongDialogFragment from the inflated layout into the fragment's fields. It
 * routes clicks on four of them, the back, buy, subscribe and try-VIP buttons, to the one
 * onViewClicked(View) method. The clicked view is passed along so the fragment can tell the
 * buttons apart by id. Each button is also kept in its own field here so that unbind can remove
 * exactly the listeners this constructor set. unbind nulls the target and every bound field, then
 * detaches those four listeners.
 */
package welnera.musictv.dialog.sing;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import welnera.musictv.R;

public class BuySongDialogFragment_ViewBinding implements Unbinder {
  private BuySongDialogFragment target;

  /**
   * Each of these four fields holds one clickable view, set in the constructor and cleared in
   * unbind.
   */
  private View view2131296366;

  private View view2131296370;

  private View view2131296465;

  private View view2131296471;

  @UiThread
  public BuySongDialogFragment_ViewBinding(final BuySongDialogFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and castView throws if the view is not the
    // declared type; the text names the field and method for those errors.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", ImageView.class);
    view2131296366 = view;
    // DebouncingOnClickListener drops a click that comes right after another, so a quick double
    // tap does not start two requests or billing flows.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view, because onViewClicked uses its id to choose dismiss, buy,
        // subscribe or restore.
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", RelativeLayout.class);
    // findRequiredViewAsType does the lookup and the type check in one call, for views that need
    // no listener.
    target.ivContent = Utils.findRequiredViewAsType(source, R.id.ivContent, "field 'ivContent'", ImageView.class);
    target.tvSongName = Utils.findRequiredViewAsType(source, R.id.tvSongName, "field 'tvSongName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnBuySong, "field 'btnBuySong' and method 'onViewClicked'");
    target.btnBuySong = Utils.castView(view, R.id.btnBuySong, "field 'btnBuySong'", RelativeLayout.class);
    view2131296370 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSubName = Utils.findRequiredViewAsType(source, R.id.tvSubName, "field 'tvSubName'", TextView.class);
    target.tvPriceSub = Utils.findRequiredViewAsType(source, R.id.tvPriceSub, "field 'tvPriceSub'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnSubcribe, "field 'btnSubcribe' and method 'onViewClicked'");
    target.btnSubcribe = Utils.castView(view, R.id.btnSubcribe, "field 'btnSubcribe'", RelativeLayout.class);
    view2131296465 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitleExclusive = Utils.findRequiredViewAsType(source, R.id.tvTitleExclusive, "field 'tvTitleExclusive'", TextView.class);
    target.tvContentExclusive = Utils.findRequiredViewAsType(source, R.id.tvContentExclusive, "field 'tvContentExclusive'", TextView.class);
    target.tvBuyBeat = Utils.findRequiredViewAsType(source, R.id.tvBuyBeat, "field 'tvBuyBeat'", TextView.class);
    target.tvPriceSubOld = Utils.findRequiredViewAsType(source, R.id.tvPriceSubOld, "field 'tvPriceSubOld'", TextView.class);
    target.tvSale = Utils.findRequiredViewAsType(source, R.id.tvSale, "field 'tvSale'", TextView.class);
    target.vipContainer = Utils.findRequiredViewAsType(source, R.id.vipContainer, "field 'vipContainer'", RelativeLayout.class);
    target.buySongContainer = Utils.findRequiredViewAsType(source, R.id.buySongContainer, "field 'buySongContainer'", RelativeLayout.class);
    target.tvGaMuaBeat = Utils.findRequiredViewAsType(source, R.id.tvGaMuaBeat, "field 'tvGaMuaBeat'", TextView.class);
    target.ttTry = Utils.findRequiredViewAsType(source, R.id.ttTry, "field 'ttTry'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnTryToActiveVIP, "field 'btnTryToActiveVIP' and method 'onViewClicked'");
    target.btnTryToActiveVIP = Utils.castView(view, R.id.btnTryToActiveVIP, "field 'btnTryToActiveVIP'", TextView.class);
    view2131296471 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitleBuyBeatExclusive = Utils.findRequiredViewAsType(source, R.id.tvTitleBuyBeatExclusive, "field 'tvTitleBuyBeatExclusive'", TextView.class);
    target.tvContentBuyBeatExclusive = Utils.findRequiredViewAsType(source, R.id.tvContentBuyBeatExclusive, "field 'tvContentBuyBeatExclusive'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuySongDialogFragment target = this.target;
    // A null target means unbind already ran, so a second call fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so unbind cannot run twice.
    this.target = null;

    target.btnBack = null;
    target.tvTitle = null;
    target.header = null;
    target.ivContent = null;
    target.tvSongName = null;
    target.tvPrice = null;
    target.btnBuySong = null;
    target.tvSubName = null;
    target.tvPriceSub = null;
    target.btnSubcribe = null;
    target.tvTitleExclusive = null;
    target.tvContentExclusive = null;
    target.tvBuyBeat = null;
    target.tvPriceSubOld = null;
    target.tvSale = null;
    target.vipContainer = null;
    target.buySongContainer = null;
    target.tvGaMuaBeat = null;
    target.ttTry = null;
    target.btnTryToActiveVIP = null;
    target.tvTitleBuyBeatExclusive = null;
    target.tvContentBuyBeatExclusive = null;

    // Detaching each listener drops the link from the view back to the fragment that the anonymous
    // listeners hold through target.
    view2131296366.setOnClickListener(null);
    view2131296366 = null;
    view2131296370.setOnClickListener(null);
    view2131296370 = null;
    view2131296465.setOnClickListener(null);
    view2131296465 = null;
    view2131296471.setOnClickListener(null);
    view2131296471 = null;
  }
}
