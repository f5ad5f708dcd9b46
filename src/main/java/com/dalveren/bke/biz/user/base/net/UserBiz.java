/*
 * Wraps the account-linkage, channel-connect and push-token calls on LinkageApi, and starts
 * downloads of e-statement PDFs. The network calls unwrap BaseV2Resp with CSRespTransformer,
 * subscribe on the io scheduler and deliver on the main thread. The user id and token come from
 * the IUserManager registered in ServiceRegistry, except in shopeeConnect, which reads the token
 * from AdapterCore's user handler.
 */
package com.dalveren.bke.biz.user.base.net;

import android.text.TextUtils;

import com.dalveren.bke.biz.user.base.net.param.req.ConnectChannelParam;
import com.dalveren.bke.biz.user.base.net.param.req.PushRegisterParam;
import com.dalveren.bke.biz.user.base.net.param.req.UserAuthParam;
import com.dalveren.bke.biz.user.base.net.param.resp.AccountLinkageResp;
import com.dalveren.bke.biz.user.base.net.param.resp.FcmResp;
import com.dalveren.bke.biz.user.base.net.param.resp.LinkResp;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.net.ApiGenerator;
import com.dalveren.bke.lib.net.HttpCommonParams;
import com.dalveren.bke.lib.net.download.DownLoadManager;
import com.dalveren.bke.lib.net.download.DownloadInfo;
import com.dalveren.bke.lib.net.download.DownloadObserver;
import com.dalveren.bke.lib.net.resp.BaseV2Resp;
import com.dalveren.bke.lib.net.transform.CSRespTransformer;
import com.dalveren.bke.lib.spi.ServiceRegistry;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.bke.lib.toolkit.util.DeviceUtils;
import com.dalveren.bke.lib.toolkit.util.UrlBuilder;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class UserBiz {
    /**
     * Log lines from this class appear under this tag, not under the class name.
     */
    private static final String TAG = "ExtraUserBiz";

    /**
     * The country code is fixed at "62", and a device fingerprint is attached and logged.
     */
    public static Single<AccountLinkageResp> accountLinkage(String shopeeUid, String shopeePhone, String shopeepayToken,
                                                      String signature) {
        UserAuthParam param = new UserAuthParam();
        param.uid = shopeeUid;
        param.cyCode = "62";
        param.phone = shopeePhone;
        param.token = shopeepayToken;
        param.signature = signature;
        param.rdVerifyInfo.deviceFingerprint = AdapterCore.getSecurityAdapterHandler().getDeviceFingerprint(true, true);
        String path = UrlBuilder.build(LinkageApi.SHOPEE_INFO_USED_URL);
        LinkageInfoProvider provider = ServiceRegistry.getInstance().get(LinkageInfoProvider.class);
        // A registered provider always replaces the default path with its own getLinkagePath
        // value; its isEnabled flag is not consulted.
        if (provider != null) {
            String infoPath = provider.getLinkagePath();
            path = UrlBuilder.build(infoPath);
        }
        AdapterCore.getLogHandler().info(TAG, "accountLinkage dfp:" + param.rdVerifyInfo.deviceFingerprint);
        return ApiGenerator.createApi(LinkageApi.class).accountLinkage(path, param)
                .compose(CSRespTransformer.newInstance())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same as the four-argument overload with specifyInWhiteList set to false.
     */
    public static void downloadEStatement(String title, String url, DownloadObserver observe) {
        downloadEStatement(title, url, observe, false);
    }

    /**
     * Files are saved under filesDir/<uid>/e-statement, or under filesDir/e-statement when no user
     * id is set, so each user gets a separate folder.
     */
    public static void downloadEStatement(String title, String url, DownloadObserver observer, boolean specifyInWhiteList) {
        String token = ServiceRegistry.getInstance().get(IUserManager.class).getToken();
        String uid = ServiceRegistry.getInstance().get(IUserManager.class).getUserId();
        DownloadInfo downloadInfo = new DownloadInfo();
        downloadInfo.downloadUrl(UrlBuilder.normalize(url));
        downloadInfo.method("GET");
        if (!TextUtils.isEmpty(uid)) {
            downloadInfo.fileSavePathRoot(AppProxy.getInstance().getApplication().getFilesDir() + "/" + uid + "/e-statement");
        } else {
            downloadInfo.fileSavePathRoot(AppProxy.getInstance().getApplication().getFilesDir() + "/" + "e-statement");
        }
        // With no title the name is the MD5 of the raw url plus ".pdf"; otherwise it is title +
        // ".pdf", so two statements with the same title map to the same file name.
        if (TextUtils.isEmpty(title)) {
            downloadInfo.fileName(DeviceUtils.md5(url) + ".pdf");
        } else {
            downloadInfo.fileName(title + ".pdf");
        }
        // The session token goes in the shopee-banking-authorization header on top of the common
        // HTTP headers.
        Map<String, String> headers = HttpCommonParams.getInstance().getHeaders();
        headers.put("shopee-banking-authorization", token);
        downloadInfo.headers(headers);
        DownLoadManager.getDownInstance().startDownload(downloadInfo, observer, specifyInWhiteList);
    }

    /**
     * saveScene is passed through unchanged, and the current user id is sent in the uid header
     * even if it is empty.
     */
    public static Single<FcmResp> saveFcmToken(String token, String saveScene) {
        PushRegisterParam param = new PushRegisterParam();
        param.fcmToken = token;
        param.saveScene = saveScene;
        CSRespTransformer<FcmResp> transformer = CSRespTransformer.newInstance();
        String url = UrlBuilder.build(LinkageApi.SAVE_FCM_TOKEN_URL);
        IUserManager userManager = ServiceRegistry.getInstance().get(IUserManager.class);
        Single<BaseV2Resp<FcmResp>> register = ApiGenerator.createApi(LinkageApi.class).saveFcmToken(url, param, userManager.getUserId());
        return register.compose(transformer).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * shopeeCode travels as paramInfo and channel as connectChannel, and a device fingerprint is
     * attached and logged.
     */
    public static Single<LinkResp> shopeeConnect(String shopeeCode, String scene, String step, int channel) {
        ConnectChannelParam param = new ConnectChannelParam();
        param.paramInfo = shopeeCode;
        param.connectChannel = channel;
        param.step = step;
        param.scene = scene;
        param.rdVerifyInfo.deviceFingerprint = AdapterCore.getSecurityAdapterHandler().getDeviceFingerprint(true, true);
        AdapterCore.getLogHandler().info(TAG, "shopeeConnect dfp:" + param.rdVerifyInfo.deviceFingerprint);
        // 无token时走未登录接口
        boolean login = TextUtils.isEmpty(AdapterCore.getUserHandler().getToken());
        // The variable named login is true when there is no token, so that case picks
        // BKE_LINKAGE_URL; with a token it picks LOGIN_BKE_LINKAGE_URL.
        String url = UrlBuilder.build(login ? LinkageApi.BKE_LINKAGE_URL : LinkageApi.LOGIN_BKE_LINKAGE_URL);
        return ApiGenerator.createApi(LinkageApi.class).shopeeConnect(url, param)
                .compose(CSRespTransformer.newInstance())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
