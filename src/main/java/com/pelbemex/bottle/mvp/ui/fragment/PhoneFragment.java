/*
 * Collects an 11-digit phone number through an on-screen keypad within a 50-second limit. Digit
 * keys append to the phone string, clear empties it and delete drops its last character; each key
 * then writes the string to the phone text view. A text watcher on that view restyles the submit
 * key once the length is exactly 11. On submit, a non-empty value of 11 characters cancels the
 * timer and goes to MainActivity.phoneFragment with 1; anything else shows a warning toast. The
 * back key or a timeout returns to fragment 0.
 */
package com.pelbemex.bottle.mvp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelbemex.bottle.R;
import com.pelbemex.bottle.di.component.DaggerPhoneComponent;
import com.pelbemex.bottle.mvp.contract.PhoneContract;
import com.pelbemex.bottle.mvp.presenter.PhonePresenter;
import com.pelbemex.bottle.mvp.ui.activity.MainActivity;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;

import es.dmoral.toasty.Toasty;

public class PhoneFragment extends BaseFragment<PhonePresenter> implements PhoneContract.View {
    @BindView(R.id.tv_one)
    TextView mOne;
    @BindView(R.id.tv_two)
    TextView mTwo;
    @BindView(R.id.tv_three)
    TextView mThree;
    @BindView(R.id.tv_four)
    TextView mFour;
    @BindView(R.id.tv_five)
    TextView mFive;
    @BindView(R.id.tv_six)
    TextView mSix;
    @BindView(R.id.tv_seven)
    TextView mSeven;
    @BindView(R.id.tv_eight)
    TextView mEight;
    @BindView(R.id.tv_nine)
    TextView mNine;
    @BindView(R.id.tv_clear)
    TextView mClear;
    @BindView(R.id.tv_zero)
    TextView mZero;
    @BindView(R.id.tv_del)
    TextView mDel;
    @BindView(R.id.tv_sub)
    TextView mSub;
    @BindView(R.id.tv_phone)
    TextView mPhone;
    @BindView(R.id.tv_time)
    TextView tvTime;
    /**
     * Holds the keypad input and starts empty; the phone text view only mirrors it.
     */
    private String phone = "";

    /**
     * Countdown for this page; it is cancelled and nulled on a valid submit and in onDestroy.
     */
    CountDownTimer timer;

    public static PhoneFragment newInstance() {
        PhoneFragment fragment = new PhoneFragment();
        return fragment;
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        DaggerPhoneComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_phone, container, false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Runs after the views are bound, so tvTime and mPhone are available to the timer and the
        // watcher.
        startCountTime();
        mPhone.addTextChangedListener(textWatcher);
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


    @OnClick({R.id.tv_one, R.id.tv_two, R.id.tv_three, R.id.tv_sub, R.id.tv_del, R.id.tv_clear, R.id.tv_four, R.id.tv_five, R.id.tv_six, R.id.tv_seven, R.id.tv_nine, R.id.tv_zero, R.id.tv_eight, R.id.tv_back})
    public void onClick(View view) {
        // Digit keys append in press order; for example, pressing 1, 3, 8 gives "138" in both
        // phone and the view.
        switch (view.getId()) {
            case R.id.tv_one:
                phone += "1";
                mPhone.setText(phone);
                break;
            case R.id.tv_two:
                phone += "2";
                mPhone.setText(phone);
                break;
            case R.id.tv_three:
                phone += "3";
                mPhone.setText(phone);
                break;
            case R.id.tv_four:
                phone += "4";
                mPhone.setText(phone);
                break;
            case R.id.tv_five:
                phone += "5";
                mPhone.setText(phone);
                break;
            case R.id.tv_six:
                phone += "6";
                mPhone.setText(phone);
                break;
            case R.id.tv_seven:
                phone += "7";
                mPhone.setText(phone);
                break;
            case R.id.tv_eight:
                phone += "8";
                mPhone.setText(phone);
                break;
            case R.id.tv_nine:
                phone += "9";
                mPhone.setText(phone);
                break;
            case R.id.tv_zero:
                phone += "0";
                mPhone.setText(phone);
                break;
            case R.id.tv_clear:
                phone = "";
                mPhone.setText(phone);
                break;
            case R.id.tv_del:
                // The guard skips the empty case, where substring(0, -1) would throw; for example,
                // "138" becomes "13".
                if (!"".equals(phone)) {
                    phone = phone.substring(0, phone.length() - 1);
                }
                mPhone.setText(phone);
                break;
            case R.id.tv_sub:
                // Reads the displayed text, which matches phone because every key press sets the
                // view from it.
                String mobile = mPhone.getText().toString();
                if (!"".equals(mobile)) {
                    // Only the length is checked; a 10-digit entry such as "1380000000" gets the
                    // wrong-number toast.
                    if (11 == mobile.length()) {
                        // Cancelling before handing off keeps onFinish from sending the user back
                        // to fragment 0 after the number is accepted.
                        if (timer != null) {
                            timer.cancel();
                            timer = null;
                        }
                        ((MainActivity) getActivity()).phoneFragment(mobile,1);
                    } else {
                        Toasty.warning(mContext, "请输入正确的手机号码").show();
                    }

                } else {
                    Toasty.warning(mContext, "请输入手机号").show();
                }
                break;
            case R.id.tv_back:
                ((MainActivity) getActivity()).setFragment(0);
                break;
        }
    }

    private void startCountTime() {
        if (timer != null) {
            timer.cancel();
        }
        // Runs for 50000 ms with 1000 ms ticks; the label shows whole seconds left, so 32500 ms
        // shows "32s".
        timer = new CountDownTimer(50000, 1 * 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvTime.setText(millisUntilFinished / 1000 + "s");
            }

            // A timeout abandons the entry and returns to fragment 0 through MainActivity.
            @Override
            public void onFinish() {
                ((MainActivity) getActivity()).setFragment(0);
            }
        }.start();
    }

    /**
     * Only afterTextChanged does any work; the other two callbacks are empty.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            int length = s.length();
            // Only an exact length of 11 switches the submit key to the lan_btn_bg drawable; other
            // lengths leave its background as it is.
            if (length == 11) {
                mSub.setBackgroundResource(R.drawable.lan_btn_bg);
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the countdown so its onFinish cannot call into MainActivity after the fragment is
        // destroyed.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
