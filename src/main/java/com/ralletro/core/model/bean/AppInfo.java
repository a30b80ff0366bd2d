/*
 * One app as the server lists it: its package name and version code. fromJson fills the receiving
 * instance from snake_case keys and returns it; toJson writes the instance passed in. Both catch
 * JSONException, print it and return null.
 */
package com.ralletro.core.model.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class AppInfo implements JsonSerializable<AppInfo> {

    private String packageName = "";
    private int versionCode = 0;

    public int getVersionCode() {
        return versionCode;
    }

    @Override
    public AppInfo fromJson(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            packageName = jsonObject.getString("package_name");
            versionCode = jsonObject.getInt("version_code");
            return this;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public String toJson(AppInfo appInfo) {
        JSONObject object = new JSONObject();
        try {
            object.put("package_name", appInfo.packageName);
            object.put("version_code", appInfo.versionCode);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return object.toString();
    }
}
