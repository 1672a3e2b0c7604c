/*
 * Replacement for the location SDK's client (com.baidu.location.LocationClient) over Android's
 * LocationManager. After start() it listens to the network provider, and to GPS when the option
 * opens it, and every scanSpan ms (once when scanSpan <= 0) hands the listeners, on the main
 * thread, the newest fix: a fix received since start() by its provider's type, an older last known
 * one as offline, and with none a failure, TypeCriteriaException. When the option needs an address,
 * a fix carries the city that Android's Geocoder gives for it. stop() may be called from inside
 * a callback.
 */
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocationClient {
    private final Context context;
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
                    // Any positive span repeats here; the SDK gives one fix for spans under 1000
                    // ms.
                    main.postDelayed(this, option.getScanSpan());
                } else {
                    stop();
                }
            }
        }
    };

    public LocationClient(Context context) {
        this.context = context.getApplicationContext();
        manager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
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
            return BDLocation.of(fresh, true, city(fresh));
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
        return last != null ? BDLocation.of(last, false, city(last)) : BDLocation.failure(BDLocation.TypeCriteriaException);
    }

    /** The city of the fix, when the option needs an address and the Geocoder knows one; else null. */
    private String city(Location fix) {
        if (!option.isNeedAddress() || !Geocoder.isPresent()) {
            return null;
        }
        try {
            List<Address> found = new Geocoder(context, Locale.getDefault()).getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
            return found == null || found.isEmpty() ? null : found.get(0).getLocality();
        } catch (IOException | IllegalArgumentException e) {
            // no geocoding service reachable
            return null;
        }
    }
}
