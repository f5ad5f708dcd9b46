package com.dalveren.bke.lib.so.strategy.resolve;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Reads the .so packing configuration: a JSON object whose keys are packing algorithm names, each
 * with the array of library file names packed by it. The key "NOENCRYPTION" lists the plain
 * libraries, e.g. {"NOENCRYPTION": ["libfoo.so"], "X": ["libbar.so"]}.
 */
public class SoConfigResolver {

    /**
     * Parses the whole stream and closes it. The configuration is shared by every application id,
     * so appId does not select a part of it.
     *
     * @throws IOException   when the stream cannot be read
     * @throws JSONException when the text is not such an object or a value is not an array
     */
    public static AlgorithmConfig parseAlgorithmConfigFromStream(InputStream stream, String appId)
            throws IOException, JSONException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            byte[] buffer = new byte[4096];
            int n;
            while ((n = stream.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } finally {
            stream.close();
        }
        JSONObject json = new JSONObject(new String(out.toByteArray(), StandardCharsets.UTF_8));
        ConcurrentHashMap<String, String[]> map = new ConcurrentHashMap<>();
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String algorithm = keys.next();
            JSONArray names = json.getJSONArray(algorithm);
            String[] soNames = new String[names.length()];
            for (int i = 0; i < soNames.length; i++) {
                soNames[i] = names.getString(i);
            }
            map.put(algorithm, soNames);
        }
        return new AlgorithmConfig(map);
    }

    /**
     * The parsed configuration: algorithm name to library file names.
     */
    public static class AlgorithmConfig {
        private final ConcurrentHashMap<String, String[]> algorithmMap;

        public AlgorithmConfig(ConcurrentHashMap<String, String[]> algorithmMap) {
            this.algorithmMap = algorithmMap;
        }

        public ConcurrentHashMap<String, String[]> getAlgorithmMap() {
            return algorithmMap;
        }
    }
}
