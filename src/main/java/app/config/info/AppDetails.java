package app.config.info;

/** The app an item-sync order belongs to: package name and version. */
public class AppDetails {
    private final String packageName;
    private final String versionName;

    public AppDetails(String packageName, String versionName) {
        this.packageName = packageName;
        this.versionName = versionName;
    }

    @Override
    public String toString() {
        return packageName + ":" + versionName;
    }
}
