// Stand-in for the ads SDK's full-screen ad. It never loads one, so isLoaded() is false and
// show() shows nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd implements AdRequest.Target {
    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    /**
     * The id is ignored here; the SDK's loadAd throws if no id is set.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
        AdRequest.load(this);
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }

    @Override
    public AdListener listener() {
        return adListener;
    }
}
