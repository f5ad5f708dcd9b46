/*
 * Holds one transport's setup for NetEngine: a request type plus two objects set through Builder.
 * The constructor crosses the stored fields, so getData returns what setData stored and getClient
 * returns what setClient stored. NetEngine casts getData to an OkHttpClient or a TcpClient, and
 * for TCP casts getClient to a TcpSerializer.
 */
package com.dalveren.net.base;

import com.dalveren.net.NetEngine;

public class RequestConfig<T> {

  private T client;
  private Object data;
  private NetEngine.RequestType type;

  private RequestConfig(Builder<T> builder) {
    this.data = Builder.clientOf(builder);
    // The cast is unchecked, so a wrong object only fails where NetEngine casts it.
    this.client = (T) Builder.dataOf(builder);
    this.type = Builder.typeOf(builder);
  }

  public T getData() {
    return client;
  }

  public Object getClient() {
    return data;
  }

  public NetEngine.RequestType getType() {
    return type;
  }

  public static class Builder<T> {

    private Object client;
    private T data;
    private NetEngine.RequestType type;

    public Builder<T> setType(NetEngine.RequestType requestType) {
      this.type = requestType;
      return this;
    }

    public RequestConfig<T> build() {
      return new RequestConfig<>(this);
    }

    public static Object clientOf(Builder builder) {
      return builder.client;
    }

    public static Object dataOf(Builder builder) {
      return builder.data;
    }

    public static NetEngine.RequestType typeOf(Builder builder) {
      return builder.type;
    }

    public Builder<T> setData(T t) {
      this.data = t;
      return this;
    }

    public <K> Builder<T> setClient(K k) {
      this.client = k;
      return this;
    }
  }
}
