/*
 * Shows the start layout, and when the presenter calls notRebootInfo, shows a full-screen dialog
 * with the given board ID as text and as a QR image. The dialog's restart button calls the static
 * ReCreateInfo listener set through setReCreateInfoListener and then closes the dialog. Touching
 * outside the dialog does not close it. mContext is assigned in initData, so notRebootInfo relies
 * on initData having run first. The RxPermissions instance is created with this activity and
 * handed to the presenter through getRxPermissions.
 */
package com.pelbemex.bottle.mvp.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.pelbemex.bottle.R;
import com.pelbemex.bottle.app.utils.ZXingUtils;
import com.pelbemex.bottle.di.component.DaggerStartComponent;
import com.pelbemex.bottle.mvp.contract.StartContract;
import com.pelbemex.bottle.mvp.presenter.StartPresenter;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.tbruyelle.rxpermissions2.RxPermissions;

public class StartActivity extends BaseActivity<StartPresenter> implements StartContract.View {

    private String broad;

    @BindView(R.id.tv_broad)
    TextView mBroad;


    @Override
    public RxPermissions getRxPermissions() {
        return mRxPermissions;
    }
    /**
     * Built during field initialization, with this activity as its owner.
     */
    RxPermissions mRxPermissions = new RxPermissions(this);
    Context mContext;

    @Override // 初始化视图
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_start;
    }


    @Override // 设置 依赖和 注入
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerStartComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // notRebootInfo inflates its layout and creates its Dialog with this context.
        mContext = this;
    }

    @Override
    public void notRebootInfo(String broad) {
        View view = View.inflate(mContext, R.layout.dialog_broadid, null);
        final Dialog dialog = new Dialog(mContext);
        TextView mBroadId = view.findViewById(R.id.code);
        Button mBtRestart = view.findViewById(R.id.bt_restart);
        ImageView imageView = view.findViewById(R.id.image);
        // The QR image encodes the ID at 350 by 350.
        imageView.setImageBitmap(ZXingUtils.createQRImage(broad, 350, 350));
        mBroadId.setText("主板ID:" + broad);
        mBtRestart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calls the listener that was registered last before dismissing, so the rebuild
                // starts while the dialog is still showing.
                reCreateInfoListeners.createInfo();
                dialog.dismiss();
            }
        });
        dialog.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // A transparent window background leaves only the inflated layout visible.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        //点击外部不取消
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Static, so it is shared by every StartActivity and replaced by each setReCreateInfoListener
     * call.
     */
    public static ReCreateInfo reCreateInfoListeners;

    public static void setReCreateInfoListener(ReCreateInfo listener) {
        reCreateInfoListeners = listener;
    }

    /**
     * 点击重启按钮后重新组合信息的回调
     */
    public interface ReCreateInfo {
        void createInfo();
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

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
        finish();
    }


}
