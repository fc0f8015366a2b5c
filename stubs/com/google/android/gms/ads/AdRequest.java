// Stand-in for the ads SDK's AdRequest. There is no ad network behind the stand-ins, so every
// load ends in a no-fill failure, told to the listener on the main thread after loadAd returns.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    /**
     * This Builder has no addTestDevice, unlike the SDK's Builder.
     */
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }

    interface Target {
        AdListener listener();
    }

    static void load(final Target target) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (target.listener() != null) {
                    target.listener().onAdFailedToLoad(ERROR_CODE_NO_FILL);
                }
            }
        });
    }
}
