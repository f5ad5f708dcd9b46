/*
 * Wraps one integer event code chosen from the constants below; the value is fixed at construction
 * and read back only through getCode.
 */
package com.dalveren.bke.biz.base.event;

public class EventCode {

    /**
     * Codes run 1 to 13, 20 to 32 and 40 to 45, leaving gaps at 14 to 19 and 33 to 39.
     */
    public static final int CODE_1 = 1;
    public static final int CODE_2 = 2;
    public static final int CODE_3 = 3;
    public static final int CODE_4 = 4;
    public static final int CODE_5 = 5;
    public static final int CODE_6 = 6;
    public static final int CODE_7 = 7;
    public static final int CODE_8 = 8;
    public static final int CODE_9 = 9;
    public static final int CODE_10 = 10;
    public static final int CODE_11 = 11;
    public static final int CODE_12 = 12;
    public static final int CODE_13 = 13;
    public static final int CODE_20 = 20;
    public static final int CODE_21 = 21;
    public static final int CODE_22 = 22;
    public static final int CODE_23 = 23;
    public static final int CODE_24 = 24;
    public static final int CODE_25 = 25;
    public static final int CODE_26 = 26;
    public static final int CODE_27 = 27;
    public static final int CODE_28 = 28;
    public static final int CODE_29 = 29;
    public static final int CODE_30 = 30;
    public static final int CODE_31 = 31;
    public static final int CODE_32 = 32;
    public static final int CODE_40 = 40;
    public static final int CODE_41 = 41;
    public static final int CODE_42 = 42;
    public static final int CODE_43 = 43;
    public static final int CODE_44 = 44;
    public static final int CODE_45 = 45;

    /**
     * Any int is stored as given, not only a listed constant, so receivers compare getCode against
     * the constants themselves.
     */
    public EventCode(int type) {
        this.code = type;
    }

    /**
     * Private and without a setter, so a code cannot change after construction.
     */
    private int code;

    public int getCode() {
        return code;
    }
}
