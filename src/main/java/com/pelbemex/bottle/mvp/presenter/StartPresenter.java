/*
 * Drives start-up as a chain of three asynchronous steps, each started from the previous step's
 * success callback. The first is a serial poll that waits for the board id to appear in Hawk. The
 * second is a create-info request for that id, and the third is an inner-barrel request for the
 * returned device id. Results are written to Hawk under CREATEINFO, DEVICEID and INNERBARREL,
 * where later presenters read them. The constructor registers this instance as StartActivity's
 * re-create listener, so createInfo can restart the chain from the serial step. Every async step
 * is bound to the view's lifecycle.
 */
package com.pelbemex.bottle.mvp.presenter;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.pelbemex.bottle.app.AppLifecyclesImpl;
import com.pelbemex.bottle.constant.NetWorkLoadKey;
import com.pelbemex.bottle.mvp.contract.StartContract;
import com.pelbemex.bottle.mvp.model.entity.CreateInfoData;
import com.pelbemex.bottle.mvp.model.entity.InnerBarrelData;
import com.pelbemex.bottle.mvp.ui.activity.MainActivity;
import com.pelbemex.bottle.mvp.ui.activity.StartActivity;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.RxLifecycleUtils;
import com.orhanobut.hawk.Hawk;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import static com.pelbemex.bottle.mvp.model.api.Api.SUCCESS;

/**
 * Start-up: permissions, the board id from the controller, the device's registration and inner barrels, then the
 * main screen. An unregistered board or a failed request shows the board id so the device can be registered.
 */
@ActivityScope
public class StartPresenter extends BasePresenter<StartContract.Model, StartContract.View> implements StartActivity.ReCreateInfo {
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    AppManager mAppManager;
    @Inject
    ImageLoader mImageLoader;
    @Inject
    Application mApplication;

    @Inject
    public StartPresenter(StartContract.Model model, StartContract.View rootView) {
        super(model, rootView);
        // Registration happens inside the constructor, before field injection, so the listener is
        // set as soon as the presenter exists.
        StartActivity.setReCreateInfoListener(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void onCreate() {
        // The lambda ignores the granted flag, so getBoardId runs whether or not the user grants
        // the permissions.
        mRootView.getRxPermissions()
                .request(Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> getBoardId());
    }

    /**
     * 重启按钮: asks again.
     */
    @Override
    public void createInfo() {
        // Each call starts a new poll; a poll that is still pending from an earlier call is not
        // cancelled here.
        getBoardId();
    }

    /**
     * The controller answers frame cmd 1 with its id, which SerialPortService stores as Hawk "boardId". Waits up to 5 s.
     */
    private void getBoardId() {
        // Clearing first means the poll below can only see an id written after this request, never
        // a stale one from a previous run.
        Hawk.delete(NetWorkLoadKey.boardId);
        // The request goes out before polling starts, so an answer that arrives at once is still
        // picked up on the first 200 ms tick.
        AppLifecyclesImpl.serialPortUtils.sendData(10, 0x01, 0x08, 1);
        // With 200 ms ticks, the 5 s window allows about 25 reads of Hawk. If no non-empty id
        // appears, timeout switches to the fallback value instead of raising an error, so
        // getCreateInfo is still called. observeOn is needed because interval emits off the main
        // thread.
        Observable.interval(200, TimeUnit.MILLISECONDS)
                .map(i -> Hawk.get(NetWorkLoadKey.boardId, ""))
                .filter(boardId -> !boardId.isEmpty())
                .take(1)
                .timeout(5, TimeUnit.SECONDS, Observable.just(""))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(this::getCreateInfo);
    }

    /**
     * The id is sent exactly as received, and on any failure the same value is handed to
     * notRebootInfo for display.
     */
    private void getCreateInfo(String boardId) {
        // RetryWithDelay(3, 0) resubscribes after a thrown error up to three more times with no
        // delay, so there are at most four attempts. A reply carrying a non-success code arrives
        // through onNext and is not retried.
        mModel.getCreateInfo(boardId).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 0))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<CreateInfoData>(mErrorHandler) {
                    @Override
                    public void onNext(CreateInfoData data) {
                        // Calling equals on SUCCESS means a null errCode is simply treated as
                        // failure.
                        if (SUCCESS.equals(data.errCode)) {
                            // The whole create-info payload and its deviceId are stored under
                            // separate keys; ScorePresenter reads DEVICEID when it reports a
                            // delivery.
                            Hawk.put(NetWorkLoadKey.CREATEINFO, data.data);
                            Hawk.put(NetWorkLoadKey.DEVICEID, data.data.deviceId);
                            // The barrel request starts only after both writes, so DEVICEID is
                            // already stored when the main screen opens.
                            getInnerBarrel(boardId, data.data.deviceId);
                        } else {
                            mRootView.notRebootInfo(boardId);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // The shared handler processes the error first, and the view still
                        // receives the board id.
                        super.onError(t);
                        mRootView.notRebootInfo(boardId);
                    }
                });
    }

    /**
     * Uses the same retry, thread and lifecycle rules as getCreateInfo. boardId is carried along
     * only so that failures can show it.
     */
    private void getInnerBarrel(String boardId, String deviceId) {
        mModel.getInnerBarrel(deviceId).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 0))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<InnerBarrelData>(mErrorHandler) {
                    @Override
                    public void onNext(InnerBarrelData data) {
                        if (SUCCESS.equals(data.errCode)) {
                            // Stored before MainActivity is launched, because ScorePresenter later
                            // iterates this list.
                            Hawk.put(NetWorkLoadKey.INNERBARREL, data.data);
                            // The intent is built from the Application context, and the start
                            // screen closes once the main screen has been requested.
                            mRootView.launchActivity(new Intent(mApplication, MainActivity.class));
                            mRootView.killMyself();
                        } else {
                            mRootView.notRebootInfo(boardId);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mRootView.notRebootInfo(boardId);
                    }
                });
    }

    /**
     * True when a service of that class name runs.
     */
    public static boolean isServiceExisted(Context context, String className) {
        // The match is an exact comparison of full class names. From API 26 the system lists only
        // the caller's own services here.
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo serviceInfo : activityManager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceInfo.service.getClassName().equals(className)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onDestroy() {
        // Base cleanup runs first, then the injected services are released.
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }
}
