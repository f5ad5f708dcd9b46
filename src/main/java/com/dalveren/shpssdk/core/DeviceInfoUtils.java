/*
 * Reads device identifiers from other apps and Google Play services, turning every failure into a
 * fallback value instead of an exception. getSecurityToken binds to a service named by decoded
 * strings and waits for its binder through BinderServiceConnection. It then reads an id through
 * IdServiceProxy using raw Binder transactions and unbinds. getAdvertisingIdInfo and
 * getPlayServicesStatus call the Play services APIs directly. getSecurityToken and
 * getAdvertisingIdInfo block while waiting on another process, so they belong off the main thread.
 */
package com.dalveren.shpssdk.core;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Pair;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GoogleApiAvailability;
import com.dalveren.shpssdk.codec.StringDecoder;

import java.util.concurrent.LinkedBlockingQueue;

public class DeviceInfoUtils {

    /**
     * Client for a remote interface written by hand: each call writes the interface token into a
     * Parcel, runs a synchronous transact, then rethrows any remote exception before reading the
     * reply.
     */
    public static final class IdServiceProxy implements IInterface {

        private final IBinder binder;

        public IdServiceProxy(IBinder remote) {
            binder = remote;
        }

        @Override
        public IBinder asBinder() {
            return binder;
        }

        /**
         * Sends transaction code 1 with only the interface token and returns the reply string.
         * readException must come first because the reply begins with the exception header, so
         * reading the string first would misread it. Both parcels are recycled in finally even
         * when transact throws.
         */
        public String getId() throws RemoteException {
            String result = "";
            Parcel data = Parcel.obtain();
            Parcel code = Parcel.obtain();
            try {
                String tag = StringDecoder.decode("141A185B1019191119125B141B1304191F1159121806591712055B1E11101B031F101F10055B1C1B03130418141B5B3C3413001304011E061C1B103F12251005031C1612", "wuuuwvvvu");
                data.writeInterfaceToken(tag);

                binder.transact(1, data, code, 0);

                code.readException();
                result = code.readString();

            } finally {
                code.recycle();
                data.recycle();
            }
            return result;
        }

        /**
         * Sends transaction code 2 with the flag written as an int (true becomes 1) and reads an
         * int reply, where any nonzero value means true; as in getId, the exception header is
         * consumed before the result.
         */
        public boolean isLimitAdTrackingEnabled(boolean advertisingIdDisabled) throws RemoteException {
            boolean result = false;
            Parcel data = Parcel.obtain();
            Parcel code = Parcel.obtain();

            try {
                String tag = StringDecoder.decode("14181A58101A19121B125916181307191C1359101A0559141206591E131218031C101C1205591E180310041B161B593E3713031307031E041E18103C12261205011E1512", "wwwvwuvuw");
                data.writeInterfaceToken(tag);

                data.writeInt(advertisingIdDisabled ? 1 : 0);
                binder.transact(2, data, code, 0);

                code.readException();
                result = 0 != code.readInt();

            } finally {
                code.recycle();
                data.recycle();
            }

            return result;
        }
    }

    /**
     * Passes the binder from onServiceConnected, which Android calls on the main thread, to a
     * thread blocked in takeBinder, through a queue that holds at most one binder.
     */
    public static final class BinderServiceConnection implements ServiceConnection {

        public boolean bound = false;
        private final LinkedBlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<IBinder>(1);

        private BinderServiceConnection() {
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            try {
                // With capacity 1, a second connection blocks put until the first binder is taken;
                // an interrupt drops the binder without notice.
                binderQueue.put(service);
            } catch (InterruptedException ignored) {
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }

        // may be taken only once per connection
        public IBinder takeBinder() throws InterruptedException {
            // Here bound records that the binder was already taken, not whether bindService
            // succeeded. take has no timeout, so a call on the main thread would wait forever for
            // a callback that needs that same thread.
            if (bound) {
                throw new IllegalStateException();
            }
            bound = true;
            return binderQueue.take();
        }

    }

    public static String getSecurityToken(Context context) {
        String id = "";
        try {
            // getPackageInfo throws NameNotFoundException when the decoded package is not
            // installed, which lands in the catch below and leaves the result empty.
            context.getPackageManager().getPackageInfo(StringDecoder.decode("141A1A5B14181305181E1159031018131E1910", "wuwuuvwww"), 0);
            BinderServiceConnection cn = new BinderServiceConnection();
            Intent intent = new Intent(StringDecoder.decode("16181A5B12181812191059161B1105181C115B101A065B1613065B1C13121B011E111C100759041007011E16105B2423342723", "uwwuuwwuu"));
            intent.setPackage(StringDecoder.decode("15191858101A18101A135814181307181E1258111805", "vvuvwuwwv"));

            // bindService returns false when no matching service exists; the id then stays empty.
            if (context.bindService(intent, cn, Context.BIND_AUTO_CREATE)) {
                try {
                    SdkLog.logVerbose(StringDecoder.decode("264140", "uuuwuwvuw"));
                    // Blocks until the connection delivers the binder, then reads the id in a
                    // single transaction.
                    IdServiceProxy proxy = new IdServiceProxy(cn.takeBinder());
                    id = proxy.getId();

                } finally {
                    // Unbinding happens even if reading the id throws.
                    context.unbindService(cn);
                }
            } else {
                context.unbindService(cn);
            }
        } catch (Throwable e) {
            // Any failure, from a missing package to a remote error, is logged and yields an empty
            // string, so callers cannot tell a failure from an empty id.
            SdkLog.logWarnTrace(e);
        }

        return id;
    }

    /**
     * Returns a pair whose first element is one of two decoded tags, chosen by the
     * limit-ad-tracking flag, and whose second is the advertising id. On any failure, including
     * the IllegalStateException AdvertisingIdClient throws on the main thread, the first element
     * holds the exception text and the second is empty.
     */
    public static Pair<String, String> getAdvertisingIdInfo(Context context) {
        Pair<String, String> pair;
        try {
            AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(context);
            String trackingTag = info.isLimitAdTrackingEnabled() ? StringDecoder.decode("46", "wuwvuwwuv") : StringDecoder.decode("46", "vvuuuvwuv");
            pair = new Pair<String, String>(trackingTag, info.getId());

        } catch (Throwable e) {
            pair = new Pair<String, String>(e.toString(), "");
        }
        return pair;
    }

    public static int getPlayServicesStatus(Context context) {
        // -1 is returned only when the availability check itself throws; otherwise the result is
        // the API's ConnectionResult code, where 0 means available.
        int retValue = -1;
        try {
            retValue = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);
        } catch (Throwable ignored) {
        }

        return retValue;
    }

}
