/*
 * Gson model naming one resource request by id, version and language, with a copy constructor and
 * equality based on the values of those three fields.
 */
package com.dalveren.bke.lib.hotupdate.res.data;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class ResourceRequestData {
    @SerializedName("resourceId")
    public int resourceId;
    @SerializedName("version")
    public String version;
    @SerializedName("language")
    public String language;

    public ResourceRequestData(){}

    /**
     * A null source leaves the defaults, resourceId 0 and null strings, instead of throwing.
     */
    public ResourceRequestData(ResourceRequestData req){
        if(req == null){
            return;
        }
        this.resourceId = req.resourceId;
        this.version = req.version;
        this.language = req.language;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ResourceRequestData that = (ResourceRequestData) obj;
        // Two requests are equal only when id, version and language all match, with null matching
        // null; hashCode hashes the same three fields, so instances work as map keys.
        return Objects.equals(resourceId, that.resourceId) && Objects.equals(version, that.version) && Objects.equals(language, that.language);
    }

    @Override
    public int hashCode() {
        return Objects.hash(resourceId, version, language);
    }
}
