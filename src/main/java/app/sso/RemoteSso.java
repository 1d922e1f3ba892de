/*
 * Binder interface exposing two string queries across processes. Stub is the serving side:
 * onTransact checks the interface token and calls the matching method. Proxy is the calling side:
 * it writes the token into a Parcel, sends the call code through transact, and reads back either
 * an exception or the string result. asInterface chooses between the two.
 */
package app.sso;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * aidl 生成的 sso令牌 java接口
 */
@SuppressWarnings("all")
public interface RemoteSso extends IInterface {
	public String getToken() throws RemoteException;

    public String getUid() throws RemoteException;


    public static abstract class Stub extends Binder implements RemoteSso {

        /**
         * Both sides must use this same descriptor. The proxy writes it with writeInterfaceToken,
         * and enforceInterface on the serving side checks it.
         */
        private static final String DESCRIPTOR = "com.sina.sso.RemoteSSO";

        /**
         * Call codes shared by Stub and Proxy; changing one side's numbering breaks the dispatch.
         */
        static final int TRANSACTION_getToken = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_getUid = IBinder.FIRST_CALL_TRANSACTION + 1;

        /**
         * Construct the stub at attach it to the interface.
         */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an com.sina.sso.RemoteSSO interface,
         * generating a proxy if needed.
         */
        public static RemoteSso asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            // An object in the same process is returned directly, so no Parcel marshalling
            // happens.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof RemoteSso))) {
                return ((RemoteSso) iin);
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // Answers the framework's descriptor query so callers can identify this interface.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_getToken: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = getToken();
                    // The no-exception marker is written before the result, which is the order
                    // Proxy's readException and readString expect.
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getUid: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = getUid();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
            }
            // Any unknown code is left to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements RemoteSso {

            /**
             * Binder to the remote object; asBinder returns it so the proxy can be passed on
             * unchanged.
             */
            private IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public String getToken() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(Stub.TRANSACTION_getToken, _data, _reply, 0);
                    // Rethrows an exception the serving side reported, before the string is read.
                    _reply.readException();
                    return _reply.readString();
                } finally {
                    // Both Parcels go back to the pool in finally, even when transact or
                    // readException throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public String getUid() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(Stub.TRANSACTION_getUid, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
