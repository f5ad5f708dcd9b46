/*
 * Public pair of an int type and string data, with KIND_1 and KIND_2 as the listed type values.
 */
package com.dalveren.bke.biz.base.event;

public class TypedMessage {

    public int type;
    public String data;

    public final static int KIND_1 = 1;
    public final static int KIND_2 = 2;

    public TypedMessage(int type, String data) {
        this.type = type;
        this.data = data;
    }
}
