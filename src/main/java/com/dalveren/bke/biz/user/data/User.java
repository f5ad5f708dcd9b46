/*
 * Holds one user's profile as public fields that Gson fills from JSON, and implements IUserInfo
 * over them. Several getters fall back, when their field is null, to a key-value cache reached
 * through a static UserInfoCallback. cacheUserInfoFieldsUsedPreLogin writes those same keys so the
 * values can still be read after eraseInMemory clears the fields. copy and merge read another
 * IUserInfo through its getters, so that object's fallbacks ("" or cached values) become real
 * field values here. shouldRetrieveFieldFromCache compares a given user id or phone with the one
 * stored in MMKV.
 */
package com.dalveren.bke.biz.user.data;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.dalveren.bke.biz.user.user.spi.IUserInfo;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.jni.security.BkeKeyManager;
import com.dalveren.bke.lib.toolkit.mask.MaskRule;
import com.dalveren.bke.lib.toolkit.mask.MaskUtil;
import com.dalveren.bke.lib.toolkit.util.DeviceUtils;
import com.tencent.mmkv.MMKV;

public class User implements IUserInfo {

    private final String STATUS_UN_ACCOUNT = "";
    /**
     * Compared with getClientStatus() in isOpendedAccount; an instance field because it is not
     * static, though its value never changes.
     */
    private final String STATUS_OPENED_ACCOUNT = "A";

    private static final String TAG = User.class.getSimpleName();
    /**
     * MMKV instance id that shouldRetrieveFieldFromCache opens to read the stored id and phone
     * directly.
     */
    public static final String DEFAULT_SEABANK_MMAPID = "default_seabank_mmapid";
    /**
     * The keys below are the cache entries written by cacheUserInfoFieldsUsedPreLogin and blanked
     * by cleanUserInfoFieldsUsedPreLoginCache. Several getters read them back when their field is
     * null.
     */
    public static final String KEY_USER_PHONE_HASH = "key_user_info_phone_hash";
    public static final String KEY_USER_PHONE_MASK = "key_user_info_phone_mask";
    public static final String KEY_USER_USERNAME_MASK = "key_user_info_username_mask";
    public static final String KEY_USER_FIRSTNAME = "key_user_info_firstname";
    public static final String KEY_USER_LOGIN_TYPES = "key_user_info_login_types";
    public static final String KEY_USER_ID = "key_user_info_id";
    public static final String KEY_USER_CY_CODE = "key_user_info_cy_code";
    public static final String KEY_USER_PHONE = "key_user_info_phone";
    public static final String KEY_USER_USERNAME = "key_user_info_username";
    public static final String KEY_USER_EMAIL = "key_user_info_email";

    /**
     * Static and shared by every User. All cache reads, cache writes and masking go through it.
     * The default forwards each call to UserFieldStore and passes itself as the first argument.
     * Replace it with setsUserInterface; with null, writes are dropped and cache reads return "".
     */
    private static UserInfoCallback sUserInterface = new UserInfoCallback() {
        @Override
        public void saveToCache(String key, String value, boolean fieldNeedEncrypt) {
            UserFieldStore.saveField(this, key, value, fieldNeedEncrypt);
        }

        @Override
        public String maskUserName(String userName) {
            return UserFieldStore.wrapName(this, userName);
        }

        @Override
        public String maskPhoneNo(String phoneNo) {
            return UserFieldStore.wrapPhoneNo(this, phoneNo);
        }

        @Override
        public String getFromCache(String userId, String phoneNo, String key, boolean fieldEncrypted) {
            return UserFieldStore.getField(this, userId, phoneNo, key, fieldEncrypted);
        }
    };

