package app.sdk.bootstrap;

/** The device identity (the OAID once fetched). */
public final class DeviceIdentity {
    private static final DeviceIdentity INSTANCE = new DeviceIdentity();
    private String identity = "";

    public static DeviceIdentity getInstance() { return INSTANCE; }

    public synchronized String getIdentity() { return identity; }

    public synchronized void refreshIdentity(String id) { identity = id == null ? "" : id; }
}
