package com.dalveren.videorecorder.utils;

import java.nio.ShortBuffer;

/**
 * How 16-bit PCM is converted between mono and stereo: mono mixed up to stereo, stereo mixed down
 * to mono, or samples passed as they are.
 */
public enum ChannelMixMode {
    /** Each mono sample becomes a left and a right sample. */
    UPMIX {
        @Override
        public void mix(ShortBuffer input, ShortBuffer output) {
            while (input.hasRemaining() && output.remaining() >= 2) {
                short sample = input.get();
                output.put(sample);
                output.put(sample);
            }
        }
    },
    /** Each left and right pair becomes their average. */
    DOWNMIX {
        @Override
        public void mix(ShortBuffer input, ShortBuffer output) {
            while (input.remaining() >= 2 && output.hasRemaining()) {
                output.put((short) ((input.get() + input.get()) / 2));
            }
        }
    },
    PASSTHROUGH {
        @Override
        public void mix(ShortBuffer input, ShortBuffer output) {
            while (input.hasRemaining() && output.hasRemaining()) {
                output.put(input.get());
            }
        }
    };

    /**
     * Converts from the input's position into the output's position, as far as both allow.
     */
    public abstract void mix(ShortBuffer input, ShortBuffer output);
}
