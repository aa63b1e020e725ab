/*
 * Stand-in for the ad service's load callback. The stand-in service never loads an ad, so this
 * is never called.
 */
package com.facebook.config.internal;

public interface LoadDataListener {
    void onLoadSuccess();
}
