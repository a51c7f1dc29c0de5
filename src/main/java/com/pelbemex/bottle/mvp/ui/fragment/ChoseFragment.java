/*
 * Shows three buttons and turns a tap on one into a MainActivity.setFragment call: tv_face gives
 * index 1, tv_code index 2 and tv_phone index 3. Beyond showMessage and launchActivity, the
 * contract methods do nothing, and initData loads nothing.
 */
package com.pelbemex.bottle.mvp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import com.pelbemex.bottle.R;
import com.pelbemex.bottle.di.component.DaggerChoseComponent;
import com.pelbemex.bottle.mvp.contract.ChoseContract;
import com.pelbemex.bottle.mvp.presenter.ChosePresenter;
import com.pelbemex.bottle.mvp.ui.activity.MainActivity;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;

/**
 * Home screen: leads to sign-in by face (1), by code (2) or by phone number (3). A scan is accepted here too.
 */
public class ChoseFragment extends BaseFragment<ChosePresenter> implements ChoseContract.View {

    /**
     * No arguments are passed in, because the fragment declares no fields of its own.
     */
    public static ChoseFragment newInstance() {
        ChoseFragment fragment = new ChoseFragment();
        return fragment;
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        // Builds the component from AppComponent plus this view and injects the presenter.
        DaggerChoseComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_chose, container, false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void setData(Object data) {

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

    @OnClick({R.id.tv_face, R.id.tv_code, R.id.tv_phone})
    public void onClick(View view) {
        // An id outside the three cases falls through and does nothing. The binding attaches this
        // method only to those three ids, so that path is not reached from it.
        switch (view.getId()) {
            case R.id.tv_face:
                ((MainActivity) getActivity()).setFragment(1);
                break;
            case R.id.tv_code:
                ((MainActivity) getActivity()).setFragment(2);
                break;
            case R.id.tv_phone:
                ((MainActivity) getActivity()).setFragment(3);
                break;
        }
    }
}
