/*
 * Keeps one card number string in a static field shared across the process; it is null until
 * setCardNum is called.
 */
package com.dalveren.bke.biz.user.user.spi;

public class CardNumber {

    private static String cardNum;

    public static String getCardNum() {
        return cardNum;
    }

    public static void setCardNum(String cardNum) {
        CardNumber.cardNum = cardNum;
    }
}
