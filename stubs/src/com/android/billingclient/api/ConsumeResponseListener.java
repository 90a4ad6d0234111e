// Stand-in for Play Billing 1.x's com.android.billingclient.api.ConsumeResponseListener: gets the
// answer of BillingClient.consumeAsync.
package com.android.billingclient.api;

public interface ConsumeResponseListener {
    void onConsumeResponse(int responseCode, String purchaseToken);
}
