/*
 * Keeps the current user's profile in memory and in encrypted MMKV storage, plus a session token
 * held only in memory; isLogin depends on that token alone. The profile getters go through
 * getUserInfo, which loads the profile from storage on first use and moves any older legacy or
 * plaintext copy into the encrypted store as it reads. Setting the in-memory profile to null, as
 * eraseUserInfo and logout do, makes the next getter reload it from storage. Logout and
 * unAuthorized clear the token and notify platform services and registered IUserListener objects.
 * save and forceRequestUpdate write the merged profile back to storage.
 */
package com.dalveren.bke.digitalbank.container.user.implement;

import android.app.ActivityManager;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.dalveren.bke.biz.base.security.StorageSecurityAdapter;
import com.dalveren.bke.biz.user.base.net.CommonUserBiz;
import com.dalveren.bke.biz.user.data.User;
import com.dalveren.bke.biz.user.user.spi.IUserInfo;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.biz.user.user.spi.ResultCallBack;
import com.dalveren.bke.biz.user.user.spi.ShopeeUserInfo;
import com.dalveren.bke.biz.user.user.spi.UserManagerHelper;
import com.dalveren.bke.biz.user.util.MaxLoginTimeControl;
import com.dalveren.bke.digitalbank.container.user.base.net.UserRequests;
import com.dalveren.bke.digitalbank.container.user.util.ContactUtil;
import com.dalveren.bke.digitalbank.container.user.util.EStatementCleaner;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.apm.rn.RnSwitch;
import com.dalveren.bke.lib.commonui.util.ToastUtils;
import com.dalveren.bke.lib.config.ConfigManager;
import com.dalveren.bke.lib.jni.security.BkeKeyManager;
import com.dalveren.bke.lib.log.SLog;
import com.dalveren.bke.lib.net.NetManager;
import com.dalveren.bke.lib.net.interfaces.ConfigProvider;
import com.dalveren.bke.lib.net.resp.BaseRespV2Observer;
import com.dalveren.bke.lib.processor.spi.api.annotation.ServiceProvider;
import com.dalveren.bke.lib.spi.ServiceRegistry;
import com.dalveren.bke.lib.storage.ProviderHelper;
import com.dalveren.bke.lib.storage.StorageManager2;
import com.dalveren.bke.lib.toolkit.util.KeyStoreUtils;
import com.dalveren.react.sdk.util.GsonUtil;
import com.dalveren.sz.library.livechat.LiveChatSdk;
import com.tencent.mmkv.MMKV;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@ServiceProvider
public class UserManagerImpl implements IUserManager {


    public static final String TAG = "l";

    /**
     * The same key is used in the plaintext default MMKV and in the encrypted MMKV, so migration
     * can remove it from the first after writing the second.
     */
    private static final String USER_INFO_KEY = "key_user_info";

    public boolean newD;

    /**
     * Null means not loaded yet; ensureUserInfoLoaded fills it on the next access.
     */
    private IUserInfo userInfo;

    /**
     * Held only in memory, never persisted here; a null or empty value means logged out to isLogin
     * and unAuthorized.
     */
    public String token;

    public int ocrCount;

    @Override
    public String getEntryPointId() {
        return null;
    }

    @Override
    public void setEntryPointId(String entryPointId) {

    }

