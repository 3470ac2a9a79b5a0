/*
 * A TextView that paints a gray, anti-aliased rounded rectangle covering its whole bounds behind
 * the text. The rectangle is rebuilt in onSizeChanged, so each draw uses the current size.
 */
package com.pelrizo.dailyplan.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.TextView;

public class MyTextView extends TextView {

    private Paint paint;
    private RectF rectF;

    public MyTextView(Context context, AttributeSet attrs) {
        this(context , attrs, 0);
    }

    public MyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG|Paint.DITHER_FLAG);
        paint.setColor(Color.GRAY);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Drawn before super.onDraw so the text lands on top of the background; both corner radii
        // are 10 pixels.
        canvas.drawRoundRect(rectF , 10 , 10, paint);
        super.onDraw(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        rectF = new RectF(0,0,w,h);
    }
}
