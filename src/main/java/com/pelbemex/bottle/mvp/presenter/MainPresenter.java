/*
 * Runs the main screen and turns a user's identification into the same serial-port command. The
 * identification can be a face image that MainActivity passes back, a code read by the scan gun,
 * or an event-bus message whose "C55" entry gives the user id. On creation it starts the view's
 * video, binds MyMqttService if that service is not running, starts the scan gun when a CreateInfo
 * was saved, and uploads one crash log. Face and code lookups go through the model with retries. A
 * success stores the user id and name in Hawk and sends the command, while a failure shows a toast
 * or sends the view back to fragment 0. onDestroy unbinds the service and drops the injected
 * references.
 */
package com.pelbemex.bottle.mvp.presenter;

import android.app.Application;
import android.app.DownloadManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.chice.scangun.ScanGun;
import com.pelbemex.bottle.app.AppLifecyclesImpl;
import com.pelbemex.bottle.app.service.MyMqttService;
import com.pelbemex.bottle.app.utils.EventBusCarrier;
import com.pelbemex.bottle.app.utils.FileOpt;
import com.pelbemex.bottle.constant.EventType;
import com.pelbemex.bottle.constant.MqttType;
import com.pelbemex.bottle.mvp.contract.MainContract;
import com.pelbemex.bottle.mvp.model.entity.CardNumberData;
import com.pelbemex.bottle.mvp.model.entity.CreateInfo;
import com.pelbemex.bottle.mvp.model.entity.FaceBitmapData;
import com.pelbemex.bottle.mvp.model.entity.FaceData;
import com.pelbemex.bottle.mvp.model.entity.StateBackData;
import com.pelbemex.bottle.mvp.model.entity.StateData;
import com.pelbemex.bottle.mvp.ui.activity.MainActivity;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.RxLifecycleUtils;
import com.orhanobut.hawk.Hawk;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

/**
 * Registers itself in the constructor as MainActivity's face data listener, so faceData() is the
 * entry point for face results.
 */
@ActivityScope
public class MainPresenter extends BasePresenter<MainContract.Model, MainContract.View> implements MainActivity.FaceData {
        /**
         * These four fields are set after the constructor returns, so the constructor cannot use
         * them. onDestroy sets them back to null.
         */
        @Inject
        RxErrorHandler mErrorHandler;
        @Inject
        AppManager mAppManager;
        @Inject
        ImageLoader mImageLoader;
        @Inject
        Application mApplication;
        /**
         * Used only by uploadLog to send the crash log.
         */
        private final OkHttpClient client = new OkHttpClient();
        /**
         * This content type goes on the crash log part in uploadLog whatever the file actually
         * contains.
         */
        private final MediaType MEDIA_TYPE_MARKDOWN = MediaType.parse("text/x-markdown; charset=utf-8");
        /**
         * 获取扫码枪
         */
        private ScanGun mScanGun = null;
        /**
         * Holds the text "null", not a null reference, until the first scan finishes.
         */
        private String codeData = "null";
        /**
         * Stores whatever the view's codeData() last returned. A scan result is submitted only
         * while it is true.
         */
        private boolean codeFlag = true;


        DownloadManager downloadManager;
        long mTaskId;
        public final String IMG_SUFFIX = ".jpg";
        Handler mHandler = new Handler();

        private String index = "0";
        public final String SAVE_IMG_DIR = "register" + File.separator + "imgs";
        private final String SAVE_FEATURE_DIR = "register" + File.separator + "features";
        /**
         * Both paths are built from the external storage root when the presenter is created. The
         * onError handler in nextFaceFragment hands them to FileOpt.getFilesAllName.
         */
        private String mainPathPhoto = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + SAVE_IMG_DIR;
        private  String mainPathCode = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + SAVE_FEATURE_DIR;

        private  String deleteApk = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "download";

        public AMapLocationClientOption mLocationOption = null;


