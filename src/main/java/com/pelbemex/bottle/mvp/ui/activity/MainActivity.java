/*
 * Shows one content frame whose screen switches among the eight fragments in fragmentList, while a
 * looping video plays and a barcode scanner supplies key events. initData fills the list and shows
 * position 0. After that, the presenter moves between screens through nextFragment, which passes
 * strings to the chosen fragment in an argument Bundle. Every switch recomputes codeFlag, and
 * codeData returns it to tell the presenter whether scanned codes are accepted, which is true only
 * on ChoseFragment and CodeFragment. Key events above code 6 go to the ScanGun handed over in
 * codeData, and touches are passed to registered fragment listeners. A long press on the guide
 * image opens the admin login screen.
 */
package com.pelbemex.bottle.mvp.ui.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextClock;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnLongClick;

import com.chice.scangun.ScanGun;
import com.pelbemex.bottle.R;
import com.pelbemex.bottle.di.component.DaggerMainComponent;
import com.pelbemex.bottle.mvp.contract.MainContract;
import com.pelbemex.bottle.mvp.model.entity.FaceBitmapData;
import com.pelbemex.bottle.mvp.presenter.MainPresenter;
import com.pelbemex.bottle.mvp.ui.fragment.AdminFragment;
import com.pelbemex.bottle.mvp.ui.fragment.AdminLoginFragment;
import com.pelbemex.bottle.mvp.ui.fragment.ChoseFragment;
import com.pelbemex.bottle.mvp.ui.fragment.CodeFragment;
import com.pelbemex.bottle.mvp.ui.fragment.FaceFragment;
import com.pelbemex.bottle.mvp.ui.fragment.InDeliveryFragment;
import com.pelbemex.bottle.mvp.ui.fragment.PhoneFragment;
import com.pelbemex.bottle.mvp.ui.fragment.ScoreFragment;
import com.pelbemex.bottle.mvp.ui.view.MyVideoView;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class MainActivity extends BaseActivity<MainPresenter> implements MainContract.View {

    public static int weightFlag;
    @BindView(R.id.ll_time)
    LinearLayout llTime;
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    @BindView(R.id.tv_time)
    TextClock tvTime;
    @BindView(R.id.tv_date)
    TextClock tvDate;
    @BindView(R.id.iv_guide)
    ImageView ivGuide;
    @BindView(R.id.video_view)
    MyVideoView videoView;

    private int flag = 0;
    /**
     * Last path given to startVideo, where "0" means no video; both the completion listener and
     * onRestart replay this value.
     */
    private String pathOne;
    /**
     * Indexed by position: 0 ChoseFragment, 1 FaceFragment, 2 CodeFragment, 3 PhoneFragment, 4
     * InDeliveryFragment, 5 ScoreFragment, 6 AdminLoginFragment, 7 AdminFragment.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * True while the shown screen accepts scanned codes; it is recomputed on every switch from the
     * type of the fragmentList entry.
     */
    private boolean codeFlag = true;

    /**
     * Nothing in this class changes it, so dispatchKeyEvent routes every key above code 6 through
     * the scanner path.
     */
    private boolean isHandleKey = true;
    // 条码数据
    private ScanGun mScanGun = null;
    /**
     * Created with the activity on the main thread, so the runnables posted by codeToast run
     * there.
     */
    Handler handler = new Handler();
    private ArrayList<FragmentTouchListener> mFragmentTouchListeners = new ArrayList<>();
    //人脸fragment点击监听
    public static FaceData faceDataListener;

    /**
     * Static, so one listener is shared by every MainActivity instance, and each call replaces the
     * previous one.
     */
    public static void setFaceDataListener(FaceData listener) {
        faceDataListener = listener;
    }

    //触摸事件

    /**
     * 注册
     */
    public void registerFragmentTouchListener(FragmentTouchListener listener) {
        // Duplicates are not checked, so a listener added twice is called twice for each touch.
        mFragmentTouchListeners.add(listener);
    }

    /**
     * 解绑
     */
    public void unRegisterFragmentTouchListener(FragmentTouchListener listener) {
        // ArrayList.remove drops only the first matching entry.
        mFragmentTouchListeners.remove(listener);
    }

    /**
     * Fragment 触摸监听器
     */
    public interface FragmentTouchListener {

        /**
         * dispatchTouchEvent ignores this result, so a listener cannot stop the activity's normal
         * touch dispatch.
         */
        boolean onTouchEvent(MotionEvent event);

    }
    /**
     * 人脸数据监听器
     */
    public interface FaceData {
        void faceData(int nextFragmentPosition, FaceBitmapData faceBitmapData);
    }
    //触摸事件结束

    /**
     * 返回界面的布局
     */
    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_main;
    }

    /**
     * 依赖注入
     */
    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds the component from the shared AppComponent and this view, then injects mPresenter
        // into the activity.
        DaggerMainComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    /**
     * 必须要走的方法
     */
    @Override
    public void initData(Bundle savedInstanceState) {

        // Must run before setFragment(0), which indexes into fragmentList.
        addFragment();
        Log.e("weight", "MainActivity initData");
        setFragment(0);
    }

    /**
     * 从别的界面到 MainActivity
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        // Restarts the looping video with the path last passed to startVideo, unless none was
        // passed or it was the no-video marker "0".
        if (pathOne != null && !"0".equals(pathOne)) {
            startVideoWithPath(pathOne);
        }
    }

    /**
     * 添加各个 Fragment
     */
    private void addFragment() {
        // The order fixes the positions used elsewhere; for example, nextFragment's 4 is
        // InDeliveryFragment and the long press's 6 is AdminLoginFragment.
        fragmentList.add(ChoseFragment.newInstance());
        fragmentList.add(FaceFragment.newInstance());
        fragmentList.add(CodeFragment.newInstance());
        fragmentList.add(PhoneFragment.newInstance());
        fragmentList.add(InDeliveryFragment.newInstance());
        fragmentList.add(ScoreFragment.newInstance());
        fragmentList.add(AdminLoginFragment.newInstance());
        fragmentList.add(AdminFragment.newInstance());
    }

    /**
     * 人脸fragment返回数据
     */
    public void faceFragment(int position, FaceBitmapData faceBitmapData) {
        // Forwards to whatever FaceData listener was registered last, passing on the next screen
        // index.
        faceDataListener.faceData(position, faceBitmapData);
    }

    /**
     * 手机 fragment 返回数据
     */
    public void phoneFragment(String code, int position) {
        // The presenter decides the next screen from the phone code and position.
        mPresenter.nextCodeFragment(code, position);
    }

    /**
     * 首页或者主板 - - > Fragment
     */
    public void setFragment(int position) {
        FragmentManager fragmentManager = getSupportFragmentManager();//获取Fragment 管理者
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // popBackStack is queued and does not run before this method continues.
        fragmentManager.popBackStack();
        // codeFlag comes from the stored entry's type even when a new instance is shown below; for
        // example, position 2 gives true and position 4 gives false.
        if (fragmentList.get(position) instanceof ChoseFragment
                || fragmentList.get(position) instanceof CodeFragment) {
            codeFlag = true;
        } else {
            codeFlag = false;
        }
        Timber.e(codeFlag + "");
        // Positions 1, 3 and 6 get a new fragment instance on every visit, while other positions
        // reuse the instance kept in fragmentList.
        if (position == 1) {
            ft.replace(R.id.fl_content, FaceFragment.newInstance());
        } else if (position == 6) {
            ft.replace(R.id.fl_content, AdminLoginFragment.newInstance());
        } else if (position == 3) {
            ft.replace(R.id.fl_content, PhoneFragment.newInstance());
        } else {
            ft.replace(R.id.fl_content, fragmentList.get(position));
        }
        // commit schedules the replacement on the main thread; it is not applied by the time this
        // method returns.
        ft.commit();
    }

    @Override //显示信息
    public void showMessage(String message) {
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override //跳转另一个Activity
    public void launchActivity(Intent intent) {
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override //关闭当前界面
    public void killMyself() {
        finish();
    }

    /**
     * 保存扫码枪，返回当前是否接收条码
     */
    @Override
    public boolean codeData(ScanGun scanGun) {
        // Stores the scanner for onKeyDown and reports whether codes are wanted now, e.g. false
        // while FaceFragment is shown.
        mScanGun = scanGun;
        return codeFlag;
    }

    /**
     * 接受下一个Fragment 和 数据
     */
    @Override
    public void nextFragment(int position, String data) {
        // Only positions 4 and 0 are acted on here: 4 passes data to InDeliveryFragment and 0
        // returns to the starting screen; any other position does nothing.
        if (position == 4) {
            startFragment(position, data);
        } else if (position == 0) {
            setFragment(position);
        }
    }

    /**
     * Fragment的跳转
     */
    public void startFragment(int position, String data) {
        // Always reuses the stored fragment and replaces its whole arguments Bundle, so keys set
        // by an earlier call are gone.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();//获取事务依赖
        if (fragmentList.get(position) instanceof ChoseFragment
                || fragmentList.get(position) instanceof CodeFragment) {
            codeFlag = true;
        } else {
            codeFlag = false;
        }
        Timber.e(codeFlag + "");
        Bundle b = new Bundle();
        b.putString("createImage", data);
        fragmentList.get(position).setArguments(b);
        ft.replace(R.id.fl_content, fragmentList.get(position));
        ft.commit();
    }

    /**
     * Fragment的跳转
     */
    public void startFragment(int position, String data, String weight) {
        // Same as the two-argument form, but also puts weight under the key "weight".
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();//获取事务依赖
        if (fragmentList.get(position) instanceof ChoseFragment
                || fragmentList.get(position) instanceof CodeFragment) {
            codeFlag = true;
        } else {
            codeFlag = false;
        }
        Timber.e(codeFlag + "");
        Bundle b = new Bundle();
        b.putString("createImage", data);
        b.putString("weight", weight);

        fragmentList.get(position).setArguments(b);
        ft.replace(R.id.fl_content, fragmentList.get(position));
        ft.commit();
    }

    /**
     * Fragment的跳转
     */
    public void startFragment(int position, String data, String weight, String imgOne, String imgTwo) {
        // Adds both image strings under "image" and "imageTwo" beside createImage and weight.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();//获取事务依赖
        if (fragmentList.get(position) instanceof ChoseFragment
                || fragmentList.get(position) instanceof CodeFragment) {
            codeFlag = true;
        } else {
            codeFlag = false;
        }
        Timber.e(codeFlag + "");
        Bundle b = new Bundle();
        b.putString("createImage", data);
        b.putString("weight", weight);
        b.putString("image", imgOne);
        b.putString("imageTwo", imgTwo);
        fragmentList.get(position).setArguments(b);
        ft.replace(R.id.fl_content, fragmentList.get(position));
        ft.commit();
    }


    /**
     * 二维码 数据 提示
     */
    @Override
    public void codeToast(final String codeData) {
        // Posted through handler so the toast is built on the main thread; the message is enlarged
        // to size 50 by treating the toast view's first child as its TextView.
        handler.post(new Runnable() {
            @Override
            public void run() {
                Toast toast = Toast.makeText(MainActivity.this, codeData, Toast.LENGTH_LONG);
                LinearLayout toastView = (LinearLayout) toast.getView();
                TextView tv = (TextView) toastView.getChildAt(0);
                tv.setTextSize(50);
                toast.show();
            }
        });

    }

    /**
     * Fragment call
     */
    @Override
    public void nextFragment(int position, String data, String weight) {
        startFragment(position, data, weight);
    }

    @Override
    public void nextFragment(int position, String data, String weight, String imageOne, String imageTwo) {
        startFragment(position, data, weight, imageOne, imageTwo);
    }

    @Override//视频地址
    public void startVideo(String pathOne) {
        // Saves the path and starts looping playback unless it is "0".
        setStartVideo(pathOne);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Codes 0 to 6 (such as HOME 3 and BACK 4) take the normal dispatch; for the others,
        // ScanGun consumes the key if it may be part of a scan.
        if (keyCode <= 6) {
            return super.dispatchKeyEvent(event);
        } else if (mScanGun.isMaybeScanning(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 条码
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // When the guard passes, the event is consumed and sent to onKeyDown or onKeyUp by action,
        // so views never see it; other actions are swallowed too.
        if (!isHandleKey || event.getKeyCode() <= 6) {
            return super.dispatchKeyEvent(event);
        }
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            onKeyDown(event.getKeyCode(), event);
        } else if (event.getAction() == KeyEvent.ACTION_UP) {
            onKeyUp(event.getKeyCode(), event);
        }
        return true;
    }

    @Override//触摸事件
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every listener sees the event before normal dispatch, and their results are ignored.
        for (FragmentTouchListener listener : mFragmentTouchListeners) {
            listener.onTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 过度界面的视频播放
     */
    private void setStartVideo(String url) {
        // The path is stored even when it is "0", so onRestart then skips replay.
        this.pathOne = url;
        if (!"0".equals(pathOne)) {
            // A new completion listener is attached on each start; it restarts pathOne when
            // playback ends, giving a continuous loop.
            videoView.setOnCompletionListener(new MyPlayerOnCompletionListener());
            videoView.setVideoPath(pathOne);
            videoView.start();
        }
    }

    /**
     * Unlike setStartVideo, this neither stores the path nor checks for "0".
     */
    private void startVideoWithPath(String path) {
        videoView.setOnCompletionListener(new MyPlayerOnCompletionListener());
        videoView.setVideoPath(path);
        videoView.start();
    }

    /**
     * 视频重新播放
     */
    class MyPlayerOnCompletionListener implements MediaPlayer.OnCompletionListener {
        @Override
        public void onCompletion(MediaPlayer mp) {

            startVideoWithPath(pathOne);
        }

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * 长点击事件
     */
    @OnLongClick(R.id.iv_guide)
    public boolean onLongAdminClick(View view) {
        // Opens AdminLoginFragment; returning false reports the long click as not consumed.
        setFragment(6);
        return false;
    }
}
