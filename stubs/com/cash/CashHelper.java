// Stand-in for the server-backed cash-out module com.cash.CashHelper (not in the project).
// No server: the request answers through DomainManager's callback with status -1 (not served).
package com.cash;

import com.domain.DomainManager;

public class CashHelper {
    public static void cashMoney(int gold, String bonusId, String level, float cash, int payType) {
        DomainManager.answer("cashMoney:" + gold + "," + bonusId + "," + level + "," + cash + "," + payType, 1);
    }
}
