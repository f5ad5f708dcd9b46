/*
 * Points the base binding flow at one fixed component, with transaction code 3 and a request that
 * carries only an interface token. Availability means the target package is installed.
 */
package com.dalveren.shpssdk.uvwuvuwwu.vendor.strategy.impl;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Parcel;

import com.dalveren.shpssdk.codec.StringDecoder;

public class ComponentIdProvider extends BaseIdProvider {
    public ComponentIdProvider(Context context) {
        super(context);
    }

    @Override
    public Intent createIntent() {
        // Sets both an action and an explicit component, so the bind goes only to that component.
        Intent intent = new Intent();
        intent.setAction(StringDecoder.decode("15191A58140502045B1B0516581415031E1A18583635363324242A323F33", "vvwvuvwwu"));
        intent.setComponent(new ComponentName(StringDecoder.decode("141A1B5917060306581A061759250006051A121813190214040C323E31", "wuvwvuvuv"), StringDecoder.decode("1419185816050205581A051458240307061A121B10180317050F323E325B250206071A131A131B0216040E323F33251004011F1413", "wvuvwvwvv")));
        return intent;
    }

    @Override
    public int getTransactionCode() {
        return 3;
    }

    @Override
    public Parcel createRequestData() {
        Parcel data = super.createRequestData();
        // The token is the only content written; the base proxy reads the reply as one string.
        data.writeInterfaceToken(StringDecoder.decode("1518185B16060204591B04145B240007071B131A101B0314050E333F335B3C331C13361E121B3C1B03100511161512", "vwuuwuwww"));
        return data;
    }

    @Override
    public boolean isAvailable() {
        try {
            // getPackageInfo throws when the package is not installed, and a null context throws
            // too. Both land in the catch and give false.
            context.getPackageManager().getPackageInfo(StringDecoder.decode("161A1B58140603065918061758260006051B101813180114040C333C31", "uuvvuuvuw"), 0);
        } catch (Throwable e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }
}
