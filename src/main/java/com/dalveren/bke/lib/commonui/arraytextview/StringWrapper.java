package com.dalveren.bke.lib.commonui.arraytextview;

import androidx.annotation.NonNull;

import com.dalveren.bke.lib.abstractcore.AdapterCore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StringWrapper implements CharSequence {

    private static final String TAG = "StringWrapper";
    /**
     * 是否是密码输入模式
     */
    private boolean passwordMode = false;

    /**
     * Owned by this wrapper only when built from an array or with no arguments; the List
     * constructor uses the caller's list directly.
     */
    private @NonNull final List<Character> chars;

    public StringWrapper() {
        chars = new ArrayList<>();
    }

    /**
     * Copies the array into a new list, then fills the caller's array with '0'.
     */
    public StringWrapper(@NonNull char[] chars) {
        this.chars = new ArrayList<>(chars.length);
        for (char c: chars) {
            this.chars.add(c);
        }
        Arrays.fill(chars, '0');
    }

    /**
     * The list is kept as is, so later changes to it by either side are seen by both.
     */
    public StringWrapper(@NonNull List<Character> charList) {
        this.chars = charList;
    }

    @Override
    public char charAt(int point) {
        // Masks every position in password mode.
        if (passwordMode) {
            return '\u00b7';
        }
        // Out-of-range indexes are clamped: on "abc", charAt(-2) returns 'a' and charAt(9) returns
        // 'c'.
        int targetPoint = Math.min(Math.max(point, 0), length()-1);
        return chars.get(targetPoint);
    }

    /**
     * Throws StringIndexOutOfBoundsException for start < 0, end > length or start > end, otherwise
     * copies end - start characters to dest at destoff.
     */
    public void getChars(int start, int end, char[] dest, int destoff) {
        if (start < 0) {
            throw new StringIndexOutOfBoundsException(start);
        }
        if (end > length()) {
            throw new StringIndexOutOfBoundsException(end);
        }
        if (start > end) {
            throw new StringIndexOutOfBoundsException(end - start);
        }

        // toCharArray goes through charAt, so password mode gives masked characters here; the
        // temporary full copy is cleared after use.
        char[] sourceCharArray = this.toCharArray();
        System.arraycopy(sourceCharArray, start, dest, destoff, end - start);
        Arrays.fill(sourceCharArray, '0');
    }

    @Override
    public int length() {
        return chars.size();
    }

    /**
     * 移除指定位置的字符
     * @param point 角标位置
     */
    public void removeCharAt(int point) {
        int length = length();
        if (chars.isEmpty()) {
            return;
        }
        // Index clamped to the last or first character, e.g. removeCharAt(7) on "abc" removes 'c'.
        int end = Math.max(Math.min(point, length-1), 0);
        chars.remove(end);
    }

    /**
     * 移除 [start, end) 内容，左边包含，右边不包含
     *
     * @param start 开始位置
     * @param end   结束位置（不包含）
     */
    public void removeRange(int start, int end) {
        int length = length();
        // Both ends are clamped to [0, length] and swapped if reversed, so removeRange(5, 2) on
        // "abcd" removes [2, 4), leaving "ab".
        int realStart = Math.min(Math.max(start, 0), length);
        int realEnd = Math.min(Math.max(end, 0), length);
        if (realEnd < realStart) {
            int temp = realStart;
            realStart = realEnd;
            realEnd = temp;
        }
        List<Character> targetChars = chars.subList(realStart, realEnd);
        targetChars.clear();
    }

    /**
     * 设置是否为密码模式
     *
     * @param isPasswordMode 是否为密码模式
     */
    public void setPasswordMode(boolean isPasswordMode) {
        this.passwordMode = isPasswordMode;
    }

    /**
     * 增加字符，增加到队列尾部
     * @param characterToAppend 需要增加的字符
     */
    public void appendChar(char characterToAppend) {
        chars.add(characterToAppend);
    }


    /**
     * Builds a new array of length() characters; the caller owns it.
     */
    public char[] toCharArray() {
        char[] str = new char[length()];
        for (int i = 0; i < length(); i++) {
            str[i] = charAt(i);
        }
        return str;
    }

    public boolean isPasswordMode() {
        return passwordMode;
    }

    /**
     * 在指定位置添加字符
     *
     * @param c 增加的字符
     * @param indexPosition    在哪个位置添加
     */
    public void insertChar(char c, int indexPosition) {
        // Positions past either end insert at the start or the end.
        int insertPosition = Math.min(Math.max(indexPosition, 0), length());
        chars.add(insertPosition, c);
    }

    /**
     * 获取子串
     *
     * @param start 起始位置
     * @param end 结束位置（不包含）
     * @return 子串
     */
    public @NonNull
    String substring(int start, int end) {
        // Bad bounds are logged and corrected: substring(-1, 10) on "abc" becomes [0, 3), and
        // substring(5, 2) returns "".
        int startPoint = start;
        int endPoint = end;
        if (start < 0) {
            AdapterCore.getLogHandler().warn(TAG, "please make sure start > 0, current start:" + start);
            startPoint = 0;
        }
        if (startPoint > endPoint) {
            AdapterCore.getLogHandler().warn(TAG, "please make sure start < end:" + startPoint + " < " + endPoint);
            endPoint = startPoint;
        }
        if (endPoint > length()) {
            AdapterCore.getLogHandler().warn(TAG, "please make sure end < size:" + endPoint + " < " + length());
            endPoint = length();
            startPoint = Math.min(startPoint, endPoint);
        }

        StringBuilder stringBuilder = new StringBuilder(endPoint - startPoint);
        for (int i = startPoint; i < endPoint; i++) {
            stringBuilder.append(chars.get(i));
        }
        return stringBuilder.toString();
    }

    /**
     * 在指定位置插入指定文本
     *
     * @param s 需要插入的文本
     */
    public void insertText(@NonNull CharSequence s, int start) {
        // Copies s first and inserts it as one block at the clamped position, e.g. start 99
        // appends.
        List<Character> tempChars = new ArrayList<>();
        for (int i = 0; i < s.length(); i++) {
            tempChars.add(s.charAt(i));
        }
        int insertPoint = Math.min(Math.max(start, 0), length());
        chars.addAll(insertPoint, tempChars);
    }

    @NonNull
    @Override
    public String toString() {
        return "";
    }

    @NonNull
    @Override
    public CharSequence subSequence(int start, int end) {
        return "";
    }
}
