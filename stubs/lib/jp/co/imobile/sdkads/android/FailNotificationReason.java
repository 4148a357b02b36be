// Stand-in for the i-mobile ad SDK: FailNotificationReason, why a request delivered no ad.
package jp.co.imobile.sdkads.android;

public enum FailNotificationReason {
    /** The spot was not registered and started. */
    PARAM,
    /** No ad was delivered. */
    NOT_DELIVERY_AD
}
