package com.dalveren.sz.mediasdk.file.cache.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Java serialisation of cache entries and the key suffix of disk cache instances.
 */
public final class CacheUtils {
    private static final String KEY_SUFFIX = "_disk_cache";

    private CacheUtils() {
    }

    public static String getKeySuffix() {
        return KEY_SUFFIX;
    }

    /**
     * Returns the serialised bytes, or null when the object can't be written.
     */
    public static byte[] serialize(Serializable object) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(object);
        } catch (IOException e) {
            return null;
        }
        return bytes.toByteArray();
    }

    /**
     * Returns the object read back from the bytes, or null when they are null or unreadable.
     */
    public static Object deserialize(byte[] data) {
        if (data == null) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(data))) {
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            return null;
        }
    }
}
