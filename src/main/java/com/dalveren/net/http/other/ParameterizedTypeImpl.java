/*
 * A hand-built ParameterizedType that lets Gson deserialize a generic type such as ApiResponse<T>
 * with a runtime class for T; it returns the raw class, type arguments and owner it was given.
 */
package com.dalveren.net.http.other;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class ParameterizedTypeImpl implements ParameterizedType {

  private final Class rawType;
  private final Type[] typeArguments;
  private final Type ownerType;

  public ParameterizedTypeImpl(Class clazz, Type[] actualTypeArguments, Type ownerType) {
    rawType = clazz;
    // Null arguments become an empty array.
    typeArguments = actualTypeArguments != null ? actualTypeArguments : new Type[0];
    this.ownerType = ownerType;
  }

  public Type[] getActualTypeArguments() {
    return typeArguments;
  }

  public Type getOwnerType() {
    return ownerType;
  }

  public Type getRawType() {
    return rawType;
  }
}
