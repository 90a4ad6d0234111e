// Stand-in for Play Billing 1.x's com.android.billingclient.api.SkuDetails: a product the store
// lists. The stand-in store keeps no price list, so a product has no price text.
package com.android.billingclient.api;

public class SkuDetails {

    private final String sku;
    final String type;

    SkuDetails(String sku, String type) {
        this.sku = sku;
        this.type = type;
    }

    public String getSku() {
        return sku;
    }

    public String getPrice() {
        return "";
    }
}
