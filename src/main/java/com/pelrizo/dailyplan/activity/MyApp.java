package com.pelrizo.dailyplan.activity;

import android.app.Application;
import android.content.Context;

/**
 * Keeps the running application so that code without a context (PlanDao, Urls) can reach it.
 */
public class MyApp extends Application {
    private static MyApp instance;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set only here, so getInstance and getContext return null until the application's
        // onCreate has run.
        instance = this;
    }

    public static MyApp getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }
}
