package app.dispatch.pay.order;


public interface OrderStateListener {
    void onOrderState(String orderId);
}
