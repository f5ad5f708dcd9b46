/*
 * Walks a view hierarchy depth-first and recursively, calling the visitor on each child before
 * descending into it if it is a ViewGroup. The starting group itself is not visited.
 */
package com.ixtefen.rnrecyclerview.library.util;

import android.view.View;
import android.view.ViewGroup;

public class ViewTreeWalker {
    private final ViewVisitor visitor;

    public static ViewTreeWalker create(ViewVisitor visitor) {
        return new ViewTreeWalker(visitor);
    }

    private ViewTreeWalker(ViewVisitor visitor) {
        this.visitor = visitor;
    }

    public void walk(ViewGroup viewGroup) {
        // The child count is read once per group, before the loop starts.
        for (int i = 0, size = viewGroup.getChildCount(); i < size; ++i) {
            View nextChild = viewGroup.getChildAt(i);
            visitor.visit(nextChild);
            if (nextChild instanceof ViewGroup) {
                walk((ViewGroup) nextChild);
            }
        }
    }

    public interface ViewVisitor {
        public void visit(View v);
    }
}
