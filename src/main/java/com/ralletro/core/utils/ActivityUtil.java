/*
 * Starts activities from any context without letting a missing handler crash the caller.
 */
package com.ralletro.core.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class ActivityUtil {

    /**
     * Opens url with ACTION_VIEW in a new task. Nothing happens when no app handles it.
     */
    public static void safeOpenBrowser(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
