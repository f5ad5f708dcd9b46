/*
 * A process-wide singleton that splits IdTypeConfig options into parallel arrays of display names,
 * codes and regex patterns. Callers list the names or codes and pass the chosen index to isValid.
 * Until setIdTypeOptions has run with a non-empty array, the getters return null and isValid
 * returns false.
 */
package com.dalveren.bke.biz.user.helper;

import com.dalveren.bke.lib.log.SLog;

public class IdTypeValidator {
    private static final String TAG = "a";

    /**
     * All three arrays share one index: slot i in each describes option i of the last array
     * accepted.
     */
    private String[] codes;
    private String[] patterns;
    private String[] displayNames;

    /**
     * Upper-cases the input and removes every hyphen, so "ab-12-c" becomes "AB12C". Null is
     * returned unchanged. isValid does not call this, so callers normalize first if they need to.
     */
    public static String normalizeIdNumber(String idNumber) {
        if (idNumber == null) {
            return idNumber;
        }
        return idNumber.toUpperCase().replaceAll("-", "");
    }

    /**
     * Holder idiom: INSTANCE is created when the holder class is first initialized, and the JVM's
     * class-initialization guarantees make that happen once.
     */
    public static class IdTypeValidatorHolder {
        public static final IdTypeValidator INSTANCE = new IdTypeValidator();

        private IdTypeValidatorHolder() {
        }
    }

    public static IdTypeValidator getInstance() {
        return IdTypeValidatorHolder.INSTANCE;
    }

    private IdTypeValidator() {
    }

    public void setIdTypeOptions(IdTypeConfig.IdTypeOption[] idTypeOptions) {

        // A null or empty input leaves the previously stored arrays untouched instead of clearing
        // them.
        if (idTypeOptions == null || idTypeOptions.length == 0) {
            return;
        }

        int length = idTypeOptions.length;
        displayNames = new String[length];
        patterns = new String[length];
        codes = new String[length];

        for (int i = 0; i < length; i++) {

            IdTypeConfig.IdTypeOption idTypeOption = idTypeOptions[i];
            // A null entry leaves all three slots at i null. isValid then returns false for that
            // index, and the getters expose null at that position.
            if (idTypeOption == null) {
                SLog.error(TAG, "idTypeOption is null");
                continue;
            }

            displayNames[i] = idTypeOption.displayName;
            codes[i] = idTypeOption.code;

            if (idTypeOption.ext != null) {
                patterns[i] = idTypeOption.ext.pattern;
            } else {
                SLog.error(TAG, "idTypeOption.ext is null");
                patterns[i] = "";
            }
        }

    }

    public String[] getDisplayNames() {
        return displayNames;
    }

    public String[] getCodes() {
        return codes;
    }

    public boolean isValid(int idTypeIndex, String idNumber) {
        if (patterns == null) {
            SLog.verbose(TAG, "--isValid-- idTypePatterns is null");
            return false;
        }
        if (idNumber == null || idTypeIndex < 0 || idTypeIndex >= patterns.length) {
            SLog.verbose(TAG, "--isValid-- idNumber:" + idNumber + ", idTypeIndex:" + idTypeIndex);
            return false;
        }
        String pattern = patterns[idTypeIndex];
        if (pattern == null) {
            SLog.verbose(TAG, "--isValid-- pattern is null, idTypeIndex:" + idTypeIndex);
            return false;
        }
        // String.matches needs the whole input to match. For example, the pattern "[0-9]{6}"
        // accepts "123456" but rejects "A123456". A malformed pattern throws
        // PatternSyntaxException here.
        return idNumber.matches(pattern);
    }
}
