/*
 * Defines a Binder interface for querying device identifiers (udid, vaid, a tracking-limit flag
 * and key-based properties), together with its AIDL plumbing. Stub.asInterface returns the local
 * implementation when the binder lives in this process and otherwise wraps it in Proxy. Proxy
 * marshals each call into a Parcel under a transaction code from 1 to 5, and Stub.onTransact
 * decodes the same codes on the serving side. Client and server must agree on these codes, the
 * argument order and the interface token, or enforceInterface rejects the call.
 */
package com.xiaomi.onetrack.util.oaid.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

public interface IDeviceIdService extends IInterface {
    String getUdid();

    String getVaid();

    boolean isTrackingLimited();

    String getProperty(String str);

    String getPropertyByKey(String key);

    abstract class Stub extends Binder implements IDeviceIdService {
        /**
         * A null binder yields null, so callers must check the result before using it.
         */
        public static IDeviceIdService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // queryLocalInterface returns non-null only for a same-process object registered under
            // this token; the instanceof check guards against a different interface type
            // registered with it.
            IInterface iin = obj.queryLocalInterface(Base64DecryptUtils.decrypt(new byte[]{}, 79));
            if (iin != null && (iin instanceof IDeviceIdService)) {
                return (IDeviceIdService) iin;
            }
            // Cross-process binders get a new Proxy on every call; no proxy is cached.
            return new Proxy(obj);
        }

        @Override // android.os.Binder
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Each branch checks the caller's interface token against this descriptor before
            // reading arguments, so a parcel written for another interface fails at that point.
            String descriptor = HexDecryptUtils.decrypt(new byte[]{}, 124);
            // Codes map to methods as 1 getUdid, 2 getVaid, 3 isTrackingLimited, 4 getProperty and
            // 5 getPropertyByKey, matching the numbers the Proxy sends.
            if (code != 1) {
                if (code != 2) {
                    if (code != 3) {
                        if (code != 4) {
                            if (code == 5) {
                                data.enforceInterface(descriptor);
                                String _arg0 = data.readString();
                                String _result = getPropertyByKey(_arg0);
                                reply.writeNoException();
                                reply.writeString(_result);
                                return true;
                            } else if (code != 1598968902) {
                                return super.onTransact(code, data, reply, flags);
                            } else {
                                reply.writeString(descriptor);
                                return true;
                            }
                        } else {
                            data.enforceInterface(descriptor);
                            String _result = getProperty(data.readString());
                            reply.writeNoException();
                            reply.writeString(_result);
                            return true;
                        }
                    } else {
                        data.enforceInterface(descriptor);
                        boolean _result = isTrackingLimited();
                        reply.writeNoException();
                        // The boolean crosses the parcel as an int, 1 for true and 0 for false,
                        // and the Proxy treats any non-zero value as true.
                        reply.writeInt(_result ? 1 : 0);
                        return true;
                    }
                } else {
                    data.enforceInterface(descriptor);
                    String _result = getVaid();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
            } else {
                data.enforceInterface(descriptor);
                String _result = getUdid();
                reply.writeNoException();
                reply.writeString(_result);
                return true;
            }
        }

        /**
         * Client-side implementation that forwards every interface call to the remote binder.
         */
        public static class Proxy implements IDeviceIdService {
            private IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override // com.xiaomi.onetrack.util.oaid.aidl.IDeviceIdService
            public String getUdid() {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                // Stays null if the transaction or reply parsing fails, because the exception is
                // printed and swallowed; the finally block recycles both parcels on every path.
                String _result = null;
                try {
                    try {
                        _data.writeInterfaceToken(Base64DecryptUtils.decrypt(new byte[]{}, 97));
                        // Flag 0 makes this a blocking two-way call, so the reply is filled before
                        // readException runs; readException rethrows any exception the server
                        // wrote.
                        this.remote.transact(1, _data, _reply, 0);
                        _reply.readException();
                        _result = _reply.readString();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override // com.xiaomi.onetrack.util.oaid.aidl.IDeviceIdService
            public String getVaid() {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result = null;
                try {
                    try {
                        _data.writeInterfaceToken(Base64DecryptUtils.decrypt(new byte[]{}, 23));
                        this.remote.transact(2, _data, _reply, 0);
                        _reply.readException();
                        _result = _reply.readString();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override // android.os.IInterface
            public IBinder asBinder() {
                return null;
            }

            @Override // com.xiaomi.onetrack.util.oaid.aidl.IDeviceIdService
            public boolean isTrackingLimited() {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                // Any Throwable, including a RemoteException from a dead service, returns false
                // after both parcels are recycled.
                boolean _result = false;
                try {
                    _data.writeInterfaceToken(Base64DecryptUtils.decrypt(new byte[]{}, 8));
                    this.remote.transact(3, _data, _reply, 0);
                    _reply.readException();
                    if (_reply.readInt() != 0) {
                        _result = true;
                    }
                    _reply.recycle();
                    _data.recycle();
                    return _result;
                } catch (Throwable th) {
                    _reply.recycle();
                    _data.recycle();
                    return _result;
                }
            }

            @Override // com.xiaomi.onetrack.util.oaid.aidl.IDeviceIdService
            public String getProperty(String propertyName) {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    try {
                        _data.writeInterfaceToken(HexDecryptUtils.decrypt(new byte[]{}, 195));
                        // The argument follows the token, in the order onTransact reads it for
                        // code 4.
                        _data.writeString(propertyName);
                        this.remote.transact(4, _data, _reply, 0);
                        _reply.readException();
                        return _reply.readString();
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Failures return null instead of throwing, so callers must handle a null
                        // property.
                        return null;
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override // com.xiaomi.onetrack.util.oaid.aidl.IDeviceIdService
            public String getPropertyByKey(String key) {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    try {
                        _data.writeInterfaceToken(HexDecryptUtils.decrypt(new byte[]{}, 3));
                        // Same layout as getProperty but sent as code 5, which the server routes
                        // to getPropertyByKey.
                        _data.writeString(key);
                        this.remote.transact(5, _data, _reply, 0);
                        _reply.readException();
                        return _reply.readString();
                    } catch (Exception e) {
                        e.printStackTrace();
                        return null;
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
