/*
 * Shows the in-delivery screen with a 15-second countdown and the latest count, and lets the user
 * end the session. When the countdown runs out, or the end button is pressed, the same four-byte
 * command goes out through the app-wide serial port helper. Each showNum call restarts the
 * countdown, so the timer only expires after 15 seconds without a new count. backMain and
 * finishDelivery ask the hosting MainActivity to switch to fragment 0 or 5.
 */
package com.pelbemex.bottle.mvp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelbemex.bottle.R;
import com.pelbemex.bottle.app.AppLifecyclesImpl;
import com.pelbemex.bottle.di.component.DaggerInDeliveryComponent;
import com.pelbemex.bottle.dialog.LoadingDialog;
import com.pelbemex.bottle.mvp.contract.InDeliveryContract;
import com.pelbemex.bottle.mvp.presenter.InDeliveryPresenter;
import com.pelbemex.bottle.mvp.ui.activity.MainActivity;
import com.pelbemex.bottle.mvp.ui.view.ScaleButton;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;

public class InDeliveryFragment extends BaseFragment<InDeliveryPresenter> implements InDeliveryContract.View {
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.ib_end)
    ScaleButton ibEnd;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_name)
    TextView tvName;
  /**
   * Last count passed to showNum; it holds "0" until the first report arrives.
   */
  String num="0";
    LoadingDialog loadingDialog;
    /**
     * The single active countdown; startCountTime replaces it and onDestroy cancels it.
     */
    CountDownTimer timer;

    public static InDeliveryFragment newInstance() {
        InDeliveryFragment fragment = new InDeliveryFragment();
        return fragment;
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        DaggerInDeliveryComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_in_delivery, container, false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mContext=getContext();
        loadingDialog=new LoadingDialog(mContext,R.style.MyDialogStyle);
        // Starts the first 15-second window as soon as the data is set up, before any count has
        // arrived.
        startCountTime();
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void showNum(String num) {
        this.num=num;
        tvNum.setText("个数："+num);
        // Each new count restarts the full 15 seconds; for example, a count arriving with 4s left
        // sends the label back up to about 15s.
        startCountTime();
    }
    private void startCountTime() {
        // Cancelling first keeps only one timer alive; otherwise an older timer could still reach
        // onFinish and send the command.
        if (timer != null) {
            timer.cancel();
        }
        // Runs for 15000 ms and ticks every 1000 ms; integer division turns, for example, 9800 ms
        // left into "9s".
        timer = new CountDownTimer(15000, 1 * 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvTime.setText(millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                // Sends the same command as the end button, so a timeout has the same effect as
                // pressing it.
                AppLifecyclesImpl.serialPortUtils.sendData(0x0a,0x07,0x08,0x01);
            }
        }.start();
    }
    @Override
    public void showMessage(String message) {
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void launchActivity(Intent intent) {
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void loadingMessage(String msg) {

    }


    @OnClick({R.id.ib_end})
    public void onClick(View view) {
        // Only ib_end is registered in the annotation, so the switch has a single case.
        switch (view.getId()) {
            case R.id.ib_end:
                AppLifecyclesImpl.serialPortUtils.sendData(0x0a,0x07,0x08,0x01);
                break;
        }
    }

    /**
     * The cast requires the host activity to be MainActivity; index 0 is passed to its
     * setFragment.
     */
    @Override
    public void backMain() {
        ((MainActivity)getActivity()).setFragment(0);
    }

    @Override
    public void finishDelivery() {
        ((MainActivity)getActivity()).setFragment(5);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the countdown so onFinish cannot send the serial command after the fragment is
        // destroyed.
        if (timer != null) {
            timer.cancel();
        }
    }
}
