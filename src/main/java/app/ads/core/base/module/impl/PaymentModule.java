package app.ads.core.base.module.impl;

import app.ads.core.common.module.listener.PaymentListener;


/** Pay module slot: one type for the four PaymentModule imports of GameSdk's parts. */
public interface PaymentModule {
    void init();

    void cancel();

    void open(String type);

    void setListener(PaymentListener listener);

    void onOrderState(String orderId);
}
