/*
 * Holds the push notification settings as a fluent builder: newInstance wraps the private
 * constructor, each setter assigns one public field and returns the same object so calls can
 * chain, and readers take the values straight from the public fields. Fields that are never set
 * keep Java defaults of null, 0 or false.
 */
package com.dalveren.bke.lib.push.core.model;

import android.content.Context;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.dalveren.bke.lib.push.core.constants.PushType;
import com.dalveren.bke.lib.push.core.interfaces.IHandleNotificationIntent;
import com.dalveren.bke.lib.push.core.interfaces.IMsgCallback;

/**
 * Push config
 **/
public class PushConfig {
    /**
     * Set once by the constructor and has no setter, so the context given to newInstance stays for
     * the object's lifetime.
     */
    public Context context;
    /**
     * Stays 0 until setPushAccentColor is called; as a packed ARGB int, 0 is fully transparent
     * black.
     */
    @ColorInt
    public int pushAccentColor = 0;
    public String appId;
    public String moduleKey;
    /**
     * errorBigImage, errorSmallImage and pushSmallIcon hold drawable resource ids, and 0 means
     * none was set.
     */
    public int errorBigImage;
    public int errorSmallImage;
    public int pushSmallIcon;
    public PushType pushType;
    public IMsgCallback iMsgCallback;
    public IHandleNotificationIntent iHandleNotificationIntent;
    public boolean hideLargeIconWhenBigPicture = false;

    private PushConfig(Context context){
        this.context = context;
    }

    /**
     * This is the only way to create a config, since the constructor is private; each call returns
     * a new object with only the context filled in.
     */
    public static PushConfig newInstance(Context context) {
        return new PushConfig(context);
    }


    /**
     * Set push type,look in {@linkplain PushType}
     **/
    public PushConfig setPushType(@NonNull PushType pushType) {
        // @NonNull is only a lint hint, so a null argument is still stored without a check.
        this.pushType = pushType;
        return this;
    }

    /**
     * Set the app id
     **/
    public PushConfig setAppId(@NonNull String appId) {
        this.appId = appId;
        return this;
    }

    /**
     * Set push accent color
     **/
    public PushConfig setPushAccentColor(@ColorInt int accentColor) {
        pushAccentColor = accentColor;
        return this;
    }

    public PushConfig setPushErrorBigImage(@DrawableRes int errorBigImage) {
        this.errorBigImage = errorBigImage;
        return this;
    }

    public PushConfig setPushErrorSmallImage(@DrawableRes int errorSmallImage) {
        this.errorSmallImage = errorSmallImage;
        return this;
    }

    public PushConfig setPushSmallIcon(@DrawableRes int smallIcon) {
        this.pushSmallIcon = smallIcon;
        return this;
    }

    /**
     * Set the push module key
     **/
    public PushConfig setPushModuleKey(String moduleKey) {
        // There is no nullness hint here, so whatever is passed, null included, replaces the key.
        this.moduleKey = moduleKey;
        return this;
    }

    public PushConfig setMsgCallback(IMsgCallback iMsgCallback) {
        this.iMsgCallback = iMsgCallback;
        return this;
    }

    public PushConfig setHandleNotificationIntent(IHandleNotificationIntent iHandleNotificationIntent) {
        this.iHandleNotificationIntent = iHandleNotificationIntent;
        return this;
    }

    public PushConfig setHideLargeIconWhenBigPicture(boolean set){
        this.hideLargeIconWhenBigPicture = set;
        return this;
    }

}
