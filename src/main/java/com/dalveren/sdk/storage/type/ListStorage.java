/*
 * Stores a List of elemClass as one JSON array through JsonStorage, with
 * GsonHolder.EMPTY_LIST_JSON as the default when nothing is stored. add, addAll, remove and insert
 * change the cached list instance in place and then write the whole list back, so each change
 * re-serializes the full list.
 */
package com.dalveren.sdk.storage.type;

import android.content.SharedPreferences;

import com.google.gson.reflect.TypeToken;
import com.dalveren.sdk.util.GsonHolder;

import java.util.ArrayList;
import java.util.List;

public class ListStorage<T> extends JsonStorage<List<T>> {

    public ListStorage(SharedPreferences preferences, String key, Class<T> elemClass) {
        // Building List<elemClass> at runtime lets Gson create elements of that class instead of
        // generic maps.
        super(preferences, key, GsonHolder.EMPTY_LIST_JSON, TypeToken.getParameterized(List.class, elemClass));
    }

    public void add(T value) {
        List<T> list = super.read();
        // Relies on the list returned by read() being mutable.
        list.add(value);
        super.write(list);
    }

    public void addAll(List<T> values) {
        List<T> list = super.read();
        list.addAll(values);
        super.write(list);
    }

    public void reset() {
        super.write(new ArrayList<>());
    }

    public int size() {
        List<T> list = super.read();
        return list.size();
    }

    public T get(int index) {
        List<T> list = super.read();
        // Throws IndexOutOfBoundsException for an index outside 0 to size()-1.
        return list.get(index);
    }

    public void remove(T value) {
        List<T> list = super.read();
        // Removes only the first element equal by equals(). If nothing matches, the unchanged list
        // is still written back.
        list.remove(value);
        super.write(list);
    }

    public void insert(int index, T value) {
        List<T> list = super.read();
        // Valid indexes run from 0 to size(). An index equal to size() appends, and a larger one
        // throws before anything is written.
        list.add(index, value);
        super.write(list);
    }
}
