/*
 * Looks resources up by name in this app's package, so the code needs no generated R class.
 */
package com.ralletro.core.utils;

public class ResMgr {

    public static int getLayoutId(String name) {
        return getIdentifier(name, "layout");
    }

    public static int getId(String name) {
        return getIdentifier(name, "id");
    }

    private static int getIdentifier(String name, String type) {
        return ContextUtil.getContext().getResources().getIdentifier(name, type, ContextUtil.getPackageName());
    }
}
