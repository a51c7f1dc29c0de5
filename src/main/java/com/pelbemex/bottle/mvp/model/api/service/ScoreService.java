/*
 * Posts a caller-built RequestBody, not form fields, to the SCORE path and emits the ScoreData
 * reply.
 */
package com.pelbemex.bottle.mvp.model.api.service;

import com.pelbemex.bottle.mvp.model.entity.ScoreData;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

import static com.pelbemex.bottle.mvp.model.api.Api.SCORE;

public interface ScoreService {

    @POST(SCORE)
    Observable<ScoreData> getScore(@Body RequestBody body);

}
