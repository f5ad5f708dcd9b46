/*
 * Builds a map of the fields of an object that carry Param, keyed by each annotation's value.
 */
package com.dalveren.net.base;

import android.text.TextUtils;

import androidx.collection.ArrayMap;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.Field;
import java.util.Map;

public final class AnnotatedFieldMapper {

  public static Map<String, Object> toFieldMap(Object src) {
    Map<String, Object> fieldsMap = new ArrayMap<>();
    // Reads only fields declared on src's own class, of any visibility, and no inherited ones.
    for (Field field : src.getClass().getDeclaredFields()) {
      if (field.isAnnotationPresent(Param.class)) {
        Param annotation = field.getAnnotation(Param.class);
        String key = annotation.value();
        field.setAccessible(true);
        Object value = null;
        try {
          value = field.get(src);
        } catch (IllegalAccessException e) {
          e.printStackTrace();
        }

        // Null values and empty strings are left out, while 0, false and other values stay; for
        // example @Param("n") String s = "" adds nothing.
        if (value != null) {
          if (value instanceof String) {
            if (!TextUtils.isEmpty((String) value)) {
              fieldsMap.put(key, value);
            }
          } else {
            fieldsMap.put(key, value);
          }
        }
      }
    }
    return fieldsMap;
  }

  /**
   * RUNTIME retention lets isAnnotationPresent see Param through reflection.
   */
  @Retention(RetentionPolicy.RUNTIME)
  public @interface Param {
    String value();
  }
}
