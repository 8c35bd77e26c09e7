/*
 * Turns the JSON text that ServiceProxy's requests return into entities, using org.json. List
 * answers are top-level arrays and the version answer is an object; parseUrls builds the
 * VersionEntity both kinds share and fills its two required URLs. A getX call makes a field
 * required and throws JSONException when it is missing, which ServerTask turns into a failure,
 * while optX calls fall back to an empty string or 0.
 */
package com.velreria.majalahwanita.mvc.model.proxy;

import com.velreria.majalahwanita.mvc.model.common.VersionEntity;
import com.velreria.majalahwanita.mvc.model.entity.ContentEntity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the server's JSON answers into entities.
 */
public class ParserProxy {

    public List<ContentEntity> parseContentList(String json) throws JSONException {
        JSONArray array = new JSONArray(json);
        List<ContentEntity> contents = new ArrayList<ContentEntity>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.getJSONObject(i);
            ContentEntity content = new ContentEntity();
            content.uuid = object.getString("uuid");
            // The JSON key is sidebar; it is stored as sidebarUuid.
            content.sidebarUuid = object.getString("sidebar");
            content.title = object.getString("title");
            // optString gives an empty string for an absent key, so a content without excerpt or
            // thumbnail still parses.
            content.excerpt = object.optString("excerpt");
            content.url = object.getString("url");
            content.imageUrlThumbnail = object.optString("thumbnail");
            // Must be a millisecond count that converts to long; any other value throws and fails
            // the whole list.
            content.publishDate = new Date(object.getLong("publishDate"));
            contents.add(content);
        }
        return contents;
    }

    public List<VersionEntity> parseFeatureApps(String json) throws JSONException {
        JSONArray array = new JSONArray(json);
        List<VersionEntity> apps = new ArrayList<VersionEntity>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.getJSONObject(i);
            // Starts from parseUrls, so one app without both URLs fails the whole list.
            VersionEntity app = parseUrls(object);
            app.name = object.getString("name");
            // The price is required and read as a double, while an absent rating defaults to 0.
            app.price = object.getDouble("price");
            app.category = object.optString("category");
            app.rating = object.optInt("rating");
            app.description = object.optString("description");
            app.iconUrl = object.optString("icon");
            apps.add(app);
        }
        return apps;
    }

    public VersionEntity parseVersion(String json) throws JSONException {
        JSONObject object = new JSONObject(json);
        VersionEntity version = parseUrls(object);
        version.version = object.getString("version");
        return version;
    }

    public String parseSubscriptionToken(String json) throws JSONException {
        // An answer without a token key throws, and subscribeUser then posts no event.
        return new JSONObject(json).getString("token");
    }

    protected VersionEntity parseUrls(JSONObject object) throws JSONException {
        VersionEntity version = new VersionEntity();
        version.marketUrl = object.getString("marketUrl");
        version.storeUrl = object.getString("storeUrl");
        return version;
    }
}