    /**
     * Checks three stores in order and returns the first non-empty value parsed as User, or null:
     * the legacy provider value (decrypted with KeyStoreUtils), the plaintext default MMKV, then
     * the encrypted MMKV. Copies found in the first two are moved into the encrypted MMKV and
     * deleted, so later calls reach the third branch.
     */
    private IUserInfo readUserInfoFromStorage() {
        Serializable userInfoStr = ProviderHelper.getUserInfo();
        //旧版存储在文件中的用户信息，解密后迁移到加密MMKV
        if (userInfoStr != null && !TextUtils.isEmpty(userInfoStr.toString())) {
            String tempUserInfo = userInfoStr.toString();
            String userInfo = KeyStoreUtils.getInstance().decryptString(tempUserInfo);
            AdapterCore.getLogHandler().log(TAG, "getUserInfo from sp:" + userInfo.length());
            if (!TextUtils.isEmpty(userInfo)) {
                // The encrypted copy is written before both older copies are deleted, so an
                // interruption between the steps still leaves the data readable.
                StorageSecurityAdapter.saveEncryptedValueToMMKV(
                        StorageManager2.getInstance().getMMKV("default_seabank_mmapid", MMKV.SINGLE_PROCESS_MODE, BkeKeyManager.getInstance().getMmkvKey()),
                        USER_INFO_KEY, userInfo);
                ProviderHelper.saveUserInfo(null);
                StorageManager2.getInstance().getDefaultMMKV().removeValueForKey(USER_INFO_KEY);
            }
            // Also reached when decryption yields empty text; in that case nothing is migrated and
            // the legacy value stays in place.
            return GsonUtil.GSON.fromJson(userInfo, User.class);
        }
        //明文MMKV中的用户信息，迁移到加密MMKV
        String userInfo = StorageManager2.getInstance().getDefaultMMKV().decodeString(USER_INFO_KEY, "");
        if (userInfo != null && !TextUtils.isEmpty(userInfo)) {
            AdapterCore.getLogHandler().log(TAG, "getUserInfo from mmkv:" + userInfo.length());
            StorageSecurityAdapter.saveEncryptedValueToMMKV(
                    StorageManager2.getInstance().getMMKV("default_seabank_mmapid", MMKV.SINGLE_PROCESS_MODE, BkeKeyManager.getInstance().getMmkvKey()),
                    USER_INFO_KEY, userInfo);
            StorageManager2.getInstance().getDefaultMMKV().removeValueForKey(USER_INFO_KEY);
            return GsonUtil.GSON.fromJson(userInfo, User.class);
        }
        //加密MMKV中的用户信息
        userInfo = StorageSecurityAdapter.getEncryptedValueFromMMKV(StorageManager2.getInstance().getMMKV("default_seabank_mmapid",
                MMKV.SINGLE_PROCESS_MODE, BkeKeyManager.getInstance().getMmkvKey()), USER_INFO_KEY);
        if (userInfo != null && !TextUtils.isEmpty(userInfo)) {
            AdapterCore.getLogHandler().log(TAG, "getUserInfo from mmkv encrypt:" + userInfo.length());
            return GsonUtil.GSON.fromJson(userInfo, User.class);
        }
        return null;
    }

    /**
     * Serializes with the User type and stores it encrypted under USER_INFO_KEY. Null is stored as
     * an empty string, which readUserInfoFromStorage treats as absent. Always returns true.
     */
    private boolean saveUserInfoToStorage(Serializable info) {
        MMKV mmkv = StorageManager2.getInstance().getMMKV("default_seabank_mmapid", MMKV.SINGLE_PROCESS_MODE, BkeKeyManager.getInstance().getMmkvKey());
        if (info != null) {
            String userInfo = GsonUtil.GSON.toJson(info, User.class);
            AdapterCore.getLogHandler().log(TAG, "setUserInfo:" + userInfo.length());
            StorageSecurityAdapter.saveEncryptedValueToMMKV(mmkv, USER_INFO_KEY, userInfo);
            ProviderHelper.getFirstNotLoggedSet();
        } else {
            StorageSecurityAdapter.saveEncryptedValueToMMKV(mmkv, USER_INFO_KEY, "");
        }
        return true;
    }

    /**
     * Does nothing once userInfo is set. Otherwise it loads from storage and falls back to a blank
     * User when nothing is stored. If a profile is found while no token is held, a profile with no
     * user id is wiped and replaced by a saved blank User. A profile with an id has its pre-login
     * fields cached before eraseInMemory. Either way the log prefix then becomes the loaded user
     * id.
     */
    private void ensureUserInfoLoaded() {
        if (userInfo == null) {
            IUserInfo tmp = getUserInfoFromStorage();
            // A loaded object whose toString is empty is handled as if no profile were stored.
            if (tmp != null && !TextUtils.isEmpty(tmp.toString())) {
                userInfo = tmp;
                if (!isLogin()) {
                    userInfo.setUserId(userInfo.getUserId());
                    if (TextUtils.isEmpty(userInfo.getUserId())) {
                        userInfo.cleanUserInfoFieldsUsedPreLoginCache();
                        userInfo.eraseInMemory();
                        userInfo = new User();
                        saveUserInfoToStorage(userInfo);
                    } else {
                        userInfo.cacheUserInfoFieldsUsedPreLogin();
                        userInfo.eraseInMemory();
                    }
                }
            } else {
                userInfo = new User();
            }
            SLog.setLogPrefix(userInfo.getUserId());
        }

    }

