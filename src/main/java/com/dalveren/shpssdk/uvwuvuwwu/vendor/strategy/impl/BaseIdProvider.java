/*
 * Gets an identifier string from a bound service through one binder transaction and reports it
 * through an IdCallback. fetchId checks availability, binds with the intent from createIntent, and
 * waits on BlockingServiceConnection for the binder. It then hands createRequestData,
 * createReplyParcel and getTransactionCode to RemoteStringProxy, which makes the call and reads
 * one string from the reply. Subclasses override those hooks and isAvailable; the defaults here
 * report unavailable, so the base class on its own always fails with the first flag false.
 */
package com.dalveren.shpssdk.uvwuvuwwu.vendor.strategy.impl;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;

import com.dalveren.shpssdk.codec.StringDecoder;
import com.dalveren.shpssdk.uvwuvuwwu.vendor.strategy.IdCallback;
import com.dalveren.shpssdk.uvwuvuwwu.vendor.strategy.ServiceChecker;

import java.util.concurrent.LinkedBlockingQueue;

public class BaseIdProvider implements ServiceChecker {

    public Context context;

    public BaseIdProvider(Context context) {
        this.context = context;
    }

    public Intent createIntent() {
        return new Intent();
    }

    @Override
    public void fetchId(IdCallback callback) {
        if (callback == null || context == null) {
            return;
        }
        if (!isAvailable()) {
            callback.onFailure(false, null);
            return;
        }

        BlockingServiceConnection connection = new BlockingServiceConnection();
        try {
            boolean bindServiceResult = context.bindService(createIntent(),
                    connection,
                    Context.BIND_AUTO_CREATE);
            // A false bind result still calls unbindService before reporting. It returns before
            // the inner try, so unbind is not called a second time.
            if (!bindServiceResult) {
                context.unbindService(connection);
                callback.onFailure(true, StringDecoder.decode("141E1B115510171C1A", "vwuuuvvuv"));
                return;
            }
            try {
                // Blocks the calling thread until onServiceConnected delivers the binder, so
                // fetchId has to run on a thread other than the one that delivers connection
                // callbacks.
                IBinder binder = connection.takeBinder();
                RemoteStringProxy remote = new RemoteStringProxy(binder,
                        createRequestData(),
                        createReplyParcel(),
                        getTransactionCode());
                String value = remote.requestString();
                if (TextUtils.isEmpty(value)) {
                    callback.onFailure(true, StringDecoder.decode("121A06020E", "wwvvwuvvv"));
                } else {
                    callback.onSuccess(value);
                }
            } finally {
                // Runs whether the transaction succeeds or throws, so the binding does not outlive
                // this one call.
                context.unbindService(connection);
            }
        } catch (Throwable e) {
            callback.onFailure(true, e.toString());
        }
    }

    /**
     * The default code is 1; ComponentIdProvider and ServiceIdProvider return 3.
     */
    public int getTransactionCode() {
        return 1;
    }

    /**
     * Each call obtains a fresh parcel, because requestString recycles both parcels after one use.
     */
    public Parcel createRequestData() {
        return Parcel.obtain();
    }

    @Override
    public boolean isAvailable() {
        return false;
    }

    public Parcel createReplyParcel() {
        return Parcel.obtain();
    }

    public static final class BlockingServiceConnection implements ServiceConnection {
        public boolean bound = false;
        /**
         * A capacity of one holds the single binder passed from the connection callback to
         * takeBinder.
         */
        private final LinkedBlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<>(1);

        private BlockingServiceConnection() {
        }

        @Override
        public void onServiceConnected(ComponentName componentName, IBinder binder) {
            try {
                this.binderQueue.put(binder);
            } catch (InterruptedException e) {
                // do nothing
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
        }

        // Blocks until the service is connected; may only be called once.
        public IBinder takeBinder() throws InterruptedException {
            if (bound) {
                throw new IllegalStateException();
            }

            bound = true;

            return binderQueue.take();
        }
    }

    public static final class RemoteStringProxy implements IInterface {
        private final IBinder remote;
        private final Parcel data;
        private final Parcel reply;
        private final int transactionCode;

        public RemoteStringProxy(IBinder remote, Parcel data, Parcel reply, int transactionCode) {
            this.remote = remote;
            this.data = data;
            this.reply = reply;
            this.transactionCode = transactionCode;
        }

        @Override
        public IBinder asBinder() {
            return remote;
        }

        public String requestString() throws RemoteException {
            // Null parcels give null, which fetchId treats the same as an empty result.
            if (this.data == null || this.reply == null) {
                return null;
            }
            try {
                // Flag 0 makes a synchronous call that waits for the reply.
                this.remote.transact(this.transactionCode, this.data, this.reply, 0);
                // Rethrows an exception written by the remote side before the string is read, so
                // the reply must start with the exception header followed by one string.
                this.reply.readException();
                return this.reply.readString();
            } finally {
                // Both parcels are recycled even on failure, so a proxy can run requestString only
                // once.
                this.reply.recycle();
                this.data.recycle();
            }
        }
    }
}
