/*
 * A Binder interface with a single call, queryResult, which takes a wait time and returns a
 * PayloadInfo or null. Stub.asInterface returns the in-process implementation when the binder is
 * local, and otherwise wraps the binder in Proxy2. Proxy2 writes the interface token and the int
 * argument, transacts code 1, and reads back a presence flag followed by the parcelled result. On
 * the service side, onTransact checks the token, calls queryResult and writes the reply in the
 * same flag-then-object layout. A process-wide default implementation can be registered once, and
 * the proxy uses it when the remote does not handle the transaction.
 */
package com.dalveren.shpssdk;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.dalveren.shpssdk.codec.StringDecoder;

public interface ISHPSRemote extends IInterface {

    public static abstract class Stub extends Binder implements ISHPSRemote {
        private static final String DESCRIPTOR = StringDecoder.decode("15181A58051E1906101359041E060505121E580101000003000102", "vwwvvvvvu");
        public static final int TRANSACTION_queryResult = 1;

        public static class Proxy2 implements ISHPSRemote {
            /**
             * Static and shared by every proxy in the process; it is set only through
             * Stub.setDefaultImpl.
             */
            public static ISHPSRemote sDefaultImpl;
            private IBinder remote;

            public Proxy2(IBinder remote2) {
                this.remote = remote2;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            public String getInterfaceDescriptor() {
                return StringDecoder.decode("14191B59061E1906121258051F050505121C590000010303000100", "wvvwuvvvw");
            }

            @Override
            public PayloadInfo queryResult(int waitTime) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(StringDecoder.decode("151A185B041D190713135B061D070605131D580303030100000001", "vuuuwuvwv"));
                    data.writeInt(waitTime);
                    // transact returning false means the remote did not handle code 1. Only then,
                    // and only if a default implementation is registered, is the call routed to
                    // that implementation instead of reading the reply.
                    if (this.remote.transact(1, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        // The reply holds an int flag after the exception header: nonzero means a
                        // PayloadInfo follows, and zero means the service returned null.
                        return reply.readInt() != 0 ? PayloadInfo.CREATOR.createFromParcel(reply) : null;
                    }
                    return Stub.getDefaultImpl().queryResult(waitTime);
                } finally {
                    // Both parcels are recycled on every exit path, including the
                    // default-implementation path and a thrown RemoteException.
                    reply.recycle();
                    data.recycle();
                }
            }
        }

        public static ISHPSRemote asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // A null local interface, or one of another type, means the binder belongs to another
            // process, so it is wrapped in a proxy.
            if (iin == null || !(iin instanceof ISHPSRemote)) {
                return new Proxy2(obj);
            }
            return (ISHPSRemote) iin;
        }

        public static boolean setDefaultImpl(ISHPSRemote impl) {
            // Only one default may ever be set. A second registration throws
            // IllegalStateException, while null is refused with false and leaves any existing
            // default in place.
            if (Proxy2.sDefaultImpl != null) {
                throw new IllegalStateException(StringDecoder.decode("05100131121116001B023C18051B5F5E551417191910135703021E1510", "vuuuwwwuw"));
            } else if (impl == null) {
                return false;
            } else {
                Proxy2.sDefaultImpl = impl;
                return true;
            }
        }

        public static ISHPSRemote getDefaultImpl() {
            return Proxy2.sDefaultImpl;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            String descriptor = DESCRIPTOR;
            if (code != 1) {
                // 1598968902 is the value of IBinder.INTERFACE_TRANSACTION, which is answered with
                // the descriptor; any other unknown code goes to Binder's handling.
                if (code != 1598968902) {
                    return super.onTransact(code, data, reply, flags);
                }
                reply.writeString(descriptor);
                return true;
            }
            // enforceInterface throws if the caller's token differs from this stub's descriptor,
            // so queryResult is never reached with a mismatched token.
            data.enforceInterface(descriptor);
            PayloadInfo _result = queryResult(data.readInt());
            reply.writeNoException();
            if (_result != null) {
                reply.writeInt(1);
                // Flag 1 is Parcelable.PARCELABLE_WRITE_RETURN_VALUE, the usual flag for a value
                // returned across a transaction.
                _result.writeToParcel(reply, 1);
            } else {
                reply.writeInt(0);
            }
            return true;
        }

        public Stub() {
            // attachInterface is what lets queryLocalInterface return this stub directly to
            // callers in the same process.
            attachInterface(this, StringDecoder.decode("16191859061F1906101058061F050405121E5B0003010302000102", "uvuwuwvvu"));
        }
    }

    /**
     * A do-nothing implementation: it has no binder and every query yields null.
     */
    class EmptyRemote implements ISHPSRemote {
        @Override // android.os.IInterface
        public IBinder asBinder() {
            return null;
        }

        @Override // com.dalveren.shpssdk.ISHPSRemote
        public PayloadInfo queryResult(int waitTime) {
            return null;
        }
    }

    PayloadInfo queryResult(int i) throws RemoteException;
}
