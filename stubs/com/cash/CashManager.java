// Stand-in for the server-backed cash-out module com.cash.CashManager (not in the project).
// No server: the request answers through DomainManager's callback with status -1 (not served).
package com.cash;

import com.domain.DomainManager;

public class CashManager {
    public static void requestCashConfig() { DomainManager.answer("requestCashConfig", 0); }
}
