/*
 * A base activity that, when its subclass carries a Layout annotation, registers itself with
 * AppManager, applies an optional navigation bar colour, sets the content view and then calls
 * initViews, initDatas and setEvents, in that order. Without the annotation it only registers, so
 * none of the three hooks run. onDestroy takes it back out of AppManager. requestPermission keeps
 * the listener in a field until the system answers in onRequestPermissionsResult. The class also
 * offers small helpers for logging, toasts, the soft keyboard and dp/px conversion.
 */
package com.kongzue.baseframework;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.kongzue.baseframework.interfaces.Layout;
import com.kongzue.baseframework.interfaces.NavigationBarBackgroundColor;
import com.kongzue.baseframework.util.AppManager;
import com.kongzue.baseframework.util.OnPermissionResponseListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the app's screens: sets the content view from {@link Layout}, then runs
 * initViews, initDatas and setEvents in that order.
 */
public class BaseActivity extends Activity {

    public BaseActivity me = this;
    public Context context = this;

    private OnPermissionResponseListener permissionListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The annotation is read from the runtime subclass, so each screen declares its own
        // layout.
        Layout layout = getClass().getAnnotation(Layout.class);
        if (layout != null) {
            initActivity(savedInstanceState, layout.value());
        } else {
            super.onCreate(savedInstanceState);
            AppManager.getInstance().pushActivity(this);
        }
    }

    /**
     * Also callable directly by a subclass that has no Layout annotation, with a layout id it
     * picks at run time.
     */
    public void initActivity(Bundle savedInstanceState, int layoutResId) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().pushActivity(this);
        NavigationBarBackgroundColor color = getClass().getAnnotation(NavigationBarBackgroundColor.class);
        // setNavigationBarColor exists only from API 21. On older devices the annotation is
        // ignored. Each component is taken as 0 to 255 by Color.rgb.
        if (color != null && Build.VERSION.SDK_INT >= 21) {
            getWindow().setNavigationBarColor(Color.rgb(color.r(), color.g(), color.b()));
        }
        // The content view is set before initViews, so that findViewById calls in initViews can
        // find their views.
        setContentView(layoutResId);
        initViews();
        initDatas();
        setEvents();
    }

    public void initViews() {
    }

    public void initDatas() {
    }

    public void setEvents() {
    }

    @Override
    protected void onDestroy() {
        AppManager.getInstance().removeActivity(this);
        super.onDestroy();
    }

    public void log(Object obj) {
        Log.i(getClass().getSimpleName(), String.valueOf(obj));
    }

    /**
     * Posted to the UI thread, so the toast can also be shown from callbacks that run on other
     * threads.
     */
    public void toast(final Object obj) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(me, String.valueOf(obj), Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void setIMMStatus(boolean show, EditText editText) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (show) {
            editText.requestFocus();
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        } else {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    /**
     * Only the permissions not yet granted are requested. When all are already granted, onSuccess
     * runs at once with the full array and no system dialog appears.
     */
    public void requestPermission(String[] permissions, OnPermissionResponseListener listener) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) missing.add(permission);
        }
        if (missing.isEmpty()) {
            listener.onSuccess(permissions);
            return;
        }
        permissionListener = listener;
        requestPermissions(missing.toArray(new String[0]), 0);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissionListener == null) return;
        // A single denied result is enough to report failure.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                permissionListener.onFail();
                return;
            }
        }
        // Here the array holds only the permissions that were requested, so already-granted ones
        // are left out.
        permissionListener.onSuccess(permissions);
    }

    /**
     * Adding 0.5 before the int cast rounds positive results to the nearest pixel. At density 1.5,
     * 3dp gives 4.5 + 0.5 = 5.0, which is 5px.
     */
    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dip(Context context, float pxValue) {
        return (int) (pxValue / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public int getScreenHeight() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.heightPixels;
    }
}