    @SerializedName("email")
    public String email;
    /**
     * JSON key "fullName" maps to userName, which getMaskUserName and the KEY_USER_USERNAME
     * entries use.
     */
    @SerializedName("fullName")
    public String userName;
    @SerializedName("birthday")
    public String birthday;
    /**
     * Gson builds the object through the no-args constructor, so "0" stays when the JSON has no
     * "sex" key. eraseInMemory sets it to null, and getSex() then returns "".
     */
    @SerializedName("sex")
    public String sex = "0";
    /**
     * JSON "phone". The raw value feeds getPhoneHash, getMaskPhoneNo and three cache keys.
     */
    @SerializedName("phone")
    public String phoneNo;
    /**
     * JSON "uid". It is the only field cached without encryption, and getUserId reads it back the
     * same way.
     */
    @SerializedName("uid")
    public String userId;
    @SerializedName("firstName")
    public String firstName;
    @SerializedName("lastName")
    public String lastName;
    @SerializedName("middleName")
    public String middleName;
    @SerializedName("nickName")
    public String nickName;
    /**
     * Defaults to "1" when the JSON lacks "status". After erasing, getStatus() returns "" rather
     * than "1".
     */
    @SerializedName("status")
    public String status = "1";
    @SerializedName("cyCode")
    public String cyCode;
    @SerializedName("avatar")
    public String avatar;
    @SerializedName("biometricEnable")
    public String biometricEnable;
    @SerializedName("loginTypes")
    public String loginTypes;

    @SerializedName("clientStatus")
    public String clientStatus = null;
    @SerializedName("accStatus")
    public String accStatus = null;
    @SerializedName("shopeeUid")
    public long shopeeUid = 0;
    @SerializedName("shopeeName")
    public String shopeeName;
    @SerializedName("shopeeAvatar")
    public String shopeeAvatar;
    @SerializedName("shopeePhone")
    public String shopeePhone;
    @SerializedName("shopeeEmail")
    public String shopeeEmail;
    @SerializedName("shopeeStatus")
    public int shopeeStatus = 0;
    @SerializedName("shopeeLinkTime")
    public long shopeeLinkTime = 0;

    @SerializedName("amlPeriodicReviewStatus")
    public String amlPeriodicReviewStatus;
    @SerializedName("amlNextReviewDate")
    public String amlNextReviewDate;

    @SerializedName("bindStatus")
    public int bindStatus;

    @SerializedName("contractStatus")
    public boolean contractStatus;

    /**
     * Gson relies on this no-args constructor, which is why the field initializers above take
     * effect for absent JSON keys.
     */
    public User() {

    }

    /**
     * Swaps the callback for every User instance at once, including instances already created.
     */
    public static void setsUserInterface(UserInfoCallback userInterface) {
        sUserInterface = userInterface;
    }

    /**
     * Shorthand for an encrypted cache write. Only KEY_USER_ID is written with encryption off.
     */
    private void cacheUserInfoField(String key, String value) {
        cacheUserInfoField(key, value, true);
    }

    /**
     * Shorthand for an encrypted cache read, matching the encrypted writes.
     */
    private String getUserInfoFieldFromCache(String key) {
        return getUserInfoFieldFromCache(key, true);
    }

