/*
 * Text utility contract: it turns bytes and ints into strings, formats a start-to-end range, and
 * tests blankness and range bounds.
 */
package com.dalveren.bke.lib.abstractcore.adapter;

public interface TextCodec {

    String bytesToString(byte[] bytes);

    String formatRange(int start, int end);

    String intToString(int value);

    boolean isBlank(String text);

    boolean isInRange(String text, int start, int length);

}
