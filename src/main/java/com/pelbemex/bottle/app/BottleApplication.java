/*
 * Serves as its own app-wide component: getAppComponent returns this, and each accessor hands out
 * one instance held for the whole process. onCreate must run before appManager() returns anything
 * but null. The Retrofit built lazily inside the repository manager converts JSON with the same
 * mGson that gson() returns.
 */
package com.pelbemex.bottle.app;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.base.App;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.integration.RepositoryManager;
import com.orhanobut.hawk.Hawk;
import com.pelbemex.bottle.constant.NetWorkLoadKey;
import com.pelbemex.bottle.mvp.model.api.Api;

import dagger.internal.DoubleCheck;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's start: builds what every screen's component receives and runs AppLifecyclesImpl.
 */
public class BottleApplication extends Application implements App, AppComponent {
    private final Gson mGson = new Gson();
    private final ImageLoader mImageLoader = new ImageLoader();
    private final RxErrorHandler mRxErrorHandler = new RxErrorHandler();
    /**
     * Not final because it can only be set once the application exists, in onCreate.
     */
    private AppManager mAppManager;
    // Built on first use, so the base URL is read from the setting as it is then
    private final IRepositoryManager mRepositoryManager = new RepositoryManager(DoubleCheck.lazy(() -> new Retrofit.Builder()
            .baseUrl(Hawk.get(NetWorkLoadKey.BASEURL, Api.APP_DOMAIN))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(mGson))
            .build()));

    @Override
    public void onCreate() {
        super.onCreate();
        // The app manager is set up before the startup tasks run. Those tasks initialise Hawk,
        // which the lazy Retrofit builder reads for its base URL, so no Retrofit service should be
        // obtained before this point.
        mAppManager = AppManager.getAppManager().init(this);
        new AppLifecyclesImpl().onCreate(this);
    }

    @Override
    public AppComponent getAppComponent() {
        return this;
    }

    @Override
    public Application application() {
        return this;
    }

    @Override
    public AppManager appManager() {
        return mAppManager;
    }

    @Override
    public IRepositoryManager repositoryManager() {
        return mRepositoryManager;
    }

    @Override
    public RxErrorHandler rxErrorHandler() {
        return mRxErrorHandler;
    }

    @Override
    public ImageLoader imageLoader() {
        return mImageLoader;
    }

    @Override
    public Gson gson() {
        return mGson;
    }
}
