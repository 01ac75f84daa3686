package app.device.params;

import android.app.Application;
import android.content.pm.PackageInfo;

import app.config.info.AppDetails;
import app.config.info.ConfigInfo;
import app.config.listener.ConfigCallback;

/** Item sync (order recovery): hands paid, undelivered orders back to the game. */
public class ItemSyncManager {
    private static ItemSyncManager instance;

    public static synchronized ItemSyncManager getInstance() {
        if (instance == null) {
            instance = new ItemSyncManager();
        }
        return instance;
    }

    /** Item sync needs a loaded pay plugin. */
    public boolean isVersionSupported() {
        return PaymentSdk.sharedInstance().getDefaultPlugin() != null;
    }

    /** Reloads the unshipped order with that id and answers it with the app it belongs to. */
    public void retryLoad(String orderId, ConfigCallback callback) {
        for (RequestParams p : PayOrderManager.getInstance().getUnshippedOrders()) {
            if (p.getCarrier().equals(orderId)) {
                callback.onResult(new ConfigInfo(RequestParams.toMap(p)), appDetails());
                return;
            }
        }
    }

    private AppDetails appDetails() {
        Application app = PaymentSdk.sharedInstance().getApplication();
        if (app == null) {
            return new AppDetails("", "");
        }
        try {
            PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
            return new AppDetails(app.getPackageName(), info.versionName);
        } catch (Exception e) {
            return new AppDetails(app.getPackageName(), "");
        }
    }

    /** Hands every paid, undelivered order to the game's order handler. */
    public void checkAndSync() {
        for (RequestParams p : PayOrderManager.getInstance().getUnshippedOrders()) {
            PaymentSdk.sharedInstance().handleOrder(p);
        }
    }
}
