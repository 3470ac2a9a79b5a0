/*
 * Delivers a view's width and height to a callback once, after the next global layout pass, when
 * those sizes are known.
 */
package com.pelrizo.dailyplan.util2;

import android.view.View;
import android.view.ViewTreeObserver;

public class ViewUtils {

    public interface OnSizeReadyListener{
        void onSizeReady(int width , int height);
    }

    public static void whenLaidOut(final View view , final OnSizeReadyListener listener){
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing itself first makes the callback fire for the first layout only, not for
                // every later one.
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if(listener!=null)
                    listener.onSizeReady(view.getWidth() , view.getHeight());
            }
        });
    }
}
