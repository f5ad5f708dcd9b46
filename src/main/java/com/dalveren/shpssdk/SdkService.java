package com.dalveren.shpssdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class SdkService extends Service {

    /**
     * One binder per service instance, returned to every client; each ticket is passed straight to
     * Crypto.getPayload.
     */
    private final ISHPSRemote.Stub mBinder = new ISHPSRemote.Stub() {
        @Override
        public PayloadInfo queryResult(int ticket) {
            return Crypto.getPayload(ticket);
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return this.mBinder;
    }

    public static final int SERVICE_CODE = 13;
}
