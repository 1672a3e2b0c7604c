/*
 * Replacement for the location SDK's listener (com.baidu.location.BDLocationListener; the SDK is
 * served by no registry). Called on the main thread with each fix or failure.
 */
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
