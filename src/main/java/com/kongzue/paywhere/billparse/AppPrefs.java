/*
 * Stores app settings, usage counts, cached strings and user login fields in Android
 * SharedPreferences through one lazily created shared instance. Each setter opens a named
 * preferences file, writes one key and commits synchronously. Each getter reads the same key back,
 * with a fixed default when the key is absent. Keys are spread over the files "frequency",
 * "preferences", "cache", "user" and "user_photo", plus any file name passed to the generic string
 * and int helpers. The group-data and widget methods also copy the value they read or write into
 * public fields of the instance, so the latest cached value can be read later without a Context.
 */
package com.kongzue.paywhere.billparse;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.Calendar;

public class AppPrefs {
    /**
     * Log tag used by getDailyAllowance. The generic save helpers log under the same literal text
     * rather than this field, so reassigning TAG does not change their output.
     */
    public static String TAG = ">>>";
    /**
     * volatile ensures that a thread which sees a non-null reference also sees a fully constructed
     * object, which the unlocked first check in getInstance relies on.
     */
    private static volatile AppPrefs instance;//私有单例实例

    private AppPrefs() {
        //声明为private避免类在外部被实例化
    }

    /**
     * The instance is created lazily on first call. The shared object holds only the public fields
     * below, so every caller sees the same versionType, displayWidth and lastValue.
     */
    public static AppPrefs getInstance() {
        // Unlocked check, so calls made after creation skip synchronization entirely.
        if (instance == null) {
            synchronized (AppPrefs.class) {//使用当前类锁同步
                // Rechecked under the lock because two threads can both pass the first check;
                // without this, the second thread to take the lock would replace the instance.
                if (instance == null) {
                    instance = new AppPrefs();
                }
            }
        }
        return instance;
    }

    public String versionType = "";
    public float displayWidth = 0f;
    /**
     * The cache getters overwrite this as well as the setters, so a read that finds nothing leaves
     * the default here, for example "0" after getWidgetBalance on an empty file.
     */
    public String lastValue = "";//最后读取或写入的缓存值
    /**
     * The group data cache alone, set only by its getter and setter; lastValue also takes the
     * widget values.
     */
    public String groupDataCache = "";

    //增加一个键的调用次数（被使用次数）
    public void incrementFrequency(Context context, String key) {
        SharedPreferences.Editor SHP = context.getSharedPreferences("frequency", Context.MODE_PRIVATE).edit();
        // A key that was never counted reads as 0, so the first call stores 1; the read uses the
        // same "frequency" file the editor was opened on.
        int originFrequency = getFrequency(context,key);
        SHP.putInt(key, originFrequency+1);
        // commit writes synchronously, so a getFrequency call made right after returns the new
        // count.
        SHP.commit();
    }

    //获取一个键的被使用次数
    public int getFrequency(Context context, String key) {
        SharedPreferences SHP = context.getSharedPreferences("frequency", Context.MODE_PRIVATE);
        return SHP.getInt(key, 0);
    }

