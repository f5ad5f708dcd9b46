package com.ixtefen.rnrecyclerview.library.binder;

public class ImageBinding {

  /**
   * used to identify the ImageView which this config applies to
   */
  public String tag;
  /**
   * Image uri applied to the ReactImageView found by tag.
   */
  public String uri;

}
