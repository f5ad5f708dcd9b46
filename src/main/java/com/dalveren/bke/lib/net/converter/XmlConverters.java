package com.dalveren.bke.lib.net.converter;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Routes the bodies of service methods carrying a registered annotation (e.g. Xml) to that
 * annotation's converter factory; other methods fall through to the next factory.
 */
public final class XmlConverters {

    private XmlConverters() {
    }

    /**
     * Collects annotation to factory registrations.
     */
    public static class XmlConverterBuilder {

        private final Map<Class<? extends Annotation>, Converter.Factory> factories = new LinkedHashMap<>();

        public XmlConverterBuilder register(Class<? extends Annotation> annotation, Converter.Factory factory) {
            factories.put(annotation, factory);
            return this;
        }

        public Converter.Factory build() {
            Map<Class<? extends Annotation>, Converter.Factory> registered = new LinkedHashMap<>(factories);
            return new Converter.Factory() {
                private Converter.Factory find(Annotation[] annotations) {
                    for (Annotation annotation : annotations) {
                        Converter.Factory factory = registered.get(annotation.annotationType());
                        if (factory != null) {
                            return factory;
                        }
                    }
                    return null;
                }

                @Override
                public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations,
                        Retrofit retrofit) {
                    Converter.Factory factory = find(annotations);
                    return factory == null ? null : factory.responseBodyConverter(type, annotations, retrofit);
                }

                @Override
                public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                        Annotation[] methodAnnotations, Retrofit retrofit) {
                    Converter.Factory factory = find(methodAnnotations);
                    return factory == null ? null
                            : factory.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
                }
            };
        }
    }
}
