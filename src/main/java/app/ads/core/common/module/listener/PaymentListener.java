package app.ads.core.common.module.listener;


/** Listener of the pay module; the module calls onPayment with its data. */
public interface PaymentListener {
    default void onPayment(String data) {
    }
}
