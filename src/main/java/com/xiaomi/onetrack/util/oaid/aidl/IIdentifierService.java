/*
 * Wraps a remote identifier service whose single call takes a package name, a signature and a type
 * and returns an identifier string. Stub.asInterface prefers a same-process implementation and
 * otherwise wraps the binder in Proxy. Proxy's getIdentifier sends the three strings as
 * transaction 1 and reads back one string.
 */
package com.xiaomi.onetrack.util.oaid.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.android.lib.string.decrypt.HexDecryptUtils;

public interface IIdentifierService extends IInterface {

    abstract class Stub extends Binder implements IIdentifierService {
        public static IIdentifierService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(HexDecryptUtils.decrypt(
                    new byte[]{}, 28));
            // A null binder gives null, and a local object of another type also falls back to a
            // new Proxy.
            return (iin == null || !(iin instanceof IIdentifierService)) ? new Proxy(obj) : (IIdentifierService) iin;
        }

        public static class Proxy implements IIdentifierService {
            public IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            public String getIdentifier(String packageName, String signature, String type) {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                String result = null;
                // The three strings must be written in this order because the remote side reads
                // them by position; on failure the result stays null, and finally recycles both
                // parcels.
                try {
                    data.writeInterfaceToken(HexDecryptUtils.decrypt(new byte[]{}, 200));
                    data.writeString(packageName);
                    data.writeString(signature);
                    data.writeString(type);
                    remote.transact(1, data, reply, 0);
                    reply.readException();
                    result = reply.readString();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    data.recycle();
                    reply.recycle();
                }
                return result;
            }

            @Override // android.os.IInterface
            public IBinder asBinder() {
                return remote;
            }
        }
    }
}
