/*
 * Defines a one-method binder interface that sends a package name, a signature hash and a salt to
 * a remote service and gets a string back. asInterface returns the local implementation when the
 * binder lives in the same process. Otherwise it wraps the binder in a proxy, which writes the
 * three strings into a parcel, issues transaction 1 and reads the reply.
 */
package ipc.binder.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

public interface QueryService extends IInterface {

    String query(String packageName, String signatureHash, String ouidSalt) throws RemoteException;

    abstract class QueryServiceStub extends Binder implements QueryService {

        public static QueryService asInterface(IBinder obj) {
            // A null binder yields null rather than a proxy.
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(HexDecryptUtils.decrypt(new byte[]{}, 21));
            if (iin != null && iin instanceof QueryService) {
                return (QueryService)iin;
            }
            return new QueryServiceProxy(obj);
        }

        // Client-side proxy that forwards calls to the remote binder
        public static class QueryServiceProxy implements QueryService {

            public IBinder binder;

            public QueryServiceProxy(IBinder binder) {
                this.binder = binder;
            }

            @Override
            public IBinder asBinder() {
                return binder;
            }

            @Override
            public String query(String packageName, String signatureHash, String ouidSalt) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                String _result;
                try {
                    // The interface token goes first and the strings follow in this order, because
                    // the receiving side reads them back in the same sequence.
                    _data.writeInterfaceToken(Base64DecryptUtils.decrypt(new byte[]{}, 14));
                    _data.writeString(packageName);
                    _data.writeString(signatureHash);
                    _data.writeString(ouidSalt);
                    // transaction code 1 is the query call
                    binder.transact(1, _data, _reply, 0);
                    // Rethrows any exception the remote side wrote into the reply, before the
                    // result string is read.
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    // Both parcels are recycled in finally so they go back to the pool even when
                    // transact throws.
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }
        }
    }

}
