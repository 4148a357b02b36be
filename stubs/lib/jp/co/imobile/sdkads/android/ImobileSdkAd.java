// Stand-in for the i-mobile ad SDK (jp.co.imobile.sdkads.android), ImobileSdkAd: there is no ad
// network here. Spots register and start, and every native-ad request finds no ads: the listener's
// onFailed is called on the main thread, as the real SDK reports a request that delivered nothing.
package jp.co.imobile.sdkads.android;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import java.util.HashSet;
import java.util.Set;

public class ImobileSdkAd {
    private static final Set<String> registeredSpots = new HashSet<>();
    private static final Set<String> startedSpots = new HashSet<>();

    private ImobileSdkAd() {}

    public static void registerSpotInline(Activity activity, String publisherId, String mediaId, String spotId) {
        registeredSpots.add(spotId);
    }

    public static void start(String spotId) {
        if (registeredSpots.contains(spotId)) startedSpots.add(spotId);
    }

    public static void getNativeAdData(Activity activity, String spotId, ImobileNativeAdParams params, final ImobileSdkAdListener listener) {
        final FailNotificationReason reason = startedSpots.contains(spotId)
                ? FailNotificationReason.NOT_DELIVERY_AD : FailNotificationReason.PARAM;
        new Handler(Looper.getMainLooper()).post(() -> listener.onFailed(reason));
    }
}
