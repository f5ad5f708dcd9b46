/*
 * Parcelable pair of a domain and a cookie string, so that it can travel in a Parcel, as
 * WebParam's cookie list does.
 */
package com.dalveren.bke.lib.web.data;

import android.os.Parcel;
import android.os.Parcelable;

public class CookieData implements Parcelable {

    /**
     * Rebuilds instances through the Parcel constructor; Android looks up this field by name when
     * unparceling.
     */
    public static final Creator<CookieData> CREATOR = new Creator<CookieData>() {
        @Override
        public CookieData createFromParcel(Parcel in) {
            return new CookieData(in);
        }

        @Override
        public CookieData[] newArray(int size) {
            return new CookieData[size];
        }
    };
    private String domain;
    private String cookie;

    public CookieData(String domain, String cookie) {
        this.domain = domain;
        this.cookie = cookie;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here must match the reads in CookieData(Parcel), with domain first and then
        // cookie; null values round-trip as null.
        dest.writeString(domain);
        dest.writeString(cookie);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getCookie() {
        return cookie;
    }

    public String getDomain() {
        return domain;
    }

    public void setCookie(String cookie) {
        this.cookie = cookie;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public CookieData(Parcel in) {
        domain = in.readString();
        cookie = in.readString();
    }

}
