/*
 * Loads a JSON object of tracking events from an app asset and returns each named entry as an
 * SSZMediaTrackEventEntity. getInstance builds the singleton from the application context. Its
 * constructor reads and parses the asset into the static eventsJson, and getEvent then looks
 * entries up by name. Read or parse failures are logged and leave eventsJson null, after which
 * each lookup returns an empty entity.
 */
package com.dalveren.sz.mediasdk.external;

import android.text.TextUtils;
import android.content.Context;

import com.dalveren.sz.mediasdk.util.ConfigParser;
import com.dalveren.sz.mediasdk.util.MediaLogger;
import com.dalveren.sz.mediasdk.util.StreamUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.json.JSONException;
import org.json.JSONObject;

public class MediaEventConfig {

    public static final String TAG = "media sdk";

    private static MediaEventConfig instance;
    private static JSONObject eventsJson;

    private MediaEventConfig(Context context) {
        loadEvents(context);
    }

    public static MediaEventConfig getInstance(Context context) {
        if (instance == null) {
            instance = new MediaEventConfig(context.getApplicationContext());
        }
        return instance;
    }

    private void loadEvents(Context context) {
        InputStream inputStream = null;
        try {
            inputStream = context.getResources().getAssets().open("media-sdk-events.json");
            StringBuilder textBuilder = new StringBuilder();
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
            String line;
            // Lines are joined without separators; JSON parsing still works because line breaks
            // between tokens are only whitespace.
            while ((line = reader.readLine()) != null) {
                textBuilder.append(line);
            }
            eventsJson = new JSONObject(textBuilder.toString());
        } catch (IOException | JSONException e) {
            MediaLogger.logError(TAG, e.toString());
        } finally {
            StreamUtils.closeQuietly(inputStream);
        }
    }

    public SSZMediaTrackEventEntity getEvent(String eventName) {
        SSZMediaTrackEventEntity event = null;
        if(!TextUtils.isEmpty(eventName) && eventsJson != null) {
            try {
                event = ConfigParser.fromJson(eventsJson.getJSONObject(eventName).toString(), SSZMediaTrackEventEntity.class);
            } catch (JSONException e) {
                MediaLogger.logError(TAG, e.toString());
            }
        }

        // Never returns null: an empty name, an absent name or an unparsed asset yields an empty
        // entity whose getters return empty strings.
        return event == null ? new SSZMediaTrackEventEntity() : event;
    }
}
