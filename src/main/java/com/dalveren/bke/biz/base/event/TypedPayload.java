/*
 * Same shape as TypedMessage: a public int type, with KIND_1 and KIND_2 listed, plus string data.
 */
package com.dalveren.bke.biz.base.event;

public class TypedPayload {
    public int type;
    public String data;

    public final static int KIND_1 = 1;
    public final static int KIND_2 = 2;

    public TypedPayload(int type, String data) {
        this.type = type;
        this.data = data;
    }
}
