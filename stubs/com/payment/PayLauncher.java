// Stand-in for the pay channel SDK's launcher (com.payment.PayLauncher, vendor billing library): there is no
// pay screen here, so it keeps the order it was given and answers unpaid (false).
package com.payment;

public final class PayLauncher {
    public static int lastProductId, lastPrice, lastChannel;
    public static String lastOrderId, lastUserData;

    public static boolean startPay(int productId, int price, int channel, String orderId, String userData) {
        lastProductId = productId;
        lastPrice = price;
        lastChannel = channel;
        lastOrderId = orderId;
        lastUserData = userData;
        return false;
    }
}
