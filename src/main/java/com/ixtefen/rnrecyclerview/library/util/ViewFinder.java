/*
 * Collects descendants of a ViewGroup, either those of a given class or those whose tag equals a
 * given object. It hands a filter visitor to ViewTreeWalker and then reads back the list the
 * filter filled. Only children at every depth are tested, in depth-first pre-order; the root group
 * itself is not.
 */
package com.ixtefen.rnrecyclerview.library.util;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class ViewFinder {

    private ViewFinder() {
    }


    @javax.annotation.Nonnull
    public static <T extends View> List<T> findViewsByType(ViewGroup viewGroup, Class<T> clazz) {
        TypeFilter<T> typeFilter = new TypeFilter<>(clazz);
        ViewTreeWalker.create(typeFilter).walk(viewGroup);
        return typeFilter.getResults();
    }

    public static List<View> findViewsByTag(ViewGroup viewGroup, Object tag) {
        TagFilter tagFilter = new TagFilter(tag);
        ViewTreeWalker.create(tagFilter).walk(viewGroup);
        return TagFilter.getMatches(tagFilter);
    }

    public static class TypeFilter<T extends View> implements ViewTreeWalker.ViewVisitor {
        private final Class<T> type;
        private final List<T> results;

        @Override
        public void visit(View v) {
            if (type.isInstance(v)) {
                // The unchecked cast holds because isInstance has just matched T, subclasses
                // included.
                results.add((T) v);
            }
        }

        private TypeFilter(Class<T> type) {
            this.type = type;
            results = new ArrayList<>();
        }

        public List<T> getResults() {
            return results;
        }
    }

    public static class TagFilter implements ViewTreeWalker.ViewVisitor {
        private final Object tag;
        private final List<View> matches;

        private TagFilter(Object tag) {
            matches = new ArrayList<>();
            this.tag = tag;
        }

        /**
         * Returns a raw List, so callers receive List<View> unchecked. It is the filter's own list
         * field, returned directly.
         */
        public static List getMatches(TagFilter tagFilter) {
            return tagFilter.getMatchList();
        }

        private List<View> getMatchList() {
            return matches;
        }

        @Override
        public void visit(View v) {
            Object tag = v.getTag();
            // Views with a null tag never match, even when the searched tag is null.
            if (tag != null && tag.equals(this.tag)) {
                matches.add(v);
            }
        }
    }
}