    /**
     * Decides by userId first: when userId is non-null, phoneNo is ignored. Example: userId "42"
     * against a stored "42" gives true; against an absent entry the default "" gives false. When
     * userId is null it compares phoneNo with KEY_USER_PHONE the same way. With both null it
     * returns true.
     */
    static boolean shouldRetrieveFieldFromCache(String userId, String phoneNo) {
        String userIdFromCache;
        if (userId != null) {
            // Opens the MMKV store directly with the key from BkeKeyManager instead of going
            // through sUserInterface. This path reads KEY_USER_ID, which
            // cacheUserInfoFieldsUsedPreLogin writes with encryption off.
            userIdFromCache = MMKV.mmkvWithID(DEFAULT_SEABANK_MMAPID, 1,
                    BkeKeyManager.getInstance().getMmkvKey()).decodeString(User.KEY_USER_ID, "");
            AdapterCore.getLogHandler().logFormatted(TAG, "shouldRetrieveFieldFromCache: now userId is %s, last userId is %s ",
                    userId, userIdFromCache);
            return userIdFromCache.equals(userId);
        }
        if (phoneNo != null) {
            userIdFromCache = MMKV.mmkvWithID(DEFAULT_SEABANK_MMAPID, 1,
                    BkeKeyManager.getInstance().getMmkvKey()).decodeString(User.KEY_USER_PHONE, "");
            // Both phone numbers are masked with MaskRule.PHONE before logging, while the user id
            // above is logged as it is.
            AdapterCore.getLogHandler().logFormatted(TAG, "shouldRetrieveFieldFromCache: now phone is %s, last phone is %s ",
                    MaskUtil.maskByRule(phoneNo, MaskRule.PHONE), MaskUtil.maskByRule(userIdFromCache, MaskRule.PHONE));
            return userIdFromCache.equals(phoneNo);
        }
        return true;
    }

    /**
     * Writes ten cache entries from the current fields. Each write is a no-op if sUserInterface is
     * null. The raw phoneNo is passed under the hash, mask and plain phone keys, and userName
     * under both username keys. The entries are read back by getPhoneHash, getMaskPhoneNo,
     * getMaskUserName and the null-field getters.
     */
    @Override
    public void cacheUserInfoFieldsUsedPreLogin() {
        cacheUserInfoField(KEY_USER_PHONE_HASH, phoneNo);
        cacheUserInfoField(KEY_USER_PHONE_MASK, phoneNo);

        cacheUserInfoField(KEY_USER_USERNAME_MASK, userName);

        cacheUserInfoField(KEY_USER_FIRSTNAME, firstName);

        cacheUserInfoField(KEY_USER_LOGIN_TYPES, loginTypes);
        // Written unencrypted, because getUserId reads this key with fieldEncrypted false and
        // shouldRetrieveFieldFromCache decodes it straight from MMKV.
        cacheUserInfoField(KEY_USER_ID, userId, false);
        cacheUserInfoField(KEY_USER_CY_CODE, cyCode);

        cacheUserInfoField(KEY_USER_PHONE, phoneNo);

        cacheUserInfoField(KEY_USER_USERNAME, userName);

        cacheUserInfoField(KEY_USER_EMAIL, email);
    }

    /**
     * Overwrites the same ten keys with "" instead of removing them, keeping the encryption flag
     * of each. KEY_USER_ID stays unencrypted.
     */
    @Override
    public void cleanUserInfoFieldsUsedPreLoginCache() {
        cacheUserInfoField(KEY_USER_PHONE_HASH, "");
        cacheUserInfoField(KEY_USER_PHONE_MASK, "");

        cacheUserInfoField(KEY_USER_USERNAME_MASK, "");

        cacheUserInfoField(KEY_USER_FIRSTNAME, "");

        cacheUserInfoField(KEY_USER_LOGIN_TYPES, "");
        cacheUserInfoField(KEY_USER_ID, "", false);
        cacheUserInfoField(KEY_USER_CY_CODE, "");

        cacheUserInfoField(KEY_USER_PHONE, "");

        cacheUserInfoField(KEY_USER_USERNAME, "");

        cacheUserInfoField(KEY_USER_EMAIL, "");
    }

