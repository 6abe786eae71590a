/*
 * Process-wide singleton that holds UI flags, references to the main and setting activities, a
 * lazily loaded currency and the cached bill entries. getCurrency reads AppPrefs only while the
 * cached value is unset, and setCurrency overrides it. clear() resets the flags, finishes any held
 * activities and drops the singleton, so the next getInstance() starts from defaults.
 */
package com.kongzue.paywhere.billparse;

import android.content.Context;
import android.util.Log;

import com.kongzue.paywhere.activity.MainActivity;
import com.kongzue.paywhere.activity.SettingActivity;
import com.kongzue.paywhere.adapter.model.OrderItem;

import java.util.List;

public class CacheManager {
    private static CacheManager instance;
    private CacheManager(){
    }
    public boolean mainOpened = false;
    public boolean settingOpened = false;
    public String dialogInput = "";
    public boolean pendingFlag = false;
    public String lastCurrency = "null";
    public boolean groupListDirty = false;
    public boolean exitFlag = false;
    public boolean editLocked = false;
    public MainActivity mainActivity;
    public SettingActivity settingActivity;
    /**
     * Creates the instance lazily on first call; the second null check inside the lock stops two
     * threads that both saw null from each constructing one.
     */
    public static CacheManager getInstance() {
        if (instance == null) {
            synchronized (CacheManager.class) {
                if (instance == null) {
                    instance = new CacheManager();
                }
            }
        }
        return instance;
    }

    /*货币*/
    private String currency;
    public String getCurrency(Context context){
        // An empty string counts as unset, so after setCurrency("") the next call reloads the
        // value from AppPrefs.
        if(currency == null||currency.isEmpty())currency =AppPrefs.getInstance().getCurrency(context);
        return currency;
    }
    public void setCurrency(String currency){
        this.currency = currency;
    }

    // 清除缓存
    public void clear() {
        dialogInput = "";
        pendingFlag = false;
        mainOpened = false;
        // A failure while finishing an activity is only logged, and the resets after this block
        // still run; if the first finish() throws, the second activity is not finished.
        try{
            if(settingActivity != null){
                settingActivity.finish();
                settingActivity = null;
            }
            if(mainActivity != null) {
                mainActivity.finish();
                mainActivity = null;
            }
        }catch (Exception e){
            Log.i("cache-> ERROR","清除缓存出错："+e);
        }
        lastCurrency = "null";
        entries = null;
        // The next getInstance() builds a fresh object, so fields not reset above (groupListDirty,
        // settingOpened, currency) return to their defaults there. References held elsewhere keep
        // the old state.
        instance = null;
    }

    /*账单记录*/
    public List<OrderItem> entries;
}
