/*
 * The Model fetches InnerBarrelData for a reboot string and CreateInfoData for a URL, both as
 * Observables, and has a separate initData setup call. The View supplies an RxPermissions instance
 * for permission requests and receives a reboot information string through notRebootInfo.
 */
package com.pelbemex.bottle.mvp.contract;

import com.pelbemex.bottle.mvp.model.entity.CreateInfoData;
import com.pelbemex.bottle.mvp.model.entity.InnerBarrelData;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;

public interface StartContract {
    interface Model extends IModel {
        Observable<InnerBarrelData> getInnerBarrel(String reboot);

        Observable<CreateInfoData> getCreateInfo(String url);

        void initData();
    }

    interface View extends IView {
        //权限
        RxPermissions getRxPermissions();

        void notRebootInfo(String rebootInfo);
    }
}
