package com.dalveren.shpssdk;

/**
 * An extended risk finding: a type code, a level and the detail the check returned.
 */
public class SPSExtType {

    private final int type;
    private final int level;
    private final String info;

    public SPSExtType(int type, int level, String info) {
        this.type = type;
        this.level = level;
        this.info = info;
    }

    public int getType() {
        return type;
    }

    public int getLevel() {
        return level;
    }

    public String getInfo() {
        return info;
    }
}
