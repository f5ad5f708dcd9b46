/*
 * Holds route path strings under /me for the address proof page and the certificate photo page.
 */
package com.dalveren.bke.biz.auth.videoauth.page;

/**
 * 身份认证路由地址页面
 */
public interface MePageUrls {

    interface Paths {

        String ADDRESS_PROOF_PATH = "/me/address_proof";

        String TAKE_CERTIFICATE_PHOTO_PATH = "/me/takecertificatephoto";
    }
}
