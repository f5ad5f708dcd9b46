/*
 * Gson-mapped result of a facial verification, each field bound to the JSON key of the same name.
 */
package com.dalveren.bke.biz.user.rn.module.scene;

import com.google.gson.annotations.SerializedName;

public class FacialData {

  @SerializedName("lcType")
  public String lcType;

  @SerializedName("livenessCheckResult")
  public String livenessCheckResult;

  @SerializedName("photoReference")
  public String[] photoReference;

  @SerializedName("uuid")
  public String uuid;
}
