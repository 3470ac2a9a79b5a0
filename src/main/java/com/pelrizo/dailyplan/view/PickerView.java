/*
 * A vertical wheel picker that draws a list of strings around a fixed center slot and lets the
 * user drag it. Instead of moving an index, dragging rotates the list itself, so the centered
 * entry is items[selectedIndex] and scrollOffset holds the leftover pixel shift. On release a
 * Timer posts ticks every 10 ms to the Handler, which eases the offset back to zero and then
 * reports the centered string to the OnSelectListener. Sizes come from onMeasure, and nothing is
 * drawn before it has run.
 */
package com.pelrizo.dailyplan.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.tanlnet.shnote.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class PickerView extends View {
    private Paint textPaint;
    private List<String> items;
    /**
     * Position in items drawn at the center; setData resets it to the middle of the list.
     */
    private int selectedIndex = 1;
    private int viewHeight;
    private int viewWidth;
    private Timer timer;
    private FlingTask flingTask;
    private float lastTouchY;
    /**
     * Placeholders until onMeasure sets itemHeight to a quarter and lineSpacing to an eighth of
     * the view height; lineSpacing is also the text size.
     */
    private float itemHeight = 30;
    private float lineSpacing = 30;
    private OnSelectListener selectListener;
    private float maxAlpha = 255;
    private float minAlpha = 120;
    private float scrollOffset = 0;
    private boolean measured = false;

    // Moves the offset back towards zero by two pixels per tick, then reports the selection
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Snapping below 2 pixels keeps the two-pixel steps from overshooting zero; nulling
            // flingTask makes the selection report once per settle.
            if (Math.abs(scrollOffset) < 2) {
                scrollOffset = 0;
                if (flingTask != null) {
                    flingTask.cancel();
                    flingTask = null;
                    notifySelected();
                }
            } else {
                // Steps two pixels toward zero whatever the sign: an offset of 7 goes 5, 3, 1,
                // then snaps to 0.
                scrollOffset -= scrollOffset / Math.abs(scrollOffset) * 2;
            }
            invalidate();
        }
    };

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    private void initPaint() {
        timer = new Timer();
        this.items = new ArrayList<>();
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(getResources().getColor(R.color.white));
    }

    /**
     * Moves the first entry to the end, shifting every entry one slot up past the center.
     */
    private void rotateItemsUp() {
        String itemVal = this.items.get(0);
        this.items.remove(0);
        this.items.add(itemVal);
    }

    private void rotateItemsDown() {
        String item =  this.items.get(this.items.size() - 1);
        this.items.remove(this.items.size() - 1);
        this.items.add(0, item);
    }

    private void actionMove(MotionEvent motionEvent) {
        this.scrollOffset += motionEvent.getY() - this.lastTouchY;
        // Rows are 3.08 × lineSpacing apart; once the drag passes half a row the list rotates and
        // the offset jumps by a full row, so the picture stays put. With a 400 px view lineSpacing
        // is 50, a row is 154 and the threshold 77: an offset of 80 rotates down and becomes -74.
        if (this.scrollOffset > this.lineSpacing * 3.08F / 2.0F) {
            rotateItemsDown();
            this.scrollOffset -= this.lineSpacing * 3.08F;
        }  else if (this.scrollOffset < (-3.08F * this.lineSpacing) / 2.0F) {
            rotateItemsUp();
            this.scrollOffset += 3.08F * this.lineSpacing;
        }
        this.lastTouchY = motionEvent.getY();
        invalidate();
    }

    private void actionDown(MotionEvent motionEvent) {
        // A new touch stops any settling in progress so the finger takes over from where the list
        // is.
        if (this.flingTask != null) {
            this.flingTask.cancel();
            this.flingTask = null;
        }
        this.lastTouchY = motionEvent.getY();
    }

    private void actionUp(MotionEvent motionEvent) {
        // A release with no offset needs no settling, so no selection is reported.
        if (Math.abs(this.scrollOffset) < 0.0001 ){
            this.scrollOffset = 0;
            return;
        }
        if (this.flingTask != null) {
            this.flingTask.cancel();
            this.flingTask = null;
        }
        // The timer is cancelled and nulled on detach, so it is recreated here.
        if (this.timer == null) {
            this.timer = new Timer();
        }
        this.flingTask = new FlingTask(this.handler);
        this.timer.schedule(this.flingTask, 0L, 10L);
    }

    private float computeAlphaScale(float centerY, float currentY) {
        // Fades with distance from center as 1 - (y / centerY)², floored at 0; with centerY 100, a
        // distance of 50 gives 0.75.
        float alphaVal =(float) (1 - Math.pow(currentY / centerY, 2));
        return alphaVal < 0 ? 0 : alphaVal;
    }

    private void drawItem(Canvas canvas, int index, int flag) {
        // flag is -1 for rows above the center and 1 for rows below; multiplying by flag twice
        // puts the baseline at half the height plus scrollOffset plus flag × index rows, so rows
        // above sit higher and all rows follow the drag.
        float distanceY = this.scrollOffset * flag + 3.08f * this.lineSpacing * index;
        float currentAlpha = computeAlphaScale(this.viewHeight / 4f, distanceY);
        this.textPaint.setTextSize(this.lineSpacing);

        // Maps the 0..1 scale onto minAlpha..maxAlpha: 0.75 gives 120 + 135 × 0.75, cast to 221.
        this.textPaint.setAlpha((int) ((this.maxAlpha - this.minAlpha) * currentAlpha + this.minAlpha));
        // Subtracting half of bottom plus top centers the text vertically on that y rather than
        // resting it on its baseline.
        float baseLineY = (float) ((float) (this.viewHeight / 2.0 + distanceY * flag) - ((textPaint.getFontMetricsInt().bottom / 2.0) + (textPaint.getFontMetricsInt().top / 2.0)));
        String item =  this.items.get(this.selectedIndex + index * flag);
        canvas.drawText(item, (float) (this.viewWidth / 2.0), baseLineY, this.textPaint);
    }

    private void drawSelectedItems(Canvas canvas) {
        float alpha = computeAlphaScale(this.viewHeight / 4f, this.scrollOffset);
        this.textPaint.setTextSize(this.lineSpacing);
        this.textPaint.setAlpha((int) ((this.maxAlpha - this.minAlpha) * alpha + this.minAlpha));
        float y = (float) ((this.viewHeight / 2.0) + this.scrollOffset);
        Paint.FontMetricsInt fm = this.textPaint.getFontMetricsInt();
        String item = items.get(this.selectedIndex);
        y = (float) (y - (fm.bottom / 2.0 + fm.top / 2.0));
        canvas.drawText(item, (float) (this.viewWidth / 2.0), y, this.textPaint);
        // Draws every entry above the center, then every entry below, so the whole list is drawn,
        // not just the visible rows.
        for (int i = 1; this.selectedIndex - i >= 0; i++) {
            drawItem(canvas, i, -1);
        }
        for (int i = 1; this.selectedIndex + i < items.size(); i++) {
            drawItem(canvas, i, 1);
        }
    }

    private void notifySelected() {
        if (null != this.selectListener) {
            this.selectListener.onSelect(this.items.get(this.selectedIndex));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Skips drawing until onMeasure has set the sizes.
        if (measured)
            drawSelectedItems(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        this.viewHeight = getMeasuredHeight();
        this.viewWidth = getMeasuredWidth();
        this.itemHeight = viewHeight / 4f;
        this.lineSpacing = itemHeight / 2;
        measured = true;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                actionDown(event);
                break;
            case MotionEvent.ACTION_MOVE:
                actionMove(event);
                break;
            case MotionEvent.ACTION_UP:
                actionUp(event);
                break;
        }
        // Returning true keeps this view receiving the move and up events of the gesture.
        return true;
    }

    public void setData(List<String> items) {
        this.items = items;
        // Centers the middle entry, so five items give index 2. The list is kept rather than
        // copied, and later rotated in place.
        this.selectedIndex = items.size() / 2;
        invalidate();
    }

    public void setOnSelectListener(PickerView.OnSelectListener onSelectListener) {
        this.selectListener = onSelectListener;
    }

    /**
     * Ends the timer's thread; the next release of a drag starts a new one.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (this.timer != null) {
            this.timer.cancel();
            this.timer = null;
        }
    }

    public void setSelected(int selected) {
        // Only sets the index; it neither redraws nor notifies the listener.
        this.selectedIndex = selected;
    }

    class FlingTask extends TimerTask {

        Handler handler;

        public FlingTask(Handler handler) {
            super();
            this.handler = handler;
        }

        @Override
        public void run() {
            // Runs on the timer thread, so it only posts a message; the Handler applies the step
            // and invalidates on the thread whose looper it was created with.
            handler.sendMessage(handler.obtainMessage());
        }
    }

    public interface OnSelectListener {
        void onSelect(String text);
    }
}
