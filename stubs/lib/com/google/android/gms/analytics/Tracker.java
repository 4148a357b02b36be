// Stand-in for Google Analytics for Android: Tracker, bound to one tracking id; it sends nothing.
package com.google.android.gms.analytics;

public class Tracker {
    private final String trackingId;

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }
}
