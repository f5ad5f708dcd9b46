/*
 * Masks log text by replacing every match of one combined regex with a fixed seven-asterisk
 * string.
 */
package com.dalveren.bke.lib.log.sensitive;

import androidx.annotation.NonNull;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 手机等敏感信息替换
 * 基于正则表达式替换log中的敏感信息
 */
public class RegexLogMasker implements LogMasker {

    public static final String DEFAULT_TYPE = "default";
    /**
     * Matches a non-word character followed by six digits, so the preceding character is masked
     * too. For example, code:123456 becomes code*******.
     */
    public static final String SIX_DIGIT_PATTERN = "\\W\\d{6}";
    public static final String PHONE_PATTERN = "(0|062|0062)?8\\d{7,12}";
    public static final String MASK = "*******";

    private Pattern pattern;

    public RegexLogMasker(){
        try {
            this.pattern = Pattern.compile(SIX_DIGIT_PATTERN + "|" + PHONE_PATTERN);
        } catch (Exception e) {
            //do nothing
        }
    }

    @NonNull
    @Override
    public String mask(@NonNull String logMsg) {
        // pattern is null only if compiling threw in the constructor, and then messages pass
        // through unchanged.
        if (this.pattern == null) {
            return logMsg;
        }
        Matcher matcher = this.pattern.matcher(logMsg);
        if (matcher.find()) {
            return matcher.replaceAll(MASK);
        }
        return logMsg;
    }
}
