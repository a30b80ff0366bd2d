/*
 * Fetches the installer config and the ghost info from the server whose base URL is the
 * application meta-data SERVER_BASE_URL. Requests run off the main thread and the parsed bean,
 * or null when the request or the parse failed, is handed to the callback on the main thread.
 * The last ghost info fetched is kept in SharedPreferences.
 */
package com.ralletro.core.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.ralletro.core.model.bean.ConfigBean;
import com.ralletro.core.model.bean.GhostInfo;
import com.ralletro.core.utils.ContextUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.Consumer;
import java.util.function.Function;

public class MainRepository {

    private static final String PREFS = "ralletro_installer";
    private static final String GHOST_INFO = "ghost_info";

    private static final MainRepository INSTANCE = new MainRepository();

    public static MainRepository getInstance() {
        return INSTANCE;
    }

    public void getInstallerConfig(Consumer<ConfigBean> callback) {
        fetch("config.json", json -> new ConfigBean().fromJson(json), callback);
    }

    public void fetchInfo(Consumer<GhostInfo> callback) {
        fetch("info.json", json -> new GhostInfo().fromJson(json), info -> {
            if (info != null) {
                prefs().edit().putString(GHOST_INFO, info.toJson(info)).apply();
            }
            callback.accept(info);
        });
    }

    /**
     * The ghost info that fetchInfo kept last, or null when none is kept.
     */
    public GhostInfo fetchGhostInfoFromLocal() {
        String json = prefs().getString(GHOST_INFO, null);
        return json == null ? null : new GhostInfo().fromJson(json);
    }

    private SharedPreferences prefs() {
        return ContextUtil.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private <T> void fetch(String name, Function<String, T> parse, Consumer<T> callback) {
        String baseUrl = ContextUtil.getMetaData("SERVER_BASE_URL");
        new Thread(() -> {
            T bean = null;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(new URL(baseUrl), name).openConnection();
                connection.setConnectTimeout(10_000);
                connection.setReadTimeout(10_000);
                StringBuilder text = new StringBuilder();
                try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8))) {
                    String line;
                    while ((line = reader.readLine()) != null) {
                        text.append(line).append('\n');
                    }
                } finally {
                    connection.disconnect();
                }
                bean = parse.apply(text.toString());
            } catch (IOException e) {
                e.printStackTrace();
            }
            T result = bean;
            new Handler(Looper.getMainLooper()).post(() -> callback.accept(result));
        }).start();
    }
}
