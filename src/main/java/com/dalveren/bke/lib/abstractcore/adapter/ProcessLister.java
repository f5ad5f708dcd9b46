package com.dalveren.bke.lib.abstractcore.adapter;

import android.content.Context;

import java.util.List;

public interface ProcessLister {

    /**
     * Entries are untyped Objects, so callers must cast each one.
     */
    List<Object> listRunningProcesses(Context context);

    /**
     * The web bridge modules for the page's context.
     */
    default List<Object> getModulesFor(Context context) {
        return listRunningProcesses(context);
    }
}
