// Stand-in for the ZBar Android binding (com.yanzhenjie.zbar, not served): one decoded symbol.
package com.yanzhenjie.zbar;

/**
 * A decoded symbol: its text and its type (ZBar's type numbers).
 */
public class Symbol {
    public static final int NONE = 0;
    public static final int EAN13 = 13;
    public static final int CODE128 = 128;
    public static final int QRCODE = 64;

    private final int type;
    private final String data;

    Symbol(int type, String data) {
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public String getData() {
        return data;
    }
}
