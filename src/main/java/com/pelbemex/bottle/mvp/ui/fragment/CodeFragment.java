/*
 * Offers only a back button: tapping tv_back asks the host MainActivity to show index 0, and
 * initData loads nothing. Messages go to a snackbar and launches go to ArmsUtils.startActivity,
 * while the loading and close hooks are empty.
 */
package com.pelbemex.bottle.mvp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import com.pelbemex.bottle.R;
import com.pelbemex.bottle.di.component.DaggerCodeComponent;
import com.pelbemex.bottle.mvp.contract.CodeContract;
import com.pelbemex.bottle.mvp.presenter.CodePresenter;
import com.pelbemex.bottle.mvp.ui.activity.MainActivity;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;

/**
 * Asks for a scan of the user's code; tv_back goes home.
 */
public class CodeFragment extends BaseFragment<CodePresenter> implements CodeContract.View {

    /**
     * Takes no arguments, since the fragment keeps no state of its own.
     */
    public static CodeFragment newInstance() {
        CodeFragment fragment = new CodeFragment();
        return fragment;
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        // Builds the component from AppComponent plus this view, then injects the presenter into
        // the base class.
        DaggerCodeComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_code, container, false);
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
        // A null intent fails here, before any launch is attempted.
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
     * The host must be MainActivity. Hosted elsewhere or detached, the call throws.
     */
    @OnClick(R.id.tv_back)
    public void onBackClick(View view) {
        ((MainActivity) getActivity()).setFragment(0);
    }
}
