/*
 * Supplies configuration values for the measurement code: a version string built once at class
 * load, fixed numeric limits, values read from static keys on O00O0Oo, boolean flags from the app
 * manifest, and a cached check of whether this is the app's main process. Per-app values go
 * through getInt and getLong, which take a string override for the app id from O0000oOO(), parse
 * it and pass it through the key; otherwise they use the key's O00000Oo() default. The manifest is
 * read again on every flag query, while the process check runs once.
 */
package com.google.android.gms.measurement.internal;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.google.android.gms.common.O0000o0;
import com.google.android.gms.common.O000000o.O000O0OO;
import com.google.android.gms.common.internal.O00000Oo_2;
import com.google.android.gms.internal.O00Oo0o0;

public class MeasurementConfig extends O00O0o0 {
    /**
     * Set in the static block from O0000o0.O00000Oo; holds the digits unchanged if there are fewer
     * than four of them after the division.
     */
    static final String VERSION;
    /**
     * Cached result of isMainProcess; null means not yet worked out.
     */
    private Boolean mainProcess;

    static {
        // Integer division drops the last three digits, for example 11020000 becomes "11020".
        String str = String.valueOf(O0000o0.O00000Oo / 1000);
        // Greedy \d+ leaves one digit and then two for the last groups, so "11020" becomes
        // "11.0.20"; a string with fewer than four digits does not match and stays as it is.
        VERSION = str.replaceAll("(\\d+)(\\d)(\\d\\d)", "$1.$2.$3");
    }

    MeasurementConfig(O00O0Oo0 measurementContext) {
        super(measurementContext);
    }

    // Reads a boolean flag from the application's manifest metadata; null when it is absent or unreadable.
    private Boolean getMetaDataBoolean(String key) {
        O00000Oo_2.O000000o(key);
        try {
            PackageManager packageManager = O0000o().getPackageManager();
            if (packageManager == null) {
                O0000oo().O00000oo().O000000o("Failed to load metadata: PackageManager is null");
                return null;
            }
            // 128 is PackageManager.GET_META_DATA, without which metaData would not be filled in.
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(O0000o().getPackageName(), 128);
            if (applicationInfo == null) {
                O0000oo().O00000oo().O000000o("Failed to load metadata: ApplicationInfo is null");
                return null;
            } else if (applicationInfo.metaData == null) {
                O0000oo().O00000oo().O000000o("Failed to load metadata: Metadata bundle is null");
                return null;
            } else if (!applicationInfo.metaData.containsKey(key)) {
                return null;
            } else {
                // Bundle.getBoolean gives false when the key holds a value that is not a boolean.
                return Boolean.valueOf(applicationInfo.metaData.getBoolean(key));
            }
        } catch (PackageManager.NameNotFoundException e) {
            O0000oo().O00000oo().O000000o("Failed to load metadata: Package name not found", e);
            return null;
        }
    }

    String O000000o() {
        return O00O0Oo.O00000o0.O00000Oo();
    }

    public String getConfigUrl(String appId, String appInstanceId) {
        // For appId "abc" and instance "x" the result has path config/app/abc and query
        // app_instance_id=x&platform=android&gmp_version=9080; the scheme and authority come from
        // keys on O00O0Oo.
        return new Uri.Builder().scheme(O00O0Oo.O0000O0o.O00000Oo()).encodedAuthority(O00O0Oo.O0000OOo.O00000Oo()).path("config/app/" + appId).appendQueryParameter("app_instance_id", appInstanceId).appendQueryParameter("platform", "android").appendQueryParameter("gmp_version", String.valueOf(getGmpVersion())).build().toString();
    }

    public long O000OoO0() {
        return 1000;
    }

    public long getGmpVersion() {
        return 9080;
    }

    public int O00000o() {
        return 24;
    }

    public int O00000o0() {
        return 32;
    }

    int O00000oo() {
        return 36;
    }

    public int O00oOooO() {
        return 36;
    }

    public int O00oOooo() {
        return 2048;
    }

    int O0000O0o() {
        return 256;
    }

    public int O00000o(String appId) {
        return getInt(appId, O00O0Oo.O0000Oo0);
    }

    int O000O00o() {
        return 500;
    }

    public int O00000Oo() {
        return 25;
    }

    public long O000O0OO() {
        return (long) O00O0Oo.O0000o00.O00000Oo().intValue();
    }

    public long O000O0Oo() {
        return (long) O00O0Oo.O0000o0.O00000Oo().intValue();
    }

    int O000O0o() {
        return 50;
    }

    int O00000oO() {
        return 24;
    }

    int O000O0o0() {
        return 25;
    }

    public int O000o00O() {
        // Clamps the key's value into 0..20, so 35 gives 20 and -3 gives 0.
        return Math.min(20, Math.max(0, O00O0Oo.O0000ooO.O00000Oo().intValue()));
    }

    long O000O0oO() {
        return 3600000;
    }

    long O000O0oo() {
        return 60000;
    }

    public String getDatabaseName() {
        return "google_app_measurement.db";
    }

    public long O000Ooo0() {
        return O00O0Oo.O00000oo.O00000Oo().longValue();
    }

    long O000OO00() {
        return 61000;
    }

    long O000OO0o() {
        return O00O0Oo.O00oOooo.O00000Oo().longValue();
    }

    public long O00O0Oo() {
        // Negative values from the key are raised to 0.
        return Math.max(0L, O00O0Oo.O00000oO.O00000Oo().longValue());
    }

    public String getSecondDatabaseName() {
        return "google_app_measurement2.db";
    }

    public boolean O000OOo() {
        return false;
    }

