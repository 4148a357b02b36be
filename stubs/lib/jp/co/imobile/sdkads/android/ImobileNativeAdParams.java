// Stand-in for the i-mobile ad SDK: ImobileNativeAdParams, how many native ads a request asks for.
package jp.co.imobile.sdkads.android;

public class ImobileNativeAdParams {
    private int requestAdCount = 1;

    public void setRequestAdCount(int requestAdCount) {
        this.requestAdCount = requestAdCount;
    }
}
