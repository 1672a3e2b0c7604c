/*
 * Replacement for the location SDK's client (com.baidu.location.LocationClient) over Android's
 * LocationManager. After start() it listens to the network provider, and to GPS when the option
 * opens it, and every scanSpan ms (once when scanSpan <= 0) hands the listeners, on the main
 * thread, the newest fix: a fix received since start() by its provider's type, an older last known
 * one as offline, and with none a failure, TypeCriteriaException. stop() may be called from inside
 * a callback.
 */
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocationClient {
    private final LocationManager manager;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new CopyOnWriteArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;
    private Location fresh;

    private final LocationListener updates = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (fresh == null || location.getTime() >= fresh.getTime()) {
                fresh = location;
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            BDLocation location = current();
            for (BDLocationListener listener : listeners) {
                listener.onReceiveLocation(location);
            }
            if (started) {
                if (option.getScanSpan() > 0) {
                    main.postDelayed(this, option.getScanSpan());
                } else {
                    stop();
                }
            }
        }
    };

    public LocationClient(Context context) {
        manager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        fresh = null;
        for (String provider : providers()) {
            try {
                manager.requestLocationUpdates(provider, Math.max(option.getScanSpan(), 0), 0, updates, Looper.getMainLooper());
            } catch (SecurityException | IllegalArgumentException e) {
                // no permission or no such provider: that provider gives no fixes
            }
        }
        main.postDelayed(tick, Math.max(option.getScanSpan(), 0));
    }

    public void stop() {
        if (!started) {
            return;
        }
        started = false;
        main.removeCallbacks(tick);
        try {
            manager.removeUpdates(updates);
        } catch (SecurityException e) {
            // nothing was registered
        }
    }

    private List<String> providers() {
        List<String> providers = new ArrayList<>();
        if (option.isOpenGps()) {
            providers.add(LocationManager.GPS_PROVIDER);
        }
        providers.add(LocationManager.NETWORK_PROVIDER);
        return providers;
    }

    private BDLocation current() {
        if (fresh != null) {
            return BDLocation.of(fresh, true);
        }
        Location last = null;
        for (String provider : providers()) {
            try {
                Location known = manager.getLastKnownLocation(provider);
                if (known != null && (last == null || known.getTime() > last.getTime())) {
                    last = known;
                }
            } catch (SecurityException | IllegalArgumentException e) {
                // no permission or no such provider
            }
        }
        return last != null ? BDLocation.of(last, false) : BDLocation.failure(BDLocation.TypeCriteriaException);
    }
}
