/*
 * Opens the gem shop activity directly and checks, after each click, which fragment fills
 * v_content_home. The order is the recharge tab, then the free tab and its mission entry, then
 * recharge again, then the Google Play tab, whose list must load three packages from the backend.
 * A second shop has its package request refused and is destroyed before the answer arrives. The
 * test passes if settle runs that late failure without an exception.
 */
package welnera.musictv;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static welnera.musictv.SongsTest.click;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import welnera.musictv.activity.ActivityCharge;
import welnera.musictv.fragment.FreeBeanFragment;
import welnera.musictv.fragment.GooglePlayGemsFragment;
import welnera.musictv.fragment.InviteFragment;
import welnera.musictv.fragment.RechargeFragment;

/** The gem shop screen, which nothing in the app opens: started from the host as the manifest declares it. */
public class GemShopTest extends AppTestBase {

    @Test
    public void theGemShopShowsItsTabsAndTheShopsPackages() {
        // The app is started as in the other tests before the shop activity is built on its own.
        startApp();
        ActivityCharge shop = Robolectric.buildActivity(ActivityCharge.class,
                new Intent(RuntimeEnvironment.getApplication(), ActivityCharge.class)).setup().get();
        assertTrue(shown(shop) instanceof RechargeFragment);

        click(shop.findViewById(R.id.tvFree));
        assertTrue(shown(shop) instanceof FreeBeanFragment);
        click(shown(shop).requireView().findViewById(R.id.tvMission));
        assertTrue(shown(shop) instanceof InviteFragment);
        click(shop.findViewById(R.id.tvNapXu));
        assertTrue(shown(shop) instanceof RechargeFragment);
        click(shown(shop).requireView().findViewById(R.id.btnGooglePlay));
        RecyclerView packages = shown(shop).requireView().findViewById(R.id.recyclerView);
        waitFor("the shop's packages", () -> packages.getAdapter() != null && packages.getAdapter().getItemCount() == 3);
        assertTrue(shown(shop) instanceof GooglePlayGemsFragment);

        // a failed answer that comes after the shop is closed is dropped
        ActivityController<ActivityCharge> closed = Robolectric.buildActivity(ActivityCharge.class,
                new Intent(RuntimeEnvironment.getApplication(), ActivityCharge.class)).setup();
        // refuseNext makes the next request to the package path fail.
        backend.refuseNext("/package");
        shown(closed.get()).requireView().findViewById(R.id.btnGooglePlay).performClick();
        // The shop is destroyed before settle delivers the refused answer, so the answer arrives
        // for a shop that is gone.
        closed.pause().stop().destroy();
        settle();
    }

    private static Fragment shown(ActivityCharge shop) {
        // Idling first commits pending fragment transactions, so the fragment found is the one the
        // last click put in place.
        shadowOf(Looper.getMainLooper()).idle();
        return shop.getSupportFragmentManager().findFragmentById(R.id.v_content_home);
    }
}
