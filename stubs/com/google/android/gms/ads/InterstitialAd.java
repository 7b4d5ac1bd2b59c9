/*
 * A plain stand-in for Google Mobile Ads' InterstitialAd (the ad service is not rebuilt here).
 * loadAd answers the listener later on the main thread: loaded when an ad unit id is set,
 * failed with ERROR_CODE_INVALID_REQUEST when it is empty. show() logs a loaded ad, once.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

public final class InterstitialAd {
    private static final String TAG = "InterstitialAd";
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String adUnitId;
    private AdListener adListener;
    private boolean loaded;

    /**
     * The context is ignored here.
     */
    public InterstitialAd(final Context context) {
    }

    public void setAdUnitId(final String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(final AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * The request is ignored and nothing is fetched, unlike the library, which loads over the
     * network.
     */
    public void loadAd(final AdRequest adRequest) {
        mainHandler.post(() -> {
            loaded = !TextUtils.isEmpty(adUnitId);
            if (loaded)
                adListener.onAdLoaded();
            else
                adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
        });
    }

    public void show() {
        if (!loaded)
            return;
        loaded = false;
        Log.i(TAG, "Showing interstitial ad " + adUnitId);
        adListener.onAdOpened();
    }
}
