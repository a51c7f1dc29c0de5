/*
 * Retrofit login call: sends the caller's map as form-encoded fields to the ADMINEDITLOGIN path
 * and emits one AdminInfoData reply.
 */
package com.pelbemex.bottle.mvp.model.api.service;

import com.pelbemex.bottle.mvp.model.entity.AdminInfoData;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import static com.pelbemex.bottle.mvp.model.api.Api.ADMINEDITLOGIN;

public interface AdminLoginService {

    @FormUrlEncoded
    @POST(ADMINEDITLOGIN)
    Observable<AdminInfoData> getAdminEdit(@FieldMap Map<String, String> map);

}
