// Stand-in for the i-mobile ad SDK: ImobileSdkAdListener, whose callbacks default to doing nothing.
package jp.co.imobile.sdkads.android;

import android.graphics.Bitmap;
import java.util.List;

public abstract class ImobileSdkAdListener {
    public void onNativeAdDataReciveCompleted(List<ImobileSdkAdsNativeAdData> nativeAdDataList) {}

    public void onNativeAdImageReciveCompleted(Bitmap bitmap) {}

    public void onFailed(FailNotificationReason reason) {}
}
