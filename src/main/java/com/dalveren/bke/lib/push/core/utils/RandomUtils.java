package com.dalveren.bke.lib.push.core.utils;

import java.util.Random;

public class RandomUtils {

    /**
     * @return a random integer from 0 (inclusive) to 999 (exclusive)
     */
    public static int randomInt() {
        Random random = new Random();
        // nextInt(999) yields 0 to 998; 999 itself never occurs.
        return random.nextInt(999);
    }

}
