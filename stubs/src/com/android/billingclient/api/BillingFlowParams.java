// Stand-in for Play Billing 1.x's com.android.billingclient.api.BillingFlowParams: the product a
// purchase flow (BillingClient.launchBillingFlow) is for.
package com.android.billingclient.api;

/**
 * Carries only the chosen SkuDetails to launchBillingFlow, and build() checks nothing, so a
 * missing product surfaces there as DEVELOPER_ERROR.
 */
public class BillingFlowParams {

    final SkuDetails skuDetails;

    private BillingFlowParams(SkuDetails skuDetails) {
        this.skuDetails = skuDetails;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private SkuDetails skuDetails;

        private Builder() {
        }

        public Builder setSkuDetails(SkuDetails skuDetails) {
            this.skuDetails = skuDetails;
            return this;
        }

        public BillingFlowParams build() {
            return new BillingFlowParams(skuDetails);
        }
    }
}
