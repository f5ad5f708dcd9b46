package com.dalveren.videorecorder.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Thinning decoded frames down to the output frame rate.
 */
public class FrameRateControllerTest {

    private static int kept(FrameRateController controller, int frames) {
        int kept = 0;
        for (int i = 0; i < frames; i++) {
            if (controller.allowFrame()) {
                kept++;
            }
        }
        return kept;
    }

    @Test
    public void keepsTheOutputRateOfEachSecond() {
        assertEquals(30, kept(new FrameRateController(60, 30), 60));
        assertEquals(24, kept(new FrameRateController(30, 24), 30));
    }

    @Test
    public void keepsEveryFrameWhenTheOutputIsNotSlower() {
        assertEquals(25, kept(new FrameRateController(25, 30), 25));
        assertEquals(25, kept(new FrameRateController(25, 0), 25));
    }
}
