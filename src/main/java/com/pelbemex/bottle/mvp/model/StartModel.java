/*
 * Builds the two network requests the start flow needs. Each one wraps a single id in a one-key
 * query map and passes it to the StartService that the repository manager supplies. Results return
 * as Observables, and this class does no subscribing, caching or error handling on them. The
 * injected Gson and Application are dropped in onDestroy.
 */
package com.pelbemex.bottle.mvp.model;

import android.app.Application;

import com.pelbemex.bottle.mvp.contract.StartContract;
import com.pelbemex.bottle.mvp.model.api.service.StartService;
import com.pelbemex.bottle.mvp.model.entity.CreateInfoData;
import com.pelbemex.bottle.mvp.model.entity.InnerBarrelData;
import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

@ActivityScope
public class StartModel extends BaseModel implements StartContract.Model {
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Inject
    public StartModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    /**
     * 内筒信息 of the device the server registered.
     */
    @Override
    public Observable<InnerBarrelData> getInnerBarrel(String deviceId) {
        // A new map is built on each call, so two requests never share parameter state.
        Map<String, String> map = new HashMap<>();
        map.put("deviceId", deviceId);
        return mRepositoryManager.obtainRetrofitService(StartService.class)
                .getInnerBarrel(map);
    }

    /**
     * 设备信息 for the board id the controller reported.
     */
    @Override
    public Observable<CreateInfoData> getCreateInfo(String boardId) {
        Map<String, String> map = new HashMap<>();
        map.put("boardId", boardId);
        // The service is looked up on every call rather than kept in a field, so this model holds
        // no reference to it between requests.
        return mRepositoryManager.obtainRetrofitService(StartService.class)
                .getCreateInfo(map);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }
}
