/*
 * Binds to a fixed remote service component and waits up to three seconds for the connection. It
 * then asks the service for a value, passing this app's package name, a hex digest of its first
 * signing certificate and a caller-supplied salt. The client is a lazily created singleton, and
 * the connection callbacks set and clear the cached QueryService.
 */
package ipc.binder.service;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class RemoteServiceClient {

    public static class ServiceHolder {
        /**
         * The holder class creates INSTANCE on the first access to ServiceHolder, so creation is
         * lazy without explicit locking.
         */
        public static final RemoteServiceClient INSTANCE = new RemoteServiceClient();
    }

    /**
     * Null means no usable connection; bindAndQuery binds again when it finds it null.
     */
    public QueryService service = null;
    /**
     * Cached after the first query, so the package lookup and digest run once; a null or empty
     * value is recomputed on the next call.
     */
    public String packageName = null;
    public String signatureHash = null;

    // 创建一个锁对象
    public final Object lock = new Object();
    public ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            RemoteServiceClient.this.service = QueryService.QueryServiceStub.asInterface(service);
            // 获取锁对象
            synchronized (lock) {
                lock.notify(); // 通知等待lock锁的线程
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            RemoteServiceClient.this.service = null;
        }
    };

    private RemoteServiceClient() {
    }

    /**
     * Fills the cached package name and signature hash when they are empty, then forwards the call
     * to the bound service. A null or empty reply becomes "". Expects service to be non-null,
     * which bindAndQuery checks first.
     */
    public final String queryService(Context context, String ouidSalt) throws RemoteException {
        if (TextUtils.isEmpty(packageName)) {
            packageName = context.getPackageName();
        }
        if (TextUtils.isEmpty(signatureHash)) {
            PackageInfo packageInfo= null;
            try {
                packageInfo = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            Signature[] signatures = packageInfo != null ? packageInfo.signatures : null;
            String signHash = null;
            if (signatures != null && signatures.length > 0) {
                Signature signature = signatures[0];

                String algorithm = Base64DecryptUtils.decrypt(new byte[]{}, 235);
                byte[] signatureBytes = signature.toByteArray();
                try {
                    MessageDigest digester = MessageDigest.getInstance(algorithm);
                    if (digester != null) {
                        byte[] bytes = digester.digest(signatureBytes);
                        StringBuilder hexadecimal = new StringBuilder();
                        for (final byte aByte : bytes) {
                            // OR-ing 0x100 forces three hex digits so the leading zero survives;
                            // for byte 0x0A, 0x10A gives "10a", and substring(1, 3) gives "0a".
                            String appendString = Integer.toHexString(0xFF & aByte | 0x100).substring(1, 3);
                            hexadecimal.append(appendString);
                        }
                        signHash = hexadecimal.toString();
                    }
                } catch (NoSuchAlgorithmException e1) {
                    e1.printStackTrace();
                }
            }
            signatureHash = signHash;
        }

        String result = service.query(packageName, signatureHash, ouidSalt);
        return TextUtils.isEmpty(result) ? "" : result;
    }

    /**
     * Synchronized on the instance, so callers run one at a time and a later caller reuses a
     * service bound by an earlier one.
     */
    public synchronized String bindAndQuery(Context context, String ouidSalt) {
        // The main thread is rejected because the wait below would block the thread that delivers
        // onServiceConnected.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException(Base64DecryptUtils.decrypt(new byte[]{}, 163));
        }
        if (service == null) {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(
                    HexDecryptUtils.decrypt(new byte[]{}, 155),
                    HexDecryptUtils.decrypt(new byte[]{}, 240)
            ));
            intent.setAction(HexDecryptUtils.decrypt(new byte[]{}, 156));
            // If binding fails, the wait is skipped and the method returns "".
            boolean bindResult = context.bindService(intent, this.connection, Context.BIND_AUTO_CREATE);
            if (bindResult) {
                synchronized (lock) { // 获取锁
                    try {
                        lock.wait(3000); // 等待3秒钟，或者直到被通知
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // Rechecked because the wait can time out or be interrupted before the connection arrives.
        if (service == null) {
            return "";
        }
        try {
            return queryService(context, ouidSalt);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Checks that the same package named in the bind component is installed with a version code of
     * at least 1. From API 28 it reads getLongVersionCode, and before that the int versionCode; a
     * missing package returns false.
     */
    public boolean isAppInstalled(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(HexDecryptUtils.decrypt(new byte[]{}, 155), 0);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                return packageInfo != null && packageInfo.getLongVersionCode() >= 1;
            } else {
                return packageInfo != null && packageInfo.versionCode >= 1;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

}
