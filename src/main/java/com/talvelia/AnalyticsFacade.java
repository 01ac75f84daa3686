/*
 * A static pass-through to the RAXR singleton that keeps no state of its own and passes each
 * method's arguments on unchanged. The event, event-value and first-launch calls also fetch the
 * context from the SdkManager singleton, so SdkManager must hold a context before they are used.
 */
package com.talvelia;

import com.t.ar.RAXR;

import app.lifecycle.core.SdkManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

public final class AnalyticsFacade {
    public static void recordUse(String itemId, int quantity, double amount) {
        RAXR.getInstance().use(itemId, quantity, amount);
    }

    /**
     * Shares the event call with logEvent and logSimpleEvent; which RAXR overload runs depends on
     * the second argument, here a parameter map.
     */
    public static void logEventWithParams(String eventName, HashMap<String, String> params) {
        RAXR.getInstance().event(SdkManager.getInstance().getContext(), eventName, params);
    }

    public static void signInProfileWithProvider(String provider, String profileId) {
        RAXR.getInstance().profileSignIn(provider, profileId);
    }

    public static void startPageView(String page) {
        RAXR.getInstance().onPageStart(page);
    }

    public static void endPageView(String page) {
        RAXR.getInstance().onPageEnd(page);
    }

    public static void recordPayment(double paymentValue, double discount, int shippingCost) {
        RAXR.getInstance().pay(paymentValue, discount, shippingCost);
    }

    public static void recordLevelStart(String levelName) {
        RAXR.getInstance().startLevel(levelName);
    }

    public static void recordBonus(double value, int multiplier) {
        RAXR.getInstance().bonus(value, multiplier);
    }

    public static void logEvent(String eventName, String description) {
        RAXR.getInstance().event(SdkManager.getInstance().getContext(), eventName, description);
    }

    public static void recordItemBonus(String itemId, int quantity, double value, int multiplier) {
        RAXR.getInstance().bonus(itemId, quantity, value, multiplier);
    }

    /**
     * The integer value is passed to RAXR's eventValue alongside the parameter map, with no check
     * made here.
     */
    public static void logEventValue(String eventName, HashMap<String, String> params, int value) {
        RAXR.getInstance().eventValue(SdkManager.getInstance().getContext(), eventName, params, value);
    }

    /**
     * This is the one-argument form; signInProfileWithProvider passes a provider name ahead of the
     * id.
     */
    public static void signInProfile(String profileId) {
        RAXR.getInstance().profileSignIn(profileId);
    }

    public static void signOutProfile() {
        RAXR.getInstance().profileSignOff();
    }

    public static void setPlayerLevel(int level) {
        RAXR.getInstance().setPlayerLevel(level);
    }

    public static void recordLevelFailure(String levelName, String cause) {
        RAXR.getInstance().failLevel(levelName, cause);
    }

    public static void recordPurchase(String productId, int amount, double price) {
        RAXR.getInstance().buy(productId, amount, price);
    }

    /**
     * Unlike recordPayment, this overload also carries a currency and a tax, and its discount is
     * an int rather than a double.
     */
    public static void recordPaymentDetailed(double paymentValue, String currency, int discount, double tax, int shipping) {
        RAXR.getInstance().pay(paymentValue, currency, discount, tax, shipping);
    }

    public static void recordLevelFinish(String levelName, String score) {
        RAXR.getInstance().finishLevel(levelName, score);
    }

    /**
     * Only the key set is sent and the map's values are dropped. Keys come out in HashMap
     * iteration order, not insertion order, so for a map holding a→1 and b→2 the list holds a and
     * b in no fixed order.
     */
    public static void setFirstLaunchParams(HashMap<String, String> params) {
        Set<String> keys = params.keySet();
        ArrayList<String> keyList = new ArrayList<>();
        keyList.addAll(keys);
        RAXR.getInstance().setFirstLaunchEvent(SdkManager.getInstance().getContext(), keyList);
    }

    public static void logSimpleEvent(String eventName) {
        RAXR.getInstance().event(SdkManager.getInstance().getContext(), eventName);
    }
}
