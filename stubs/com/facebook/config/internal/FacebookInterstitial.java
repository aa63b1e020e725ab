/*
 * Stand-in for the interstitial ad service, which is not rebuilt here: it never loads or shows
 * an ad, so its listener is never called.
 */
package com.facebook.config.internal;

import android.app.Activity;
import android.content.Context;

public class FacebookInterstitial {
    public static void loadAdInter(Context context) {
    }

    public static void setLoadDataListener(LoadDataListener listener) {
    }

    public static void showInter(Activity activity) {
    }
}
