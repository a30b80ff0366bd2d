/*
 * Holds a payload of counts, contact strings, one latest package and four lists of AppInfo or
 * BannerInfo entries, and converts it to and from JSON text with org.json. fromJson fills the
 * receiving instance in place from snake_case keys and returns it, passing each nested element to
 * AppInfo or BannerInfo as a string. toJson reads a separate instance that is passed in, and
 * writes each element's JSON as a nested object. Both methods catch JSONException, print it and
 * return null to signal failure.
 */
package com.ralletro.core.model.bean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GhostInfo implements JsonSerializable<GhostInfo>{

    /**
     * This default is kept until fromJson or setAppCount overwrites it. fromJson reads the value
     * with getLong, so a missing or non-numeric app_count fails the whole parse.
     */
    private long appCount = 24_000;
    private String telegram = "";
    private String discord = "";
    private String goTo = "";
    /**
     * The object and list fields stay null until they are set. toJson calls size() on every list,
     * so all four lists must be non-null before serialising.
     */
    private AppInfo latestPackage = null;
    private List<AppInfo> suggestHot = null;
    private List<AppInfo> suggestSimilar = null;
    private List<AppInfo> suggestTrending = null;
    private List<BannerInfo> exposures = null;

    public long getAppCount() {
        return appCount;
    }

    public void setAppCount(long appCount) {
        this.appCount = appCount;
    }

    public String getTelegram() {
        return telegram;
    }

    public void setTelegram(String telegram) {
        this.telegram = telegram;
    }

    public String getDiscord() {
        return discord;
    }

    public void setDiscord(String discord) {
        this.discord = discord;
    }

    public String getGoTo() {
        return goTo;
    }

    public void setGoTo(String goTo) {
        this.goTo = goTo;
    }

    public AppInfo getLatestPackage() {
        return latestPackage;
    }

    public void setLatestPackage(AppInfo latestPackage) {
        this.latestPackage = latestPackage;
    }


    public List<AppInfo> getSuggestHot() {
        return suggestHot;
    }

    public void setSuggestHot(List<AppInfo> suggestHot) {
        this.suggestHot = suggestHot;
    }

    public List<AppInfo> getSuggestSimilar() {
        return suggestSimilar;
    }

    public void setSuggestSimilar(List<AppInfo> suggestSimilar) {
        this.suggestSimilar = suggestSimilar;
    }

    public List<AppInfo> getSuggestTrending() {
        return suggestTrending;
    }

    public void setSuggestTrending(List<AppInfo> suggestTrending) {
        this.suggestTrending = suggestTrending;
    }

    public List<BannerInfo> getExposures() {
        return exposures;
    }

    public void setExposures(List<BannerInfo> exposures) {
        this.exposures = exposures;
    }

    /**
     * True only for a non-null list holding at least one banner. An empty exposures array from
     * fromJson yields false.
     */
    public boolean hasBanner() {
        return exposures != null && exposures.size() > 0;
    }

    @Override
    public GhostInfo fromJson(String json) {
        GhostInfo ghostInfo = null;
        try {
            JSONObject jsonObject = new JSONObject(json);
            //suggest_hot
            JSONArray suggestHotArray = jsonObject.getJSONArray("suggest_hot");
            List<AppInfo > suggestHotList = new ArrayList<>();
            for (int i = 0; i < suggestHotArray.length(); i++) {
                // Each element is turned back into text and parsed by a fresh AppInfo, so the
                // per-element rules live in AppInfo.fromJson. An empty array gives an empty list,
                // never null.
                suggestHotList.add(new AppInfo().fromJson(suggestHotArray.get(i).toString()));
            }
            setSuggestHot(suggestHotList);
            //suggest_similar
            JSONArray suggestSimilarArray = jsonObject.getJSONArray("suggest_similar");
            List<AppInfo > suggestSimilarList = new ArrayList<>();
            for (int i = 0; i < suggestSimilarArray.length(); i++) {
                suggestSimilarList.add(new AppInfo().fromJson(suggestSimilarArray.get(i).toString()));
            }
            setSuggestSimilar(suggestSimilarList);
            JSONArray suggestTrendingArray = jsonObject.getJSONArray("suggest_trending");
            List<AppInfo > suggestTrendingList = new ArrayList<>();
            for (int i = 0; i < suggestTrendingArray.length(); i++) {
                suggestTrendingList.add(new AppInfo().fromJson(suggestTrendingArray.get(i).toString()));
            }
            setSuggestTrending(suggestTrendingList);
            JSONArray exposuresArray = jsonObject.getJSONArray("exposures");
            List<BannerInfo > exposuresList = new ArrayList<>();
            for (int i = 0; i < exposuresArray.length(); i++) {
                exposuresList.add(new BannerInfo().fromJson(exposuresArray.get(i).toString()));
            }
            setExposures(exposuresList);


            // The value is read through getString and its text is handed to a fresh AppInfo for
            // parsing.
            setLatestPackage(new AppInfo().fromJson(jsonObject.getString("latest_package")));
            setAppCount(jsonObject.getLong("app_count"));
            setTelegram(jsonObject.getString("telegram"));
            setDiscord(jsonObject.getString("discord"));
            setGoTo(jsonObject.getString("go_to"));
            // Reached only when every key above parsed, so a non-null return means every field was
            // replaced.
            ghostInfo = this;

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ghostInfo;
    }

    @Override
    public String toJson(GhostInfo ghostInfo) {
        JSONObject object = new JSONObject();
        try {
            object.put("app_count", ghostInfo.getAppCount());
            object.put("telegram", ghostInfo.getTelegram());
            object.put("discord", ghostInfo.getDiscord());
            object.put("go_to", ghostInfo.getGoTo());
            object.put("latest_package", new JSONObject(new AppInfo().toJson(ghostInfo.getLatestPackage())));
            //suggest_hot
            JSONArray suggestHotArray = new JSONArray();
            for (int i = 0; i < ghostInfo.getSuggestHot().size(); i++) {
                suggestHotArray.put(new JSONObject(new AppInfo().toJson(ghostInfo.getSuggestHot().get(i))));
            }
            object.put("suggest_hot",suggestHotArray);
            //suggest_similar
            JSONArray suggestSimilarArray = new JSONArray();
            for (int i = 0; i < ghostInfo.getSuggestSimilar().size(); i++) {
                suggestSimilarArray.put(new JSONObject(new AppInfo().toJson(ghostInfo.getSuggestSimilar().get(i))));
            }
            object.put("suggest_similar",suggestSimilarArray);
            //suggest_trending
            JSONArray suggestTrendingArray = new JSONArray();
            for (int i = 0; i < ghostInfo.getSuggestTrending().size(); i++) {
                suggestTrendingArray.put(new JSONObject(new AppInfo().toJson(ghostInfo.getSuggestTrending().get(i))));
            }
            object.put("suggest_trending",suggestTrendingArray);
            //exposures
            JSONArray exposuresArray = new JSONArray();
            for (int i = 0; i < ghostInfo.getExposures().size(); i++) {
                exposuresArray.put(new JSONObject(new BannerInfo().toJson(ghostInfo.getExposures().get(i))));
            }
            object.put("exposures",exposuresArray);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return object.toString();
   }

    @Override
    public String toString() {
        // Lists print through their own toString, so each element's toString decides how an
        // AppInfo appears here.
        return "GhostInfo{" +
                "appCount=" + appCount +
                ", telegram='" + telegram + '\'' +
                ", discord='" + discord + '\'' +
                ", goTo='" + goTo + '\'' +
                ", latestPackage=" + latestPackage +
                ", suggestInfo=" + suggestHot +
                ", suggestSimilar=" + suggestSimilar +
                ", suggestTrending=" + suggestTrending +
                '}';
    }
}
