/*
 * Builds the login request. The builder gets the source, random and phone, and a uid that falls
 * back to a lookup by phone. A TOTP soft token is made from the stored seed, and a JSON payload of
 * softToken, aesKey and random is AES-encrypted under a per-call key that is RSA-wrapped with
 * getPk2. The biometric status is then set. Depending on type, the method adds an encrypted
 * password or decrypted biometric data. Last, an optional LoginParamProcessor from ServiceRegistry
 * may adjust the request.
 */
package com.dalveren.bke.biz.user.data;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.dalveren.bke.biz.base.event.EventCode;
import com.dalveren.bke.biz.user.base.net.param.req.UserAuthReqBuilder;
import com.dalveren.bke.biz.user.encrypt.SecretDataDTO;
import com.dalveren.bke.biz.user.encrypt.SecretDataGenerator;
import com.dalveren.bke.biz.user.util.SoftTokenUtils;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.biometric.utils.BioKeyMapUtil;
import com.dalveren.bke.lib.jni.security.BkeKeyManager;
import com.dalveren.bke.lib.spi.ServiceRegistry;
import com.dalveren.bke.lib.toolkit.util.AesUtils;
import com.dalveren.bke.lib.toolkit.util.RsaUtils;
import com.dalveren.bke.lib.toolkit.util.TotpUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

public class LoginParamFactory {
    private static final String TAG = "LoginInfo";

    /**
     * Delegates with an empty password, so types 1 and 4 still go through password encryption,
     * using "".
     */
    public static UserAuthReqBuilder createLoginParam(String uid, String phone, long timeSeconds, String random, int type, LoginBaseModel baseModelData) throws Exception {
        return createLoginParamWithPassword(uid, phone, "", timeSeconds, random, type, baseModelData);
    }

    public static UserAuthReqBuilder createLoginParamWithPassword(String uid, String phone, String password, long timeSeconds, String random, int type, LoginBaseModel baseModelData) throws Exception {
        AdapterCore.getLogHandler().logInfo("LoginInfo", "getLoginParam" + (TextUtils.isEmpty(uid) ? "" : " has uid"));
        AdapterCore.getLogHandler().logInfo("LoginInfo", "getLoginParam:" + type);
        UserAuthReqBuilder userAuthReq = new UserAuthReqBuilder();
        userAuthReq.setSource(baseModelData.getSource()).setRandom(random).setPhone(phone);
        // A null or empty uid is replaced by the soft-token uid stored for this phone. All later
        // seed, biometric and processor lookups use that replacement.
        if (TextUtils.isEmpty(uid)) {
            uid = SoftTokenUtils.getSoftTokenByPhone(phone);
        }

        userAuthReq.setUid(uid);
        // A fresh key for each call encrypts the data payload; it leaves only wrapped with the
        // public key, via setDataKey.
        String encryptSoftTokenKey = AesUtils.generateKey();
        String softTokenKey;
        // Type 4 reuses the stored soft-token key. Every other type generates a new key, which is
        // handed to SoftTokenUtils.hasSoftTokenKey. In both cases the key travels inside the
        // encrypted payload as aesKey.
        if (type == 4) {
            softTokenKey = SoftTokenUtils.getSoftTokenKey();
        } else {
            softTokenKey = AesUtils.generateKey();
            SoftTokenUtils.hasSoftTokenKey(softTokenKey);
        }

        String seed = SoftTokenUtils.getSoftTokenSeed(uid);
        String softToken = "";
        // With no seed for the uid, softToken stays "", setSoftToken is skipped, and the payload
        // still carries an empty softToken. The token has 6 digits and uses SHA-1 over the time
        // step derived from timeSeconds.
        if (!TextUtils.isEmpty(seed)) {
            softToken = TotpUtils.generateTotpSha1(seed, TotpUtils.timeStepHex(timeSeconds), "6");//生成软token
            // If generation yields nothing, EventCode 4 is posted, but the build continues and the
            // empty token is still set.
            if (TextUtils.isEmpty(softToken)) {
                EventBus.getDefault().post(new EventCode(4));
            }

            userAuthReq.setSoftToken(softToken);
        }

        AdapterCore.getLogHandler().logInfo("LoginInfo", "getLoginParam softtoken uid:" + uid + "   time:" + timeSeconds);
        JsonObject getSoftToken = new JsonObject();
        getSoftToken.addProperty("softToken", softToken);
        getSoftToken.addProperty("aesKey", softTokenKey);
        getSoftToken.addProperty("random", random);
        String data = AesUtils.encrypt(getSoftToken.toString(), encryptSoftTokenKey, AesUtils.AES_CBC_PADDING);
        AdapterCore.getLogHandler().logInfo("LoginInfo", "getLoginParam data:" + data);
        // The bioStatus defaults to 1. It is raised to 2 only when the uid's local biometric key
        // map holds a non-empty RSAPrivateKey.
        userAuthReq.setData(data).setDataKey(RsaUtils.encryptWithPublicKeyStr(encryptSoftTokenKey, BkeKeyManager.getInstance().getPk2())).setBioStatus(1);
        Map<String, String> localUserBioKeyMap = BioKeyMapUtil.getUserBioKeyMap(uid);
        if (localUserBioKeyMap != null && !TextUtils.isEmpty(localUserBioKeyMap.get("RSAPrivateKey"))) {
            userAuthReq.setBioStatus(2);
        }

        // Types 1 and 4 get the password and ek from SecretDataGenerator, using the live or
        // non-live keys. Type 2 decrypts biometric data with the key uid + "_" + random: for
        // example, uid "u1" and random "r9" give "u1_r9". Types 3, 5 and 6 get neither.
        if (type == 1 || type == 4) {
            SecretDataDTO pwdEncryptDto = SecretDataGenerator.encryptPassword(password, random, BkeKeyManager.getInstance().getKeyH(AdapterCore.getAppEnvHandler().isLiveEnv()), BkeKeyManager.getInstance().getKeyP(AdapterCore.getAppEnvHandler().isLiveEnv()));
            userAuthReq.setPassword(pwdEncryptDto.getSecretData());
            userAuthReq.setEk(pwdEncryptDto.getEk());
        } else if (type == 2) {
            String aesKey = uid + "_" + random;
            String keystoreData = BioKeyMapUtil.decryptUserData(uid, aesKey);
            userAuthReq.setBioUid(uid).setBioData(keystoreData);
        }

        // The processor is optional and runs last, so it sees every field set above. Its return
        // value is discarded, so it must modify the builder it receives.
        LoginParamProcessor paramSpi = ServiceRegistry.getInstance().get(LoginParamProcessor.class);
        if (paramSpi != null) {
            paramSpi.process(userAuthReq, uid, phone, password, timeSeconds, random, type, baseModelData);
        }

        return userAuthReq;
    }

    /**
     * These values equal the literals tested above. PASSWORD (1) and PIN (4) take the password
     * branch, BIOMETRIC (2) takes the bioData branch, and the rest add nothing type-specific.
     */
    public interface LoginType2 {

        int TYPE_RESET = 6;

        int TYPE_PASSWORD = 1;

        int TYPE_BIOMETRIC = 2;

        int TYPE_SMS = 3;

        int TYPE_PIN = 4;

        int TYPE_QR = 5;
    }
}
