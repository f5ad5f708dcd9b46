package com.dalveren.bke.lib.toolkit.util;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;

public final class ArrayUtils {

    /**
     * The result takes the component type of a, so every element of b must be assignable to it, or
     * arraycopy throws ArrayStoreException. Null arrays throw.
     */
    public static <T> T[] concatArrays(T[] a, T[] b) {
        final int lenA = a.length;
        final int lenB = b.length;

        T[] c = (T[]) Array.newInstance(a.getClass().getComponentType(), lenA + lenB);
        System.arraycopy(a, 0, c, 0, lenA);
        System.arraycopy(b, 0, c, lenA, lenB);

        return c;
    }

    /**
     * Interleave elements of two lists, the remaining elements of the larger list
     * are placed at the end. For example:
     * list1 = [ 1, 2, 3, 4, 5 ]
     * list2 = [ 6, 7, 8 ]
     * will return:
     * [ 1, 6, 2, 7, 3, 8, 4, 5 ]
     *
     * @return list, interleaved from both lists
     */
    public static <T> List<T> interleaveLists(List<T> list1, List<T> list2) {
        // Both lists are copied first to size the result as list1.size() + list2.size(). The loops
        // then overwrite slots in place.
        final List<T> interleaved = new ArrayList<>();

        interleaved.addAll(list1);
        interleaved.addAll(list2);

        for (int i = 0; i < list1.size(); i++) {
            // Slot 2i while list2 still has a partner, then i + list2.size(). With sizes 5 and 3,
            // i = 4 gives 8 > 6, so the element goes to slot 7.
            final int j = (i * 2 > list2.size() * 2) ? i + list2.size() : i * 2;
            interleaved.set(j, list1.get(i));
        }
        for (int i = 0; i < list2.size(); i++) {
            // Slot 2i + 1, or i + list1.size() past the end of list1. With sizes 1 and 3, i = 2
            // gives slot 3.
            final int j = (i * 2 + 1 > list1.size() * 2) ? i + list1.size() : i * 2 + 1;
            interleaved.set(j, list2.get(i));
        }

        return interleaved;
    }
}
