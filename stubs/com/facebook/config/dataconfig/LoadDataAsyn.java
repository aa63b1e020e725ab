/*
 * Stand-in for the ad service's remote configuration loader, which is not rebuilt here: it loads
 * nothing.
 */
package com.facebook.config.dataconfig;

import android.content.Context;

public class LoadDataAsyn {
    public void Instance(Context context) {
    }
}
