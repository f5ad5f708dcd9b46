/*
 * Exposes the device's contacts to JavaScript as JSON through getContacts, and pushes a
 * "contactsChanged" event when the contacts change. Each call checks permission, registers a
 * change callback with the current or main activity that implements IContactObserver, and then
 * reads contacts on a dedicated HandlerThread. The result is cached in contactData and read again
 * only when the change flag is set or the last status was non-zero. contactStatus is 1 when
 * permission is missing and 2 when a read failed even though permission was granted.
 */
package com.dalveren.bke.lib.compactmodule.rn.contact;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.HandlerThread;

import androidx.arch.core.util.Function;
import androidx.core.content.ContextCompat;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.google.gson.JsonObject;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.compactmodule.rn.contact.data.ContactData;
import com.dalveren.bke.lib.compactmodule.rn.event.SendSendReactEventImpl;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;

public class ContactsEvents extends ReactContextBaseJavaModule {
    private static final String TAG = "ContactsEvents";

    private final ReactContext reactContext;
    /**
     * Null until the first call. Written both on the calling thread (permission-denied path) and
     * on the worker thread.
     */
    private ContactData contactData = null;
    //是否有联系人变动，首次进来为true
    private volatile boolean isContactChanged = true;

    /**
     * Implemented inside getContacts and called by ContactObserver.onChange.
     */
    public interface ObserverCallback {
        void notifyContactChanged();
    }

    /**
     * Implemented by an activity, which is expected to pass the callback on to a contact observer.
     */
    public interface IContactObserver {
        void registerContactObserver(ObserverCallback callback);
    }

    public ContactsEvents(ReactApplicationContext reactContext) {
        super(reactContext);
        this.reactContext = reactContext;
    }

    /**
     * numberConvert is a static of ContactUtils, so this setting affects every later read in the
     * process. Passing null restores the digits-only default.
     */
    public ContactsEvents(ReactApplicationContext reactContext, Function<String, String> func) {
        super(reactContext);
        this.reactContext = reactContext;
        ContactUtils.numberConvert = func;
    }

    @Override
    public String getName() {
        return "GAContacts";
    }

    @ReactMethod
    public void getContacts(final Promise promise) {
        // Without permission, any earlier cached contacts are still returned, marked with status
        // 1, and no read is scheduled.
        if (ContextCompat.checkSelfPermission(reactContext, Manifest.permission.READ_CONTACTS)
                != PackageManager.PERMISSION_GRANTED) {
            AdapterCore.getLogHandler().debug(TAG, "The getContacts process was terminated because there was no permission～");
            sureContacts();
            contactData.contactStatus = 1;
            String result = GsonUtils.toJson(contactData);
            AdapterCore.getLogHandler().debug(TAG, "when permission denied: " + result);
            promise.resolve(result);
            return;
        }
        // 获取当前Activity
        AdapterCore.getLogHandler().debug(TAG, "call getContacts");
        Activity contactObserverActivity = getCurrentActivity();
        
        //判断当前Activity是否实现IContactObserver接口，否则使用MainActivity
        if (!(contactObserverActivity instanceof IContactObserver)) {
            AdapterCore.getLogHandler().debug(TAG, "contactObserverActivity will be set to MainActivity ~");
            contactObserverActivity = AppProxy.getInstance().getMainActivity();
        }
        if (null == contactObserverActivity || !(contactObserverActivity instanceof IContactObserver)) {
            AdapterCore.getLogHandler().info(TAG, "contactObserverActivity is " + contactObserverActivity
                    + " not instanceof IContactObserver ");
        } else {
            //每次调用都重新设置联系人的观察回调
            ((IContactObserver) contactObserverActivity).registerContactObserver(new ObserverCallback() {
                @Override
                public void notifyContactChanged() {
                    AdapterCore.getLogHandler().debug(TAG, "notifyContactChanged");
                    // The flag is set before the event is sent, so a getContacts call made in
                    // response to the event reads fresh data.
                    isContactChanged = true;
                    //当联系人有变化，通知RN
                    JsonObject ev = new JsonObject();
                    ev.addProperty("type", "contactsChanged");
                    SendSendReactEventImpl.sendEventToRN(getReactApplicationContext(),"didReceiveAppEvent",ev.toString());
                }
            });
        }

        // Must come before post, because the thread may have stopped after
        // onCatalystInstanceDestroy or never started.
        sureHandlerThread();
        mThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                //读取联系人，放到另外一个线程
                if (readContacts(isContactChanged)) {
                    //有权限读取更新成功
                    String result = GsonUtils.toJson(contactData);
                    promise.resolve(result);
                } else {
                    // A failed read has already set status 1. It is changed to 2 when permission
                    // is granted, meaning the provider query itself failed.
                    sureContacts();
                    if (ContextCompat.checkSelfPermission(reactContext, Manifest.permission.READ_CONTACTS)
                            != PackageManager.PERMISSION_GRANTED) {
                        contactData.contactStatus = 1;
                    } else {
                        contactData.contactStatus = 2;
                    }
                    promise.resolve(GsonUtils.toJson(contactData));
                }
            }
        });
    }

    private void sureContacts() {
        if (null == this.contactData) {
            this.contactData = new ContactData();
        }
    }

    //读取所有的联系人信息，包括姓名，号码，联系人Id等
    private boolean readContacts(boolean isContactChanged) {
        // A read happens on the first call, after a change notice, or after a failed read
        // (non-zero status). Otherwise the cached contacts are returned.
        if (isContactChanged || null == contactData || contactData.contactStatus != 0) {
            // The flag is cleared before reading, so a change notice arriving during the read is
            // kept; a failed read leaves a non-zero status and is retried on the next call.
            this.isContactChanged = false;
            contactData = ContactUtils.readContacts(reactContext);
            if (null == contactData) {
                AdapterCore.getLogHandler().warn(TAG, "null == contactData");
                // The cache becomes empty, so contacts read earlier are not returned after a
                // failure.
                contactData = new ContactData();
                contactData.contactStatus = 1;
                return false;
            }
        } else {
            AdapterCore.getLogHandler().debug(TAG, "readContacts:" + isContactChanged + " will use cache data.");
        }
        return true;
    }

    private Handler mThreadHandler;
    private HandlerThread mHandlerThread;

    /**
     * Starts a new thread and handler when none exists or the old thread has stopped.
     */
    private void sureHandlerThread() {
        if (null == mHandlerThread || !mHandlerThread.isAlive()) {
            AdapterCore.getLogHandler().debug(TAG, "init handlerThread");
            mHandlerThread = new HandlerThread("bke_contact");
            mHandlerThread.start();
            mThreadHandler = new Handler(mHandlerThread.getLooper());
        }
    }

    @Override
    public void onCatalystInstanceDestroy() {
        super.onCatalystInstanceDestroy();
        if (null != mHandlerThread) {
            // quitSafely lets reads already due finish, so their promises still resolve.
            mHandlerThread.quitSafely();
        }
    }

}
