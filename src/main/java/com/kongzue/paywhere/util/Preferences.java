/*
 * Stores and reads the app's user settings, account fields, monthly budget and per-button tap
 * counts through Android SharedPreferences, using one process-wide instance. Each getter opens its
 * named file and returns a fixed default when the key is missing. Each setter writes one key with
 * a synchronous commit. Keys are split across four files: "preferences" for settings and budget,
 * "user" for nick, phone and token, "user_photo" for the photo only, and "frequency" for the
 * counts. getBudgetOfToday combines the stored budget with the current date to give a daily
 * allowance.
 */
package com.kongzue.paywhere.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.kongzue.paywhere.billparse.AmountCalculator;

import java.util.Calendar;

/**
 * Holds no saved values itself, so every read goes back to SharedPreferences through the Context
 * the caller passes in.
 */
public class Preferences {
    private Preferences() {
    }

    /**
     * Created lazily by getInstance and then reused for the life of the process.
     */
    private static Preferences preferences;

    /**
     * Kept only in memory on the shared instance and not written to storage, so its value is lost
     * when the process ends.
     */
    public String versionType = "";
    public float displayWidth = 0;

    /**
     * The null check is repeated inside the class lock so that when two threads race on the first
     * call, only one of them creates the instance.
     */
    public static Preferences getInstance() {
        if (preferences == null) {
            synchronized (Preferences.class) {
                if (preferences == null) {
                    preferences = new Preferences();
                }
            }
        }
        return preferences;
    }

    //是否仅同步WIFI
    public boolean getSettingOfOnlySyncWithWifi(Context context) {
        SharedPreferences sp = context.getSharedPreferences("preferences", Context.MODE_PRIVATE);
        return sp.getBoolean("syncwithwifi", true);
    }

