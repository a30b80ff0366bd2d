/*
 * One banner as the server lists it: the image to show and the link it opens. fromJson fills the
 * receiving instance from snake_case keys and returns it; toJson writes the instance passed in.
 * Both catch JSONException, print it and return null.
 */
package com.ralletro.core.model.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class BannerInfo implements JsonSerializable<BannerInfo> {

    private String image = "";
    private String link = "";

    @Override
    public BannerInfo fromJson(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            image = jsonObject.getString("image");
            link = jsonObject.getString("link");
            return this;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public String toJson(BannerInfo bannerInfo) {
        JSONObject object = new JSONObject();
        try {
            object.put("image", bannerInfo.image);
            object.put("link", bannerInfo.link);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return object.toString();
    }
}
