/*
 * Draws parts of a list item inside a clip rectangle with a Paint the caller supplies, changing
 * that paint's style, alignment and text size; only the label and icon methods use the text.
 */
package com.pelrizo.dailyplan.draw;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public class ItemPainter {

    public void drawBackground(Canvas canvas, Rect clip, Paint paint, String text) {
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRect(clip, paint);
    }
    
    public void drawBorder(Canvas canvas, Rect clip, Paint paint, String text) {
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawRect(clip, paint);
    }
    
    public void drawLabel(Canvas canvas, Rect clip, Paint paint, String text) {
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(clip.height() / 3f);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // Subtracting half of ascent plus descent centers the glyphs vertically: with ascent -28
        // and descent 7, the baseline sits 10.5 px below the center.
        canvas.drawText(text, clip.exactCenterX(), clip.exactCenterY() - (metrics.ascent + metrics.descent) / 2, paint);
    }
    
    public void drawIcon(Canvas canvas, Rect clip, Paint paint, String text) {
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.RIGHT);
        paint.setTextSize(clip.height() / 5f);
        // For a clip 100 px tall, the size is 20, so the text ends 5 px left of the right edge
        // with its baseline 20 px below the top.
        canvas.drawText(text, clip.right - paint.getTextSize() / 4, clip.top + paint.getTextSize(), paint);
    }
    
    public void drawDivider(Canvas canvas, Rect clip, Paint paint, String text) {
        canvas.drawLine(clip.left, clip.bottom, clip.right, clip.bottom, paint);
    }
    
    public void drawOverlay(Canvas canvas, Rect clip, Paint paint, String text) {
        drawBackground(canvas, clip, paint, text);
    }
}
