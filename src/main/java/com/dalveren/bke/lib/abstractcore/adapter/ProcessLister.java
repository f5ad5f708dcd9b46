package com.dalveren.bke.lib.abstractcore.adapter;

import android.content.Context;

import java.util.List;

public interface ProcessLister {

    /**
     * Entries are untyped Objects, so callers must cast each one.
     */
    List<Object> listRunningProcesses(Context context);

}
