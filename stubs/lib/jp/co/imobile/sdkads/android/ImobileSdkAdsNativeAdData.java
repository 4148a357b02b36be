// Stand-in for the i-mobile ad SDK: ImobileSdkAdsNativeAdData, one delivered native ad. The stand-in
// network delivers none, so nothing creates one outside this package.
package jp.co.imobile.sdkads.android;

import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;

public class ImobileSdkAdsNativeAdData {
    private final String title;
    private final String description;
    private final Bitmap image;

    ImobileSdkAdsNativeAdData(String title, String description, Bitmap image) {
        this.title = title;
        this.description = description;
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    /** Registers the ad's row for taps; the stand-in has no ad page to open. */
    public void setClickEvent(View view) {
        view.setClickable(true);
    }

    public void getAdImage(Handler handler, final ImobileSdkAdListener listener) {
        handler.post(() -> listener.onNativeAdImageReciveCompleted(image));
    }
}