    /**
     * Reads each of the 28 profile fields through the source's getters, not its fields. A source
     * with lastName null gives "" here, and one with phoneNo null gives its cached phone, so a
     * copy is not an exact field-for-field image. A null source leaves this object unchanged.
     */
    public void copy(IUserInfo userInfo) {
        if (null == userInfo) {
            return;
        }
        phoneNo = userInfo.getPhoneNo();
        userId = userInfo.getUserId();
        userName = userInfo.getUserName();
        firstName = userInfo.getFirstName();
        lastName = userInfo.getLastName();
        middleName = userInfo.getMiddleName();
        nickName = userInfo.getNickName();
        sex = userInfo.getSex();
        status = userInfo.getStatus();
        email = userInfo.getEmail();
        avatar = userInfo.getAvatar();
        biometricEnable = userInfo.getBiometricEnable();
        // Reading getCyCode() can write an environment value into the source's own cyCode field as
        // a side effect.
        cyCode = userInfo.getCyCode();
        clientStatus = userInfo.getClientStatus();
        accStatus = userInfo.getAccStatus();
        birthday = userInfo.getBirthday();
        shopeeUid = userInfo.getShopeeUid();
        shopeeName = userInfo.getShopeeName();
        shopeeAvatar = userInfo.getShopeeAvatar();
        shopeePhone = userInfo.getShopeePhone();
        shopeeEmail = userInfo.getShopeeEmail();
        shopeeStatus = userInfo.getShopeeStatus();
        shopeeLinkTime = userInfo.getShopeeLinkTime();
        loginTypes = userInfo.getLoginTypes();
        amlPeriodicReviewStatus = userInfo.getAmlPeriodicReviewStatus();
        amlNextReviewDate = userInfo.getAmlNextReviewDate();
        bindStatus = userInfo.getBindStatus();
        contractStatus = userInfo.getContractStatus();
    }

    @Override
    public void eraseInMemory() {
        phoneNo = null;
        userId = null;
        userName = null;
        firstName = null;
        cyCode = null;
        email = null;
        loginTypes = null;
        lastName = null;
        middleName = null;
        // sex and status become null, not their "0" and "1" defaults, so getSex() and getStatus()
        // then return "".
        sex = null;
        status = null;
        avatar = null;
        biometricEnable = null;
        clientStatus = null;
        accStatus = null;
        birthday = null;
        shopeeUid = 0;
        shopeeName = null;
        shopeeAvatar = null;
        shopeePhone = null;
        shopeeEmail = null;
        shopeeStatus = 0;
        shopeeLinkTime = 0;
        amlPeriodicReviewStatus = null;
        amlNextReviewDate = null;
        bindStatus = 0;
        contractStatus = false;
    }

    @Override
    public String getAccStatus() {
        return accStatus == null ? "" : accStatus;
    }

    @Override
    public String getAmlNextReviewDate() {
        return amlNextReviewDate == null ? "" : amlNextReviewDate;
    }

    @Override
    public String getAmlPeriodicReviewStatus() {
        return amlPeriodicReviewStatus == null ? "" : amlPeriodicReviewStatus;
    }

    @Override
    public String getAvatar() {
        return avatar == null ? "" : avatar;
    }

    @Override
    public int getBindStatus() {
        return bindStatus;
    }

    @Override
    public String getBiometricEnable() {
        // Returns the field as it is; this can be null, unlike most string getters here.
        return biometricEnable;
    }

    @Override
    public String getBirthday() {
        return birthday == null ? "" : birthday;
    }

    @Override
    public String getClientStatus() {
        return clientStatus == null ? "" : clientStatus;
    }

    @Override
    public boolean getContractStatus() {
        return contractStatus;
    }

    /**
     * When cyCode is null or "", the getter first stores the app environment's code into the
     * field, so a read changes state. The cache is consulted only if the field is still null
     * afterwards. If the environment returns "", the result is "" and the cache is not read.
     */
    @Override
    public String getCyCode() {
        if (TextUtils.isEmpty(cyCode)) {
            cyCode = AdapterCore.getAppEnvHandler().getCyCode();
        }
        return cyCode == null ? getUserInfoFieldFromCache(KEY_USER_CY_CODE) : cyCode;
    }

    @Override
    public String getEmail() {
        // null falls back to the encrypted cache entry, but "" is returned as it is without
        // consulting the cache.
        return email == null ? getUserInfoFieldFromCache(KEY_USER_EMAIL) : email;
    }

