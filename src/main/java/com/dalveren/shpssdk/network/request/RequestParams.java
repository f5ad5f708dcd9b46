package com.dalveren.shpssdk.network.request;

import java.io.File;
import java.util.IdentityHashMap;

/**
 * Named text fields and files of a request. Keys are compared by identity, so a name may repeat.
 */
public class RequestParams {

    private final IdentityHashMap<Key, String> fields = new IdentityHashMap<>();
    private final IdentityHashMap<Key, File> files = new IdentityHashMap<>();

    public IdentityHashMap<Key, String> getFields() {
        return fields;
    }

    public IdentityHashMap<Key, File> getFiles() {
        return files;
    }

    public RequestParams put(String name, String value) {
        fields.put(new Key(name), value);
        return this;
    }

    public RequestParams put(String name, File file) {
        files.put(new Key(name), file);
        return this;
    }

    public boolean isEmpty() {
        return fields.isEmpty() && files.isEmpty();
    }

    /**
     * A parameter name.
     */
    public static final class Key {
        private final String name;

        public Key(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * Collects parameters for one request.
     */
    public static final class Builder {
        private final RequestParams params = new RequestParams();

        public Builder put(String name, String value) {
            params.put(name, value);
            return this;
        }

        public Builder put(String name, File file) {
            params.put(name, file);
            return this;
        }

        public RequestParams build() {
            return params;
        }
    }
}
