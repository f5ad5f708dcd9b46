package com.dalveren.bke.lib.abstractcore;

import android.content.Context;

import com.dalveren.bke.lib.abstractcore.adapter.ProcessLister;

import java.util.ArrayList;
import java.util.List;

/**
 * Default web handler until one is adapted: it adds no web bridge modules.
 */
public class IDefaultWebHandler implements ProcessLister {
    @Override
    public List<Object> listRunningProcesses(Context context) {
        return new ArrayList<>();
    }
}
