package com.dalveren.bke.lib.net.converter;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Reads envelopes declared with String data (e.g. BaseV2Resp&lt;String&gt;) when the server sends
 * an object or array there: such a value becomes its JSON text. Other types are left to the next
 * factory.
 */
public class CustomGsonConverterFactory extends Converter.Factory {

    private final Gson gson;

    public CustomGsonConverterFactory(Gson gson) {
        TypeAdapter<String> strings = new TypeAdapter<String>() {
            @Override
            public void write(JsonWriter out, String value) throws IOException {
                out.value(value);
            }

            @Override
            public String read(JsonReader in) throws IOException {
                JsonToken token = in.peek();
                if (token == JsonToken.NULL) {
                    in.nextNull();
                    return null;
                }
                if (token == JsonToken.BEGIN_OBJECT || token == JsonToken.BEGIN_ARRAY) {
                    JsonElement element = JsonParser.parseReader(in);
                    return element.toString();
                }
                if (token == JsonToken.BOOLEAN) {
                    return Boolean.toString(in.nextBoolean());
                }
                return in.nextString();
            }
        };
        this.gson = (gson == null ? new Gson() : gson).newBuilder().registerTypeAdapter(String.class, strings).create();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        if (!(type instanceof ParameterizedType)) {
            return null;
        }
        for (Type argument : ((ParameterizedType) type).getActualTypeArguments()) {
            if (argument == String.class) {
                TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
                return body -> {
                    try {
                        return adapter.read(gson.newJsonReader(body.charStream()));
                    } finally {
                        body.close();
                    }
                };
            }
        }
        return null;
    }
}