    /**
     * Listeners are only appended and unAuthorized calls them in insertion order; duplicates are
     * kept, so a listener added twice is notified twice.
     */
    private List<IUserListener> userListeners = new ArrayList<>();

    @Override
    public void addUserListeners(IUserListener userListener) {
        if (userListener != null) {
            userListeners.add(userListener);
        }
    }

    @Override
    public void cleanUserData() {
        // Phone and user id must be read here, because eraseUserInfo nulls the profile and empties
        // the stored copy.
        String phone = getPhoneNo();
        String userId = getUserId();
        if (!TextUtils.isEmpty(phone)) {
            EStatementCleaner.clearEStatements(phone);
        }
        if (!TextUtils.isEmpty(userId)) {
            // The soft-token seed key and this user's seed are deleted only when a user id is
            // known.
            ProviderHelper.deleteSoftTokenSeedKey();
            ProviderHelper.deleteSoftTokenSeed(userId);
        }
        eraseUserInfo();
    }

    @Override
    public String dillPhoneNumWithRule(String s) {
        // The phone rule itself lives in ContactUtil.stripPhonePrefix.
        return ContactUtil.stripPhonePrefix(s);
    }

    @Override
    public boolean eraseUserInfo() {
        userInfo.cleanUserInfoFieldsUsedPreLoginCache();
        userInfo = null;
        setToken("");
        //清除用户操作数据，也需要清空日志前缀
        SLog.setLogPrefix("");
        //清除默认配置的缓存
        ConfigManager.getInstance().clearDefaultConfig();
        //处理本地缓存
        NetManager.getInstance().evictCache();
        return saveUserInfoToStorage(userInfo);
    }

    @Override
    public void forceRequestUpdate(ResultCallBack<IUserInfo> callBack) {
        CommonUserBiz.fetchCurrentUser().subscribe(new BaseRespV2Observer<User>() {

            @Override
            public boolean intercept(String errLocalCode, String errCode, @Nullable ConfigProvider errorHandle) {
                // The callback decides first: when it returns true the base observer's handling
                // runs, otherwise false is returned without calling it.
                if (callBack.intercept(errLocalCode, errCode)) {
                    return super.intercept(errLocalCode, errCode, errorHandle);
                }
                return false;
            }

            @Override
            public void onError(String errCode, String errMsg) {
                callBack.onFail(errCode, errMsg);
            }

            @Override
            public void onSpecialError(String code, String msg) {
                callBack.onSpecialFail(code, msg);
            }

            @Override
            public void onSuccess(User user) {
                // Goes through the registered IUserManager rather than this object, merging and
                // saving the fetched user before the caller's onSuccess runs.
                IUserManager iUserManager = ServiceRegistry.getInstance().get(IUserManager.class);
                iUserManager.updateUser(user);
                iUserManager.save();
                callBack.onSuccess(user);
            }
        });
    }

    @Override
    public String getBirthday() {
        return getUserInfo().getBirthday();
    }

    @Override
    public boolean getNewD() {
        return newD;
    }

    @Override
    public int getOcrCount() {
        return 0;
    }

    @Override
    public String getPhoneNo() {
        return getUserInfo().getPhoneNo();
    }

    @Override
    public String getRefreshToken() {
        return null;
    }

    @Override
    public ShopeeUserInfo getShopeeUserInfo() {
        // Reading this data is delegated to UserManagerHelper with this manager.
        return UserManagerHelper.getShopeeUserInfo(this);
    }

    @Override
    public String getSoftTokenSeed() {
        return null;
    }

    @Override
    public String getToken() {
        // Null maps to an empty string, so callers never receive null.
        return token == null ? "" : token;
    }

    @Override
    public String getUserId() {
        return getUserInfo().getUserId();
    }

    @Override
    public IUserInfo getUserInfo() {
        // Never returns null: whenever the field is null, ensureUserInfoLoaded assigns a stored or
        // blank User.
        ensureUserInfoLoaded();
        return userInfo;
    }

