/*
 * Hides sensitive text in two ways. The whole-string maskers replace characters one for one and
 * keep the output length. The regex passes find phone and email values inside larger text and swap
 * their middle for a fixed three-star run. maskAll, maskByRule and maskWith route a string to a
 * Masker, while maskByPattern and maskTimed run the precompiled patterns, which are static and
 * shared by every call. Null or empty input to the three nested maskers gives an empty string, not
 * null.
 */
package com.dalveren.bke.lib.toolkit.mask;

import com.dalveren.bke.lib.abstractcore.AdapterCore;

import java.util.regex.Pattern;

public class MaskUtil {

    /**
     * Shortest phone string left untouched. It equals the two head characters plus the three tail
     * characters PhoneMasker keeps, so every longer value gets at least one star.
     */
    private static final int PHONE_MIN_MASK_LENGTH = 5;
    private static final int PHONE_KEEP_TAIL_LENGTH = 3;

    /**
     * Leading characters EmailMasker keeps before the '@' when the local part is longer than this.
     */
    private static final int EMAIL_KEEP_LENGTH = 2;

    private static final String MASK_CHAR = "*";

    private static final int HEAD_KEEP_LENGTH = 2;

    /**
     * Matches the digits of a phone value between its first two and its last three digits.
     */
    private static final Pattern PHONE_PATTERN = Pattern.compile("(?<=phone\\s?[:=]\\s?\\+?[\\d]{2})\\d*(?=\\d{3})", Pattern.CASE_INSENSITIVE);

    /**
     * Same idea as PHONE_PATTERN, but for JSON-style text where key and value are quoted, such as
     * "phone":"13812345678". The unquoted pattern cannot match there because a quote sits between
     * the key and the colon. Here the closing quote must follow the last three digits.
     */
    private static final Pattern QUOTED_PHONE_PATTERN = Pattern.compile("(?<=\"phone\"\\s?[:=]\\s?\"\\+?[\\d]{2})\\d*(?=\\d{3}\")", Pattern.CASE_INSENSITIVE);

    /**
     * Matches the local part of a quoted email value after its first two characters.
     */
    private static final Pattern EMAIL_PATTERN = Pattern.compile("(?<=\"email\"\\s?[:]\\s?\"[A-Z0-9._%+-]{2})[A-Z0-9._%+-]*(?=@[A-Z0-9.-]+\\.[A-Z]{2,6}\")", Pattern.CASE_INSENSITIVE);

    /**
     * Fixed run that replaces each regex match, so pattern-masked output need not keep the input's
     * length. It holds no '$' or '\', so replaceAll inserts it literally.
     */
    private static final String PATTERN_REPLACEMENT = "***";

    private static final String DEFAULT_REPLACEMENT = "***";

    /**
     * Stateless masker instances shared by all static calls.
     */
    private static final Masker STAR_MASKER = new StarMasker();

    private static final Masker PHONE_MASKER = new PhoneMasker();

    private static final Masker EMAIL_MASKER = new EmailMasker();

    private static final String LOG_TAG = "MaskUtil";


    /**
     * Masks every character, so "abc" becomes "***"; null or empty input becomes "".
     */
    public static String maskAll(String original) {
        return STAR_MASKER.mask(original);
    }

    /**
     * Any rule other than PHONE or EMAIL falls through to full star masking.
     */
    public static String maskByRule(String original, MaskRule rule) {
        String masked;
        switch (rule) {
            case PHONE:
                masked = PHONE_MASKER.mask(original);
                break;
            case EMAIL:
                masked = EMAIL_MASKER.mask(original);
                break;
            default:
                masked = STAR_MASKER.mask(original);
                break;
        }
        return masked;
    }

    /**
     * A null masker leaves the input unchanged, which may itself be null, instead of falling back
     * to a default masker.
     */
    public static String maskWith(String original, Masker masker) {
        if (masker == null) {
            return original;
        }
        String masked = masker.mask(original);
        return masked;
    }

