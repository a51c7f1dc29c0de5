/*
 * Fragment that shows a score result: initData asks the injected presenter for the score,
 * loadingMessage fills the detail text, and startTime fills the totals and starts a 10-second
 * countdown shown in tvTime. When the countdown finishes, or when end() is called earlier, the
 * timer is cancelled and MainActivity switches to fragment 0; onDestroy also cancels a running
 * timer.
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

import com.pelbemex.bottle.R;
import com.pelbemex.bottle.di.component.DaggerScoreComponent;
import com.pelbemex.bottle.mvp.contract.ScoreContract;
import com.pelbemex.bottle.mvp.presenter.ScorePresenter;
import com.pelbemex.bottle.mvp.ui.activity.MainActivity;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;

/**
 * Shown after a delivery: asks the server for the delivery's score, shows it, then returns to
 * fragment 0 after a 10-second countdown.
 */
public class ScoreFragment extends BaseFragment<ScorePresenter> implements ScoreContract.View {
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_detail)
    TextView tvDetail;
    @BindView(R.id.tv_time)
    TextView tvTime;

    /**
     * Countdown started by startTime; it is null when none is running, so end() and onDestroy
     * cancel it only when it exists.
     */
    CountDownTimer timer;

    public static ScoreFragment newInstance() {
        ScoreFragment fragment = new ScoreFragment();
        return fragment;
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        // Builds the component with this fragment as the view and injects it, which sets
        // mPresenter; initData calls through that field, so injection has to happen first.
        DaggerScoreComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_score, container, false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mPresenter.getScore();
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void showMessage(String message) {
        // A null message fails this check instead of reaching the snackbar.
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

    /**
     * 每个内桶的奖励明细
     */
    @Override
    public void loadingMessage(String message) {
        tvDetail.setText(message);
    }

    @Override
    public void end() {
        // Cancelling matters when end() is called before the countdown runs out: otherwise
        // onFinish would later call end() and setFragment(0) a second time.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        ((MainActivity) getActivity()).setFragment(0);
    }

    /**
     * Shows the total score and money, then counts down to end().
     */
    @Override
    public void startTime(String startCount, String endCount) {
        tvScore.setText("积分：" + startCount);
        tvMoney.setText("金额：" + endCount + "元");
        // 10000 ms in 1000 ms ticks; each tick shows the whole seconds left, e.g. 6400 ms
        // remaining reads 6s.
        timer = new CountDownTimer(10000, 1 * 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvTime.setText(millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                end();
            }
        }.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this, a countdown still running when the fragment is destroyed would call end()
        // later and switch fragments from a fragment that is gone.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
