// Stand-in for Google Mobile Ads (AdMob), AdListener.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(int errorCode) {}
}
