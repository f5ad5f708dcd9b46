/*
 * A list kept sorted by descending integer priority, with each element wrapped in a node that
 * carries its priority. Every insertion path (add, push, insertByPriority) places the element by
 * priority, so get(0) and pop() always give the highest-priority element. Elements added without a
 * priority get the defaultPriority chosen at construction. Positional insertion is refused so the
 * order cannot be broken from outside.
 */
package com.dalveren.bke.lib.superrouter.utils;

import android.annotation.TargetApi;

import androidx.annotation.NonNull;

import java.util.AbstractList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.ListIterator;
import java.util.function.Consumer;

public class PriorityList<T> extends AbstractList<T> {
    private final LinkedList<PriorityNode<T>> items = new LinkedList<>();
    private final int defaultPriority;

    public static class PriorityNode<T> {
        /**
         * These fields are public and mutable, but changing priority on a node already in the list
         * does not move it, so the sort order would no longer hold.
         */
        public T data;
        public int priority;

        public PriorityNode(T data, int priority) {
            this.data = data;
            this.priority = priority;
        }
    }

    /**
     * Walks the backing node list and hands out only the data; remove() deletes the node last
     * returned by next().
     */
    public class PriorityIterator implements Iterator<T> {

        private final ListIterator<PriorityNode<T>> iterator;

        public PriorityIterator() {
            this(0);
        }

        public PriorityIterator(int startPosition) {
            iterator = items.listIterator(startPosition);
        }

        @TargetApi(24)
        @Override
        public void forEachRemaining(final Consumer<? super T> action) {
            iterator.forEachRemaining(new Consumer<PriorityNode<T>>() {
                @Override
                public void accept(PriorityNode<T> priorityNode) {
                    action.accept(priorityNode.data);
                }
            });
        }

        @Override
        public boolean hasNext() {
            return iterator.hasNext();
        }

        @Override
        public T next() {
            return iterator.next().data;
        }

        @Override
        public void remove() {
            iterator.remove();
        }
    }

    public PriorityList() {
        this(0);
    }

    public PriorityList(int defaultPriority) {
        this.defaultPriority = defaultPriority;
    }

    /**
     * Removes and returns the first element, which has the highest priority; an empty list gives
     * null.
     */
    public T pop() {
        if (items != null && items.size() > 0) {
            PriorityNode<T> priorityNode = items.removeFirst();
            if (priorityNode != null) {
                return priorityNode.data;
            }
        }
        return null;
    }

    public boolean push(T object) {
        return insertByPriority(object, defaultPriority);
    }

    public int getPriority(int index) {
        return items.get(index).priority;
    }

    public int getPriorityAt(int index) {
        return items.get(index).priority;
    }

    // Inserts before the first node with a lower priority, so equal priorities keep insertion order.
    public boolean insertByPriority(T object, int priority) {
        PriorityNode<T> priorityNode = new PriorityNode<>(object, priority);

        if (items.isEmpty()) {
            items.add(priorityNode);
            return true;
        }

        // Example: with priorities [5, 3, 3], inserting 4 stops at the first 3 and lands at index
        // 1, while inserting 3 finds no lower node and is appended after both 3s.
        ListIterator<PriorityNode<T>> iterator = items.listIterator();
        while (iterator.hasNext()) {
            PriorityNode<T> compareNode = iterator.next();
            if (compareNode.priority < priority) {
                // next() has already moved past compareNode, so stepping back is what makes add()
                // place the new node before it rather than after.
                iterator.previous();
                iterator.add(priorityNode);
                return true;
            }
        }

        items.addLast(priorityNode);
        return true;
    }

    @Override
    public boolean add(T object) {
        return insertByPriority(object, defaultPriority);
    }

    @Override
    @Deprecated
    public void add(int index, T object) {
        throw new UnsupportedOperationException("Not supporting insertion at a specific position");
    }

    @Override
    public T get(int location) {
        return items.get(location).data;
    }

    @Override
    @NonNull
    public Iterator<T> iterator() {
        return new PriorityIterator();
    }

    @Override
    public boolean remove(Object object) {
        for (Iterator<PriorityNode<T>> iterator = items.iterator(); iterator.hasNext(); ) {
            PriorityNode<T> priorityNode = iterator.next();
            // Matches by identity, not equals(), so an equal but distinct object is not removed;
            // only the first matching node is deleted.
            if (priorityNode.data == object) {
                iterator.remove();
                return true;
            }
        }
        return false;
    }

    @Override
    public T set(int index, T object) {
        // Only the data is swapped; the node keeps its priority, so the order stays valid.
        PriorityNode<T> priorityNode = items.get(index);
        T data = priorityNode.data;
        priorityNode.data = object;
        return data;
    }

    @Override
    public void clear() {
        items.clear();
    }

    @Override
    public int size() {
        return items.size();
    }
}
