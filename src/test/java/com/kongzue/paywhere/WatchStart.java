package com.kongzue.paywhere;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.kongzue.paywhere.util.DatabaseManager;
import com.kongzue.paywhere.util.MainSpendListBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

/**
 * Starts the watch app (com.kongzue.paywhere.MainActivity) under Robolectric in this JVM, with its own
 * pay.db. Run alone, or beside the phone app's start in another terminal: both reach each other through
 * the wearable link's relay on 127.0.0.1 (port -Dtorsazo.relay.port, default 47011).
 * -Dwatch.amount=10.05 -Dwatch.type=吃饭 records that amount as a person taps it on the keypad and the
 * category screen; -Dwatch.seconds=N keeps the app running N seconds (default 20) to hear the phone.
 * Not a test of the suite: run it with `mvn -q test -Dtest=WatchStart`.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w227dp-h227dp-round")
public class WatchStart {

    @Test
    public void start() throws Exception {
        ShadowLog.stream = System.out;
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Activity watch = controller.get();
        run(1);
        print(watch, "started");

        String amount = System.getProperty("watch.amount", "");
        if (!amount.isEmpty()) {
            Map<String, Integer> types = new HashMap<>();
            types.put("吃饭", R.id.btn_type_eat);
            types.put("出行", R.id.btn_type_taxi);
            types.put("购物", R.id.btn_type_shop);
            types.put("美容", R.id.btn_type_beauty);
            types.put("医疗", R.id.btn_type_health);
            types.put("住宿", R.id.btn_type_live);
            types.put("宠物", R.id.btn_type_pet);
            types.put("收入", R.id.btn_type_borrow);
            types.put("娱乐", R.id.btn_type_recreation);
            WatchTest.record(watch, amount, types.get(System.getProperty("watch.type", "吃饭")));
            print(watch, "recorded " + amount);
        }

        run(Integer.getInteger("watch.seconds", 20));
        print(watch, "after " + Integer.getInteger("watch.seconds", 20) + " s");
        controller.pause().stop().destroy();
    }

    /** Runs the main thread for the given seconds, so messages from the phone are handled. */
    private static void run(int seconds) throws InterruptedException {
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }

    private static void print(Activity watch, String when) {
        System.out.println("watch " + when + ": today's total " + ((TextView) watch.findViewById(R.id.txt_nowDay_spend)).getText());
        DatabaseManager db = new DatabaseManager(watch);
        for (MainSpendListBean row : db.query()) {
            System.out.println("  paylist " + row.getId() + " " + row.getSpendTip() + " " + row.getSpendNumber() + " resid " + row.getSpendImageRes()
                    + " " + row.getYear() + "-" + (row.getMonth() + 1) + "-" + row.getDay() + " issynced " + row.getIsSynced());
        }
        db.closeDB();
    }
}