    @Override
    public String getFirstName() {
        return firstName == null ? getUserInfoFieldFromCache(KEY_USER_FIRSTNAME) : firstName;
    }

    @Override
    public String getLastName() {
        return lastName == null ? "" : lastName;
    }

    @Override
    public String getLoginTypes() {
        return loginTypes == null ? getUserInfoFieldFromCache(KEY_USER_LOGIN_TYPES) : loginTypes;
    }

    /**
     * Reads the raw field rather than getPhoneNo(). When the field is null or "", the result comes
     * from the KEY_USER_PHONE_MASK entry, not from masking a cached phone. With no callback the
     * result is "".
     */
    @Override
    public String getMaskPhoneNo() {
        if (!TextUtils.isEmpty(this.phoneNo) && null != sUserInterface) {
            return sUserInterface.maskPhoneNo(this.phoneNo);
        } else {
            return getUserInfoFieldFromCache(KEY_USER_PHONE_MASK);
        }
    }

    /**
     * Same pattern as getMaskPhoneNo. The callback masks a non-empty in-memory name; otherwise the
     * KEY_USER_USERNAME_MASK entry is used.
     */
    @Override
    public String getMaskUserName() {
        if (!TextUtils.isEmpty(this.userName) && null != sUserInterface) {
            return sUserInterface.maskUserName(this.userName);
        } else {
            return getUserInfoFieldFromCache(KEY_USER_USERNAME_MASK);
        }
    }

    @Override
    public String getMiddleName() {
        return middleName;
    }

    @Override
    public String getNickName() {
        return nickName;
    }

    /**
     * Uses DeviceUtils.md5 on the in-memory phone when one is present, so a non-empty phoneNo
     * never consults the cache. Otherwise it returns the KEY_USER_PHONE_HASH entry.
     */
    @Override
    public String getPhoneHash() {
        if (!TextUtils.isEmpty(this.phoneNo)) {
            return DeviceUtils.md5(this.phoneNo);
        } else {
            return getUserInfoFieldFromCache(KEY_USER_PHONE_HASH);
        }
    }

    @Override
    public String getPhoneNo() {
        return phoneNo == null ? getUserInfoFieldFromCache(KEY_USER_PHONE) : phoneNo;
    }

    @Override
    public String getSex() {
        return sex == null ? "" : sex;
    }

    @Override
    public String getShopeeAvatar() {
        return shopeeAvatar == null ? "" : shopeeAvatar;
    }

    @Override
    public String getShopeeEmail() {
        return shopeeEmail == null ? "" : shopeeEmail;
    }

    @Override
    public long getShopeeLinkTime() {
        return shopeeLinkTime;
    }

    @Override
    public String getShopeeName() {
        return shopeeName == null ? "" : shopeeName;
    }

    @Override
    public String getShopeePhone() {
        return shopeePhone == null ? "" : shopeePhone;
    }

    @Override
    public int getShopeeStatus() {
        return shopeeStatus;
    }

    @Override
    public long getShopeeUid() {
        return shopeeUid;
    }

    @Override
    public String getStatus() {
        return status == null ? "" : status;
    }

    @Override
    public String getUserId() {
        // Uses fieldEncrypted false to match the unencrypted write in
        // cacheUserInfoFieldsUsedPreLogin.
        return userId == null ? getUserInfoFieldFromCache(KEY_USER_ID, false) : userId;
    }

    @Override
    public String getUserName() {
        return userName == null ? getUserInfoFieldFromCache(KEY_USER_USERNAME) : userName;
    }

    @Override
    public boolean isOpendedAccount() {
        // getClientStatus() turns null into "", so only an exact "A" counts as an opened account.
        return TextUtils.equals(STATUS_OPENED_ACCOUNT, getClientStatus());
    }

