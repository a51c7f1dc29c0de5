/*
 * Mirrors delivery progress from the event bus into stored state and the view. When the observed
 * lifecycle reaches ON_CREATE the stored count is reset. Each NUM event then overwrites the count
 * and shows it, and DELIVERYEND tells the view to finish. Any other event type is ignored.
 */
package com.pelbemex.bottle.mvp.presenter;

import android.app.Application;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.pelbemex.bottle.app.utils.EventBusCarrier;
import com.pelbemex.bottle.constant.EventType;
import com.pelbemex.bottle.constant.NetWorkLoadKey;
import com.pelbemex.bottle.mvp.contract.InDeliveryContract;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.orhanobut.hawk.Hawk;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Takes the board's count and end-of-delivery events. The last count is kept in Hawk under
 * "bottlenumber" for the score screen.
 */
@FragmentScope
public class InDeliveryPresenter extends BasePresenter<InDeliveryContract.Model, InDeliveryContract.View> {
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    AppManager mAppManager;
    @Inject
    ImageLoader mImageLoader;
    @Inject
    Application mApplication;

    @Inject
    public InDeliveryPresenter(InDeliveryContract.Model model, InDeliveryContract.View rootView) {
        super(model, rootView);
    }

    /**
     * Each delivery starts from a count of 0.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void onCreate() {
        // Stored as the String "0", the same type handleEvent writes, so both writers here keep
        // this key as a String.
        Hawk.put(NetWorkLoadKey.BOTTLE_NUM, "0");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(EventBusCarrier carrier) {
        // The constant sits on the left of each equals, so a null event type matches neither
        // branch and the event is dropped without error.
        String eventType = carrier.getEventType();
        if (EventType.NUM.equals(eventType)) {
            // The payload must be a String, or this cast throws before anything is stored. The
            // count is saved before showNum runs, so it persists even if the view call fails.
            String num = (String) carrier.getObject();
            Hawk.put(NetWorkLoadKey.BOTTLE_NUM, num);
            mRootView.showNum(num);
        } else if (EventType.DELIVERYEND.equals(eventType)) {
            mRootView.finishDelivery();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }
}
