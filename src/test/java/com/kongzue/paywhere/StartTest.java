/*
 * Robolectric tests of the launch flow: a first run goes FirstActivity, ExpActivity,
 * FirstUseActivity, MainActivity and stores the budget typed on the way, while a later launch goes
 * straight to MainActivity. Shared text sent to FirstActivity reaches MainActivity as the
 * "shareText" extra.
 */
package com.kongzue.paywhere;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.kongzue.paywhere.activity.ExpActivity;
import com.kongzue.paywhere.activity.FirstUseActivity;
import com.kongzue.paywhere.activity.MainActivity;
import com.kongzue.paywhere.billparse.AppPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Checks which activity was started next and returns its intent, so the next screen can be
     * built from it with its extras.
     */
    private static Intent next(Activity activity, Class<?> expected) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void firstUserGoesThroughTipsAndBudgetThenStraightToMain() {
        Activity first = Robolectric.buildActivity(FirstActivity.class).setup().get();
        Activity tips = Robolectric.buildActivity(ExpActivity.class, next(first, ExpActivity.class)).setup().get();
        tips.findViewById(R.id.btn_next).performClick();
        Activity budget = Robolectric.buildActivity(FirstUseActivity.class, next(tips, FirstUseActivity.class)).setup().get();
        ((EditText) budget.findViewById(R.id.edit_budget)).setText("3000");
        budget.findViewById(R.id.btn_ok).performClick();
        next(budget, MainActivity.class);
        assertEquals(3000, AppPrefs.getInstance().getBudgetOfMonth(budget));

        // With the budget now stored, a second launch skips the tips and budget screens.
        next(Robolectric.buildActivity(FirstActivity.class).setup().get(), MainActivity.class);
    }

    @Test
    public void sharedTextReachesMainScreen() {
        // Any Activity serves as the Context here; storing a budget first makes FirstActivity go
        // straight to MainActivity.
        AppPrefs.getInstance().setBudgetOfMonth(Robolectric.setupActivity(Activity.class), 3000);
        Intent share = new Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_TEXT, "昨天打车35");
        Activity first = Robolectric.buildActivity(FirstActivity.class, share).setup().get();
        assertEquals("昨天打车35", next(first, MainActivity.class).getStringExtra("shareText"));
    }
}
