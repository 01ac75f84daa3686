package com.xiaomi.onetrack.util.oaid.helpers;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.IBinder;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Binds a vendor identifier service for one query: only when the vendor's package is installed,
 * and waits a bounded time for the binder. Called off the main thread (OaidManager refuses it).
 */
final class ServiceBinder implements ServiceConnection {
    private static final long BIND_TIMEOUT_MS = 3000;
    private final LinkedBlockingQueue<IBinder> binders = new LinkedBlockingQueue<>(1);

    interface Query {
        String run(IBinder binder) throws Exception;
    }

    static String query(Context context, String packageName, String action, Query query) {
        if (context == null || !isInstalled(context, packageName)) {
            return "";
        }
        ServiceBinder connection = new ServiceBinder();
        Intent intent = new Intent(action).setPackage(packageName);
        try {
            if (!context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
                return "";
            }
            IBinder binder = connection.binders.poll(BIND_TIMEOUT_MS, TimeUnit.MILLISECONDS);
            if (binder == null) {
                return "";
            }
            String result = query.run(binder);
            return result == null ? "" : result;
        } catch (Exception e) {
            return "";
        } finally {
            try {
                context.unbindService(connection);
            } catch (Exception ignored) {
            }
        }
    }

    private static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        binders.offer(service);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
    }
}
