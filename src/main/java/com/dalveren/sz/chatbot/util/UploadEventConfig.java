/*
 * Loads the chatbot-events.json asset once at construction and resolves event names to
 * UpLoadEventEntity objects from it. Each lookup parses the stored text again and never returns
 * null.
 */
package com.dalveren.sz.chatbot.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.dalveren.sz.chatbot.entity.UpLoadEventEntity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.json.JSONObject;

public class UploadEventConfig {
    private final String eventsJson;

    private final static String EVENTS_FILE = "chatbot-events.json";

    public UploadEventConfig(Context context) {
        this.eventsJson = readAsset(context, EVENTS_FILE);
    }

    /**
     * Returns an empty string for a null context, an empty name or a read error, and every later
     * lookup then falls back.
     */
    private String readAsset(Context context, String fileName) {
        String result = "";
        if (context == null || TextUtils.isEmpty(fileName)) {
            return result;
        }
        try {
            AssetManager am = context.getResources().getAssets();
            InputStream is = am.open(fileName);
            StringBuilder builder = new StringBuilder();
            BufferedReader br = new BufferedReader(new InputStreamReader(is));
            String line;
            while ((line = br.readLine()) != null) {
                // Lines are joined without separators; for JSON this is harmless, since newlines
                // are only whitespace between tokens.
                builder.append(line);
            }
            result = builder.toString();
            is.close();
            br.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    public UpLoadEventEntity getUploadEvent(String eventName) {
        UpLoadEventEntity entity = null;
        if (!TextUtils.isEmpty(eventName) && !TextUtils.isEmpty(eventsJson)) {
            try {
                // Each call parses the whole JSON again. An event key that is absent or not an
                // object makes getJSONObject throw, and the catch below handles it.
                JSONObject root = new JSONObject(eventsJson);
                String event = root.getJSONObject(eventName).toString();
                entity = new Gson().fromJson(event, UpLoadEventEntity.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // For example, an unknown eventName, an empty asset or malformed JSON each yield a new
        // empty entity.
        return entity == null ? new UpLoadEventEntity() : entity;
    }
}
