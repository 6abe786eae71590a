/*
 * Starts crash reporting, the Fresco image pipeline and the Tiny library once per process, then
 * calls the base onCreate.
 */
package com.kongzue.paywhere;

import android.app.Application;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.tencent.bugly.crashreport.CrashReport;
import com.zxy.tiny.Tiny;

/**
 * Application class
 */
public class PayWhereApplication extends Application {

    @Override
    public void onCreate() {
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        Fresco.initialize(this);
        Tiny.getInstance().init(this);
        super.onCreate();
    }
}
