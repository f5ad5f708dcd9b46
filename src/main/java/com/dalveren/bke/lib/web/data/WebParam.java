/*
 * Mutable set of options for opening a web page: URL, title, UI flags, extras, a request code,
 * cookies and intercept URLs. Setters return this, so calls can chain from create(). writeToParcel
 * and the Parcel constructor must write and read the same twelve values in the same order. A field
 * added to one must go in at the same position in the other, or every later value is misread.
 */
package com.dalveren.bke.lib.web.data;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class WebParam implements Parcelable {

    private String url;

    private String title;

    /**
     * showProgressBar and handleKeyDownEvent start true and requestCode starts at -1; the other
     * flags start false, and both lists start empty rather than null.
     */
    private boolean showProgressBar = true;
    private boolean needHideNavigationBar;
    private boolean openInSystemBrowser;
    private boolean clearCache;

    private Bundle extras;

    private boolean handleKeyDownEvent = true;

    private int requestCode = -1;

    private boolean addTimestampToUrl;

    /**
     * Both lists are live instances: getCookies and getInterceptUrls hand them out, so caller
     * edits change this object, and the set methods store the caller's list without copying it.
     */
    private List<CookieData> cookies = new ArrayList<>();

    private List<String> interceptUrls = new ArrayList<>();

    public WebParam() {

    }

    /**
     * Equivalent to the no-arg constructor; the returned object takes the chained setters.
     */
    public static WebParam create(){
        return new WebParam();
    }

    /**
     * Describe the kinds of special objects contained in this Parcelable
     * instance's marshaled representation. For example, if the object will
     * include a file descriptor in the output of {@link #writeToParcel(Parcel, int)},
     * the return value of this method must include the
     * {@link #CONTENTS_FILE_DESCRIPTOR} bit.
     *
     * @return a bitmask indicating the set of special object types marshalled
     * by the Parcelable.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Flatten this object in to a Parcel.
     *
     * @param dest  The Parcel in which the object should be written.
     * @param flags Additional flags about how the object should be written.
     *              May be 0 or {@link #PARCELABLE_WRITE_RETURN_VALUE}.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is url, title, openInSystemBrowser, handleKeyDownEvent, showProgressBar,
        // clearCache, extras, requestCode, addTimestampToUrl, needHideNavigationBar, cookies,
        // interceptUrls; each boolean travels as one byte, 1 or 0.
        dest.writeString(url);
        dest.writeString(title);
        dest.writeByte((byte) (openInSystemBrowser ? 1 : 0));
        dest.writeByte((byte) (handleKeyDownEvent ? 1 : 0));
        dest.writeByte((byte) (showProgressBar ? 1 : 0));
        dest.writeByte((byte) (clearCache ? 1 : 0));
        // writeBundle accepts null and readBundle then returns null, so missing extras survive the
        // round trip.
        dest.writeBundle(extras);
        dest.writeInt(requestCode);
        dest.writeByte((byte) (addTimestampToUrl ? 1 : 0));
        dest.writeByte((byte) (needHideNavigationBar ? 1 : 0));
        // writeTypedList writes each CookieData through its own writeToParcel; a null list is
        // written as a -1 length and comes back as null from createTypedArrayList.
        dest.writeTypedList(cookies);
        dest.writeStringList(interceptUrls);

    }

    public WebParam setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public boolean isHandleKeyDownEvent() {
        return handleKeyDownEvent;
    }

    public boolean isNeedHideNavigationBar() {
        return needHideNavigationBar;
    }

    public boolean isOpenInSystemBrowser() {
        return openInSystemBrowser;
    }

    public boolean isShowProgressBar() {
        return showProgressBar;
    }

    /**
     * Skips the pair without error when either value is null or empty; for example,
     * addCookie("a.com", "") leaves the list unchanged.
     */
    public WebParam addCookie(String domain, String cookie) {
        if (!TextUtils.isEmpty(domain) && !TextUtils.isEmpty(cookie)) {
            cookies.add(new CookieData(domain, cookie));
        }
        return this;
    }

    public WebParam setAddTimestampToUrl(boolean addTimestampToUrl) {
        this.addTimestampToUrl = addTimestampToUrl;
        return this;
    }

    public WebParam setClearCache(boolean clearCache) {
        this.clearCache = clearCache;
        return this;
    }

    public List<CookieData> getCookies() {
        return cookies;
    }

    public Bundle getExtras() {
        return extras;
    }

    public WebParam setCookies(List<CookieData> cookies) {
        this.cookies = cookies;
        return this;
    }

    public boolean isAddTimestampToUrl() {
        return addTimestampToUrl;
    }

    public boolean isClearCache() {
        return clearCache;
    }

    public WebParam setShowProgressBar(boolean showProgressBar) {
        this.showProgressBar = showProgressBar;
        return this;
    }

    public WebParam setTitle(String title) {
        this.title = title;
        return this;
    }

    public WebParam setExtras(Bundle extras) {
        this.extras = extras;
        return this;
    }

    public WebParam setUrl(String url) {
        this.url = url;
        return this;
    }

    public List<String> getInterceptUrls() {
        return interceptUrls;
    }

    public WebParam setHandleKeyDownEvent(boolean handleKeyDownEvent) {
        this.handleKeyDownEvent = handleKeyDownEvent;
        return this;
    }

    public WebParam setInterceptUrls(List<String> interceptUrls) {
        this.interceptUrls = interceptUrls;
        return this;
    }

    public WebParam setNeedHideNavigationBar(boolean needHideNavigationBar) {
        this.needHideNavigationBar = needHideNavigationBar;
        return this;
    }

    public WebParam setOpenInSystemBrowser(boolean openInSystemBrowser) {
        this.openInSystemBrowser = openInSystemBrowser;
        return this;
    }

    public static final Creator<WebParam> CREATOR = new Creator<WebParam>() {
        @Override
        public WebParam createFromParcel(Parcel in) {
            return new WebParam(in);
        }

        @Override
        public WebParam[] newArray(int size) {
            return new WebParam[size];
        }
    };

    /**
     * Reads in exactly the order writeToParcel writes; the values read replace the field defaults,
     * so a parcel from a default object restores showProgressBar true and requestCode -1.
     */
    public WebParam(Parcel in) {
        url = in.readString();
        title = in.readString();
        // Any nonzero byte reads as true.
        openInSystemBrowser = in.readByte() != 0;
        handleKeyDownEvent = in.readByte() != 0;
        showProgressBar = in.readByte() != 0;
        clearCache = in.readByte() != 0;
        extras = in.readBundle();
        requestCode = in.readInt();
        addTimestampToUrl = in.readByte() != 0;
        needHideNavigationBar = in.readByte() != 0;
        cookies = in.createTypedArrayList(CookieData.CREATOR);
        // createStringArrayList returns null when a null list was written, leaving interceptUrls
        // null.
        interceptUrls =in.createStringArrayList();
    }

}
