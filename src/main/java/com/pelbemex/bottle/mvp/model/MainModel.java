/*
 * Supplies data for the main activity. One method looks for a local video file on external
 * storage. Three others build string maps for a card-number lookup, a face check and a device
 * state report, add the device id kept in Hawk to each map, and send it through the MainService
 * Retrofit interface, returning its Observable unchanged. Gson and Application are field-injected
 * and cleared in onDestroy.
 */
package com.pelbemex.bottle.mvp.model;

import android.app.Application;
import android.os.Environment;

import com.pelbemex.bottle.mvp.contract.MainContract;
import com.pelbemex.bottle.mvp.model.api.service.MainService;
import com.pelbemex.bottle.mvp.model.entity.CardNumberData;
import com.pelbemex.bottle.mvp.model.entity.FaceData;
import com.pelbemex.bottle.mvp.model.entity.StateBackData;
import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.orhanobut.hawk.Hawk;

import io.reactivex.Observable;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

@ActivityScope
public class MainModel extends BaseModel implements MainContract.Model {
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Inject
    public MainModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

    // Returns "0" when the local video is missing
    @Override
    public String getLocalVideoPath() {
        // The file name is fixed as one.mp4 at the external storage root, so for a root of
        // /storage/emulated/0 the path checked is /storage/emulated/0/one.mp4.
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/one.mp4";
        File file = new File(path);
        if (file.exists()) {
            return file.getAbsolutePath();
        } else {
            return "0";
        }
    }

    @Override
    public Observable<CardNumberData> getCodeData(String cardNumber) {
        Map<String, String> map = new HashMap<>();
        map.put("cardNumber", cardNumber);
        // If no "deviceId" was ever saved in Hawk, this puts a null value into the map instead of
        // failing here.
        map.put("deviceId", Hawk.get("deviceId"));
        return mRepositoryManager.obtainRetrofitService(MainService.class)
                .getCardNumber(map);
    }

    @Override
    public Observable<FaceData> getFaceData(String image) {
        Map<String, String> map = new HashMap<>();
        // The image string is passed to the service exactly as given; this method does no encoding
        // and no size check.
        map.put("image", image);
        map.put("deviceId", Hawk.get("deviceId"));
        return mRepositoryManager.obtainRetrofitService(MainService.class)
                .getFace(map);
    }

    @Override
    public Observable<StateBackData> getStateData(String bucketful, String temperature) {
        Map<String, String> map = new HashMap<>();
        map.put("bucketful", bucketful);
        map.put("temperature", temperature);
        // deviceInOrder is sent as the fixed string "0" on every call. Only bucketful and
        // temperature change between state reports.
        map.put("deviceInOrder", "0");
        map.put("deviceId", Hawk.get("deviceId"));
        return mRepositoryManager.obtainRetrofitService(MainService.class)
                .getStateData(map);
    }
}
