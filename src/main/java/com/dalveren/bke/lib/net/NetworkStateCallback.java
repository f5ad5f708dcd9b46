/*
 * Tracks the device's current connection kind as an int code and pushes each update to registered
 * listeners. Once the instance is registered as a network callback, the system calls onAvailable,
 * onCapabilitiesChanged and onLost, and each of these routes through setNetworkType, which stores
 * the code and notifies listeners. Wi-Fi is read straight from the capabilities. Cellular and
 * other transports fall back to detectNetworkType, which grades the active NetworkInfo by its
 * subtype.
 */
package com.dalveren.bke.lib.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.toolkit.AppProxy;

import java.util.ArrayList;

public class NetworkStateCallback extends ConnectivityManager.NetworkCallback{

    /**
     * Codes returned by getNetworkType; detectNetworkType returns raw values 0 to 5 that match the
     * first six of these.
     */
    public static final int NETWORK_UNAVAILABLE = 0;
    public static final int NETWORK_WIFI = 1;
    public static final int NETWORK_2G = 2;
    public static final int NETWORK_3G = 3;
    public static final int NETWORK_4G = 4;
    public static final int NETWORK_5G = 5;
    public static final int NETWORK_LOST = -1;

    private static final String TAG = "NetworkCallbackImpl";

    /**
     * Starts at NETWORK_LOST until the first callback reports a state.
     */
    private int networkType = NETWORK_LOST;

    /**
     * Filled lazily by detectNetworkType from the app context and reused after that; being public,
     * it can also be set from outside.
     */
    public ConnectivityManager connectivityManager = null;

    /**
     * Created on the first addListener call, so it stays null while nobody has registered.
     */
    private ArrayList<NetworkTypeListener> listeners;


    @Override
    public void onAvailable(@NonNull Network network) {
        super.onAvailable(network);
        AdapterCore.getLogHandler().i(TAG, "onAvailable: 网络已连接");

        // Below API 23 the type is graded here as soon as a network appears; from API 23 this is
        // left to onCapabilitiesChanged.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            setNetworkType(detectNetworkType());
        }
    }

    @Override
    public void onCapabilitiesChanged(@NonNull Network network, @NonNull NetworkCapabilities networkCapabilities) {
        super.onCapabilitiesChanged(network, networkCapabilities);

        // From API 23 only a validated network counts; a connected but unvalidated one is reported as
        // NETWORK_UNAVAILABLE.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)) {
            if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                AdapterCore.getLogHandler().i(TAG, "onCapabilitiesChanged: 网络类型为wifi");
                setNetworkType(NETWORK_WIFI);
            } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                AdapterCore.getLogHandler().i(TAG, "onCapabilitiesChanged: 蜂窝网络");

                setNetworkType(detectNetworkType());
            } else {
                AdapterCore.getLogHandler().i(TAG, "onCapabilitiesChanged: 其他网络");
                setNetworkType(detectNetworkType());
            }

        } else {
            setNetworkType(NETWORK_UNAVAILABLE);
            AdapterCore.getLogHandler().i(TAG, "onCapabilitiesChanged: 网络不可用");
        }
    }

    @Override
    public void onLost(@NonNull Network network) {
        super.onLost(network);
        AdapterCore.getLogHandler().w(TAG, "onLost: 网络已断开");
        // NETWORK_LOST (-1) reaches listeners through onNetworkTypeChanged, not
        // onNetworkUnavailable.
        setNetworkType(NETWORK_LOST);
    }

    public void addListener(NetworkTypeListener listener) {
        if (listeners == null) {
            listeners = new ArrayList<>();
        }

        // Listeners equal to one already added are ignored, so each is notified once per update.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public int getNetworkType() {
        return networkType;
    }

    public void setNetworkType(int networkType) {
        this.networkType = networkType;
        AdapterCore.getLogHandler().i(TAG, "setNetworkType:" + this.networkType);

        // Listeners are notified on every call, even when the code is unchanged; only
        // NETWORK_UNAVAILABLE (0) goes to onNetworkUnavailable, and any other value, including -1,
        // goes to onNetworkTypeChanged.
        if (listeners != null) {
            for (NetworkTypeListener typeListener : listeners) {
                if (this.networkType == NetworkStateCallback.NETWORK_UNAVAILABLE) {
                    typeListener.onNetworkUnavailable();
                } else {
                    typeListener.onNetworkTypeChanged(this.networkType);
                }
            }
        }
    }

    /**
     * Grades the active connection without using the callback's capabilities: type 1
     * (ConnectivityManager.TYPE_WIFI) gives NETWORK_WIFI, type 0 (TYPE_MOBILE) is graded by
     * subtype, and any other type gives 0.
     */
    public int detectNetworkType() {
        AdapterCore.getLogHandler().i(TAG, "updateNetType");
        if (null == connectivityManager) {
            connectivityManager = (ConnectivityManager) AppProxy.getInstance().getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        }
        ConnectivityManager cm = connectivityManager;
        // Without the system service the kind cannot be told, so the result is 0,
        // NETWORK_UNAVAILABLE.
        if (null == cm) {
            AdapterCore.getLogHandler().i(TAG, "getNetType null == cm");
            return 0;
        }
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        // A missing or disconnected active network also falls through to 0.
        if (null != networkInfo && networkInfo.isConnected()) {
            if (networkInfo.getType() == 1) {
                return 1;
            }

            if (networkInfo.getType() == 0) {
                // For example, subtype 13 (LTE) returns 4 and subtype 20 (NR) returns 5.
                switch (networkInfo.getSubtype()) {
                    case 1: //NETWORK_TYPE_GPRS
                    case 2: //NETWORK_TYPE_EDGE
                    case 4: //NETWORK_TYPE_CDMA
                    case 7: //NETWORK_TYPE_1xRTT
                    case 11: //NETWORK_TYPE_IDEN
                        return 2;
                    case 3: //NETWORK_TYPE_UMTS
                    case 5: //NETWORK_TYPE_EVDO_0
                    case 6: //NETWORK_TYPE_EVDO_A
                    case 8: //NETWORK_TYPE_HSDPA
                    case 9: //NETWORK_TYPE_HSUPA
                    case 10: //NETWORK_TYPE_HSPA
                    case 12: //NETWORK_TYPE_EVDO_B
                    case 14: //NETWORK_TYPE_EHRPD
                    case 15: //NETWORK_TYPE_HSPAP
                        return 3;
                    case 13: //NETWORK_TYPE_LTE
                    case 18: //NETWORK_TYPE_IWLAN
                    case 19: //NETWORK_TYPE_LTE_CA
                        return 4;
                    case 20: //NETWORK_TYPE_NR
                        return 5;
                    default:
                        // Subtypes not listed are matched by name: a name such as WCDMA yields 3,
                        // while an empty or other name breaks out and yields 0.
                        String strSubTypeName = networkInfo.getSubtypeName();
                        AdapterCore.getLogHandler().i(TAG, "_strSubTypeName is " + strSubTypeName);
                        if (!TextUtils.isEmpty(strSubTypeName) && (strSubTypeName.equalsIgnoreCase("TD-SCDMA")
                                || strSubTypeName.equalsIgnoreCase("WCDMA")
                                || strSubTypeName.equalsIgnoreCase("CDMA2000"))) {
                            return 3;
                        }
                        break;
                }
            }
        }
        return 0;
    }

    /**
     * 网络类型监听者
     */
    public interface NetworkTypeListener {

        /**
         * 不可用
         */
        void onNetworkUnavailable();

        /**
         * 网络类型改变
         */
        void onNetworkTypeChanged(int networkType);
    }
}
