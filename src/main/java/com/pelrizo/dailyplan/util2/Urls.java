package com.pelrizo.dailyplan.util2;

import com.pelrizo.dailyplan.activity.MyApp;

public class Urls {

    // Pages are keyed by the first 8 hex digits of the package name's MD5
    public static final String updatePageUrl = "https://m.routehost.example/route/index.html?p="
            + Md5Util.md5(MyApp.getInstance().getPackageName()).substring(0, 8) + "#up";

    public static final String appPageUrl = "https://m.routehost.example/route/index.html?p="
            + Md5Util.md5(MyApp.getInstance().getPackageName()).substring(0, 8) + "#ap";

}
