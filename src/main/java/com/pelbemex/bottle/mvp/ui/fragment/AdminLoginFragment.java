/*
 * Collects an admin's user number and password and hands them to the AdminLogin listener
 * registered statically, but only when both are non-empty; otherwise a short toast asks for both.
 * The outcome comes back through the contract: loginSuccess switches MainActivity to index 7, and
 * toastMessage shows text as a short Toast. The listener belongs to the class, not the instance,
 * so it has to be registered before the login button is tapped.
 */
package com.pelbemex.bottle.mvp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelbemex.bottle.R;
import com.pelbemex.bottle.di.component.DaggerAdminLoginComponent;
import com.pelbemex.bottle.mvp.contract.AdminLoginContract;
import com.pelbemex.bottle.mvp.presenter.AdminLoginPresenter;
import com.pelbemex.bottle.mvp.ui.activity.MainActivity;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;

/**
 * Admin sign-in: user number and password go to the presenter registered through
 * setAdminLoginListener; success opens the admin screen (7).
 */
public class AdminLoginFragment extends BaseFragment<AdminLoginPresenter> implements AdminLoginContract.View {
    @BindView(R.id.et_user_number)
    EditText etUserNumber;
    @BindView(R.id.et_password)
    EditText etPassword;

    /**
     * Static, so one listener serves every instance. The latest setAdminLoginListener call
     * replaces any earlier one, and the reference outlives this fragment.
     */
    private static AdminLogin adminLogin;

    public interface AdminLogin {
        void adminLogin(String userNumber, String password);
    }

    public static void setAdminLoginListener(AdminLogin listener) {
        adminLogin = listener;
    }

    public static AdminLoginFragment newInstance() {
        AdminLoginFragment fragment = new AdminLoginFragment();
        return fragment;
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        DaggerAdminLoginComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_admin_login, container, false);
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

    @OnClick(R.id.tv_login)
    public void onClick(View view) {
        // The text is taken as typed with no trimming, so a field holding only spaces counts as
        // filled and is passed on.
        String userNumber = etUserNumber.getText().toString();
        String password = etPassword.getText().toString();
        if ("".equals(userNumber) || "".equals(password)) {
            toastMessage("请输入用户编号和密码");
        } else {
            // Precondition: setAdminLoginListener has run, since a null listener here throws
            // NullPointerException.
            adminLogin.adminLogin(userNumber, password);
        }
    }

    /**
     * The host activity must be MainActivity for this cast to succeed.
     */
    @Override
    public void loginSuccess() {
        ((MainActivity) getActivity()).setFragment(7);
    }

    @Override
    public void toastMessage(String message) {
        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
    }
}
