package app.ads.sdk.common.module.handler;

/** Order module (lost orders, V3 orders): fetches an order, the products or the lost orders, and answers through its own callback. */
public interface OrderHandler {
    void fetchOrder(String orderId);

    void fetchProducts();

    void fetchLostOrders();
}
