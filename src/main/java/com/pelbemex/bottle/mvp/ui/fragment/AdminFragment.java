/*
 * Displays the stored admin's user name and offers one way out. initData reads an AdminInfo from
 * Hawk under NetWorkLoadKey.ADMINEDIT and writes its userName into tv_admin_name, so tvAdminName
 * must already be bound when initData runs. The back button asks the host MainActivity to switch
 * to index 0.
 */
package com.pelbemex.bottle.mvp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelbemex.bottle.R;
import com.pelbemex.bottle.constant.NetWorkLoadKey;
import com.pelbemex.bottle.di.component.DaggerAdminComponent;
import com.pelbemex.bottle.mvp.contract.AdminContract;
import com.pelbemex.bottle.mvp.model.entity.AdminInfo;
import com.pelbemex.bottle.mvp.presenter.AdminPresenter;
import com.pelbemex.bottle.mvp.ui.activity.MainActivity;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.orhanobut.hawk.Hawk;

/**
 * Admin screen: shows the signed-in admin (Hawk "adminedit"); tv_back goes home.
 */
public class AdminFragment extends BaseFragment<AdminPresenter> implements AdminContract.View {
    /**
     * Set by AdminFragment_ViewBinding and nulled again by its unbind, so it is usable only while
     * the view exists.
     */
    @BindView(R.id.tv_admin_name)
    TextView tvAdminName;

    public static AdminFragment newInstance() {
        AdminFragment fragment = new AdminFragment();
        return fragment;
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        // Builds the DI component from the app-wide AppComponent plus this view, then inject(this)
        // fills the presenter.
        DaggerAdminComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_admin, container, false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Hawk hands back the fallback when nothing is stored under the key, so admin is never
        // null here. The value is read only at this point, so a later change to the stored admin
        // shows only when the view is built again.
        AdminInfo admin = Hawk.get(NetWorkLoadKey.ADMINEDIT, new AdminInfo());
        tvAdminName.setText(admin.userName);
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

    /**
     * The host must be MainActivity, or the cast throws ClassCastException; a detached fragment
     * has a null activity.
     */
    @OnClick(R.id.tv_back)
    public void onClick(View view) {
        ((MainActivity) getActivity()).setFragment(0);
    }
}
