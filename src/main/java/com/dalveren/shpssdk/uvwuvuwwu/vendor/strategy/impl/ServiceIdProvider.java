/*
 * Starts a fixed service first and only then runs the base bind-and-transact flow against it, with
 * transaction code 3. The start intent and the bind intent each name a class in a fixed package,
 * set an action and pass the caller's package name as an extra; the start intent also carries a
 * boolean extra. Availability means the target package is installed. That same check is the
 * failure flag when starting fails.
 */
package com.dalveren.shpssdk.uvwuvuwwu.vendor.strategy.impl;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Parcel;

import com.dalveren.shpssdk.codec.StringDecoder;
import com.dalveren.shpssdk.core.SdkLog;
import com.dalveren.shpssdk.uvwuvuwwu.vendor.strategy.IdCallback;

public class ServiceIdProvider extends BaseIdProvider {
    public ServiceIdProvider(Context context) {
        super(context);
    }

    @Override
    public Intent createIntent() {
        // An explicit class name makes the bind target exact, and the extra passes the calling
        // app's package name to the service.
        Intent intent = new Intent();
        intent.setClassName(StringDecoder.decode("141A1B5818121C11581A0617", "wuvvuvuuv"), StringDecoder.decode("16181B5B1B111F12581804175B051004001F1612583805143F12251005001C1510", "uwvuvuvvv"));
        intent.setAction(StringDecoder.decode("16181A5815021B591B0616591714031C18185B151E1813031A59051005011F1412", "uwwvwwuwv"));

        intent.putExtra(StringDecoder.decode("14191B5B1502185B1B041758051605171858071D111B161A13", "wvvuwwvuv"), context.getPackageName());
        return intent;
    }

    @Override
    public void fetchId(IdCallback callback) {
        // Binding is only attempted once the service could be started; otherwise the failure is
        // reported.
        if (tryStartService()) {
            // The base fetchId repeats its null and availability checks before binding.
            super.fetchId(callback);
        } else if (callback != null) {
            // The flag comes from the installation check. An installed package whose service would
            // not start reports true, and a missing package reports false.
            callback.onFailure(isAvailable(), "service not started");
        }
    }

    @Override
    public int getTransactionCode() {
        return 3;
    }

    @Override
    public Parcel createRequestData() {
        Parcel parcel = super.createRequestData();
        // No arguments follow the interface token.
        parcel.writeInterfaceToken(StringDecoder.decode("14191A5817001B591B1E14593B06143C133E1902120413141612", "wvwvuuuww"));
        return parcel;
    }

    @Override
    public boolean isAvailable() {
        try {
            // A null context skips the lookup and gives false; a missing package throws and also
            // gives false.
            if (context != null) {
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(StringDecoder.decode("1519185918131F115B1B0514", "vvuwuwvuu"), 0);
                return packageInfo != null;
            }
        } catch (Throwable e) {
            SdkLog.logWarnTrace(e);
            e.printStackTrace();
        }
        return false;
    }

    /**
     * True only when startService returns a component. A null result or any throwable gives false,
     * and fetchId then reports a failure.
     */
    private boolean tryStartService() {
        try {
            // Builds its own intent, separate from createIntent, so the start request can carry
            // the extra boolean that the bind request lacks.
            Intent intent = new Intent();
            intent.setClassName(
                StringDecoder.decode("161A1A581A121F1158180616", "uuwvwvvuv"),
                StringDecoder.decode("16191B5B1B121E125B1805175B051305001C1613583805173C1A261004001C1513", "uvvuvvwvu")
            );
            intent.setAction(StringDecoder.decode("16181B5B15021B59180616581414031C181B5B04021405035B041007011F1612", "uwvuwwuwu"));

            intent.putExtra(StringDecoder.decode("1418185B17001B5B1804165B05140714185B071C121B141810", "wwuuuuuuu"), context.getPackageName());
            intent.putExtra(StringDecoder.decode("15191A581702195B1B0517590614051618580403191F1B041201", "vvwvuwwuv"), true);

            ComponentName componentName = context.startService(intent);
            return componentName != null;
        } catch (Throwable e) {
            SdkLog.logWarnTrace(e);
            e.printStackTrace();
        }
        return false;
    }
}