    // Lazily determines, once, whether the app's process name matches the current process.
    public boolean isMainProcess() {
        // The null check is done once outside and once inside the lock, so later calls skip
        // synchronization and only one thread computes the value.
        if (mainProcess == null) {
            synchronized (this) {
                if (mainProcess == null) {
                    ApplicationInfo applicationInfo = O0000o().getApplicationInfo();
                    String currentProcessName = O000O0OO.O00000Oo();
                    if (applicationInfo != null) {
                        String appProcessName = applicationInfo.processName;
                        // A null processName counts as not the main process rather than an error.
                        mainProcess = Boolean.valueOf(appProcessName != null && appProcessName.equals(currentProcessName));
                    }
                    // Still null only when getApplicationInfo returned null; then the process is
                    // treated as main and the fact is logged.
                    if (mainProcess == null) {
                        mainProcess = Boolean.TRUE;
                        O0000oo().O00000oo().O000000o("My process not in the list of running processes");
                    }
                }
            }
        }
        return mainProcess.booleanValue();
    }

    public boolean isCollectionDeactivated() {
        // O000OOo() returns false here, so the manifest flag is always consulted.
        if (O000OOo()) {
            return false;
        }
        Boolean deactivated = getMetaDataBoolean("firebase_analytics_collection_deactivated");
        // True only when the key is present and set to true. An absent or unreadable key gives
        // false.
        return deactivated != null && deactivated.booleanValue();
    }

    public boolean O000Oo0() {
        return O00Oo0o0.O00000Oo();
    }

    public Boolean getCollectionEnabled() {
        // Gives three states: null when skipped or when the key is absent, otherwise the
        // manifest's true or false.
        if (O000OOo()) {
            return null;
        }
        return getMetaDataBoolean("firebase_analytics_collection_enabled");
    }

    public long O000Oo0O() {
        return O00O0Oo.O0000ooo.O00000Oo().longValue();
    }

    public long O000Oo0o() {
        return O00O0Oo.O0000oOo.O00000Oo().longValue();
    }

    public int O000OoO() {
        // Negative values are raised to 0.
        return Math.max(0, O00O0Oo.O0000OoO.O00000Oo().intValue());
    }

    public int O000OoOO() {
        // The floor is 1, so a key value of 0 or less yields 1.
        return Math.max(1, O00O0Oo.O0000Ooo.O00000Oo().intValue());
    }

    public String O000OoOo() {
        return O00O0Oo.O0000o.O00000Oo();
    }

    public long O000Ooo() {
        return Math.max(0L, O00O0Oo.O0000oO0.O00000Oo().longValue());
    }

    public long O000OooO() {
        return Math.max(0L, O00O0Oo.O0000oOO.O00000Oo().longValue());
    }

    public long O000Oooo() {
        return O00O0Oo.O0000oO.O00000Oo().longValue();
    }

    public long O000o00() {
        return Math.max(0L, O00O0Oo.O0000oo.O00000Oo().longValue());
    }

    public long O000o000() {
        return Math.max(0L, O00O0Oo.O0000oo0.O00000Oo().longValue());
    }

    public long O00oOoOo() {
        return 1000;
    }

    public int O00000oO(String appId) {
        // Whatever getInt yields is raised to 0 if negative.
        return Math.max(0, getInt(appId, O00O0Oo.O0000Oo));
    }

    public int O00000oo(String appId) {
        // Clamped into 0..1000000, so an override resolving to 2500000 returns 1000000.
        return Math.max(0, Math.min(1000000, getInt(appId, O00O0Oo.O0000o0o)));
    }

    public int O000000o(String appId) {
        return getInt(appId, O00O0Oo.O0000o0O);
    }

    long O00000Oo(String appId) {
        return getLong(appId, O00O0Oo.O00000o);
    }

    int O00000o0(String appId) {
        return getInt(appId, O00O0Oo.O00oOooO);
    }

    // Looks up an integer override for the given app id, falling back to the key's default.
    public int getInt(String appId, O00O0Oo.O000000o_2<Integer> configKey) {
        int i;
        // A null app id skips the override lookup and goes straight to the key's default.
        if (appId != null) {
            // The override is looked up by app id and by the key's own O000000o() string.
            String value = O0000oOO().O000000o(appId, configKey.O000000o());
            // A null or empty override counts as absent.
            if (!TextUtils.isEmpty(value)) {
                try {
                    // The parsed number passes through the key's O000000o method before being
                    // returned; text like "12a" or a value past int range such as "3000000000"
                    // throws NumberFormatException and falls back to the default.
                    i = configKey.O000000o(Integer.valueOf(Integer.valueOf(value).intValue())).intValue();
                } catch (NumberFormatException e) {
                    i = configKey.O00000Oo().intValue();
                }
            } else {
                i = configKey.O00000Oo().intValue();
            }
        } else {
            i = configKey.O00000Oo().intValue();
        }
        return i;
    }

    // Looks up a long override for the given app id, falling back to the key's default.
    public long getLong(String appId, O00O0Oo.O000000o_2<Long> configKey) {
        long longValue;
        if (appId != null) {
            // Same lookup as getInt, with the key's O000000o() string for the app id.
            String value = O0000oOO().O000000o(appId, configKey.O000000o());
            if (!TextUtils.isEmpty(value)) {
                try {
                    // Long.valueOf accepts the full 64-bit range; non-numeric or overflowing text
                    // throws and the key's O00000Oo() default is used instead.
                    longValue = configKey.O000000o(Long.valueOf(Long.valueOf(value).longValue())).longValue();
                } catch (NumberFormatException e) {
                    longValue = configKey.O00000Oo().longValue();
                }
            } else {
                longValue = configKey.O00000Oo().longValue();
            }
        } else {
            longValue = configKey.O00000Oo().longValue();
        }
        return longValue;
    }
}
