package com.dalveren.bke.lib.toolkit;

import static org.junit.Assert.assertEquals;

import com.dalveren.bke.lib.toolkit.mask.MaskRule;
import com.dalveren.bke.lib.toolkit.mask.MaskUtil;
import com.dalveren.bke.lib.toolkit.util.TotpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The soft token (TOTP) and the masking of phone numbers and e-mail addresses in log text.
 */
@RunWith(RobolectricTestRunner.class)
public class TotpAndMaskTest {

    @Test
    public void softTokenMatchesRfc6238() throws Exception {
        // RFC 6238 test vector: T = 59 s, time step 30 s, SHA1, 8 digits.
        assertEquals("94287082", TotpUtils.generateTotpSha1("12345678901234567890", "1", "8"));
    }

    @Test
    public void timeStepIsThirtySecondsOfTheClockInMilliseconds() throws Exception {
        // The same RFC 6238 vector, T = 59 s, from the clock in milliseconds as callers pass it.
        assertEquals("94287082", TotpUtils.generateTotpSha1("12345678901234567890", TotpUtils.timeStepHex(59_000L), "8"));
    }

    @Test
    public void phoneAndEmailAreMasked() {
        String text = "{\"phone\":\"639171234567\",\"email\":\"someone@example.com\"}";
        assertEquals("{\"phone\":\"63***567\",\"email\":\"so***@example.com\"}",
                MaskUtil.maskByPattern(text, MaskRule.DEFAULT));
    }
}
