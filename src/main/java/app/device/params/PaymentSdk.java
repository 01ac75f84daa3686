package app.device.params;

import android.app.Activity;
import android.app.Application;

import com.adapter.pay.PaymentAdAdapter;
import com.ads.base.AdBaseAdapter;

import app.lifecycle.core.SdkManager;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds the pay plugins (loading each one's fee file into PayOrderManager when it changes), the game's
 * role info that goes with each order, and the handler of recovered orders.
 */
public class PaymentSdk {
    public interface PluginCallback {
        void onPayResult(RequestParams result);

        void onPluginChanged(AdBaseAdapter plugin);
    }

    public interface OrderHandler {
        void handleOrder(RequestParams result);
    }

    private static PaymentSdk instance;
    private final List<AdBaseAdapter> plugins = new CopyOnWriteArrayList<>();
    private final AdBaseAdapter ownPlugin = new PaymentAdAdapter();
    private final HashMap<String, String> gameInfo = new HashMap<>();
    private OrderHandler orderHandler;
    private Application application;
    private Activity activity;

    public static synchronized PaymentSdk sharedInstance() {
        if (instance == null) {
            instance = new PaymentSdk();
        }
        return instance;
    }

    /** Gives the pay plugins the activity they show on and its application; the program's own plugin loads (and registers) once. */
    public void init(Activity activity) {
        this.activity = activity;
        this.application = activity.getApplication();
        ownPlugin.isAdAvailable(activity);
    }

    public Activity getActivity() {
        return activity;
    }

    public Application getApplication() {
        return application;
    }

    public void setOrderHandler(OrderHandler handler) {
        this.orderHandler = handler;
    }

    /** Hands a recovered (paid, not yet delivered) order to the game. */
    public void handleOrder(RequestParams params) {
        if (orderHandler != null) {
            orderHandler.handleOrder(params);
        }
    }

    public void notifyPurchase(String serverId, String serverName, int vip, String partyName, String roleId,
                               String roleName, int roleLevel, int balance, String extension) {
        gameInfo.put("serverId", serverId);
        gameInfo.put("serverName", serverName);
        gameInfo.put("vip", String.valueOf(vip));
        gameInfo.put("partyName", partyName);
        gameInfo.put("roleId", roleId);
        gameInfo.put("roleName", roleName);
        gameInfo.put("roleLevel", String.valueOf(roleLevel));
        gameInfo.put("balance", String.valueOf(balance));
        gameInfo.put("extension", extension);
    }

    public HashMap<String, String> getGameInfo() {
        return gameInfo;
    }

    public void notifyPluginChanged(AdBaseAdapter plugin) {
        if (!plugins.contains(plugin)) {
            plugins.add(plugin);
        }
        XmlConfigLoader fee = new XmlConfigLoader();
        fee.load(SdkManager.getInstance().getContext(), plugin.getAdUnitId());
        if (fee.getRawXml() != null) {
            PayOrderManager.getInstance().putFeeInfo(plugin.getPlatformId(), fee);
        }
        PaymentSdk.PluginCallback callback = PayOrderManager.getInstance().getPayResultCallback();
        if (callback != null) {
            callback.onPluginChanged(plugin);
        }
    }

    public AdBaseAdapter findPlugin(int platformId) {
        for (AdBaseAdapter plugin : plugins) {
            if (plugin.getPlatformId() == platformId) {
                return plugin;
            }
        }
        return null;
    }

    /** The loaded plugin of highest priority, or null. */
    public AdBaseAdapter getDefaultPlugin() {
        AdBaseAdapter best = null;
        for (AdBaseAdapter plugin : plugins) {
            if (plugin.isAdLoaded() && (best == null || plugin.getPriority() > best.getPriority())) {
                best = plugin;
            }
        }
        return best;
    }
}
