/*
 * Holds a share title and JSON data built through the nested builder, and any field left unset on
 * the builder stays null.
 */
package com.dalveren.sdk.modules.ui.sharing;

import com.google.gson.JsonElement;

public class ShareContent {
  private String title;

  private JsonElement data;

  public String getTitle() {
    return title;
  }

  public JsonElement getData() {
    return data;
  }

  private ShareContent(ShareContentBuilder builder) {
    this.title = builder.title;
    this.data = builder.data;
  }

  public static final class ShareContentBuilder {

    private String title;

    private JsonElement data;

    public ShareContentBuilder() {}

    /**
     * Copies the builder's current title and data references at call time, so later setter calls
     * on the builder do not change an object already built.
     */
    public ShareContent build() {
      return new ShareContent(this);
    }

    public ShareContentBuilder setTitle(String title) {
      this.title = title;
      return this;
    }

    public ShareContentBuilder setData(JsonElement data) {
      this.data = data;
      return this;
    }
  }
}