    //设置当前币种
    public void setCurrency(Context context, String currency) {
        // Read back by getCurrency, which returns its own default if this was never called.
        SharedPreferences.Editor SHP = context.getSharedPreferences("preferences", Context.MODE_PRIVATE).edit();
        SHP.putString("currency", currency);
        SHP.commit();
    }
    /**
     * 写入一条字段及其对应的值
     * @param context       上下文
     * @param filename      存放的文件名
     * @param key           关键词
     * @param value         值
     */
    public void saveStringPref(Context context, String filename, String key, String value) {
        Log.i(">>>", "存储属性" + filename + "." + key + ":" + value);
        SharedPreferences preferences = context.getSharedPreferences(filename, Context.MODE_PRIVATE);//存在手机里
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * 读取字段的值
     * @param context       上下文
     * @param filename      文件名
     * @param key           关键词
     * @return              返回读到的值（String）
     */
    public String getStringPref(Context context, String filename, String key) {
        SharedPreferences preferences = context.getSharedPreferences(filename, Context.MODE_PRIVATE);//存在手机里
        // A missing key returns "", so callers cannot tell a stored empty string from an absent
        // key.
        return preferences.getString(key, "");
    }

    /**
     * 写入一条字段及其对应的值
     * @param context       上下文
     * @param filename      存放的文件名
     * @param key           关键词
     * @param value         值
     */
    public void saveIntPref(Context context, String filename, String key, int value) {
        Log.i(">>>", "存储属性" + filename + "." + key + ":" + value);
        SharedPreferences preferences = context.getSharedPreferences(filename, Context.MODE_PRIVATE);//存在手机里
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    /**
     * 读取字段的值
     * @param context       上下文
     * @param filename      文件名
     * @param key           关键词
     * @return              返回读到的值（int）
     */
    public int getIntPref(Context context, String filename, String key) {
        SharedPreferences preferences = context.getSharedPreferences(filename, Context.MODE_PRIVATE);//存在手机里
        // A missing key returns 0, which callers cannot tell apart from a stored 0.
        return preferences.getInt(key, 0);
    }

    //设置快速记账模式打开或关闭
    public void setFastAddMode(Context context, boolean b) {
        SharedPreferences.Editor editor = context.getSharedPreferences("preferences", Context.MODE_PRIVATE).edit();
        editor.putBoolean("FastAddMode", b);
        editor.commit();
    }

    //获取快速记账模式是否开启
    public boolean isFastAddMode(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("preferences", Context.MODE_PRIVATE);//存在手机里
        // Fast add mode counts as off until setFastAddMode has stored a value.
        return preferences.getBoolean("FastAddMode", false);
    }

    //设置是否按Wifi自动同步数据
    public boolean setSyncWithWifi(Context context, boolean b) {
        SharedPreferences.Editor editor = context.getSharedPreferences("preferences", Context.MODE_PRIVATE).edit();
        editor.putBoolean("syncwithwifi", b);
        editor.commit();
        return true;
    }

    //获取是否按Wifi自动同步数据
    public boolean isSyncWithWifi(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("preferences", Context.MODE_PRIVATE);//存在手机里
        return preferences.getBoolean("syncwithwifi", false);
    }

    //设置用户的一般模式账本id
    public boolean setNormalGroupId(Context context, String groupId) {
        SharedPreferences.Editor editor = context.getSharedPreferences("preferences", Context.MODE_PRIVATE).edit();
        editor.putString("normal_groupid", groupId);
        editor.commit();
        return true;
    }

    //获取用户的一般模式账本id
    public String getNormalGroupId(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("preferences", Context.MODE_PRIVATE);
        // The default is the four-letter text "null", not a Java null, so an unset id compares
        // equal to that string and a null check will not detect it.
        return preferences.getString("normal_groupid", "null");
    }

    //设置月预算
    public boolean setBudgetOfMonth(Context context, int budget) {
        SharedPreferences.Editor SHP = context.getSharedPreferences("preferences", Context.MODE_PRIVATE).edit();
        SHP.putInt("budgetOfMonth", budget);
        SHP.commit();
        return true;
    }

    //设置提示键盘先输入数字打开或关闭
    public boolean setTipInputNumberFirst(Context context, boolean b) {
        SharedPreferences.Editor SHP = context.getSharedPreferences("preferences", Context.MODE_PRIVATE).edit();
        SHP.putBoolean("tip_inputnumberfirst", b);
        SHP.commit();
        return true;
    }

    //获取每月预算，不存在返回-1
    public int getBudgetOfMonth(Context context) {
        SharedPreferences SHP = context.getSharedPreferences("preferences", Context.MODE_PRIVATE);
        // getDailyAllowance reads this same key with default 0 instead, so an unset budget is
        // treated differently there than here.
        return SHP.getInt("budgetOfMonth", -1);
    }

    //获取提示键盘先输入数字
    public boolean isTipInputNumberFirst(Context context) {
        SharedPreferences SHP = context.getSharedPreferences("preferences", Context.MODE_PRIVATE);
        return SHP.getBoolean("tip_inputnumberfirst", false);
    }

    //根据已消费金额计算本月剩余日均可用额度
    public double getDailyAllowance(Context context, double consumed) {
        //读取入口变量（预算不存在时按0计算）
        double budgetOfMonth = context.getSharedPreferences("preferences", Context.MODE_PRIVATE).getInt("budgetOfMonth", 0);
        // getActualMaximum gives the length of the current month: 28 or 29 for February depending
        // on the year, and 30 or 31 otherwise.
        double mMaxDay = Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_MONTH); //获取当月最大天数
        Log.i(TAG, "最大天数: " + mMaxDay);
        Log.i(TAG, "剩余天数: " + (AmountCalculator.subtract(mMaxDay, Calendar.getInstance().get(Calendar.DAY_OF_MONTH))));
        // Today counts as a remaining day. On day 10 of a 30-day month this is 30 - 10 + 1 = 21,
        // and on the last day it is 1, so the divisor is never below 1.
        double daysLeftPlusOne = AmountCalculator.add((AmountCalculator.subtract(mMaxDay, Calendar.getInstance().get(Calendar.DAY_OF_MONTH))), 1.0);
        Log.i(TAG, "剩余天数+1: " + daysLeftPlusOne);
        Log.i(TAG, "预算金额: " + budgetOfMonth);
        Log.i(TAG, "已消费: " + consumed);

        //剩余预算按剩余天数平均
        return AmountCalculator.divide(AmountCalculator.subtract(budgetOfMonth, consumed), daysLeftPlusOne, 0);
    }

    //获取小组备份数据缓存
    public String getGroupDataCache(Context context) {
        SharedPreferences SHP = context.getSharedPreferences("cache", Context.MODE_PRIVATE);
        // The chained assignment stores the value read into both groupDataCache and lastValue
        // before returning it; a missing key yields "".
        return lastValue = groupDataCache = SHP.getString("gruopDataCache", "");
    }

    //设置小组备份数据缓存
    public boolean setGroupDataCache(Context context, String data) {
        SharedPreferences.Editor SHP = context.getSharedPreferences("cache", Context.MODE_PRIVATE).edit();
        // This key text must stay identical to the one read in getGroupDataCache, or saved data
        // would no longer be found.
        SHP.putString("gruopDataCache", data);
        SHP.commit();
        // lastValue is shared with the widget methods, so after a mix of calls it holds whichever
        // cached value was touched last.
        lastValue = data;
        groupDataCache = data;
        return true;
    }

    //获取小部件余额缓存
    public String getWidgetBalance(Context context) {
        SharedPreferences SHP = context.getSharedPreferences("cache", Context.MODE_PRIVATE);
        // Returns the string "0", not "", when nothing is stored, and that default also lands in
        // lastValue.
        return lastValue = SHP.getString("widget_balance", "0");
    }

    //设置小部件余额缓存
    public boolean setWidgetBalance(Context context, String balance) {
        Log.i("<<<<<<<<<<<<<", "setWidgetCache_balance: " + balance);
        SharedPreferences.Editor SHP = context.getSharedPreferences("cache", Context.MODE_PRIVATE).edit();
        SHP.putString("widget_balance", balance);
        SHP.commit();
        // Unlike setGroupDataCache, this leaves groupDataCache unchanged.
        lastValue = balance;
        return true;
    }

    //获取小部件累计缓存
    public String getWidgetCumulative(Context context) {
        SharedPreferences SHP = context.getSharedPreferences("cache", Context.MODE_PRIVATE);
        // Uses the same "0" default as the balance; the value is kept as text, so parsing it as a
        // number is left to callers.
        return lastValue = SHP.getString("widget_cumulative", "0");
    }

    //设置小部件累计缓存
    public boolean setWidgetCumulative(Context context, String widget_cumulative) {
        SharedPreferences.Editor SHP = context.getSharedPreferences("cache", Context.MODE_PRIVATE).edit();
        SHP.putString("widget_cumulative", widget_cumulative);
        SHP.commit();
        lastValue = widget_cumulative;
        return true;
    }

    //设置用户登录信息(手机号)
    public boolean setUserPhone(Context context, String phone) {
        // Phone, nick and token share the "user" file, while the photo is kept apart in
        // "user_photo".
        SharedPreferences.Editor SHP = context.getSharedPreferences("user", Context.MODE_PRIVATE).edit();
        SHP.putString("phone", phone);
        SHP.commit();
        return true;
    }

    //获取用户登录信息(手机号)
    public String getUserPhone(Context context) {
        SharedPreferences SHP = context.getSharedPreferences("user", Context.MODE_PRIVATE);
        return SHP.getString("phone", "");
    }

    //设置用户昵称
    public boolean setUserNick(Context context, String nick) {
        SharedPreferences.Editor SHP = context.getSharedPreferences("user", Context.MODE_PRIVATE).edit();
        SHP.putString("nick", nick);
        SHP.commit();
        return true;
    }

    //获取用户昵称
    public String getUserNick(Context context) {
        SharedPreferences SHP = context.getSharedPreferences("user", Context.MODE_PRIVATE);
        return SHP.getString("nick", "");
    }

    //设置登录Token
    public boolean setUserToken(Context context, String token) {
        SharedPreferences.Editor SHP = context.getSharedPreferences("user", Context.MODE_PRIVATE).edit();
        SHP.putString("token", token);
        SHP.commit();
        return true;
    }

    //获取登录Token
    public String getUserToken(Context context) {
        SharedPreferences SHP = context.getSharedPreferences("user", Context.MODE_PRIVATE);
        return SHP.getString("token", "");
    }

    //设置用户头像
    public boolean setUserPhoto(Context context, String photo) {
        SharedPreferences.Editor SHP = context.getSharedPreferences("user_photo", Context.MODE_PRIVATE).edit();
        SHP.putString("photo", photo);
        SHP.commit();
        return true;
    }

    //获取用户头像
    public String getUserPhoto(Context context) {
        SharedPreferences SHP = context.getSharedPreferences("user_photo", Context.MODE_PRIVATE);
        return SHP.getString("photo", "");
    }

    //set expend type
    public void setExpendType(Context context, int op) {
        SharedPreferences.Editor SHP = context.getSharedPreferences("preferences", Context.MODE_PRIVATE).edit();
        SHP.putInt("expendType", op);
        SHP.commit();
    }

    //get expend type
    public int getExpendType(Context context) {
        SharedPreferences SHP = context.getSharedPreferences("preferences", Context.MODE_PRIVATE);
        // Returns 0 both for a stored 0 and for a type that was never set.
        int type = SHP.getInt("expendType", 0);
        Log.d("Perferences.Read", "getExpendType: expendType=" + type);
        return type;
    }

    //autoRank mode
    public void setAutoRankMode(Context context, int op) {
        SharedPreferences.Editor SHP = context.getSharedPreferences("preferences", Context.MODE_PRIVATE).edit();
        SHP.putInt("autoRankMode", op);
        SHP.commit();
    }

    //get autoRank mode
    public int getAutoRankMode(Context context) {
        SharedPreferences SHP = context.getSharedPreferences("preferences", Context.MODE_PRIVATE);
        int type = SHP.getInt("autoRankMode", 0);
        Log.d("Perferences.Read", "getExpendType: expendType=" + type);
        return type;
    }

    public void setDefaultType(Context context, boolean b) {
        SharedPreferences.Editor SHP = context.getSharedPreferences("preferences", Context.MODE_PRIVATE).edit();
        SHP.putBoolean("DefaultType", b);
        SHP.commit();
    }

    public boolean isDefaultType(Context context) {
        SharedPreferences SHP = context.getSharedPreferences("preferences", Context.MODE_PRIVATE);
        // Returns false until setDefaultType stores a value.
        return SHP.getBoolean("DefaultType", false);
    }

    public void setSerialAddType(Context context, boolean b) {
        SharedPreferences.Editor SHP = context.getSharedPreferences("preferences", Context.MODE_PRIVATE).edit();
        SHP.putBoolean("SerialAddType", b);
        SHP.commit();
    }

    public boolean isSerialAddType(Context context) {
        SharedPreferences SHP = context.getSharedPreferences("preferences", Context.MODE_PRIVATE);
        return SHP.getBoolean("SerialAddType", false);
    }

    public String getCurrency(Context context) {
        SharedPreferences SHP = context.getSharedPreferences("preferences", Context.MODE_PRIVATE);
        // When no currency has been saved, this fixed symbol string is returned as the default.
        return SHP.getString("currency", "\uffe5");
    }
}
