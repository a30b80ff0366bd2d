/*
 * Checks GhostInfo against the server stub stubs/server/info.json. toJson must write back what
 * fromJson read, hasBanner must follow exposures, and a missing required key must make fromJson
 * return null. Robolectric supplies a working org.json.
 */
package com.ralletro.core.model.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class GhostInfoTest {

    /**
     * The path is relative to the working directory, so tests run from the module root. Each call
     * parses the file again, so an edit made to one read never reaches another.
     */
    private static JSONObject document() throws Exception {
        return new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/server/info.json")), "UTF-8"));
    }

    @Test
    public void toJsonGivesBackWhatFromJsonRead() throws Exception {
        GhostInfo info = new GhostInfo().fromJson(document().toString());
        JSONObject written = new JSONObject(info.toJson(info));

        assertEquals(2, info.getLatestPackage().getVersionCode());
        // Strings are compared, so the keys inside each nested part must come back in the stub's
        // order.
        assertEquals(document().getJSONObject("latest_package").toString(), written.getJSONObject("latest_package").toString());
        for (String key : new String[]{"suggest_hot", "suggest_similar", "suggest_trending", "exposures"}) {
            assertEquals(document().getJSONArray(key).toString(), written.getJSONArray(key).toString());
        }
        // 31250 is the stub's app_count, read back as a long.
        assertEquals(31250, written.getLong("app_count"));
        assertEquals(document().getString("go_to"), written.getString("go_to"));
    }

    @Test
    public void hasBannerFollowsExposures() throws Exception {
        assertTrue(new GhostInfo().fromJson(document().toString()).hasBanner());
        // put returns the same object, so this parses the stub with an empty exposures array in
        // place of its own.
        assertFalse(new GhostInfo().fromJson(document().put("exposures", new org.json.JSONArray()).toString()).hasBanner());
    }

    @Test
    public void missingRequiredKeyGivesNull() throws Exception {
        JSONObject document = document();
        document.remove("discord");
        assertNull(new GhostInfo().fromJson(document.toString()));
    }
}
