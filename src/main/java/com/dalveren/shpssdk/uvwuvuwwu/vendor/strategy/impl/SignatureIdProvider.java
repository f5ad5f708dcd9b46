/*
 * Binds a fixed component with its own action and sends a request that identifies the caller. The
 * request holds the interface token, then the caller's package name, a hash of its first signing
 * certificate and a constant, in that order. The default transaction code 1 is kept. Availability
 * requires the target package to be installed with a version code of at least 1.
 */
package com.dalveren.shpssdk.uvwuvuwwu.vendor.strategy.impl;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.os.Parcel;

import com.dalveren.shpssdk.codec.StringDecoder;
import com.dalveren.shpssdk.core.SdkLog;

import java.security.MessageDigest;

public class SignatureIdProvider extends BaseIdProvider {

    public SignatureIdProvider(Context context) {
        super(context);
    }

    @Override
    public Intent createIntent() {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(StringDecoder.decode("15191B5B1D100E021606581905101B1E12", "vvvuuuwvw"), StringDecoder.decode("161A1A581D120E0317055B180610191E13583C111218011E110E251007011F1612", "uuwvuwwwv")));
        intent.setAction(StringDecoder.decode("1616021E181B5916191A5B1E120E01160558180513191E11593A26323B293E332A243024213C3532", "wuvwwuwuv"));
        return intent;
    }

    @Override
    public Parcel createRequestData() {
        Parcel data = super.createRequestData();
        // Parcel fields are read back in write order, so the token and the three strings must stay
        // in this sequence. A null package name or hash is written as a null string.
        data.writeInterfaceToken(StringDecoder.decode("141A185B1D100C0114075B1A05101B1C115B3E3A05101B3C31", "wuuuuuuuu"));
        data.writeString(readPackageName());
        data.writeString(computeSignatureHash());
        data.writeString(getConstantArgument());
        return data;
    }

    @Override
    public boolean isAvailable() {
        try {
            if (context != null) {
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(StringDecoder.decode("161A1A591D130F0114055B180710181F11", "uuwwuvvuu"), 0);
                long versionCode;
                // API 28 added getLongVersionCode; older releases only have the int versionCode
                // field.
                if (Build.VERSION.SDK_INT >= 28) {
                    versionCode = packageInfo.getLongVersionCode();
                } else {
                    versionCode = packageInfo.versionCode;
                }
                // Any installed version with code 1 or higher passes. A missing package throws
                // into the catch and gives false.
                return versionCode >= 1L;
            }
        } catch (Throwable e) {
            SdkLog.logWarnTrace(e);
            e.printStackTrace();
        }
        return false;
    }

    private String readPackageName() {
        if (context != null) {
            return context.getPackageName();
        }
        return null;
    }

    private String computeSignatureHash() {
        Signature[] signatures = null;
        try {
            // A null context throws here and is caught, which leaves signatures null, so the
            // method returns null.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            signatures = packageInfo.signatures;
        } catch (Throwable e) {
            SdkLog.logWarnTrace(e);
            e.printStackTrace();
        }
        if (signatures == null || signatures.length <= 0) {
            return null;
        }

        // Only the first signature is hashed.
        Signature signature = signatures[0];
        byte[] sigBytes = signature.toByteArray();
        try {
            MessageDigest digest = MessageDigest.getInstance(StringDecoder.decode("253D3646", "vuwwvwwuw"));
            byte[] digestBytes = digest.digest(sigBytes);
            StringBuilder builder = new StringBuilder();
            for (byte b : digestBytes) {
                // & binds tighter than |, so this is 0x100 | (b & 0xFF). Setting bit 8 forces
                // three hex digits, and substring drops the leading 1. For b = 0x0A this gives
                // 0x10A, then "10a", then "0a"; for b = -1 it gives 0x1FF, then "1ff", then "ff".
                // The result is lowercase, two digits per byte.
                String bHex = Integer.toHexString(0x100 | b & 0xFF).substring(1, 3);
                builder.append(bHex);
            }
            return builder.toString();
        } catch (Throwable e) {
            SdkLog.logWarnTrace(e);
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The same constant is sent with every request.
     */
    private String getConstantArgument() {
        return StringDecoder.decode("39233F32", "vvvvvwuwu");
    }
}