    /**
     * TextUtils.equals treats two nulls as equal but null and "" as different. That difference
     * makes merge report changes when the other side's getter turns null into "".
     */
    private boolean needMerge(final String target, final String compare) {
        return !TextUtils.equals(target, compare);
    }

    /**
     * These primitive overloads exist so merge can use one name for every field type.
     */
    private boolean needMerge(final long target, final long compare) {
        return (target != compare);
    }

    private boolean needMerge(final int target, final int compare) {
        return (target != compare);
    }

    private boolean needMerge(final boolean target, final boolean compare) {
        return (target != compare);
    }

    @Override
    public boolean merge(IUserInfo userInfo) {
        // The concatenation calls the argument's toString(), which prints "null" for a null
        // argument before the null check below.
        AdapterCore.getLogHandler().logInfo(TAG, "call merge userinfo:" + userInfo);
        boolean result = false;
        if (null == userInfo) {
            result = false;
        } else {
            // phone number
            if (needMerge(phoneNo, userInfo.getPhoneNo())) {
                AdapterCore.getLogHandler().logInfo(TAG, "update phoneNo");
                phoneNo = userInfo.getPhoneNo();
                result = true;
            }
            // An empty or null incoming id is skipped, so merge never clears a known userId. Every
            // other string field may be replaced by "" or null.
            if (!TextUtils.isEmpty(userInfo.getUserId())) {
                if (needMerge(userId, userInfo.getUserId())) {
                    AdapterCore.getLogHandler().logInfo(TAG, "update userId");
                    userId = userInfo.getUserId();
                    result = true;
                }
            }
            // user name
            if (needMerge(userName, userInfo.getUserName())) {
                AdapterCore.getLogHandler().logInfo(TAG, "update userName");
                userName = userInfo.getUserName();
                result = true;
            }
            if (needMerge(firstName, userInfo.getFirstName())) {
                AdapterCore.getLogHandler().logInfo(TAG, "update firstName");
                firstName = userInfo.getFirstName();
                result = true;
            }
            if (needMerge(lastName, userInfo.getLastName())) {
                AdapterCore.getLogHandler().logInfo(TAG, "update lastName");
                lastName = userInfo.getLastName();
                result = true;
            }
            if (needMerge(middleName, userInfo.getMiddleName())) {
                AdapterCore.getLogHandler().logInfo(TAG, "update middleName");
                middleName = userInfo.getMiddleName();
                result = true;
            }
            if (needMerge(nickName, userInfo.getNickName())) {
                AdapterCore.getLogHandler().logInfo(TAG, "update nickName");
                nickName = userInfo.getNickName();
                result = true;
            }
            if (needMerge(sex, userInfo.getSex())) {
                AdapterCore.getLogHandler().logInfo(TAG, "update sex");
                sex = userInfo.getSex();
                result = true;
            }
            if (needMerge(status, userInfo.getStatus())) {
                AdapterCore.getLogHandler().logInfo(TAG, "update status");
                status = userInfo.getStatus();
                result = true;
            }
            // email
            if (needMerge(email, userInfo.getEmail())) {
                AdapterCore.getLogHandler().logInfo(TAG, "update email");
                email = userInfo.getEmail();
                result = true;
            }
            // avatar
            if (needMerge(avatar, userInfo.getAvatar())) {
                AdapterCore.getLogHandler().logInfo(TAG, "update avatar");
                avatar = userInfo.getAvatar();
                result = true;
            }

            // biometricEnable
            if (needMerge(biometricEnable, userInfo.getBiometricEnable())) {
                AdapterCore.getLogHandler().logInfo(TAG, "update biometricEnable");
                biometricEnable = userInfo.getBiometricEnable();
                result = true;
            }
            // userInfo.getCyCode() may first write the environment code into the other object, and
            // the result is then compared with this raw field.
            if (needMerge(cyCode, userInfo.getCyCode())) {
                AdapterCore.getLogHandler().logInfo(TAG, "update cyCode");
                cyCode = userInfo.getCyCode();
                result = true;
            }
            if (needMerge(clientStatus, userInfo.getClientStatus())) {
                AdapterCore.getLogHandler().logInfo(TAG, "update clientStatus");
                clientStatus = userInfo.getClientStatus();
                result = true;
            }
            if (needMerge(accStatus, userInfo.getAccStatus())) {
                AdapterCore.getLogHandler().logInfo(TAG, "update accStatus");
                accStatus = userInfo.getAccStatus();
                result = true;
            }
            if (needMerge(birthday, userInfo.getBirthday())) {
                AdapterCore.getLogHandler().logInfo(TAG, "update birthday");
                birthday = userInfo.getBirthday();
                result = true;
            }
            if (needMerge(shopeeUid, userInfo.getShopeeUid())) {
                AdapterCore.getLogHandler().logInfo(TAG, "update shopeeUid");
                shopeeUid = userInfo.getShopeeUid();
                result = true;
            }
            if (needMerge(shopeeName, userInfo.getShopeeName())) {
                AdapterCore.getLogHandler().logInfo(TAG, "update shopeeName");
                shopeeName = userInfo.getShopeeName();
                result = true;
            }
            if (needMerge(shopeeAvatar, userInfo.getShopeeAvatar())) {
                AdapterCore.getLogHandler().logInfo(TAG, "update shopeeAvatar");
                shopeeAvatar = userInfo.getShopeeAvatar();
                result = true;
            }
            if (needMerge(shopeePhone, userInfo.getShopeePhone())) {
                AdapterCore.getLogHandler().logInfo(TAG, "update shopeePhone");
                shopeePhone = userInfo.getShopeePhone();
                result = true;
            }
            if (needMerge(shopeeEmail, userInfo.getShopeeEmail())) {
                AdapterCore.getLogHandler().logInfo(TAG, "update shopeeEmail");
                shopeeEmail = userInfo.getShopeeEmail();
                result = true;
            }
            if (needMerge(shopeeStatus, userInfo.getShopeeStatus())) {
                AdapterCore.getLogHandler().logInfo(TAG, "update shopeeStatus");
                shopeeStatus = userInfo.getShopeeStatus();
                result = true;
            }
            if (needMerge(shopeeLinkTime, userInfo.getShopeeLinkTime())) {
                AdapterCore.getLogHandler().logInfo(TAG, "update shopeeLinkTime");
                shopeeLinkTime = userInfo.getShopeeLinkTime();
                result = true;
            }
            if (needMerge(loginTypes, userInfo.getLoginTypes())) {
                AdapterCore.getLogHandler().logInfo(TAG, "update loginTypes");
                loginTypes = userInfo.getLoginTypes();
                result = true;
            }
            if (needMerge(amlPeriodicReviewStatus, userInfo.getAmlPeriodicReviewStatus())) {
                AdapterCore.getLogHandler().logInfo(TAG, "update amlPeriodicReviewStatus");
                amlPeriodicReviewStatus = userInfo.getAmlPeriodicReviewStatus();
                result = true;
            }
            if (needMerge(amlNextReviewDate, userInfo.getAmlNextReviewDate())) {
                AdapterCore.getLogHandler().logInfo(TAG, "update amlNextReviewDate");
                amlNextReviewDate = userInfo.getAmlNextReviewDate();
                result = true;
            }
            if (needMerge(bindStatus, userInfo.getBindStatus())) {
                AdapterCore.getLogHandler().logInfo(TAG, "update bindStatus");
                bindStatus = userInfo.getBindStatus();
                result = true;
            }
            if (needMerge(contractStatus, userInfo.getContractStatus())) {
                AdapterCore.getLogHandler().logInfo(TAG, "update contractStatus");
                contractStatus = userInfo.getContractStatus();
                result = true;
            }
        }
        return result;
    }

