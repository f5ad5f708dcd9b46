/*
 * Process-wide holder for the current login flow: how login was entered (from, pushScene), which
 * LoginType to use, and a saved copy of the previous account for switching. initLoginType picks
 * the type from the entry source, the user's stored login types and the ILogin service.
 * switchAccount saves the type, user info and token before switching, and recoverInfo restores
 * them. A registered ILogin can take over switching or recovery by returning true, and then the
 * local cache is left untouched.
 */
package com.dalveren.bke.biz.user.base.data;

import android.text.TextUtils;

import com.dalveren.bke.biz.user.constant.LoginType;
import com.dalveren.bke.biz.user.ui.ILogin;
import com.dalveren.bke.biz.user.user.spi.IUserInfo;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.lib.config.ConfigManager;
import com.dalveren.bke.lib.spi.ServiceRegistry;

public class LoginData {
    private ILogin loginImpl;
    private LoginType type = LoginType.NORMAL;
    private String from = "";
    private String pushScene = "";
    private boolean contractStatus = true;
    private boolean isBioLogin = false;
    private boolean isFirstOpenLoginPage = true;
    private String tmpPhone;

    /**
     * Filled only by switchAccount and cleared by cleanCache; recoverInfo restores from it.
     */
    private LoginType cacheType = null;
    private IUserInfo cacheInfo = null;
    private String cacheToken = null;

    private boolean isSwitchAccountState = false;

    private IUserManager mUserManager;

    private static volatile LoginData sInstance;

    /**
     * Double-checked locking; the volatile field makes the fully constructed instance visible to
     * other threads.
     */
    public static LoginData getInstance() {
        if(sInstance == null){
            synchronized(LoginData.class){
                if(sInstance == null) {
                    sInstance = new  LoginData();
                }
            }
        }
        return sInstance;
    }


    private LoginData(){
        // Fetched once here and possibly null, so every use checks it before calling.
        loginImpl = ServiceRegistry.getInstance().get(ILogin.class);
    }

    public void cleanCache(){
        setSwitchAccountState(false);
        cacheType = null;
        cacheInfo = null;
        cacheToken = null;
    }

    public LoginType getLoginType() {
        return type;
    }

    public void setLoginType(LoginType type) {
        this.type = type;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getPushScene() {
        return pushScene;
    }

    public void setPushScene(String pushScene) {
        this.pushScene = pushScene;
    }

    public boolean isContractStatus() {
        return contractStatus;
    }

    public void setContractStatus(boolean contractStatus) {
        this.contractStatus = contractStatus;
    }

    public boolean isBioLogin() {
        return isBioLogin;
    }

    public void setBioLogin(boolean bioLogin) {
        isBioLogin = bioLogin;
    }

    public boolean getFirstOpenLoginPage() {
        return isFirstOpenLoginPage;
    }

    public void setFirstOpenLoginPage(boolean firstOpenLoginPage) {
        isFirstOpenLoginPage = firstOpenLoginPage;
    }

    public String getTmpPhone() {
        return tmpPhone;
    }

    public void setTmpPhone(String tmpPhone) {
        this.tmpPhone = tmpPhone;
    }

    public IUserManager getUserManager() {
        sureUserManager();
        return mUserManager;
    }

    /**
     * Fetches the manager on first need and keeps it; methods that read mUserManager directly call
     * this first.
     */
    public void sureUserManager(){
        if(mUserManager == null){
            mUserManager = ServiceRegistry.getInstance().get(IUserManager.class);
        }
    }

    public boolean isSwitchAccountState() {
        return isSwitchAccountState;
    }

    public void setSwitchAccountState(boolean switchAccountState) {
        isSwitchAccountState = switchAccountState;
    }

    //初始化登录逻辑
    public void init() {
        // Resets the entry fields only; isFirstOpenLoginPage, the switch state and the account
        // cache are kept, and tmpPhone becomes an empty string.
        type = LoginType.NORMAL;
        from = "";
        pushScene = "";
        contractStatus = true;
        isBioLogin = false;
        tmpPhone = "";
    }

    public void initLoginType(){
        sureUserManager();
        // The entry source is checked first. PIN wins only when the user's login types include
        // "PIN" and ILogin reports PIN login open. For example, "shopeeconnect" with no stored
        // user id or phone falls through to the normal branch.
        if (getFrom().equals("videocall")) {
            if(mUserManager.getUserInfo().getLoginTypes().contains("PIN") && loginImpl != null && loginImpl.isOpenPinLogin()) {
                type = LoginType.PIN;
            } else {
                type = LoginType.VIDEOCALL;
            }
        } else if(getFrom().equals("shopeeconnect") &&
                (!TextUtils.isEmpty(mUserManager.getUserId()) || !TextUtils.isEmpty(mUserManager.getPhoneNo()))){
            type = LoginType.SHOPEECONNECT;
        } else if(getFrom().equals("Register")) {
            // recoverInfo may set type from the cache, but QUICK overwrites it; what survives is
            // the restored user info and token.
            LoginData.getInstance().recoverInfo();
            type = LoginType.QUICK;
        } else { //login by normal
            if(mUserManager.getUserInfo().getLoginTypes().contains("PIN") && loginImpl != null && loginImpl.isOpenPinLogin()) {
                type = LoginType.PIN;
            } else if(!TextUtils.isEmpty(mUserManager.getUserId())) {
                type = LoginType.QUICK;
            } else {
                type = LoginType.NORMAL;
            }
        }
    }

    public void recoverInfo() {
        boolean flag = loginImpl != null && loginImpl.recoverInfo();
        if(flag) {
            return;
        }
        // The cache is not cleared here, so a second recoverInfo restores the same account again;
        // only cleanCache drops it.
        setSwitchAccountState(false);
        if (cacheType != null) {
            type = cacheType;
        }
        if (cacheInfo != null && cacheToken != null) {
            getUserManager().recoverInfo(cacheInfo, cacheToken);
        }
        ConfigManager.getInstance().initConfig(1);
    }

    //切换账号，保存当前账号信息
    public void switchAccount() {
        boolean flag = loginImpl != null && loginImpl.switchAccount();
        if(flag) {
            return;
        }
        setSwitchAccountState(true);
        // Type, a clone of the user info and the token are captured before
        // getUserManager().switchAccount() runs, so the cache holds the account as it was before
        // the switch.
        cacheType = type;
        cacheInfo = getUserManager().getUserInfo().clone();
        cacheToken = getUserManager().getToken();
        getUserManager().switchAccount();
        ConfigManager.getInstance().clearDefaultConfig();
    }

    public void userTerminationLogin(){
        sureUserManager();
        mUserManager.setToken("");
    }

}
