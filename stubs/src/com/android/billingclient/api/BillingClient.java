// Stand-in for Play Billing 1.x's com.android.billingclient.api.BillingClient. There is no store
// here and nothing is ever paid: the connection succeeds, each product asked about is listed, the
// user owns nothing, and every purchase flow ends with the user cancelling. Only test code may make
// the store sell (paidByTest); then a flow ends with a purchase the user owns until it is consumed.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class BillingClient {

    public @interface BillingResponse {
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int DEVELOPER_ERROR = 5;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
    }

    public @interface SkuType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    /**
     * For test code only (tests in this package under src/test/java): true makes purchase flows
     * end with a purchase. The app never sets it, so for the app every answer stays unpaid.
     */
    static volatile boolean paidByTest;

    // What the user owns, by purchase token; only purchases made while paidByTest was set.
    private static final Map<String, Purchase> OWNED = new LinkedHashMap<>();

    private final PurchasesUpdatedListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        private Builder() {
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            if (listener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            return new BillingClient(listener);
        }
    }

    public void startConnection(BillingClientStateListener stateListener) {
        mainHandler.post(() -> {
            ready = true;
            stateListener.onBillingSetupFinished(BillingResponse.OK);
        });
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener responseListener) {
        if (!ready) {
            mainHandler.post(() -> responseListener.onSkuDetailsResponse(BillingResponse.SERVICE_DISCONNECTED, null));
            return;
        }
        List<SkuDetails> details = new ArrayList<>();
        for (String sku : params.skus) {
            details.add(new SkuDetails(sku, params.type));
        }
        mainHandler.post(() -> responseListener.onSkuDetailsResponse(BillingResponse.OK, details));
    }

    /** Starts a purchase flow; how it ends goes to the PurchasesUpdatedListener. */
    public int launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) {
            return BillingResponse.SERVICE_DISCONNECTED;
        }
        if (params.skuDetails == null) {
            return BillingResponse.DEVELOPER_ERROR;
        }
        SkuDetails product = params.skuDetails;
        if (!paidByTest) {
            mainHandler.post(() -> listener.onPurchasesUpdated(BillingResponse.USER_CANCELED, null));
            return BillingResponse.OK;
        }
        Purchase purchase;
        synchronized (OWNED) {
            for (Purchase owned : OWNED.values()) {
                if (owned.sku.equals(product.getSku())) {
                    mainHandler.post(() -> listener.onPurchasesUpdated(BillingResponse.ITEM_ALREADY_OWNED, null));
                    return BillingResponse.OK;
                }
            }
            purchase = new Purchase(product.getSku(), product.type, UUID.randomUUID().toString());
            OWNED.put(purchase.getPurchaseToken(), purchase);
        }
        mainHandler.post(() -> listener.onPurchasesUpdated(BillingResponse.OK, Collections.singletonList(purchase)));
        return BillingResponse.OK;
    }

    /** The purchases of the given type the user owns. */
    public Purchase.PurchasesResult queryPurchases(String skuType) {
        if (!ready) {
            return new Purchase.PurchasesResult(null);
        }
        List<Purchase> purchases = new ArrayList<>();
        synchronized (OWNED) {
            for (Purchase owned : OWNED.values()) {
                if (owned.type.equals(skuType)) {
                    purchases.add(owned);
                }
            }
        }
        return new Purchase.PurchasesResult(purchases);
    }

    /** Uses up an owned in-app product, so it can be bought again. */
    public void consumeAsync(String purchaseToken, ConsumeResponseListener consumeListener) {
        int responseCode;
        if (!ready) {
            responseCode = BillingResponse.SERVICE_DISCONNECTED;
        } else {
            synchronized (OWNED) {
                Purchase owned = OWNED.get(purchaseToken);
                if (owned != null && SkuType.INAPP.equals(owned.type)) {
                    OWNED.remove(purchaseToken);
                    responseCode = BillingResponse.OK;
                } else {
                    responseCode = BillingResponse.ITEM_NOT_OWNED;
                }
            }
        }
        mainHandler.post(() -> consumeListener.onConsumeResponse(responseCode, purchaseToken));
    }
}
