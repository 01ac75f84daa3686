package app.asset.config.api;


public interface NotificationChecker {
    boolean check();
}
