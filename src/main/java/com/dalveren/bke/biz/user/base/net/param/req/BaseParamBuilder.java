/*
 * Collects request values through chained setters and turns them into a UserRequestParam or one of
 * its subclasses in build. Setters only store values and return this; nothing is validated or
 * encrypted here, so callers pass password, pin and ek already encrypted. build splits the values
 * between the top-level request fields and the nested rdVerifyInfo block. It also adds values read
 * at build time from AdapterCore (cyCode, device fingerprint) and from SecretDataGenerator
 * (getIndexH, getIndexP, getPublicKeyAuthen). Subclasses call super.build and then fill their own
 * paramInfo when the target class matches.
 */
package com.dalveren.bke.biz.user.base.net.param.req;

import android.text.TextUtils;

import com.dalveren.bke.biz.base.param.BaseRequestParam;
import com.dalveren.bke.biz.user.encrypt.SecretDataGenerator;
import com.dalveren.bke.lib.abstractcore.AdapterCore;

public class BaseParamBuilder {

    public String phone;
    public String action;
    public String operationId;
    public String requestKey;
    public String password;
    public String verCode;
    public String nik;
    public String ek;
    public String dataKey;
    public String data;
    public String plainText;
    public String pin;
    /**
     * Primitive, so an unset bioStatus is 0, while unset object fields such as clientCached stay
     * null.
     */
    public int bioStatus;
    public String scene;
    public String step;
    public String tranId;
    public String source;
    public String signature;
    public String dob;

    public String softToken;
    public String random;

    /**
     * Boxed, so that not set (null) stays distinct from any number.
     */
    public Integer clientCached;
    /**
     * The base build does not copy this field; EntryPointRequestBuilder copies it into
     * UserInfoRequestParam.paramInfo.
     */
    public String entryPointId;

    public String region;

    /**
     * Each setter overwrites the earlier value, so the last call wins; setters in subclasses
     * return the subclass type instead.
     */
    public BaseParamBuilder setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    public BaseParamBuilder setAction(String action) {
        this.action = action;
        return this;
    }

    public BaseParamBuilder setOperationId(String operationId) {
        this.operationId = operationId;
        return this;
    }

    public BaseParamBuilder setPassword(String password) {
        this.password = password;
        return this;
    }

    public BaseParamBuilder setVerCode(String verCode) {
        this.verCode = verCode;
        return this;
    }

    public BaseParamBuilder setNik(String nik) {
        this.nik = nik;
        return this;
    }

    public BaseParamBuilder setEk(String ek) {
        this.ek = ek;
        return this;
    }

    public BaseParamBuilder setDataKey(String dataKey) {
        this.dataKey = dataKey;
        return this;
    }

    public BaseParamBuilder setData(String data) {
        this.data = data;
        return this;
    }

    public BaseParamBuilder setBioStatus(int bioStatus) {
        this.bioStatus = bioStatus;
        return this;
    }

    public BaseParamBuilder setPlainText(String plainText) {
        this.plainText = plainText;
        return this;
    }

    public BaseParamBuilder setPin(String pin) {
        this.pin = pin;
        return this;
    }

    public BaseParamBuilder setScene(String scene) {
        this.scene = scene;
        return this;
    }

    public BaseParamBuilder setStep(String step) {
        this.step = step;
        return this;
    }

    public BaseParamBuilder setTranId(String tranId) {
        this.tranId = tranId;
        return this;
    }

    public BaseParamBuilder setRequestKey(String requestKey) {
        this.requestKey = requestKey;
        return this;
    }

    public BaseParamBuilder setSource(String source) {
        this.source = source;
        return this;
    }

    public BaseParamBuilder setSignature(String signature) {
        this.signature = signature;
        return this;
    }

    public BaseParamBuilder setSoftToken(String softToken) {
        this.softToken = softToken;
        return this;
    }

    public BaseParamBuilder setRandom(String random) {
        this.random = random;
        return this;
    }

    public BaseParamBuilder setClientCached(Integer clientCached) {
        this.clientCached = clientCached;
        return this;
    }

    public BaseParamBuilder setEntryPointId(String entryPointId) {
        this.entryPointId = entryPointId;
        return this;
    }

    public BaseParamBuilder setRegion(String region) {
        this.region = region;
        return this;
    }

    public BaseParamBuilder setDob(String dob) {
        this.dob = dob;
        return this;
    }

    /**
     * Each call creates a fresh param, so one builder can build several requests. The values taken
     * from AdapterCore and SecretDataGenerator are read at this moment, not when the setters ran.
     * This relies on a new instance having a non-null rdVerifyInfo.
     */
    public <T extends UserRequestParam> T build(Class<T> clazz) {

        UserRequestParam param;

        try {
            // Class.newInstance needs an accessible no-argument constructor on the target class.
            param = clazz.newInstance();
        } catch (IllegalAccessException | java.lang.InstantiationException e) {
            e.printStackTrace();
            // On IllegalAccessException or InstantiationException a plain UserRequestParam is used
            // instead. Because the cast to T is unchecked, a caller that asked for a subclass then
            // gets a ClassCastException where it assigns the result, and subclass builders skip
            // their instanceof branch.
            param = new UserRequestParam();
        }

        // phone is written twice, here at the top level and again inside rdVerifyInfo.
        param.phone = this.phone;
        // cyCode always comes from the app environment handler; the builder has no setter for it.
        param.cyCode = AdapterCore.getAppEnvHandler().getCyCode();
        param.tranId = this.tranId;
        param.scene = this.scene;
        param.step = this.step;
        param.requestKey = this.requestKey;
        param.source = source;
        param.region = this.region;

        param.rdVerifyInfo.action = this.action;
        param.rdVerifyInfo.operationId = this.operationId;
        param.rdVerifyInfo.phone = this.phone;
        param.rdVerifyInfo.deviceFingerprint = AdapterCore.getSecurityAdapterHandler().getDeviceFingerprint();

        param.rdVerifyInfo.softToken = this.softToken;
        // Derived, not set: a null or empty token gives false and any non-empty token gives true,
        // so setSoftToken("t1") yields softTokenActivated true.
        param.rdVerifyInfo.softTokenActivated = !TextUtils.isEmpty(param.rdVerifyInfo.softToken);

        param.rdVerifyInfo.verCode = this.verCode;
        param.rdVerifyInfo.random = this.random;
        // The key indexes and the authentication key cannot be set on the builder.
        param.rdVerifyInfo.publicKeyH = SecretDataGenerator.getIndexH();
        param.rdVerifyInfo.publicKeyP = SecretDataGenerator.getIndexP();
        param.rdVerifyInfo.publicKeyAuthen = SecretDataGenerator.getPublicKeyAuthen();

        param.rdVerifyInfo.password = this.password;
        param.rdVerifyInfo.pin = this.pin;
        param.rdVerifyInfo.ek = this.ek;
        param.rdVerifyInfo.data = this.data;
        param.rdVerifyInfo.dataKey = this.dataKey;
        param.rdVerifyInfo.bioStatus = this.bioStatus;
        param.rdVerifyInfo.plainText = this.plainText;
        param.rdVerifyInfo.signature = this.signature;

        param.rdVerifyInfo.clientCached = this.clientCached;

        param.rdVerifyInfo.nik = this.nik;
        param.rdVerifyInfo.dob = this.dob;
        return (T) param;
    }
}
