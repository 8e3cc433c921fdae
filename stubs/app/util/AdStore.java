// Stand-in for the ad network's store of loaded ads: one plain interstitial ad object, no network.
package app.util;

public final class AdStore {
    public static final AdStore current = new AdStore();
    public final Object interstitialAd = new Object();
}
