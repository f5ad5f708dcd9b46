/*
 * Response holding the imageUrls JSON array as a String array; it stays null when the key is
 * absent.
 */
package com.dalveren.bke.biz.user.base.net.param.resp;

import com.google.gson.annotations.SerializedName;

public class ImageUrlsResp {
    @SerializedName("imageUrls")
    public String [] imageUrls;
}
