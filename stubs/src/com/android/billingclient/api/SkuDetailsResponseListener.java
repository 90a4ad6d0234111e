// Stand-in for Play Billing 1.x's com.android.billingclient.api.SkuDetailsResponseListener: gets
// the answer of BillingClient.querySkuDetailsAsync.
package com.android.billingclient.api;

import java.util.List;

public interface SkuDetailsResponseListener {
    void onSkuDetailsResponse(int responseCode, List<SkuDetails> skuDetailsList);
}
