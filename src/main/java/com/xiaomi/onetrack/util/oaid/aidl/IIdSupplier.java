/*
 * Client-side Binder proxy for a remote supplier that returns an OAID string and a limit-tracking
 * flag. Each call writes an interface token, sends a blocking transaction (code 1 for the OAID,
 * code 2 for the flag) and reads the reply. Any Throwable is swallowed, so callers get null or
 * false instead of an error.
 */
package com.xiaomi.onetrack.util.oaid.aidl;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.android.lib.string.decrypt.HexDecryptUtils;

public interface IIdSupplier extends IInterface {
    String getOaid();

    boolean isLimitTrackingEnabled();

    final class Proxy implements IIdSupplier {
        private IBinder remote;

        public Proxy(IBinder remote) {
            this.remote = remote;
        }

        @Override // com.xiaomi.onetrack.util.oaid.aidl.IIdSupplier
        public String getOaid() {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            // Null is returned when the remote call or reply parsing fails; both parcels are
            // recycled after the try on either path.
            String _result = null;
            try {
                _data.writeInterfaceToken(HexDecryptUtils.decrypt(new byte[]{}, 171));
                this.remote.transact(1, _data, _reply, 0);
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

        @Override // com.xiaomi.onetrack.util.oaid.aidl.IIdSupplier
        public boolean isLimitTrackingEnabled() {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            boolean _result = false;
            try {
                _data.writeInterfaceToken(HexDecryptUtils.decrypt(new byte[]{}, 126));
                this.remote.transact(2, _data, _reply, 0);
                _reply.readException();
                // The flag arrives as an int, and any non-zero value means true.
                if (_reply.readInt() != 0) {
                    _result = true;
                }
            } catch (Throwable th) {
                // failures are reported as false
            }
            _data.recycle();
            _reply.recycle();
            return _result;
        }
    }
}
