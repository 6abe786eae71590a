/*
 * Bottom-sheet dialog whose window is set, on creation, to full width and to the default display's
 * pixel height. Two static helpers read the status bar height from the platform's dimension
 * resource and read the display height from the WindowManager.
 */
package com.kongzue.paywhere.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.view.ViewGroup;
import android.view.WindowManager;

public class FullScreenDialog extends BottomSheetDialog {

    public FullScreenDialog(Context context) {
        super(context);
    }
//     获取状态栏高度
    public static int getStatusBarHeight(Context context) {
        int statusBarHeight = 0;
        int resourceId = context.getResources()
                .getIdentifier("status_bar_height", "dimen", "android");
        // Returns 0 when the platform defines no status_bar_height dimension.
        if (resourceId > 0) {
            statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }

//    获得屏幕高度
    public static int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Uses the deprecated Display.getHeight(), which returns a height in pixels.
        return wm.getDefaultDisplay().getHeight();
    }
    //    代码中修改高宽的方法
    //在OnCreate中调用
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //获取屏幕像素高度
        int screenHeight = getScreenHeight(getContext());
        int realH = screenHeight - getStatusBarHeight(getContext());
        int height = screenHeight;
        // A height of zero would collapse the window, so it falls back to MATCH_PARENT.
        if(screenHeight == 0)height = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height);
    }
}
