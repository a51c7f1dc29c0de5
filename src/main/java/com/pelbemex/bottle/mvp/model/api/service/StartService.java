/*
 * Two form-encoded POSTs under the initialize paths: one returns device setup data such as ids,
 * keys and a QR code URL, the other a list of inner barrel entries.
 */
package com.pelbemex.bottle.mvp.model.api.service;

import com.pelbemex.bottle.mvp.model.entity.CreateInfoData;
import com.pelbemex.bottle.mvp.model.entity.InnerBarrelData;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import static com.pelbemex.bottle.mvp.model.api.Api.CREATEINFO;
import static com.pelbemex.bottle.mvp.model.api.Api.INNERBARREL;

/**
 * 启动页service
 */

public interface StartService {

    @FormUrlEncoded
    @POST(CREATEINFO)
    Observable<CreateInfoData> getCreateInfo(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST(INNERBARREL)
    Observable<InnerBarrelData> getInnerBarrel(@FieldMap Map<String, String> map);

}
