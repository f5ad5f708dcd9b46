/*
 * Keeps one shared in-memory registry of diagnosis records, grouped into lists keyed by task chain
 * id. getOrCreateChain returns the list for an id and creates an empty one if there is none.
 * clearTaskChain removes the id and empties its list.
 */
package com.dalveren.bke.lib.netdiagnosis.core.cache;

import com.dalveren.bke.lib.netdiagnosis.core.model.po.DiagnosisPo;

import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class DiagnosisCache {
    private HashMap<String, CopyOnWriteArrayList<DiagnosisPo>> diagnosisMap;

    private DiagnosisCache() {
        diagnosisMap = new HashMap<>();
    }

    public static DiagnosisCache getInstance() {
        return DiagnosisCacheHolder.getInstance();
    }

    public void clearTaskChain(String taskChainId) {
        // Clearing the removed list too means any caller still holding it from getOrCreateChain
        // now sees it empty.
        CopyOnWriteArrayList<DiagnosisPo> list = diagnosisMap.remove(taskChainId);
        if (list != null) {
            list.clear();
        }
    }

    public CopyOnWriteArrayList<DiagnosisPo> getOrCreateChain(String taskChainId) {
        // Repeated calls with the same id return the same list object, so callers can add to it in
        // place.
        if (diagnosisMap.get(taskChainId) == null) {
            CopyOnWriteArrayList<DiagnosisPo> copyOnWriteArrayList = new CopyOnWriteArrayList<DiagnosisPo>();
            diagnosisMap.put(taskChainId, copyOnWriteArrayList);
            return copyOnWriteArrayList;
        } else {
            return diagnosisMap.get(taskChainId);
        }
    }

    public static class DiagnosisCacheHolder {
        private final static DiagnosisCache INSTANCE = new DiagnosisCache();

        private DiagnosisCacheHolder() {
        }

        public static DiagnosisCache getInstance() {
            return INSTANCE;
        }
    }
}
