// Stand-in for Google Play Billing Library 1.0 (com.android.billingclient:billing), BillingClient.
// There is no store here: it answers unpaid. Purchase history is empty, sku details are empty and a
// launched purchase flow ends with BILLING_UNAVAILABLE, not bought. Only a test's own call to
// setTestPurchases/setTestSkuDetails puts something in the store; nothing in the app calls them.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.List;

public class BillingClient {
    public static final class BillingResponse {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int BILLING_UNAVAILABLE = 3;
        public static final int ITEM_ALREADY_OWNED = 7;

        private BillingResponse() {}
    }

    private static final List<Purchase> testPurchases = new ArrayList<>();
    private static final List<SkuDetails> testSkuDetails = new ArrayList<>();

    /** Test hook: the purchases the store holds for this user. */
    public static void setTestPurchases(List<Purchase> purchases) {
        testPurchases.clear();
        testPurchases.addAll(purchases);
    }

    /** Test hook: the products the store offers. */
    public static void setTestSkuDetails(List<SkuDetails> details) {
        testSkuDetails.clear();
        testSkuDetails.addAll(details);
    }

    /**
     * The context is ignored here. The real builder uses it to reach the Play billing service.
     */
    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    private final PurchasesUpdatedListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Here the client is ready at once, even before the setup callback runs. The real client
     * becomes ready only after it has bound to the Play billing service.
     */
    public void startConnection(final BillingClientStateListener stateListener) {
        ready = true;
        handler.post(() -> stateListener.onBillingSetupFinished(BillingResponse.OK));
    }

    public void endConnection() {
        ready = false;
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, final SkuDetailsResponseListener responseListener) {
        if (responseListener == null) return;
        final List<SkuDetails> found = new ArrayList<>();
        for (SkuDetails details : testSkuDetails) {
            if (params.getSkusList().contains(details.getSku())) found.add(details);
        }
        handler.post(() -> responseListener.onSkuDetailsResponse(BillingResponse.OK, found));
    }

    public void queryPurchaseHistoryAsync(String skuType, final PurchaseHistoryResponseListener responseListener) {
        if (responseListener == null) return;
        final List<Purchase> history = new ArrayList<>(testPurchases);
        handler.post(() -> responseListener.onPurchaseHistoryResponse(BillingResponse.OK, history));
    }

    /**
     * The activity is ignored and no purchase screen opens, unlike the real client, which shows
     * the Play purchase flow over that activity.
     */
    public int launchBillingFlow(Activity activity, BillingFlowParams params) {
        Purchase owned = null;
        for (Purchase purchase : testPurchases) {
            if (params.getSku().equals(purchase.getSku())) owned = purchase;
        }
        final int code = owned != null ? BillingResponse.OK : BillingResponse.BILLING_UNAVAILABLE;
        final List<Purchase> bought = new ArrayList<>();
        if (owned != null) bought.add(owned);
        if (listener != null) {
            handler.post(() -> listener.onPurchasesUpdated(code, code == BillingResponse.OK ? bought : null));
        }
        return code;
    }
}
