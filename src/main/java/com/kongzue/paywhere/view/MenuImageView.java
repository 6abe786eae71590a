/*
 * Image view that tells taps from long presses on its own timer and consumes every touch event. A
 * press schedules longPressTask for 250 ms later. If the finger is still down and has not moved
 * more than 20 px, that task calls performLongClick. A release before the task fires calls
 * performClick. The fields are shared between dispatchTouchEvent and the delayed task, both on the
 * UI thread.
 */
package com.kongzue.paywhere.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.ImageView;

//构造函数不要丢了。
//可以在布局文件中直接用"com.kongzue.paywhere.view.MenuImageView"取代ImageView。
public class MenuImageView extends ImageView {
    /**
     * Counts scheduled long-press tasks that have not yet run. Only the most recent press's task
     * can reach zero and fire.
     */
    private int pendingPresses;
    private Runnable longPressTask;
    private int downX;
    private int downY;
    private boolean released;
    private boolean longPressFired = false; // whether the long press event was fired
    private boolean moved;

    public MenuImageView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        initLongPressTask();
    }

    public MenuImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initLongPressTask();
    }

    private void initLongPressTask() {
        longPressTask = new Runnable() {
            public void run() {
                // decrement the pending press count
                pendingPresses--;
                Log.d("isMoved","run.isMoved="+moved);
                // Example: press, release and press again within 250 ms gives a count of 2. The
                // first task drops it to 1 and does nothing. The second drops it to 0 and fires
                // only if the finger is still down.
                if (pendingPresses <= 0 && !released) {
                    // This is set even when a move suppresses the long click, so the following
                    // ACTION_UP will not call performClick.
                    longPressFired = true;
                    if (moved){
                        return;
                    }
                    performLongClick();
                }
            }
        };
    }

    /**
     * count any pending press
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                Log.d("MotionEvent","ACTION_DOWN");
                longPressFired = false;
                downX = x;
                downY = y;
                pendingPresses++;
                released = false;
                moved = false;
                // The task is not removed on release. The released check in run() is what cancels
                // it.
                postDelayed(longPressTask, 250);
                break;
            }
            case MotionEvent.ACTION_UP: {
                Log.d("MotionEvent","ACTION_UP");
                // Setting moved here means a late-running task never calls performLongClick after
                // the finger lifts.
                moved=true;
                released = true;
                if (!longPressFired) {
                    /**
                     * Invoke the onClick listener if short press event!
                     */
                    performClick();
                    return true;
                }
                break;
            }
            case MotionEvent.ACTION_MOVE:{
                Log.d("MotionEvent","ACTION_MOVE,x="+(downX-x));
                if (moved){
                    return true;
                }
                // The threshold applies per axis. For example, a press at x=100 moving to x=125
                // differs by 25, which exceeds 20 and counts as a drag.
                if (Math.abs(downX - x) > 20 || Math.abs(downY - y) > 20) {
                    moved = true;
                    return true;
                }
                break;
            }
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture is treated as released, so the pending task cannot fire. No
                // click is performed.
                released = true;
                return true;

        }
        return true;//消费所有的Touch事件
    }
}
