/* Stand-in for the AdMob SDK, which is not rebuilt. */
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(String message) { super(message); }
}
