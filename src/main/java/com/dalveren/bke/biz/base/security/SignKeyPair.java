/*
 * Gson-serializable value holding an RSA public key, private key and creation time in
 * milliseconds. SignKeyPairManager stores it as encrypted JSON, uses equals to skip rewriting an
 * identical pair, and uses the timestamp to decide expiry.
 */
package com.dalveren.bke.biz.base.security;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class SignKeyPair {
    /**
     * The serialized names are the JSON field names in stored data; renaming them would stop
     * previously stored pairs from deserializing into these fields.
     */
    @SerializedName("mPublicKey")
    private String publicKey = "";
    @SerializedName("mPrivateKey")
    private String privateKey = "";
    @SerializedName("mTimeStamp")
    private long timeStamp = 0;

    public SignKeyPair(String mPublicKey, String mPrivateKey, long mTimeStamp) {
        this.publicKey = mPublicKey;
        this.privateKey = mPrivateKey;
        this.timeStamp = mTimeStamp;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        SignKeyPair that = (SignKeyPair) obj;
        // Two pairs are equal only when both key strings and the timestamp all match; the long
        // timestamps are boxed for Objects.equals, which still compares them by value.
        return Objects.equals(publicKey, that.publicKey) && Objects.equals(privateKey, that.privateKey) && Objects.equals(timeStamp, that.timeStamp);
    }

    public String getPrivateKey() {
        return privateKey;
    }

    public String getPublicKey() {
        return publicKey;
    }

    public long getTimeStamp() {
        return timeStamp;
    }
}
