/*
 * Draws green 4-pixel outlines around the rectangles it is given, on top of whatever lies beneath
 * it. Rectangles build up across addFaceInfo calls until clearFaceInfo empties the list, so a
 * caller showing each new frame's faces clears the list before adding them.
 */
package com.pelbemex.bottle.face;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Transparent view laid over the camera preview: draws the face rectangles it is given, in view coordinates.
 */
public class FaceRectView extends View {
    private final List<Rect> faceRects = new ArrayList<>();
    private final Paint paint = new Paint();

    public FaceRectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.GREEN);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
    }

    public void addFaceInfo(List<Rect> rects) {
        faceRects.addAll(rects);
        // postInvalidate queues a redraw and, unlike invalidate, may be called off the UI thread.
        postInvalidate();
    }

    public void clearFaceInfo() {
        faceRects.clear();
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Rect rect : faceRects) {
            canvas.drawRect(rect, paint);
        }
    }
}
