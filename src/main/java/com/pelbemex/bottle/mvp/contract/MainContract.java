/*
 * The Model turns a card number, a Base64 string, or a pair of bucket and temperature strings into
 * Observables of card, face or state data, and hands out a local video path as a plain String. The
 * View shows toast text, moves on through three nextFragment overloads that carry different string
 * sets, answers a boolean for a ScanGun reading, and starts video from a path.
 */
package com.pelbemex.bottle.mvp.contract;

import com.chice.scangun.ScanGun;
import com.pelbemex.bottle.mvp.model.entity.CardNumberData;
import com.pelbemex.bottle.mvp.model.entity.FaceData;
import com.pelbemex.bottle.mvp.model.entity.StateBackData;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

public interface MainContract {
    interface Model extends IModel {
        //用户卡数据请求
        Observable<CardNumberData> getCodeData(String cardNumber);

        String getLocalVideoPath();

        //人脸数据请求
        Observable<FaceData> getFaceData(String base64Str);

        Observable<StateBackData> getStateData(String bucketful, String temperature);
    }

    interface View extends IView {
        void codeToast(String string);


        void nextFragment(int num, String orderNumber, String time);

        void nextFragment(int num, String data);


        void nextFragment(int num, String cardNumber, String bottleNumber, String time, String integral);


        boolean codeData(ScanGun scanGun);

        void startVideo(String localVideoPath);
    }
}
