/*
 * Client-side Binder proxy that reads an OAID string from a remote service through transaction
 * code 3. getOaid writes the interface token, makes a blocking call and returns the reply string,
 * or null if any Throwable occurs, recycling both parcels either way.
 */
package com.xiaomi.onetrack.util.oaid.aidl;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.android.lib.string.decrypt.Base64DecryptUtils;

public interface IOaidService extends IInterface {
    String getOaid();

    public static final class Proxy implements IOaidService {
        private IBinder remote;

        public Proxy(IBinder remote) {
            this.remote = remote;
        }

        @Override // com.xiaomi.onetrack.util.oaid.aidl.IOaidService
        public String getOaid() {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            String _result = null;
            try {
                _data.writeInterfaceToken(Base64DecryptUtils.decrypt(new byte[]{}, 155));
                // Flag 0 waits for the reply, so readException can rethrow any exception the
                // service wrote into it.
                this.remote.transact(3, _data, _reply, 0);
                _reply.readException();
                _result = _reply.readString();
            } catch (Throwable ex) {
                ex.printStackTrace();
            }
            _data.recycle();
            _reply.recycle();
            return _result;
        }

        @Override // android.os.IInterface
        public IBinder asBinder() {
            return this.remote;
        }
    }
}
