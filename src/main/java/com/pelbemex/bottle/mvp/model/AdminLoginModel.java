/*
 * Builds the admin login request: getAdminLogin packs the user name, password and the stored
 * device id into one string map and hands it to the login service that the repository manager
 * supplies as a Retrofit interface. The resulting Observable is returned untouched. Gson and
 * Application are field-injected after construction and both are cleared in onDestroy.
 */
package com.pelbemex.bottle.mvp.model;

import android.app.Application;

import com.pelbemex.bottle.mvp.contract.AdminLoginContract;
import com.pelbemex.bottle.mvp.model.api.service.AdminLoginService;
import com.pelbemex.bottle.mvp.model.entity.AdminInfoData;
import com.google.gson.Gson;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.orhanobut.hawk.Hawk;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

@FragmentScope
public class AdminLoginModel extends BaseModel implements AdminLoginContract.Model {
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Inject
    public AdminLoginModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<AdminInfoData> getAdminLogin(String userName, String passWord) {
        Map<String, String> map = new HashMap<>();
        map.put("userName", userName);
        map.put("passWord", passWord);
        // The device id is read from Hawk under "deviceId". If nothing was saved under that key,
        // Hawk.get gives null and HashMap keeps the null value.
        map.put("deviceId", Hawk.get("deviceId"));
        return mRepositoryManager.obtainRetrofitService(AdminLoginService.class)
                .getAdminEdit(map);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }
}
