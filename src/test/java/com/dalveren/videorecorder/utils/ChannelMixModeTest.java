package com.dalveren.videorecorder.utils;

import static org.junit.Assert.assertArrayEquals;

import java.nio.ShortBuffer;
import java.util.Arrays;

import org.junit.Test;

/**
 * Converting 16-bit PCM between mono and stereo for the audio re-encoder.
 */
public class ChannelMixModeTest {

    private static short[] mix(ChannelMixMode mode, short[] input, int outputSize) {
        ShortBuffer out = ShortBuffer.allocate(outputSize);
        mode.mix(ShortBuffer.wrap(input), out);
        return Arrays.copyOf(out.array(), out.position());
    }

    @Test
    public void upmixDuplicatesAndDownmixAverages() {
        assertArrayEquals(new short[]{5, 5, -7, -7}, mix(ChannelMixMode.UPMIX, new short[]{5, -7}, 8));
        assertArrayEquals(new short[]{15, -32768}, mix(ChannelMixMode.DOWNMIX, new short[]{10, 20, -32768, -32768}, 8));
    }

    @Test
    public void stopsWhereTheOutputIsFull() {
        assertArrayEquals(new short[]{1, 1, 2, 2}, mix(ChannelMixMode.UPMIX, new short[]{1, 2, 3}, 5));
        assertArrayEquals(new short[]{1, 2}, mix(ChannelMixMode.PASSTHROUGH, new short[]{1, 2, 3}, 2));
    }
}
