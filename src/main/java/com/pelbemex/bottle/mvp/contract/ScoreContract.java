/*
 * The Model sends a ready-built OkHttp RequestBody and returns an Observable of ScoreData. The
 * View shows a loading message, ends, or starts a timer from a start count string and an end count
 * string.
 */
package com.pelbemex.bottle.mvp.contract;

import com.pelbemex.bottle.mvp.model.entity.ScoreData;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public interface ScoreContract {
    interface Model extends IModel {
        Observable<ScoreData> getScore(RequestBody requestBody);
    }

    interface View extends IView {
        void loadingMessage(String message);

        void end();

        void startTime(String startCount, String endCount);
    }
}
