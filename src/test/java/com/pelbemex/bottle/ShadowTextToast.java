/* Robolectric's Toast.makeText gives a toast without a view; a device with the app's targetSdkVersion 29 gives the
   platform's text-toast layout (a LinearLayout whose first child is the message), which MainActivity.codeToast styles. */
package com.pelbemex.bottle;

import android.content.Context;
import android.widget.Toast;
import android.widget.ToastPresenter;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

@Implements(Toast.class)
public class ShadowTextToast extends ShadowToast {
    @Implementation
    protected static Toast makeText(Context context, CharSequence text, int duration) {
        Toast toast = ShadowToast.makeText(context, text, duration);
        toast.setView(ToastPresenter.getTextToastView(context, text));
        return toast;
    }
}
