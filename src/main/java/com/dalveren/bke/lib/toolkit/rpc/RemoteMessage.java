/*
 * Parcelable call and reply envelope carried between RemoteClient and RemoteService inside a
 * Message bundle. It holds the target class and method name, arguments in extras, a callback flag
 * and a result status. The callback object itself is never written to the parcel.
 */
package com.dalveren.bke.lib.toolkit.rpc;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class RemoteMessage implements Parcelable {

    /**
     * Result status codes for replies. A message built with the no-argument constructor has status
     * 0, which equals STATUS_SUCCESS.
     */
    public static final int STATUS_SUCCESS = 0;

    public static final int STATUS_FAILED = -1;

    public static final int STATUS_TIMEOUT = -2;

    public int messageType;

    public int paramCount;

    public boolean hasCallback;

    /**
     * Arguments live here under keys made from RpcKeys.PARAM_KEY_PREFIX plus the argument index.
     */
    public Bundle extras = new Bundle();

    public String className;

    public String methodName;

    /**
     * Not written to the parcel, so a copy rebuilt from a Parcel always has a null callback.
     */
    public RemoteCallback callback;

    public int resultStatus;

    public RemoteMessage() {
    }


    public RemoteMessage(int status) {
        super();
        this.resultStatus = status;
    }

    /**
     * Reads fields in the exact order writeToParcel writes them; changing one side without the
     * other corrupts every message. extras is read with this class's loader so parcelable
     * arguments can be rebuilt.
     */
    public RemoteMessage(Parcel in) {
        messageType = in.readInt();
        paramCount = in.readInt();
        hasCallback = in.readByte() != 0;
        className = in.readString();
        methodName = in.readString();
        extras = in.readBundle(RemoteMessage.class.getClassLoader());
        resultStatus = in.readInt();
    }

    public static final Creator<RemoteMessage> CREATOR = new Creator<RemoteMessage>() {
        @Override
        public RemoteMessage createFromParcel(Parcel in) {
            return new RemoteMessage(in);
        }

        @Override
        public RemoteMessage[] newArray(int size) {
            return new RemoteMessage[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 declares that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(messageType);
        dest.writeInt(paramCount);
        dest.writeByte((byte) (hasCallback ? 1 : 0));
        dest.writeString(className);
        dest.writeString(methodName);
        dest.writeBundle(extras);
        dest.writeInt(resultStatus);
    }
}
