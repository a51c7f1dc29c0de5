/*
 * Fetches score data: getScore hands the request body to the ScoreService Retrofit interface from
 * the repository manager and returns its Observable as is, so nothing is sent until it is
 * subscribed. mGson and mApplication are injected after construction and cleared in onDestroy, and
 * this class never reads them.
 */
package com.pelbemex.bottle.mvp.model;

import android.app.Application;

import com.pelbemex.bottle.mvp.contract.ScoreContract;
import com.pelbemex.bottle.mvp.model.api.service.ScoreService;
import com.pelbemex.bottle.mvp.model.entity.ScoreData;
import com.google.gson.Gson;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import javax.inject.Inject;

import okhttp3.RequestBody;

@FragmentScope
public class ScoreModel extends BaseModel implements ScoreContract.Model {
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Inject
    public ScoreModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<ScoreData> getScore(RequestBody requestBody) {
        return mRepositoryManager.obtainRetrofitService(ScoreService.class)
                .getScore(requestBody);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }
}
