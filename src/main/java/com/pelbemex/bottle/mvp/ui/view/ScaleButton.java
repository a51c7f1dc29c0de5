/*
 * Button that scales itself to 90% on both axes while pressed and back to 100% on release, around
 * its pivot, which is the center unless changed.
 */
package com.pelbemex.bottle.mvp.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * A Button that shrinks to 90% while it is pressed.
 */
public class ScaleButton extends Button {

    public ScaleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        float scale = pressed ? 0.9f : 1f;
        setScaleX(scale);
        setScaleY(scale);
    }
}
