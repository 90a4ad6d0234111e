// Stand-in for Play Billing 1.x's com.android.billingclient.api.BillingClientStateListener: told
// when BillingClient.startConnection has finished.
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(int responseCode);

    void onBillingServiceDisconnected();
}
