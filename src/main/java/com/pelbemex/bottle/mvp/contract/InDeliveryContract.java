/*
 * The Model is empty. The View gets callbacks to show a loading message or a number, to finish, or
 * to go back to main.
 */
package com.pelbemex.bottle.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

public interface InDeliveryContract {
  interface Model extends IModel {
  }

  interface View extends IView {
    void loadingMessage(String message);

    void finishDelivery();

    void backMain();

    void showNum(String num);
  }
}
