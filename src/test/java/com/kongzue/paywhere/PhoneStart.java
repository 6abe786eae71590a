package com.kongzue.paywhere;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.EditText;

import com.kongzue.paywhere.adapter.model.OrderItem;
import com.kongzue.paywhere.billparse.PayListDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

/**
 * Starts the phone app as the launcher does (FirstActivity, with -Dshare=TEXT as a shared text), follows
 * each screen it opens, prints it and saves a PNG of its window under target/screens/. With -Dbudget=N it
 * types that budget on the first-use screens, as a person would. With -Dphone.seconds=N it keeps the app
 * running N seconds (to sync with the watch app, see WatchStart), then prints the book.
 * Run: bash prepare.sh && mvn -q test -Dtest=PhoneStart [-Dshare=...] [-Dbudget=...] [-Dphone.seconds=...]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhoneStart {
    private int count;

    @Test
    public void start() throws Exception {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        String share = System.getProperty("share");
        if (share != null) intent = new Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_TEXT, share).setType("text/plain");
        Activity activity = open(FirstActivity.class, intent);
        String budget = System.getProperty("budget");
        if (budget != null && activity.findViewById(R.id.btn_next) != null) {
            activity.findViewById(R.id.btn_next).performClick();
            activity = follow(activity);
            ((EditText) activity.findViewById(R.id.edit_budget)).setText(budget);
            activity.findViewById(R.id.btn_ok).performClick();
            follow(activity);
        }
        int seconds = Integer.getInteger("phone.seconds", 0);
        if (seconds == 0) return;
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (System.currentTimeMillis() < end) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        for (OrderItem row : PayListDao.getInstance(activity).getAllPayments()) {
            System.out.println("book: " + row.getName() + " " + row.getMoney() + " resid " + row.getResId() + " "
                    + row.getYear() + "-" + (row.getMonth() + 1) + "-" + row.getDay());
        }
    }

    private Activity open(Class<? extends Activity> type, Intent intent) throws Exception {
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(getMainLooper()).idle();
        System.out.println("screen: " + type.getName());
        save(activity);
        return follow(activity);
    }

    private Activity follow(Activity activity) throws Exception {
        shadowOf(getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (next == null) return activity;
        return open(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
    }

    private void save(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        if (root.getWidth() == 0) return;
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + (++count) + "-" + activity.getClass().getSimpleName() + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved: " + file);
    }
}
