package app.config;

/**
 * Where the update of {@link VersionCheckRunnable}'s dialog comes from and how far it got: the address of
 * the new package (or of the page or store entry showing it), the way to get it (mode: 0 download,
 * 1 open the installer/store app, 2 open the address) and whether the package is being fetched or is
 * there (flag). Filled by {@link UpdateDialog} from the version server's answer.
 */
public class DefaultAnchor {
    public String filePath = "";
    public int mode;
    public boolean flag;

    public String getFilePath() {
        return filePath;
    }

    public int getMode() {
        return mode;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public boolean isFlagSet() {
        return flag;
    }
}
