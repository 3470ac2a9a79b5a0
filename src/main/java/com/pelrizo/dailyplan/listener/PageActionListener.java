package com.pelrizo.dailyplan.listener;

/**
 * Paired callbacks for the consent dialog's 同意 and 不同意.
 */
public interface PageActionListener {

    void onAgree();

    void onDisagree();


}
