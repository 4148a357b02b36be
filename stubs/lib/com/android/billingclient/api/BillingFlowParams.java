// Stand-in for Google Play Billing Library 1.0: BillingFlowParams. The stand-in store only reads the sku.
package com.android.billingclient.api;

import java.util.ArrayList;

public class BillingFlowParams {
    private String sku;

    public static Builder newBuilder() {
        return new Builder();
    }

    public String getSku() {
        return sku;
    }

    public static final class Builder {
        private final BillingFlowParams params = new BillingFlowParams();

        /**
         * Type, old skus and proration are dropped in this stub; the Play Billing builder keeps
         * them in the built params.
         */
        public Builder setType(String type) {
            return this;
        }

        public Builder setSku(String sku) {
            params.sku = sku;
            return this;
        }

        public Builder setOldSkus(ArrayList<String> oldSkus) {
            return this;
        }

        public Builder setReplaceSkusProration(boolean replaceSkusProration) {
            return this;
        }

        public BillingFlowParams build() {
            return params;
        }
    }
}
