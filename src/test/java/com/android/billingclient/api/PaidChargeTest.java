/*
 * Checks a paid gem purchase end to end: with BillingClient.paidByTest set, a signed-in user opens
 * the charge dialog from the profile, taps the charge button of the second of three gem packages,
 * and the test waits for the dialog to show 120 and checks that the backend user's coin count is
 * 120.
 */
package com.android.billingclient.api;

import static org.junit.Assert.assertEquals;
import static welnera.musictv.SongsTest.click;
import static welnera.musictv.SongsTest.count;
import static welnera.musictv.SongsTest.row;
import static welnera.musictv.SongsTest.token;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;

import musictv.backend.Store;
import welnera.musictv.AppTestBase;
import welnera.musictv.PurchaseTest;
import welnera.musictv.R;
import welnera.musictv.activity.MainActivity;
import welnera.musictv.dialog.profile.ChargeDialogFragment;
import welnera.musictv.fragment.footer.profile.ProfileFragment;

/** With the store set to sell, in test code only: the purchase is consumed and the server credits the gems. */
public class PaidChargeTest extends AppTestBase {

    @After
    public void unpaid() {
        // The flag is static, so it is reset after each test to keep it from reaching later tests
        // in the same run.
        BillingClient.paidByTest = false;
    }

    @Test
    public void aPaidGemPackageIsCreditedByTheServer() {
        MainActivity main = PurchaseTest.signedIn();
        Store.User me = backend.findUserByToken(token());
        BillingClient.paidByTest = true;
        ProfileFragment profile = null;
        // Takes the last ProfileFragment among the activity's fragments; if there is none, profile
        // stays null and the next line throws.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof ProfileFragment) profile = (ProfileFragment) f;
        click(profile.requireView().findViewById(R.id.btnChargeGems));
        ChargeDialogFragment charge = waitForFragment(profile.getChildFragmentManager(), ChargeDialogFragment.class);
        RecyclerView gems = charge.requireView().findViewById(R.id.rcData);
        // Waits for all three packages so that row 1 exists before it is tapped.
        waitFor("the gem packages", () -> count(gems) == 3);
        click(row(gems, 1).findViewById(R.id.btnCharge));
        waitFor("the new count shown", () -> texts(charge.requireView().findViewById(R.id.tvGemsValue)).contains("120"));
        // me is the backend's own user record, looked up by the saved token, so the credit is read
        // from the server side.
        assertEquals(120, me.coin);
    }
}
