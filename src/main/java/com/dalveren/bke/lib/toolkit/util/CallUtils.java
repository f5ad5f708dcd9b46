/*
 * Starts a phone call or opens the dialer for a tel URI, depending on whether the app holds
 * CALL_PHONE, and shows a toast if no activity can be started.
 */
package com.dalveren.bke.lib.toolkit.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.toolkit.R;

public class CallUtils {

    private static final String TAG = "CallUtils";

    public static void makeCall(Context context, Uri telUri) {
        if (context == null) {
            return;
        }
        // With CALL_PHONE granted, ACTION_CALL places the call at once; without it, ACTION_DIAL
        // only opens the dialer with the number filled in, which needs no permission.
        String action = (context.checkCallingOrSelfPermission(android.Manifest.permission.CALL_PHONE)
                == PackageManager.PERMISSION_GRANTED) ? Intent.ACTION_CALL : Intent.ACTION_DIAL;
        try {
            Intent intent = new Intent(action, telUri);
            context.startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(context, context.getResources().getString(R.string.bke_toast_customer_service_msg_desc), Toast.LENGTH_SHORT).show();
            AdapterCore.getLogHandler().error(TAG, "cannot makeCall: ", e);
        }
    }
}
