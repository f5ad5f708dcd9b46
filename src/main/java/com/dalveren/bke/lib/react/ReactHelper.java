/*
 * Process-wide singleton that handles login side effects and a Messenger-based link to a service.
 * send with COMMAND_WHAT_LOGIN_SUCCESS records the current activity's class as the login activity
 * and tags crash reports with the signed-in user's id. The ServiceConnection and ClientHandler
 * pass connection events and incoming messages to a ReactClientListener. Context, listener and the
 * client Messenger are set together by init, which unBindService runs when no context exists yet.
 */
package com.dalveren.bke.lib.react;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.spi.ServiceRegistry;
import com.dalveren.bke.lib.toolkit.AppManager;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.bke.lib.toolkit.util.ActivityUtils;

public class ReactHelper {
    private static final String TAG = "ReactHelper";

    public static final String REACT_PROCESS = ":react";
    public static final String BUNDLE_AUTHORIAZTION = "bundle-authorization";
    public static final String CLIENT_CONTENT_KEY = "content_key";
    public static final String SERVER_RESPONSE_KEY = "response_key";

    public static final int MESS_FROM_CLIENT = 2053;
    /**
     * Equals 2054, one above the client code.
     */
    public static final int MESS_FROM_SERVER = MESS_FROM_CLIENT + 1;
    public static final int MESS_SWITCH_TAB = 2055;
    public static final int COMMAND_WHAT_LOGIN_SUCCESS = 1;

    /**
     * Null until init runs; unBindService needs it, so it calls init first when this is null.
     */
    private Context context = null;
    private ReactClientListener listener = null;
    private Messenger messenger = null;
    /**
     * Set and cleared only by the connection callbacks.
     */
    private boolean isBound = false;
    private Messenger mService = null;
    /**
     * Final and false, so isRNSeparateProcess always reports false.
     */
    private final boolean isRNSeparateProcess = false;

    public static ReactHelper getInstance() {
        return SingletonHolder.instance;
    }

    private void init(Context context, ReactClientListener callback) {
        this.context = context;
        this.listener = callback;
        messenger = new Messenger(new ClientHandler());
    }

    public String getReactProcess() {
        return AppProxy.getInstance().getApplicationId();
    }

    /**
     * Only the login-success type does anything; any other type falls to the default branch and is
     * ignored.
     */
    public void send(int type, Bundle bundle) {
        switch (type) {
            case COMMAND_WHAT_LOGIN_SUCCESS:
                String bundle_authorization = "";
                if(bundle != null) {
                    bundle_authorization = bundle.getString(ReactHelper.BUNDLE_AUTHORIAZTION);
                }

                Activity activity = AppManager.getInstance().getCurrentActivity();
                // The login activity class is recorded only when the current activity is alive;
                // otherwise a warning is logged and the setter is not called.
                if(ActivityUtils.isActivityAlive(activity)){
                    AdapterCore.getLogHandler().warn(TAG,"set current activity when login:"+activity);
                    AppManager.getInstance().setLoginActivityClass(activity.getClass());
                }else {
                    AdapterCore.getLogHandler().warn(TAG,"get current activity failed when set LoginActivityClass");
                }

                //bind firebase user id
                String userId = ServiceRegistry.getInstance().get(IUserManager.class).getUserId();
                // The user id comes from the IUserManager in the service registry and is logged,
                // then set as the Crashlytics user id.
                AdapterCore.getLogHandler().debugFormat(TAG,"Firebase User Id: %s", userId);
                FirebaseCrashlytics.getInstance().setUserId(userId);

                break;
            default:
                break;
        }
    }

    public void send(int what, String sendMsg) {
    }


    public boolean isRNSeparateProcess() {
        return isRNSeparateProcess;
    }

    /**
     * If init has not run, it first sets up context, listener and Messenger with the application
     * context and a ReactProcessLitener. It then unbinds only while the connection exists and is
     * marked bound, and nulls the connection afterwards so a second call does nothing.
     */
    public void unBindService() {
        AdapterCore.getLogHandler().debug(TAG, "call unBindService");

        if (null == context) {
            init(AppProxy.getInstance().getContext(), new ReactProcessLitener());
        }
        if (null != binderConnection && isBound) {
            context.unbindService(binderConnection);
            binderConnection = null;
        }

    }

    public void bindService() {
        if (!isRNSeparateProcess) {
            return;
        }
    }

    public static class SingletonHolder {
        /**
         * Created once, when getInstance first loads the holder class.
         */
        private static final ReactHelper instance = new ReactHelper();

        private SingletonHolder() {
        }
    }

    private ServiceConnection binderConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            AdapterCore.getLogHandler().debug(TAG, "\u8fde\u63a5\u8fdc\u7a0b\u670d\u52a1\u7aef\u6210\u529f");
            isBound = true;
            // Messages to the service go through a Messenger wrapping the received binder, and the
            // listener is then told about the connection.
            mService = new Messenger(service);
            if (null != listener) {
                listener.onConnecte(name);
            }
            send(MESS_FROM_CLIENT, "");
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            AdapterCore.getLogHandler().debug(TAG, "\u8fde\u63a5\u8fdc\u7a0b\u670d\u52a1\u7aef\uff5e\u5931\u8d25\uff5e");
            // The bound flag and service Messenger are cleared before the listener is told, so
            // unBindService will not try to unbind after a disconnect.
            isBound = false;
            mService = null;
            if (null != listener) {
                listener.onDisconnected(name);
            }
        }
    };

    public interface ReactClientListener {
        void onConnecte(ComponentName name);

        void onDisconnected(ComponentName name);

        void handleMessage(Message msg);
    }

    @SuppressLint("HandlerLeak")
    public class ClientHandler extends Handler {
        private ClientHandler() {
        }

        @Override
        public void handleMessage(Message msgFromService) {
            super.handleMessage(msgFromService);
            AdapterCore.getLogHandler().debug(TAG + "::ClientHandler", "get service Message\uff1a" + msgFromService.toString());
            if (null != listener) {
                listener.handleMessage(msgFromService);
            }
        }
    }
}