    /**
     * Writes one '*' per input character, so the result has the input's length.
     */
    public static class StarMasker implements Masker {
        @Override
        public String mask(String original) {

            if (original == null ||
                original.length() == 0) {
                return "";
            }

            int length = original.length();
            StringBuilder maskedBuilder = new StringBuilder(length);
            for (int i = 0; i < length; i++) {
                maskedBuilder.append(MASK_CHAR);
            }
            return maskedBuilder.toString();
        }

    }

    public static class PhoneMasker implements Masker {
        @Override
        public String mask(String original) {
            if (original == null || original.length() == 0) {
                return "";
            }

            int length = original.length();
            // Strings of five characters or fewer are returned as is, since nothing would be left
            // between the kept head and tail.
            if (length <= PHONE_MIN_MASK_LENGTH) {
                return original;
            }

            // Keeps the first two and last three characters and stars the rest. "13812345678" (11
            // characters) gives "13" + 6 stars + "678" = "13******678", the same length.
            StringBuilder maskedBuilder = new StringBuilder(original.substring(0, HEAD_KEEP_LENGTH));

            for (int i = 0; i < length - PHONE_MIN_MASK_LENGTH; i++) {
                maskedBuilder.append(MASK_CHAR);
            }

            maskedBuilder.append(original.substring(length - PHONE_KEEP_TAIL_LENGTH));
            return maskedBuilder.toString();
        }
    }

    public static class EmailMasker implements Masker {

        @Override
        public String mask(String original) {
            if (original == null || original.length() == 0) {
                return "";
            }

            // The first '@' splits local part from domain, and the domain is always kept. A string
            // with no '@' is returned unchanged.
            int atPos = original.indexOf("@");
            if (atPos < 0) {
                return original;
            }

            StringBuilder maskedBuilder = new StringBuilder();

            if (atPos <= EMAIL_KEEP_LENGTH) {
                for (int i = 0; i < atPos; i++) {
                    maskedBuilder.append(MASK_CHAR);
                }
            } else {
                maskedBuilder.append(original.substring(0, EMAIL_KEEP_LENGTH));
                for (int i = EMAIL_KEEP_LENGTH; i < atPos; i++) {
                    maskedBuilder.append(MASK_CHAR);
                }
            }

            maskedBuilder.append(original.substring(atPos));
            return maskedBuilder.toString();
        }
    }

    /**
     * Runs the DEFAULT pattern pass and logs the elapsed milliseconds through the shared log
     * handler.
     */
    public static String maskTimed(String original) {
        long start = System.currentTimeMillis();
        String ret = maskByPattern(original, MaskRule.DEFAULT);
        AdapterCore.getLogHandler().info(LOG_TAG, "mask time is " + (System.currentTimeMillis() - start));
        return ret;
    }


    /**
     * Rewrites matches in place and leaves other text alone. For "phone:13812345678" the
     * lookbehind needs "phone:" plus two digits, and \d* backtracks to leave three digits for the
     * lookahead. So "812345" is replaced, giving "phone:13***678".
     */
    public static String maskByPattern(String original, MaskRule rule) {
        String masked;
        switch (rule) {
            case PHONE:
                // Both phone forms are run because neither pattern matches the other's shape.
                masked = PHONE_PATTERN.matcher(original).replaceAll(PATTERN_REPLACEMENT);
                masked = QUOTED_PHONE_PATTERN.matcher(masked).replaceAll(PATTERN_REPLACEMENT);
                break;
            case EMAIL:
                masked = EMAIL_PATTERN.matcher(original).replaceAll(PATTERN_REPLACEMENT);
                break;
            default:
                // Any other rule, DEFAULT included, applies both phone passes and then the email
                // pass, each on the previous result.
                masked = PHONE_PATTERN.matcher(original).replaceAll(PATTERN_REPLACEMENT);
                masked = QUOTED_PHONE_PATTERN.matcher(masked).replaceAll(PATTERN_REPLACEMENT);
                masked = EMAIL_PATTERN.matcher(masked).replaceAll(PATTERN_REPLACEMENT);
                break;
        }
        return masked;
    }
}
