/*
 * Mutable holder of login flow state, such as phone, tranId, requestKey, scene, step, uid, mode,
 * source, pushScene, extraData, softTokenSeed, onBoarded, type and remainTimes. LoginParamFactory
 * reads the source from it. Values arrive through setters one at a time, or in bulk from an
 * Android Bundle through restoreFromBundle. Defaults are applied only in restoreFromBundle. A
 * fresh instance has null strings, zero ints and false.
 */
package com.dalveren.bke.biz.user.data;

import android.os.Bundle;

public class LoginBaseModel {

    /**
     * These are the candidate values for type. restoreFromBundle defaults type to 1, which matches
     * TYPE_PRIMARY.
     */
    public static final int TYPE_PRIMARY = 1;
    public static final int TYPE_SECONDARY = 2;
    private String phone;
    private String tranId;
    private String requestKey;
    private String scene;
    private String uid;
    private String step;
    private String email;
    private String mode;
    private String source;
    private String pushScene;
    private String extraData;
    private String softTokenSeed;
    private boolean onBoarded;
    private int type;
    private int remainTimes;

    public String getPushScene() {
        return pushScene;
    }

    public int getType() {
        return type;
    }

    public String getScene() {
        return scene;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public String getTranId() {
        return tranId;
    }

    public void setTranId(String tranId) {
        this.tranId = tranId;
    }

    public String getRequestKey() {
        return requestKey;
    }

    public void setRequestKey(String requestKey) {
        this.requestKey = requestKey;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getStep() {
        return step;
    }

    public void setStep(String step) {
        this.step = step;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public boolean isOnBoarded() {
        return onBoarded;
    }

    public void setOnBoarded(boolean onBoarded) {
        this.onBoarded = onBoarded;
    }

    public String getExtraData() {
        return extraData;
    }

    public void setExtraData(String extraData) {
        this.extraData = extraData;
    }

    public String getSoftTokenSeed() {
        return softTokenSeed;
    }

    public void setSoftTokenSeed(String softTokenSeed) {
        this.softTokenSeed = softTokenSeed;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getRemainTimes() {
        return remainTimes;
    }

    public void setRemainTimes(int remainTimes) {
        this.remainTimes = remainTimes;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getSource() {
        return source;
    }

    public void setPushScene(String pushScene) {
        this.pushScene = pushScene;
    }

    /**
     * A null bundle returns early and leaves every field as it was. Otherwise every field except
     * source is overwritten, so values set earlier through setters are lost. A missing string key
     * yields an empty string, except mode, which falls back to "4". A missing remainTimes gives 0
     * and a missing type gives 1. source is never read here, so it keeps its current value.
     */
    public void restoreFromBundle(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        this.phone = bundle.getString("phone", "");
        this.tranId = bundle.getString("tranId", "");
        this.scene = bundle.getString("scene", "");
        this.step = bundle.getString("step", "");
        this.email = bundle.getString("email", "");
        this.mode = bundle.getString("mode", "4");
        this.requestKey = bundle.getString("requestKey", "");
        // The bundle key is the lowercase "onboarded", not the field name, so writers must use
        // that spelling.
        this.onBoarded = bundle.getBoolean("onboarded", false);
        this.uid = bundle.getString("uid", "");
        this.remainTimes = bundle.getInt("remainTimes", 0);
        this.type = bundle.getInt("type", 1);
        this.pushScene = bundle.getString("pushScene", "");
        this.extraData = bundle.getString("extraData", "");
        this.softTokenSeed = bundle.getString("softTokenSeed", "");
    }
}
