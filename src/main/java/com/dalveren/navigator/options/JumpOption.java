/*
 * Carries options for a navigation jump: a JSON parameter object, an integer request code and an
 * animated flag, and can be sent through an Android Parcel. The params are kept as their JSON
 * text, so the Parcel only needs a string, and getParams parses that text again with
 * JsonParsers.PARSER on every call. Each call therefore returns a freshly parsed object, so
 * changes to it are not kept. Every factory except create sets requestCode to 0 and animated to
 * true unless that argument is the one it takes.
 */
package com.dalveren.navigator.options;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonObject;
import com.dalveren.navigator.JsonParsers;

public class JumpOption implements Parcelable {

    private int requestCode;
    private String jsonData;
    private boolean animated;

    private JumpOption(JsonObject params, int requestCode, boolean animated) {
        // Stored as text at once, so later changes to the caller's JsonObject are not seen; a null
        // params throws NullPointerException here.
        this.jsonData = params.toString();
        this.requestCode = requestCode;
        this.animated = animated;
    }

    public static JumpOption withRequestCode(int requestCode) {
        return new JumpOption(new JsonObject(), requestCode, true);
    }

    public static JumpOption withParams(JsonObject params) {
        return new JumpOption(params, 0, true);
    }

    public static JumpOption withAnimated(boolean animated) {
        return new JumpOption(new JsonObject(), 0, animated);
    }

    public static JumpOption defaults() {
        return new JumpOption(new JsonObject(), 0, true);
    }

    public static JumpOption create(JsonObject params, int requestCode, boolean animated) {
        return new JumpOption(params, requestCode, animated);
    }

    public static final Creator<JumpOption> CREATOR = new Creator<JumpOption>() {
        @Override
        public JumpOption createFromParcel(Parcel in) {
            return new JumpOption(in);
        }

        @Override
        public JumpOption[] newArray(int size) {
            return new JumpOption[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.jsonData);
        // The boolean is written as one byte, 1 or 0, and read back as true for any nonzero byte.
        dest.writeByte((byte) (this.animated ? 1 : 0));
        dest.writeInt(this.requestCode);
    }

    public int getRequestCode() {
        return requestCode;
    }

    public JsonObject getParams() {
        // Parses jsonData each time; for example, a JumpOption made by withRequestCode(5) returns
        // an empty object.
        return JsonParsers.PARSER.parse(jsonData).getAsJsonObject();
    }

    public boolean isAnimated() {
        return animated;
    }

    /**
     * Reads string, byte, then int, the same order writeToParcel writes them; changing one order
     * without the other would misread the fields.
     */
    public JumpOption(Parcel in) {
        this.jsonData = in.readString();
        this.animated = in.readByte() != 0;
        this.requestCode = in.readInt();
    }
}
