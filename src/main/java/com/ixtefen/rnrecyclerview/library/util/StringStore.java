/*
 * Sparse map from integer index to string. get returns null for an index never put, and put
 * overwrites any earlier value.
 */
package com.ixtefen.rnrecyclerview.library.util;

import java.util.HashMap;
import java.util.Map;

public class StringStore {
    private Map<Integer, String> values = new HashMap<>();

    public StringStore() {
    }

    public String get(int idx) {
        return values.get(idx);
    }

    public void put(int idx, String s) {
        values.put(idx, s);
    }

}
