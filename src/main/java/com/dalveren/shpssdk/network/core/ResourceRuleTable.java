/*
 * Singleton for looking up a rule string by a URL's file extension; when the class loads it reads
 * a bundled classpath resource once.
 */
package com.dalveren.shpssdk.network.core;

import com.dalveren.shpssdk.network.core.body.IoUtils;
import com.dalveren.shpssdk.codec.StringDecoder;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Map;

public class ResourceRuleTable {

    private Map<String, String> rules;
    private static final ResourceRuleTable INSTANCE = new ResourceRuleTable();

    private ResourceRuleTable() {
        ByteArrayOutputStream outputStream = null;
        InputStream stream = null;
        try {
            String assetResPath = StringDecoder.decode("58160405120205591518190313190229020F0712591C041918", "wwwvwvvvv");
            // getResourceAsStream on the class resolves a path without a leading slash relative to
            // the class's package; a missing resource yields null and the read is skipped.
            stream = getClass().getResourceAsStream(assetResPath);
            if (stream != null) {
                outputStream = new ByteArrayOutputStream();
                int i;
                while ((i = stream.read()) != -1) {
                    outputStream.write(i);
                }
                // The resource content is read but not parsed; rules stays unset.
                outputStream.toString();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            // Both streams are closed whether or not reading succeeded, and a null argument is
            // passed as is.
            IoUtils.closeQuietly(outputStream, stream);
        }
    }

    public static ResourceRuleTable getInstance() {
        return INSTANCE;
    }

    /**
     * If the URL contains the first marker, the key is the lowercased tail from the last
     * occurrence of the second marker; otherwise it is a fixed default, and a key absent from the
     * table falls back to another fixed key.
     */
    public String lookupRule(String url) {
        String extension;
        if (url.contains(StringDecoder.decode("5B", "uwuuuwuww"))) {
            extension = (url.substring(url.lastIndexOf(StringDecoder.decode("59", "wwvvuwwvv")))).toLowerCase();
        } else {
            extension = StringDecoder.decode("585F", "vuvwwvvvw");
        }
        if (rules.containsKey(extension)) {
            return rules.get(extension);
        }
        return rules.get(StringDecoder.decode("5B5C", "uvwuwwvwu"));
    }
}
