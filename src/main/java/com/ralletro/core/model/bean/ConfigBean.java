/*
 * The installer config: which companion packages to look for, whether one is required, and
 * whether the launcher path runs. Without check_packages the app's own list,
 * RalletroInstallerActivity.jojoys, is checked.
 */
package com.ralletro.core.model.bean;

import com.ralletro.delegate.RalletroInstallerActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class ConfigBean {

    private List<String> checkPackages = RalletroInstallerActivity.jojoys;
    private boolean checkRalletro;
    private boolean startLauncher;

    public List<String> getCheckPackages() {
        return checkPackages;
    }

    public boolean isCheckRalletro() {
        return checkRalletro;
    }

    public boolean getStartLauncher() {
        return startLauncher;
    }

    /**
     * Fills this instance and returns it, or returns null when the text is not a config.
     */
    public ConfigBean fromJson(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONArray packages = jsonObject.optJSONArray("check_packages");
            if (packages != null) {
                checkPackages = new ArrayList<>();
                for (int i = 0; i < packages.length(); i++) {
                    checkPackages.add(packages.getString(i));
                }
            }
            checkRalletro = jsonObject.getBoolean("check_ralletro");
            startLauncher = jsonObject.getBoolean("start_launcher");
            return this;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }
}
