package app.module.listener;

/** The spending total kept by a plug-in that UsageQuota reads and adds to (AdRuleConfig.usageTracker). */
public interface UsageTracker {
    int getTotal();

    void addAmount(int amount);
}
