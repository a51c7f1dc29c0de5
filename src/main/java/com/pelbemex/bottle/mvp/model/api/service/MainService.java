/*
 * Three Retrofit form-encoded POSTs, for scan-code check, face verification and handshake; each
 * sends a caller-built field map and emits a BaseEntity subclass whose errCode tells success.
 */
package com.pelbemex.bottle.mvp.model.api.service;

import com.pelbemex.bottle.mvp.model.entity.CardNumberData;
import com.pelbemex.bottle.mvp.model.entity.FaceData;
import com.pelbemex.bottle.mvp.model.entity.StateBackData;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import static com.pelbemex.bottle.mvp.model.api.Api.CARDNUMBER;
import static com.pelbemex.bottle.mvp.model.api.Api.FACE;
import static com.pelbemex.bottle.mvp.model.api.Api.HANDSHAKE;

public interface MainService {

    @FormUrlEncoded
    @POST(CARDNUMBER)
    Observable<CardNumberData> getCardNumber(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST(FACE)
    Observable<FaceData> getFace(@FieldMap Map<String, String> map);

    /**
     * The handshake reply's data is typed Object, so callers must cast or inspect it themselves.
     */
    @FormUrlEncoded
    @POST(HANDSHAKE)
    Observable<StateBackData> getStateData(@FieldMap Map<String, String> map);

}
