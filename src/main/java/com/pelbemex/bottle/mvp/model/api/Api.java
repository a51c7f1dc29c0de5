/*
 * Endpoint paths for the Retrofit services' @POST annotations, a domain string, and errCode
 * SUCCESS "0", which AdminLoginPresenter compares replies against.
 */
package com.pelbemex.bottle.mvp.model.api;

public interface Api {

    String APP_DOMAIN = "https://bottle-service.example/kky/";

    String CREATEINFO = "initialize/bottleInitialize";
    String INNERBARREL = "initialize/getDeviceInDetail";

    String SCORE = "device/deliver";
    String CARDNUMBER = "authentication/checkScanCode";
    String ADMINEDITLOGIN = "authentication/userLogin";
    String FACE = "authentication/faceVerification";
    String HANDSHAKE = "bottle/bottleShake";

    String SUCCESS = "0";
}
