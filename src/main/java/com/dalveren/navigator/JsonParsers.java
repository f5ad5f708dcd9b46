package com.dalveren.navigator;

import com.google.gson.Gson;
import com.google.gson.JsonParser;

/**
 * The navigator's shared JSON tools. Callers read the Gson under three names, all the same
 * instance.
 */
public final class JsonParsers {

    public static final Gson gson = new Gson();

    public static final Gson GSON = gson;

    public static final Gson parser = gson;

    public static final JsonParser PARSER = new JsonParser();

    private JsonParsers() {
    }
}
