/*
 * HOST GLUE, not part of the app: stands in for what Android's activity manager does with the
 * app's services, which Robolectric only records. A service of the app's manifest that the app
 * starts or binds (explicitly or by its intent filter) is created once (onCreate); each start calls
 * its onStartCommand with the intent given, and each bind hands its onBind binder to the caller's
 * ServiceConnection. All of it runs on the main looper, as on a phone. Stops stay recorded only.
 * Robolectric takes this shadow from robolectric.properties beside the app's test packages.
 */
package com.renrelio.Timebox;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;

import java.util.HashMap;
import java.util.Map;

@Implements(className = ShadowContextImpl.CLASS_NAME, isInAndroidSdk = false)
public class ServiceHostShadow extends ShadowContextImpl {
    /**
     * The map is static, so it outlives a single test. service() empties it when Robolectric has
     * made a new Application, so each test starts with no running services.
     */
    private static final Map<ComponentName, Service> running = new HashMap<>();
    private static Application runningFor;
    /**
     * One counter serves every service and is never reset, so start ids keep rising across starts
     * and across tests.
     */
    private static int startId;

    @Implementation
    @Override
    protected ComponentName startService(final Intent intent) {
        // super is called first so that Robolectric still records the started intent. The returned
        // name comes from find; when no service matches it is null, and nothing is run.
        super.startService(intent);
        final ComponentName name = find(intent);
        if (name != null) {
            // onStartCommand is posted rather than run now. It runs, with flags 0 and the next id,
            // only when the main looper runs its queue, after startService has returned.
            onMain(() -> service(name, intent).onStartCommand(intent, 0, ++startId));
        }
        return name;
    }

    @Implementation
    @Override
    protected boolean bindService(final Intent intent, final ServiceConnection connection, int flags) {
        validateServiceIntent(intent);
        final ComponentName name = find(intent);
        // With no matching service the bind fails at once, and the connection is never called.
        if (name == null) {
            return false;
        }
        onMain(() -> {
            // onBind is called for every bind and its result is not cached. A null binder means
            // onServiceConnected is never called.
            IBinder binder = service(name, intent).onBind(intent);
            if (binder != null) {
                connection.onServiceConnected(name, binder);
            }
        });
        return true;
    }

    private static ComponentName find(Intent intent) {
        // An explicit component is used as is. An implicit intent goes through the package
        // manager, which resolves it against the services declared in the app's manifest.
        if (intent.getComponent() != null) {
            return intent.getComponent();
        }
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveService(intent, 0);
        return info == null ? null : new ComponentName(info.serviceInfo.packageName, info.serviceInfo.name);
    }

    private static void onMain(Runnable job) {
        new Handler(Looper.getMainLooper()).post(job);
    }

    /** The running service of that name, created on first use in this run of the app. */
    private static Service service(ComponentName name, Intent intent) {
        // The Application is compared by identity. A different Application object means a new run
        // of the app, so the services of the earlier run are forgotten, not destroyed.
        if (runningFor != RuntimeEnvironment.getApplication()) {
            running.clear();
            runningFor = RuntimeEnvironment.getApplication();
        }
        Service service = running.get(name);
        if (service == null) {
            try {
                Class<? extends Service> type = Class.forName(name.getClassName()).asSubclass(Service.class);
                // onCreate right here, as Android does: the controller's create() would run the
                // looper's later messages (a crash's rethrow) before this start's onStartCommand
                service = Robolectric.buildService(type, intent).get();
                service.onCreate();
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
            // The service is stored only after onCreate returns, so if onCreate throws, the next
            // start or bind tries to create it again.
            running.put(name, service);
        }
        return service;
    }
}
