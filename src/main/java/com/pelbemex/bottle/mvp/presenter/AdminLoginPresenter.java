/*
 * Runs admin login for AdminLoginFragment: the constructor registers this presenter as the
 * fragment's AdminLogin listener, so adminLogin reaches getAdminLogin. That method asks the model
 * for the login observable, runs it on an IO thread with retries, shows loading while it runs and
 * binds it to the view's lifecycle. On errCode SUCCESS the AdminInfo payload is saved in Hawk
 * under "adminedit" and the view is told; any other code toasts the server message.
 */
package com.pelbemex.bottle.mvp.presenter;

import android.app.Application;

import com.pelbemex.bottle.mvp.contract.AdminLoginContract;
import com.pelbemex.bottle.mvp.model.entity.AdminInfoData;
import com.pelbemex.bottle.mvp.ui.fragment.AdminLoginFragment;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.RxLifecycleUtils;
import com.orhanobut.hawk.Hawk;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import static com.pelbemex.bottle.mvp.model.api.Api.SUCCESS;

@FragmentScope
public class AdminLoginPresenter extends BasePresenter<AdminLoginContract.Model, AdminLoginContract.View> implements AdminLoginFragment.AdminLogin {
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    AppManager mAppManager;
    @Inject
    ImageLoader mImageLoader;
    @Inject
    Application mApplication;

    @Inject
    public AdminLoginPresenter(AdminLoginContract.Model model, AdminLoginContract.View rootView) {
        super(model, rootView);
        // Injected fields are still null here, since the factory assigns them only after the
        // constructor returns.
        AdminLoginFragment.setAdminLoginListener(this);
    }


    /**
     * 请求网络获取登录
     */
    private void getAdminLogin(String barrelNumber, String password) {
        mModel.getAdminLogin(barrelNumber, password)
                .subscribeOn(Schedulers.io())
                //遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .retryWhen(new RetryWithDelay(3, 0))
                .subscribeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> mRootView.showLoading())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .doFinally(() -> mRootView.hideLoading())
                .subscribe(new ErrorHandleSubscriber<AdminInfoData>(mErrorHandler) {
                    @Override
                    public void onNext(AdminInfoData data) {
                        // equals is called on errCode, so a reply must carry one; for example "0"
                        // saves the record and reports success, while "1" toasts errMessage.
                        if (data.errCode.equals(SUCCESS)) {
                            // Saved before loginSuccess so the view's reaction can already read
                            // the admin record from Hawk.
                            Hawk.put("adminedit", data.data);
                            mRootView.loginSuccess();
                        }else {
                            mRootView.toastMessage(data.errMessage);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                });
    }


    @Override
    public void onDestroy() {
        // Base cleanup runs first, then helper references are dropped so the presenter stops
        // holding the Application and other app-wide objects.
        super.onDestroy();

        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }

    @Override
    public void adminLogin(String barrelNumber, String password) {
        getAdminLogin(barrelNumber, password);
    }
}
