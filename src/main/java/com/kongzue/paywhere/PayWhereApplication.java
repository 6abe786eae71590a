package com.kongzue.paywhere;

import android.app.Application;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.tencent.bugly.crashreport.CrashReport;
import com.zxy.O000000o.O000000o_2;

/**
 * Application class
 */
public class PayWhereApplication extends Application {

    @Override
    public void onCreate() {
        // Crash reporting starts before the other initialisers so their failures are reported;
        // false disables debug mode.
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        Fresco.initialize(this);
        O000000o_2.O000000o().O000000o(this);
        super.onCreate();
    }
}
