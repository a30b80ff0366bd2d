/*
 * Holds the application context for code that has no Context of its own, and answers questions
 * about this app and the companion packages from the PackageManager.
 */
package com.ralletro.core.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.List;

public class ContextUtil {

    private static Context context;

    public static void init(Context context) {
        ContextUtil.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    public static String getPackageName() {
        return context.getPackageName();
    }

    /**
     * The application meta-data value under key, or null when the key or the meta-data is missing.
     */
    public static String getMetaData(String key) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData == null ? null : info.metaData.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static int getVersionCode() {
        try {
            return context.getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * The PackageInfo of the first installed package of packages, or null when none is installed.
     * A null context, such as an activity already collected, falls back to the application's.
     */
    public static PackageInfo getRalletroPack(Context context, List<String> packages) {
        PackageManager packageManager = (context != null ? context : ContextUtil.context).getPackageManager();
        for (String packageName : packages) {
            try {
                return packageManager.getPackageInfo(packageName, 0);
            } catch (PackageManager.NameNotFoundException ignored) {
                // not installed: try the next one
            }
        }
        return null;
    }
}