    @Override
    public boolean save() {
        return true;
    }

    @Override
    public void setAccStatus(String accStatus) {
        this.accStatus = accStatus;
    }

    @Override
    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    @Override
    public void setBindStatus(int bindStatus) {
        this.bindStatus = bindStatus;
    }

    @Override
    public void setBiometricEnable(String biometricEnable) {
        this.biometricEnable = biometricEnable;
    }

    @Override
    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    @Override
    public void setClientStatus(String clientStatus) {
        this.clientStatus = clientStatus;
    }

    @Override
    public void setContractStatus(boolean contractStatus) {
        this.contractStatus = contractStatus;
    }

    @Override
    public void setCyCode(String cyCode) {
        this.cyCode = cyCode;
    }

    @Override
    public void setEmail(String email) {
        this.email = email;
    }

    @Override
    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    @Override
    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    @Override
    public void setLoginTypes(String loginTypes) {
        this.loginTypes = loginTypes;
    }

    @Override
    public void setMiddleName(String middleName) {
        this.middleName = middleName;
    }

    @Override
    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    @Override
    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    @Override
    public void setSex(String sex) {
        this.sex = sex;
    }

    @Override
    public void setShopeeAvatar(String shopeeAvatar) {
        this.shopeeAvatar = shopeeAvatar;
    }

