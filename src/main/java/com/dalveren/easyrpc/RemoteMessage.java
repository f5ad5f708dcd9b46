/*
 * Carries one call or reply between client and service as a Parcelable, with arguments in a
 * Bundle. writeToParcel and the Parcel constructor must handle type, argCount, hasCallback,
 * serviceName, methodName, extras and id in the same order, or every later field is misread. The
 * callback field is never parceled, so it stays in the sending process.
 */
package com.dalveren.easyrpc;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Based on Bundle
 */

public class RemoteMessage implements Parcelable {

    public String serviceName;
    public int argCount;
    public int type;
    public Bundle extras = new Bundle();
    public String methodName;
    public boolean hasCallback;
    public ResultCallback callback;
    public int id;

    public static final int NO_RESULT = -1;
    public static final int RESULT_OK = 0;
    public static final int RESULT_ERROR = -2;

    public RemoteMessage() {
    }

    public RemoteMessage(Parcel parcel) {
        type = parcel.readInt();
        argCount = parcel.readInt();
        hasCallback = parcel.readByte() != 0;
        serviceName = parcel.readString();
        methodName = parcel.readString();
        // The class's own loader lets custom Parcelable arguments inside the Bundle be rebuilt.
        extras = parcel.readBundle(RemoteMessage.class.getClassLoader());
        id = parcel.readInt();
    }

    public RemoteMessage(int id) {
        this.id = id;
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
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeInt(argCount);
        // The boolean travels as one byte, read back as true when nonzero.
        dest.writeByte((byte) (hasCallback ? 1 : 0));
        dest.writeString(serviceName);
        dest.writeString(methodName);
        dest.writeBundle(extras);
        dest.writeInt(id);
    }
}
