// Stand-in for Google Analytics for Android (com.google.android.gms.analytics). The served
// play-services-analytics AAR holds only services; GoogleAnalytics and Tracker are in an artifact no
// registry here serves. There is no analytics service here: trackers send nothing.
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {
    private static GoogleAnalytics instance;

    private GoogleAnalytics() {}

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) instance = new GoogleAnalytics();
        return instance;
    }

    public Tracker newTracker(String trackingId) {
        return new Tracker(trackingId);
    }
}
