package com.pelrizo.dailyplan.draw;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * Every draw method takes the same canvas, clip rectangle, paint and text, so callers can run them
 * in any order on one canvas.
 */
public class ItemPainter {

    public void drawBackground(Canvas canvas, Rect clip, Paint paint, String text) {
        throw null;
    }
    
    public void drawBorder(Canvas canvas, Rect clip, Paint paint, String text) {
        throw null;
    }
    
    public void drawLabel(Canvas canvas, Rect clip, Paint paint, String text) {
        throw null;
    }
    
    public void drawIcon(Canvas canvas, Rect clip, Paint paint, String text) {
        throw null;
    }
    
    public void drawDivider(Canvas canvas, Rect clip, Paint paint, String text) {
        throw null;
    }
    
    public void drawOverlay(Canvas canvas, Rect clip, Paint paint, String text) {
        throw null;
    }
}
