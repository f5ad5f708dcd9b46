package com.dalveren.sz.mediasdk.rn.data;

/**
 * The arguments of the React Native select call.
 */
public class MediaSelectParam {

  public String businessId;
  public int limit;
  /** "photo", "video" or anything else for both. */
  public String type;
  /** In seconds. */
  public int minDuration;
  /** In seconds. */
  public int maxDuration;
}
