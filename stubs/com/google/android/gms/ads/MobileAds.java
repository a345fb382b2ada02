/* Stand-in for the AdMob SDK, which is not rebuilt. */
package com.google.android.gms.ads;

public class MobileAds {
    public static void setRequestConfiguration(RequestConfiguration configuration) {}
}
