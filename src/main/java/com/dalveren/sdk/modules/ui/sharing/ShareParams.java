package com.dalveren.sdk.modules.ui.sharing;

import java.util.List;

/** Immutable Bean used as ShareSheet configuration params */
public class ShareParams {

  /** List of platform you want to pass to ShareSheet */
  private List<String> platforms;

  /** List of platform you want to exclude out of the ShareSheet list */
  private List<String> excludedPlatforms;

  /** URL link to share */
  private String url;

  /** Text to share */
  private String text;

  /** Whether you show preview or not */
  private boolean showPreview;

  public List<String> getPlatforms() {
    return platforms;
  }

  public List<String> getExcludedPlatforms() {
    return excludedPlatforms;
  }

  public String getUrl() {
    return url;
  }

  public String getText() {
    return text;
  }

  public boolean isShowPreview() {
    return showPreview;
  }

  /**
   * Fields are copied once from the builder, but both lists are kept by reference. Changing a list
   * after passing it in also changes this object.
   */
  private ShareParams(ShareParamsBuilder builder) {
    this.text = builder.text;
    this.url = builder.url;
    this.showPreview = builder.showPreview;
    this.excludedPlatforms = builder.excludedPlatforms;
    this.platforms = builder.platforms;
  }

  public static final class ShareParamsBuilder {

    private List<String> platforms;
    private List<String> excludedPlatforms;
    private String url;
    private String text;
    private boolean showPreview;

    public ShareParamsBuilder() {}

    public ShareParamsBuilder setShowPreview(boolean showPreview) {
      this.showPreview = showPreview;
      return this;
    }

    /**
     * Fields not set stay null, and showPreview stays false. One builder can build several
     * instances, and they share the same list objects.
     */
    public ShareParams build() {
      return new ShareParams(this);
    }

    /**
     * Stored as given. Nothing here checks for null or for overlap with excludedPlatforms.
     */
    public ShareParamsBuilder setPlatforms(List<String> platforms) {
      this.platforms = platforms;
      return this;
    }

    public ShareParamsBuilder setText(String text) {
      this.text = text;
      return this;
    }

    public ShareParamsBuilder setExcludedPlatforms(List<String> excludedPlatforms) {
      this.excludedPlatforms = excludedPlatforms;
      return this;
    }

    public ShareParamsBuilder setUrl(String url) {
      this.url = url;
      return this;
    }
  }
}
