// Stand-in for the server-backed balance report com.balance.BalanceReporter (not in the project).
// Nothing is sent: reports are kept in REPORTS ("gold,level").
package com.balance;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class BalanceReporter {
    public static final List<String> REPORTS = new CopyOnWriteArrayList<>();

    public static void reportBalance(int gold, int level) { REPORTS.add(gold + "," + level); }
}
