/*
 * The Model turns a user name and password into an Observable of AdminInfoData. The View gets
 * either a success callback or a message string to show.
 */
package com.pelbemex.bottle.mvp.contract;

import com.pelbemex.bottle.mvp.model.entity.AdminInfoData;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

public interface AdminLoginContract {
    interface Model extends IModel {
        Observable<AdminInfoData> getAdminLogin(String userName, String passWord);

    }

    interface View extends IView {

        void loginSuccess();

        void toastMessage(String message);


    }
}
