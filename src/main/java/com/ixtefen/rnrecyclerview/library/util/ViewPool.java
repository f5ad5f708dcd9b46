/*
 * Pools views per type string in lists ordered oldest first. obtain hands out the least recently
 * used view and moves it to the end. recycle appends, markRecent moves an existing view to the
 * end, and clear empties every type.
 */
package com.ixtefen.rnrecyclerview.library.util;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ViewPool {
    public Map<String, List<View>> views = new HashMap<>();

    public ViewPool() {

    }

    public void clear() {
        views.clear();
    }

    public View obtain(String type) {
        // obtain requires that recycle has already stored a view of this type. An unknown type
        // gives a null list, and an empty list makes remove throw.
        List<View> viewSet = views.get(type);

        View view = viewSet.remove(0);

        if (view.getParent() != null && !(view.getParent() instanceof RecyclerView)) {
            ((ViewGroup) view.getParent()).removeView(view);
        }

        // Bump oldest view to most recent usage
        viewSet.add(view);
        return view;
    }

    public void recycle(String type, View view) {
        if (!views.containsKey(type)) {
            views.put(type, new ArrayList<>());
        }
        List<View> viewSet = views.get(type);

        viewSet.add(view);
    }

    public void markRecent(String type, View view) {
        List<View> viewSet = views.get(type);
        if (viewSet == null) {
            return;
        }

        if (viewSet.remove(view)) {
            viewSet.add(view);
        }
    }
}
