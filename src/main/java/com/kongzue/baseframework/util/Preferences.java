/*
 * Reads and writes single values in Android SharedPreferences, using the path argument as the file
 * name, through one lazily created shared instance. Each reader opens the file in private mode and
 * returns false, 0 or an empty string when the key is absent. Each writer opens an editor, puts
 * one value and commits it synchronously before returning.
 */
package com.kongzue.baseframework.util;

import android.content.Context;
import android.content.SharedPreferences;

public class Preferences {
    private static Preferences preferences;

    private Preferences() {
    }

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both saw null from each building an instance.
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

    public void cleanAll(Context c, String path) {
        SharedPreferences sp = c.getSharedPreferences(path, c.MODE_PRIVATE);
        if (sp != null) {
            SharedPreferences.Editor editor = sp.edit();
            // clear followed by commit removes every key in that file and writes the change before
            // returning.
            editor.clear().commit();
        }
    }

    public boolean getBoolean(Context c, String path, String name) {
        SharedPreferences sp = c.getSharedPreferences(path, Context.MODE_PRIVATE);

        return sp.getBoolean(name, false);
    }

    public int getInt(Context c, String path, String name) {
        SharedPreferences sp = c.getSharedPreferences(path, Context.MODE_PRIVATE);

        return sp.getInt(name, 0);
    }

    public String getString(Context c, String path, String name) {
        SharedPreferences sp = c.getSharedPreferences(path, Context.MODE_PRIVATE);

        return sp.getString(name, "");
    }

    public void set(Context c, String path, String name, int value) {
        SharedPreferences sp = c.getSharedPreferences(path, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(name, value);
        editor.commit();
    }

    public void set(Context c, String path, String name, String value) {
        SharedPreferences sp = c.getSharedPreferences(path, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(name, value);
        editor.commit();
    }

    public void set(Context c, String path, String name, boolean value) {
        SharedPreferences sp = c.getSharedPreferences(path, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(name, value);
        editor.commit();
    }

}
