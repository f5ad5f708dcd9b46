/*
 * Gson model for the ID type options. Each option has a display name, a code and an optional ext
 * holding a regex pattern, and the array is fed to IdTypeValidator.setIdTypeOptions.
 */
package com.dalveren.bke.biz.user.helper;

import com.google.gson.annotations.SerializedName;

public class IdTypeConfig {
    @SerializedName("idTypeOptions")
    public IdTypeOption[] idTypeOptions;

    public static class IdTypeOption {
        @SerializedName("displayName")
        public String displayName;

        @SerializedName("code")
        public String code;

        @SerializedName("ext")
        public IdTypeExt ext;

        public static class IdTypeExt {
            /**
             * IdTypeValidator.isValid uses this as a Java regex with String.matches, so the
             * pattern must cover the whole ID number.
             */
            @SerializedName("pattern")
            public String pattern;
        }
    }
}
