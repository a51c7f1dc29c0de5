/* Stand-in for the MVPArms framework (com.jess.arms), which no registry serves here: only the members this app calls. */
package com.jess.arms.mvp;

import android.content.Intent;

public interface IView {
    void showLoading();

    void hideLoading();

    void showMessage(String message);

    void launchActivity(Intent intent);

    void killMyself();
}
