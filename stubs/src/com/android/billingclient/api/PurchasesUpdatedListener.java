// Stand-in for Play Billing 1.x's com.android.billingclient.api.PurchasesUpdatedListener: told how
// a purchase flow ended.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(int responseCode, List<Purchase> purchases);
}
