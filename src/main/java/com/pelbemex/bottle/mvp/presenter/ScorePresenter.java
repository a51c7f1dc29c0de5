/*
 * Reports a finished delivery to the server and shows the reward. getScore builds a WeightUpdate
 * from values kept in Hawk (device id, user id, the inner-barrel list and the bottle count). It
 * posts that object as JSON through the model on the io scheduler and handles the reply on the
 * main thread for as long as the view's lifecycle lasts. A success reply becomes per-barrel text
 * plus totals passed to the view. A failed reply or a transport error shows a message and calls
 * the view's end.
 */
package com.pelbemex.bottle.mvp.presenter;

import android.app.Application;

import com.google.gson.Gson;
import com.pelbemex.bottle.constant.NetWorkLoadKey;
import com.pelbemex.bottle.mvp.contract.ScoreContract;
import com.pelbemex.bottle.mvp.model.entity.InnerBarrel;
import com.pelbemex.bottle.mvp.model.entity.InnerInfo;
import com.pelbemex.bottle.mvp.model.entity.Score;
import com.pelbemex.bottle.mvp.model.entity.ScoreData;
import com.pelbemex.bottle.mvp.model.entity.WeightUpdate;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.RxLifecycleUtils;
import com.orhanobut.hawk.Hawk;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import static com.pelbemex.bottle.mvp.model.api.Api.SUCCESS;

@FragmentScope
public class ScorePresenter extends BasePresenter<ScoreContract.Model, ScoreContract.View> {
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    AppManager mAppManager;
    @Inject
    ImageLoader mImageLoader;
    @Inject
    Application mApplication;

    /**
     * Only the model and view arrive here; mErrorHandler, used by getScore's subscriber, is set by
     * field injection afterwards.
     */
    @Inject
    public ScorePresenter(ScoreContract.Model model, ScoreContract.View rootView) {
        super(model, rootView);
    }

    /**
     * 提交本次投递的个数，每个内桶一条，数量为投递个数
     */
    public void getScore() {
        WeightUpdate weightUpdate = new WeightUpdate();
        weightUpdate.deviceId = Hawk.get(NetWorkLoadKey.DEVICEID);
        weightUpdate.userId = Hawk.get(NetWorkLoadKey.USERID);
        // This list is written by StartPresenter under INNERBARREL before MainActivity opens;
        // getScore relies on it being present, since the loop iterates it directly.
        List<InnerBarrel> innerBarrels = Hawk.get(NetWorkLoadKey.INNERBARREL);
        for (InnerBarrel innerBarrel : innerBarrels) {
            InnerInfo innerInfo = new InnerInfo();
            innerInfo.innerName = innerBarrel.deviceInTypeName;
            innerInfo.innerOrder = innerBarrel.innerOrder + "";
            // Every barrel gets the same value, the single stored bottle count, defaulting to "0".
            // For example, two barrels and a stored count of "3" send two entries, each with
            // weight "3".
            innerInfo.weight = Hawk.get(NetWorkLoadKey.BOTTLE_NUM, "0");
            // Entries are added to the list the new WeightUpdate already holds, one per barrel and
            // in the stored order.
            weightUpdate.deliverInnerOrders.add(innerInfo);
        }
        // The whole WeightUpdate is serialized by Gson and sent with an explicit UTF-8 JSON
        // content type.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new Gson().toJson(weightUpdate));
        // subscribeOn moves the request off the main thread, and observeOn brings the callbacks
        // back so the view can be touched. bindToLifecycle ends the subscription with the view's
        // lifecycle, so no callback reaches a destroyed view.
        mModel.getScore(requestBody).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<ScoreData>(mErrorHandler) {
                    @Override
                    public void onNext(ScoreData data) {
                        // Only an exact match with Api.SUCCESS counts as success; any other code
                        // takes the message branch.
                        if (data.errCode.equals(SUCCESS)) {
                            // 每个内桶的奖励积分和金额逐行显示，合计进入倒计时
                            StringBuilder detail = new StringBuilder();
                            // For example, one barrel named A with 5 points and 0.5 yuan gives the
                            // line "A：5积分 0.5元" followed by a newline.
                            for (Score score : data.data.deliverInnerOrderVOS) {
                                detail.append(score.innerTypeName).append("：").append(score.rewardScore)
                                        .append("积分 ").append(score.rewardMoney).append("元\n");
                            }
                            mRootView.loadingMessage(detail.toString());
                            // The totals go to the view as separate values, not inside the detail
                            // text.
                            mRootView.startTime(data.data.countScope, data.data.countMoney);
                        } else {
                            // The server's own message is shown, then end finishes the flow in the
                            // same way as a network failure.
                            mRootView.showMessage(data.errMessage);
                            mRootView.end();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // super.onError lets RxErrorHandler handle the error first. The fixed
                        // message is then shown for any thrown error, not only network ones.
                        super.onError(t);
                        mRootView.showMessage("网络连接失败");
                        mRootView.end();
                    }
                });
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