    @Override
    public void setShopeeEmail(String shopeeEmail) {
        this.shopeeEmail = shopeeEmail;
    }

    @Override
    public void setShopeeLinkTime(long shopeeLinkTime) {
        this.shopeeLinkTime = shopeeLinkTime;
    }

    @Override
    public void setShopeeName(String shopeeName) {
        this.shopeeName = shopeeName;
    }

    @Override
    public void setShopeePhone(String shopeePhone) {
        this.shopeePhone = shopeePhone;
    }

    @Override
    public void setShopeeStatus(int shopeeStatus) {
        this.shopeeStatus = shopeeStatus;
    }

    @Override
    public void setShopeeUid(long shopeeUid) {
        this.shopeeUid = shopeeUid;
    }

    @Override
    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * An empty key is logged at trace level and ignored. A null callback drops the write silently,
     * so callers get no signal that nothing was stored.
     */
    private void cacheUserInfoField(String key, String value, boolean fieldNeedEncrypt) {
        if (TextUtils.isEmpty(key)) {
            AdapterCore.getLogHandler().logTrace(TAG, "cacheUserInfoField param wrong");
            return;
        }
        if (null != sUserInterface) {
            sUserInterface.saveToCache(key, value, fieldNeedEncrypt);
        }
    }

    /**
     * Passes the raw userId and phoneNo fields rather than their getters. getUserId and getPhoneNo
     * call this method when those fields are null, so using the getters would recurse without end.
     * Returns "" for an empty key or a null callback.
     */
    private String getUserInfoFieldFromCache(String key, boolean fieldEncrypted) {
        if (TextUtils.isEmpty(key)) {
            AdapterCore.getLogHandler().logTrace(TAG, "getUserInfoFieldFromCache param wrong");
            return "";
        }
        if (null != sUserInterface) {
            return sUserInterface.getFromCache(userId, phoneNo, key, fieldEncrypted);
        }
        return "";
    }

    /**
     * Plugged in with setsUserInterface. It decides how cache entries are stored and read and how
     * names and phones are masked; this class only picks keys and encryption flags.
     */
    public interface UserInfoCallback {

        void saveToCache(String key, String value, boolean fieldNeedEncrypt);

        String maskUserName(String userName);

        String maskPhoneNo(String phoneNo);

        /**
         * Receives the caller's in-memory userId and phoneNo, either of which may be null,
         * alongside the key to read.
         */
        String getFromCache(String userId, String phoneNo, String key, boolean fieldEncrypted);
    }

    @Override
    public IUserInfo clone() {
        User u = new User();
        u.copy(this);
        return u;
    }
}
