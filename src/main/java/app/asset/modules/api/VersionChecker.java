package app.asset.modules.api;


public interface VersionChecker {
    void checkVersion();
}
