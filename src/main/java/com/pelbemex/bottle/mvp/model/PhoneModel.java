/*
 * Fragment-scoped model for PhoneContract. It keeps a repository manager through BaseModel, gets
 * an injected Gson and Application, and lets go of both when it is destroyed.
 */
package com.pelbemex.bottle.mvp.model;

import android.app.Application;

import com.pelbemex.bottle.mvp.contract.PhoneContract;
import com.google.gson.Gson;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import javax.inject.Inject;

@FragmentScope
public class PhoneModel extends BaseModel implements PhoneContract.Model {
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Inject
    public PhoneModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    /**
     * BaseModel's teardown runs first. The two fields are then set to null, so any later use of
     * mGson or mApplication on this instance finds null.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

}
