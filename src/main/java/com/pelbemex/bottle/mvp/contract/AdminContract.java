/*
 * Pairs empty Model and View interfaces on the MVP base types, adding no methods.
 */
package com.pelbemex.bottle.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

public interface AdminContract {
  interface Model extends IModel {
  }

  interface View extends IView {

  }
}