        private AMapLocationClient mLocationClient = null;
        /**
         * Only a successful lookup in nextCodeFragment sets this field. The face path writes its
         * id to Hawk only, yet handleEvent passes this field to nextFragment.
         */
        String userId;

@Inject
public MainPresenter(MainContract.Model model, MainContract.View rootView) {
            super(model, rootView);
            // setFaceDataListener is static, so the listener is registered as soon as the
            // presenter is constructed, before any field injection.
            MainActivity.setFaceDataListener(this);
        }

@OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
        void onCreate() {
            // The video starts on the calling thread, before the background work below begins.
            mRootView.startVideo(mModel.getLocalVideoPath());
            // The Hawk reads and the service check and binding run on a separate thread.
            // getTopActivity is read there, so the service is bound to whichever activity is on
            // top at that moment.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Hawk.put("innernumber", -1);
                    createInfo = Hawk.get("createInfo");
                    // The class name must match MyMqttService's fully qualified name, or the
                    // service is never found and gets bound again.
                    boolean serviceExisted = StartPresenter.isServiceExisted(mAppManager.getTopActivity(),
                            "com.pelbemex.bottle.app.service.MyMqttService");
                    // The static context is assigned whether or not the service already exists.
                    MyMqttService.mContext = mApplication;
                    if (!serviceExisted) {
                        //如果service不存在则重新启动
                        Intent startService = new Intent(mAppManager.getTopActivity(), MyMqttService.class);
                        // The binding context is kept so that onDestroy unbinds from the same
                        // context that did the binding.
                        boundActivity = mAppManager.getTopActivity();
                        boundActivity.bindService(startService, conn, Context.BIND_AUTO_CREATE);
                    }
                    // getCodeData is called here only if a CreateInfo was saved earlier. Otherwise
                    // no scan gun is created by this method.
                    if (createInfo != null) {
                        getCodeData();
                    }
                }
            }).start();
            String b = Hawk.get("loglat", "0");
            if ("1".equals(b)) {
            }
            String logsPath = Environment.getExternalStorageDirectory().getPath() + "/crash";
            File file = new File(logsPath);
            if (file.length() > 0) {
                File files[] = file.listFiles();  //列出所有文件
                // listFiles gives no ordering guarantee, so crashFile ends up as whichever file is
                // listed last. Only that one file is uploaded.
                for (File f : files) {
                    crashFile = f;
                }
                // crashFile is a field, so it can still hold a file from an earlier listing. The
                // exists() check skips it if that file has since been deleted.
                if (crashFile != null && crashFile.exists()) {
                    //获取文件之后文档上传
                    uploadLog(crashFile, "http://bottle-server.example/kky/device/saveAndroidLog");
                }
            }

        }

        File crashFile;
        CreateInfo createInfo;
        /**
         * The activity that bound MyMqttService in onCreate; onDestroy unbinds it.
         */
        private Context boundActivity;
        /**
         * The binder is ignored, so the binding only keeps the service alive. The same conn object
         * must be passed to unbindService.
         */
        private ServiceConnection conn = new ServiceConnection() {
            @Override
            public void onServiceDisconnected(ComponentName name) {
                Log.i(TAG, "onServiceDisconnected()");

            }

            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
            }
        };

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void handleEvent(EventBusCarrier carrier) {
                // Runs on the main thread for every EventBusCarrier. The event type is compared
                // with equals, so a null type matches no branch.
                String eventType = carrier.getEventType();
            if (MqttType.OPENDOOR.equals(eventType)) {
                // The payload is read as ';'-separated "key:value" pairs. For example,
                // "C55:42;X:1" gives {C55=42, X=1}, and 42 is stored as the userId.
                Map<String, String> result = getInfo((String) carrier.getObject());
                Hawk.put("userId", result.get("C55"));
                //发送串口指令
                AppLifecyclesImpl.serialPortUtils.sendData(10, 0x02, 0x08, 1);
            } else if (EventType.OPENDOOR.equals(eventType)) {
                Log.e("OPEN", "开门处理");
                // A payload of "1" shows the bin-full toast and returns to fragment 0. Any other
                // value moves the view to fragment 4.
                String data = (String) carrier.getObject();
                if (data.equals("1")) {
                    mRootView.codeToast("设备内筒已满，无法投递！");
                    mRootView.nextFragment(0,userId);
                } else {
                    mRootView.nextFragment(4,userId);
                }
            }else if(EventType.BOTTOMDOOR.equals(eventType)){
               // 巡检开门
                mRootView.codeToast("巡检开门");
            }else if(EventType.STATE.equals(eventType)){
                // Sends manTong and weiDu to the model, retrying up to 3 times 2 seconds apart.
                // The response is ignored, so only errors reach mErrorHandler.
                StateData data=(StateData) carrier.getObject();
                mModel.getStateData(data.manTong,data.weiDu).subscribeOn(Schedulers.io())
                        .retryWhen(new RetryWithDelay(3, 2))
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(RxLifecycleUtils.bindToLifecycle(mRootView))

                        .subscribe(new ErrorHandleSubscriber<StateBackData>(mErrorHandler) {
                            @Override
                            public void onNext(StateBackData data) {
                            }
                        });


            }
        }



        @Override
        public void onDestroy() {
            // boundActivity is written on the background thread from onCreate. If destroy comes
            // before that thread reaches bindService, the field is still null and no unbind
            // happens.
            super.onDestroy();
            if (boundActivity != null) {
                boundActivity.unbindService(conn);
            }
            mErrorHandler = null;
            mAppManager = null;
            mImageLoader = null;
            mApplication = null;
        }

        // 人脸数据回调
        @Override
        public void faceData(int isFlag, FaceBitmapData bitmap) {
            // A value of 1 sends the serial command without asking the server, 0 submits the face
            // for lookup, and any other value does nothing.
            if (isFlag == 1) {
                //发送串口指令
                AppLifecyclesImpl.serialPortUtils.sendData(10, 0x02, 0x08, 1);
            } else if (isFlag == 0) {
                nextFaceFragment(bitmap);
            }
        }

        /**
         * 启动扫码枪
         */
        public void getCodeData() {

            // The key interval is set on the ScanGun class before the instance is created.
            ScanGun.setMaxKeysInterval(100);
            mScanGun = new ScanGun(new ScanGun.ScanGunCallBack() {
                @Override
                public void onScanFinish(final String result) {
                    codeData = result;
                    // The view decides from the scan gun whether this scan may be submitted. Its
                    // answer is stored and checked straight away.
                    codeFlag = mRootView.codeData(mScanGun);
                    Timber.e(codeData);
                    if (codeFlag) {
                        // Type 0 means a failed lookup only shows a toast and stays on the current
                        // fragment.
                        nextCodeFragment(codeData, 0);
                    }
                }
            });
            // The view is asked once during setup so that codeFlag is set before the first scan
            // arrives.
            codeFlag = mRootView.codeData(mScanGun);
        }

        /**
         * 人脸数据提交验证
         */
        private void nextFaceFragment(FaceBitmapData faceBitmapData) {
            // Retries up to three times with no delay. The loading indicator shows from
            // subscription until the stream ends, on success or failure.
            mModel.getFaceData(faceBitmapData.base64_image).subscribeOn(Schedulers.io())
                    .retryWhen(new RetryWithDelay(3, 0))
                    .doOnSubscribe(disposable -> mRootView.showLoading())
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(() -> mRootView.hideLoading())
                    .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                    .subscribe(new ErrorHandleSubscriber<FaceData>(mErrorHandler) {
                        @Override
                        public void onNext(FaceData data) {
                            // An errCode of "0" means success. The saved image and feature files
                            // are then renamed to "userId--customerName"; for example, userId 7
                            // and name X give "7--X.jpg" and "7--X".
                            if (data.errCode.equals("0")) {
                                createFace(faceBitmapData, data.data.userId + "--" + data.data.customerName);
                                Hawk.put("createImage",data.data.customerName);
                                Hawk.put("userId", data.data.userId);
                                AppLifecyclesImpl.serialPortUtils.sendData(10, 0x02, 0x08, 1);
                            } else {
                                Timber.e(data.errMessage);
                                //人脸识别重新加载
                                deleteFace(faceBitmapData);
                                mRootView.nextFragment(0,null);
                                mRootView.codeToast(data.errMessage);
                            }
                        }

                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);
                            // On a network failure the two default register directories go to
                            // FileOpt.getFilesAllName, the same call deleteFace makes for the
                            // face's own directories.
                            FileOpt.getFilesAllName(mainPathPhoto);
                            FileOpt.getFilesAllName(mainPathCode);
                            mRootView.showMessage("网络连接失败");
                            mRootView.hideLoading();
                        }
                    });
        }

        /**
         * 扫码数据提交验证
         */
        public void nextCodeFragment(String customerCode, int type) {
            // Unlike the face path, this shows no loading indicator and the stream is not bound to
            // the view's lifecycle.
            mModel.getCodeData(customerCode).subscribeOn(Schedulers.io())
                    .retryWhen(new RetryWithDelay(3, 2))
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ErrorHandleSubscriber<CardNumberData>(mErrorHandler) {
                        @Override

                        public void onNext(CardNumberData data) {
                            if (data.errCode.equals("0")) {
                                userId = data.data.userId;
                                Hawk.put("userId", userId);
                                Hawk.put("createImage",data.data.customerName);
                                AppLifecyclesImpl.serialPortUtils.sendData(10, 0x02, 0x08, 1);
                            } else {
                                Timber.e(data.errMessage);
                                // Type 0, which getCodeData uses, only shows the error. Type 1
                                // also returns the view to fragment 0, and any other type only
                                // logs.
                                if (type == 0) {
                                    mRootView.codeToast(data.errMessage);
                                } else if (type == 1) {
                                    mRootView.nextFragment(0,null);
                                    mRootView.codeToast(data.errMessage);
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);
                            Timber.e("失败");
                            mRootView.codeToast("网络连接错误");
                            mRootView.hideLoading();
                        }
                    });
        }

        /**
         * 重命名人脸图片和特征文件
         *
         * @param faceBitmapData 人脸数据
         * @param name           新文件名
         */
        private void createFace(FaceBitmapData faceBitmapData, String name) {

        // The destination is the directory string plus the name joined directly, so mainPathPhoto
        // and mainPathCode must end with a separator for the file to land inside them.
        renameFile(faceBitmapData.photoPath, faceBitmapData.mainPathPhoto + name + IMG_SUFFIX);
        renameFile(faceBitmapData.codePath, faceBitmapData.mainPathCode + name);
        FileOpt.getFilesAllName(faceBitmapData.mainPathPhoto);
        FileOpt.getFilesAllName(faceBitmapData.mainPathCode);
    }

        private void deleteFace(FaceBitmapData faceBitmapData) {
            FileOpt.getFilesAllName(faceBitmapData.mainPathPhoto);
            FileOpt.getFilesAllName(faceBitmapData.mainPathCode);
        }

        /**
         * 文件重命名
         *
         * @param srcFileName 源文件名
         * @param pathname    目标文件名
         */
        public void renameFile(String srcFileName, String pathname) {
            File srcFile = new File(srcFileName);
            File destFile = new File(pathname);
            // The boolean from renameTo is ignored. After a successful rename the source path no
            // longer exists and delete() removes nothing, but if the rename fails the source file
            // itself is deleted.
            srcFile.renameTo(destFile);
            srcFile.delete();
        }

        /**
         * Splits on ';' and then each entry on ':'. An entry without ':' maps to "", a repeated
         * key keeps the later value, and "a:b:c" yields a=b.
         */
        public static Map<String, String> getInfo(String info) {
            //解析数据
            String[] results = info.split(";");
            Map<String, String> mapResult = new HashMap<>(results.length);
            if (info == null || info.length() < 1) {
                return null;
            }
            for (String result : results) {
                String[] keyValue = result.split(":");
                mapResult.put(keyValue[0], keyValue.length > 1 ? keyValue[1] : "");
            }
            return mapResult;
        }


        private void uploadLog(File file, String url) {

            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);

            if (file != null) {
                // MediaType.parse() 里面是上传的文件类型。
                RequestBody body = RequestBody.create(MEDIA_TYPE_MARKDOWN, file);
                // The part name is the stored boardId followed by the log's own name, so boardId
                // 12 and crash.log give "12crash.log". If no boardId is stored, the name starts
                // with "null".
                String logName = String.valueOf((Object) Hawk.get("boardId"));
                logName += file.getName();
                builder.addFormDataPart("file", logName, body);
            }
            MultipartBody requestBody = builder.build();
//      构建请求
            Request request = new Request.Builder()
                    .url(url)// 地址
                    .post(requestBody)// 添加请求体
                    .build();
            // The request runs asynchronously and the callbacks run on OkHttp's worker thread. A
            // successful response clears the whole crash folder, not only the uploaded file.
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Log.i("imageName:", "上传失败:e.getLocalizedMessage() = " + e.getLocalizedMessage());
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    Log.i("imageName:", "上传失败:e.getLocalizedMessage() = ");
                    // Closing the body first is enough because only the status is read. A response
                    // that is not successful leaves the crash files in place.
                    response.close();
                    if (!response.isSuccessful()) {
                        return;
                    }
                    String logsPath = Environment.getExternalStorageDirectory().getPath() + "/crash";
                    File file = new File(logsPath);
                    File files[] = file.listFiles();  //列出所有文件
                    for (File f : files) {
                        f.delete();
                    }
                }
            });
        }

    }
