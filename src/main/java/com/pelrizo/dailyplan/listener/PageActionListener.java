package com.pelrizo.dailyplan.listener;

/**
 * Paired callbacks for a page becoming shown or hidden.
 */
public interface PageActionListener {

    void onPageShow();

    void onPageHide();


}