    @Override
    public IUserInfo getUserInfoFromStorage() {
        return readUserInfoFromStorage();
    }

    @Override
    public String getUserName() {
        return getUserInfo().getUserName();
    }

    @Override
    public IUserManager init() {
        return this;
    }

    @Override
    public boolean isLogin() {
        // Login state depends only on the in-memory token, not on the stored profile.
        return !TextUtils.isEmpty(token);
    }

    @Override
    public boolean isOpendedAccount() {
        return getUserInfo().isOpendedAccount();
    }

    @Override
    public boolean isPhoneLegit(String s) {
        return ContactUtil.isValidPhone(s);
    }

    @Override
    public boolean logout() {
        //Monkey测试程序，避免用户在Monkey测试时触发退出登录
        if (ActivityManager.isUserAMonkey()) {
            ToastUtils.showShortToast("Monkey testing, cannot log out!");
            // Returns false without changing the session.
            return false;
        }
        RnSwitch.INSTANCE.setEnabled(true);
        // Only the in-memory profile is dropped and storage keeps it. With the token cleared
        // below, the next access reloads it through the not-logged-in path of
        // ensureUserInfoLoaded.
        userInfo = null;
        // Subscribed with no observer, so logout goes on without waiting for the revoke result.
        UserRequests.revokeUserAuthorization().subscribe();
        unAuthorized();
        return true;
    }

    @Override
    public void recoverInfo(IUserInfo user, String token) {
        // Installs the given profile and token without saving them; if user is null, getUserId
        // below loads the profile from storage.
        userInfo = user;
        setToken(token);
        SLog.setLogPrefix(getUserId());
    }

    @Override
    public void save() {
        // Writes the in-memory profile as it stands, without loading it first, then caches its
        // pre-login fields.
        saveUserInfoToStorage(userInfo);
        userInfo.cacheUserInfoFieldsUsedPreLogin();
    }

    @Override
    public void setNewD(boolean newD) {
        this.newD = newD;
    }

    @Override
    public void setOcrCount(int ocrCount) {

    }

    @Override
    public void setRefreshToken(String refreshToken) {

    }

    @Override
    public void setShopeeUserInfo(ShopeeUserInfo userInfo) {
        UserManagerHelper.setShopeeUserInfo(this, userInfo);
    }

    @Override
    public void setSoftTokenSeed(String softTokenSeed) {

    }

    @Override
    public void setToken(String s) {
        this.token = s;
    }

    @Override
    public void setUserId(String userId) {
        getUserInfo().setUserId(userId);
    }

    @Override
    public void setUserInfo(IUserInfo iUserInfo) {
        // Loading runs before the assignment, so its side effects (log prefix, possible storage
        // reset) happen even though the loaded profile is then replaced. The new value is not
        // persisted until save.
        ensureUserInfoLoaded();
        userInfo = iUserInfo;
    }

    @Override
    public void switchAccount() {
        // Resets memory only: storage keeps the previous profile and no listeners are notified.
        userInfo = new User();
        setToken("");
        SLog.setLogPrefix("");
    }

    @Override
    public void tokenRefresh() {
        // Saving is delegated to UserManagerHelper with this manager.
        UserManagerHelper.save(this);
    }

    @Override
    public void unAuthorized() {
        // The network logout and token clearing run only while a token is held. The rest runs on
        // every call, so listeners are notified again even when already logged out.
        if (!TextUtils.isEmpty(token)) {
            NetManager.getInstance().getNetInterface().onLogout();
            setToken("");
        }
        newD = false;
        AdapterCore.getEventHandler().onLogout();
        LiveChatSdk.INSTANCE.logout();
        MaxLoginTimeControl.getInstance().stopSessionTimer();
        AdapterCore.getEventHandler().setLoginState(false);
        for (IUserListener listener : userListeners) {
            if (listener != null) {
                listener.unAuthorized();
            }
        }
    }

    @Override
    public boolean updateUser(IUserInfo toUpdate) {
        ensureUserInfoLoaded();
        // Merges into the loaded profile and returns merge's result; nothing is persisted until
        // save.
        return userInfo.merge(toUpdate);
    }

    public String getAvatarUrl() {
        return getUserInfo().getAvatar();
    }
}
