/*
 * Gson-mapped payload of a tracking call sent from a web page. It carries an ID, page, section,
 * target, operation and a free-form JSON data object.
 */
package com.dalveren.bke.digitalbank.container.base.web.tracking;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

public class TrackRequest {
    /**
     * The JSON key is "ID", while the field name is trackingId and toString labels it "id".
     */
    @SerializedName("ID")
    public String trackingId;
    @SerializedName("page")
    public String page;
    @SerializedName("section")
    public String section;
    @SerializedName("target")
    public String target;
    @SerializedName("operation")
    public String operation;
    @SerializedName("data")
    public JsonObject data;

    @Override
    public String toString() {
        return "TrackRequest{" +
                "id='" + trackingId + '\'' +
                ", page='" + page + '\'' +
                ", section='" + section + '\'' +
                ", target='" + target + '\'' +
                ", operation='" + operation + '\'' +
                ", data=" + data +
                '}';
    }
}
