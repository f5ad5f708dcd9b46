/*
 * Base request body with common fields and a nested RdVerifyInfo of verification data. Each new
 * instance gets a fresh RdVerifyInfo whose channel is copied from the static value given to
 * setChannel.
 */
package com.dalveren.bke.biz.base.param;

public class BaseRequestParam {

    public static final Integer PHONE_CACHED = 1;
    public static final Integer PHONE_NO_CACHED = 0;

    public String scene;
    public String source;
    public String tranId;
    public String step;
    public RdVerifyInfo rdVerifyInfo;
    public String entryPointId;

    public BaseRequestParam() {
        rdVerifyInfo = new RdVerifyInfo();
        // The channel is copied at construction, so setChannel must run before requests are built.
        // Instances made earlier keep the old value, which is null if setChannel was never called.
        rdVerifyInfo.channel = sChannel;
    }

    private static String sChannel;

    public static void setChannel(String channel) {
        sChannel = channel;
    }

    public static class RdVerifyInfo {
        public String nik;
        public String verCode;
        public String dob;
        public String password;
        public String phone;
        public String pin;
        public String email;
        public String deviceFingerprint;
        public String signature;
        public String plainText;
        public String random;
        public String ek;
        public String softToken;
        /**
         * These primitives default to 0 and false when unset, unlike the other fields, which
         * default to null.
         */
        public int bioStatus;
        public boolean softTokenActivated;
        public String action;
        public String dataKey;
        public String data;
        public String operationId;
        public Integer clientCached;
        public String channel;
        /**
         * Each RdVerifyInfo starts with its own empty FvInfo, so fvInfo is non-null unless
         * reassigned.
         */
        public FvInfo fvInfo = new FvInfo();
        public String publicKeyP;
        public String publicKeyH;
        public String publicKeyAuthen;
    }

    public static class FvInfo {
        public String[] photoReference;
        public String uuid;
        public String lcType;
        public String livenessCheckResult;
    }

}