    /**
     * Returns true even if commit reports that the write failed, since its result is ignored; the
     * same holds for every boolean setter here.
     */
    public boolean setSettingOfOnlySyncWithWifi(Context context, boolean onoroff) {
        SharedPreferences sp = context.getSharedPreferences("preferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("syncwithwifi", onoroff);
        editor.commit();
        return true;
    }

    //记录上次所在普通分组
    public String getNormalGroupId(Context context) {
        SharedPreferences sp = context.getSharedPreferences("preferences", Context.MODE_PRIVATE);
        // When nothing is saved this returns the four-letter string "null", not a Java null, so
        // callers must compare against that text.
        return sp.getString("normal_groupid", "null");
    }

    public boolean setNormalGroupId(Context context, String id) {
        SharedPreferences sp = context.getSharedPreferences("preferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("normal_groupid", id);
        editor.commit();
        return true;
    }

    //获取用户信息
    public String getUserPhoto(Context context) {
        // The photo is kept in its own "user_photo" file, apart from nick, phone and token in
        // "user", so clearing one file leaves the other.
        SharedPreferences sp = context.getSharedPreferences("user_photo", Context.MODE_PRIVATE);
        return sp.getString("photo", "");
    }

    public boolean setUserPhoto(Context context, String photo) {
        SharedPreferences sp = context.getSharedPreferences("user_photo", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("photo", photo);
        editor.commit();
        return true;
    }

    public String getUserNick(Context context) {
        SharedPreferences sp = context.getSharedPreferences("user", Context.MODE_PRIVATE);
        return sp.getString("nick", "");
    }

    public boolean setUserNick(Context context, String nick) {
        SharedPreferences sp = context.getSharedPreferences("user", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("nick", nick);
        editor.commit();
        return true;
    }

    public String getUserPhone(Context context) {
        SharedPreferences sp = context.getSharedPreferences("user", Context.MODE_PRIVATE);
        return sp.getString("phone", "");
    }

    public boolean setUserPhone(Context context, String phone) {
        SharedPreferences sp = context.getSharedPreferences("user", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("phone", phone);
        editor.commit();
        return true;
    }

    public String getUserToken(Context context) {
        SharedPreferences sp = context.getSharedPreferences("user", Context.MODE_PRIVATE);
        return sp.getString("token", "");
    }

    public boolean setUserToken(Context context, String token) {
        SharedPreferences sp = context.getSharedPreferences("user", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("token", token);
        editor.commit();
        return true;
    }

    //获取本月预算
    public int getBudgetOfMonth(Context context) {
        SharedPreferences sp = context.getSharedPreferences("preferences", Context.MODE_PRIVATE);
        // A result of -1 means no budget has been set, because a stored budget is never negative
        // when set through the UI.
        return sp.getInt("budgetOfMonth", -1);
    }

    //剩余预算平均分到本月剩余天数（含今天）
    public double getBudgetOfToday(Context context, double spended) {
        SharedPreferences sp = context.getSharedPreferences("preferences", Context.MODE_PRIVATE);
        // Unlike getBudgetOfMonth, the default here is 0, so with no budget set the result is zero
        // or negative once anything is spent.
        double budgetOfMonth = sp.getInt("budgetOfMonth", 0);
        double monthOfDay = Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_MONTH);
        // Because today's day of month never exceeds the month's actual maximum, restOfDay is at
        // least 1 and the division below never divides by zero.
        double restOfDay = AmountCalculator.add(AmountCalculator.subtract(monthOfDay, Calendar.getInstance().get(Calendar.DAY_OF_MONTH)), 1);

        // The remaining budget becomes negative when spending exceeds the budget, which yields a
        // negative daily figure.
        return AmountCalculator.divide(AmountCalculator.subtract(budgetOfMonth, spended), restOfDay, 0);
    }

    //设置本月预算
    public boolean setBudgetOfMonth(Context context, int budgetOfMonth) {
        SharedPreferences sp = context.getSharedPreferences("preferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("budgetOfMonth", budgetOfMonth);
        editor.commit();

        return true;
    }

    public boolean getSerialAddType(Context context) {
        SharedPreferences sp = context.getSharedPreferences("preferences", Context.MODE_PRIVATE);
        return sp.getBoolean("SerialAddType", false);
    }

    public void setSerialAddType(Context context, boolean type) {
        SharedPreferences sp = context.getSharedPreferences("preferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("SerialAddType", type);
        editor.commit();
    }

    public boolean getDefaultType(Context context) {
        SharedPreferences sp = context.getSharedPreferences("preferences", Context.MODE_PRIVATE);
        return sp.getBoolean("DefaultType", false);
    }

    public void setDefaultType(Context context, boolean type) {
        SharedPreferences sp = context.getSharedPreferences("preferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("DefaultType", type);
        editor.commit();
    }

    public int getExpendType(Context context) {
        SharedPreferences sp = context.getSharedPreferences("preferences", Context.MODE_PRIVATE);
        int expendType = sp.getInt("expendType", 0);
        Log.d("Perferences.Read", "getExpendType: expendType=" + expendType);
        return expendType;
    }

    public void setExpendType(Context context, int type) {
        SharedPreferences sp = context.getSharedPreferences("preferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("expendType", type);
        editor.commit();
    }

    public int getAutoRankMode(Context context) {
        SharedPreferences sp = context.getSharedPreferences("preferences", Context.MODE_PRIVATE);
        // Reads "autoRankMode" but logs under the same tag and text as getExpendType, so the log
        // lines from the two methods look identical.
        int expendType = sp.getInt("autoRankMode", 0);
        Log.d("Perferences.Read", "getExpendType: expendType=" + expendType);
        return expendType;
    }

    public void setAutoRankMode(Context context, int mode) {
        SharedPreferences sp = context.getSharedPreferences("preferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("autoRankMode", mode);
        editor.commit();
    }

    public int getFrequencyOfAddButton(Context context, String buttonName) {
        SharedPreferences sp = context.getSharedPreferences("frequency", Context.MODE_PRIVATE);
        // The button name itself is the key, so two buttons with the same name share one count.
        return sp.getInt(buttonName, 0);
    }

    public void addFrequencyOfAddButton(Context context, String buttonName) {
        SharedPreferences sp = context.getSharedPreferences("frequency", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // The count comes from getFrequencyOfAddButton, which returns 0 for a new name, so the
        // first call stores 1.
        editor.putInt(buttonName, getFrequencyOfAddButton(context, buttonName) + 1);
        editor.commit();
    }
}
