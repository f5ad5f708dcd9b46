/*
 * Holds view models in one list per plugin, and finds the plugin for a model's integer type
 * through the StickerManager given to the constructor. Adds, and only successful removals, are
 * reported to the listener when one is set. getSortedViewModels flattens every list and orders the
 * result by plugin min scale, then by tranZ. saveState re-keys the map by plugin type into a
 * HashMap so it can be returned as Serializable. restoreState maps those types back to plugins,
 * replaces the whole map and replays onViewModelAdded for each restored model.
 */
package com.dalveren.sz.mediasdk.sticker.framwork;

import android.util.Log;

import com.dalveren.sz.mediasdk.sticker.framwork.common.Logger;
import com.dalveren.sz.mediasdk.sticker.framwork.model.BaseStickerCreateDto;
import com.dalveren.sz.mediasdk.sticker.framwork.model.StickerVm;
import com.dalveren.sz.mediasdk.sticker.framwork.plugin.StickerPlugin;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StickerVmStore {

    private static final String TAG = "StickerVmStore";
    private final StickerManager pluginRegistry;
    private StickerVmListener listener;
    private Map<StickerPlugin<?, ?, ?>, List<StickerVm>> viewModelMap = new HashMap<>();

    public StickerVmStore(StickerManager manager) {
        this.pluginRegistry = manager;
    }

    /**
     * compare by the plugins' getMinScale(), then by tranZ
     */
    private int compareViewModels(StickerVm o1, StickerVm o2) {
        final StickerPlugin<? extends StickerVm, ? extends BaseStickerCreateDto, ?> plugin1 = pluginRegistry.getPlugin(o1.type);
        final StickerPlugin<? extends StickerVm, ? extends BaseStickerCreateDto, ?> plugin2 = pluginRegistry.getPlugin(o2.type);
        // A lower min scale sorts first whatever the tranZ, so a model of a 0.5 plugin precedes
        // one of a 1.0 plugin; only with equal min scales does the smaller tranZ come first, say 1
        // before 3.
        if (Float.compare(plugin1.getMinScale(), plugin2.getMinScale()) == 0) {
            return Float.compare(o1.tranZ, o2.tranZ);
        } else {
            return Float.compare(plugin1.getMinScale(), plugin2.getMinScale());
        }
    }

    public int getCountByType(int type) {
        if (viewModelMap == null) {
            return 0;
        }
        // Returns 0 both for a type with no registered plugin and for a plugin that has never had
        // a model added.
        final StickerPlugin<?, ?, ?> plugin = pluginRegistry.getPlugin(type);
        if (plugin == null) {
            return 0;
        }
        final List<StickerVm> stateList = viewModelMap.get(plugin);
        return stateList != null ? stateList.size() : 0;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it alter the store
     * without any listener call; null when the type has no plugin or no model was ever added for
     * it.
     */
    public List<StickerVm> getViewModelsByType(int type) {
        final StickerPlugin<?, ?, ?> plugin = pluginRegistry.getPlugin(type);
        if (plugin == null) {
            return null;
        }
        return viewModelMap.get(plugin);
    }

    public boolean removeViewModel(StickerVm viewModel, boolean undoable) {
        // Removal uses equals on the list for the model's type, and the listener hears only of a
        // model that was actually removed, with undoable passed on as given.
        StickerPlugin<?, ?, ?> plugin = pluginRegistry.getPlugin(viewModel.type);
        List<StickerVm> state = viewModelMap.get(plugin);
        boolean removed = state != null && state.remove(viewModel);
        if (removed) {
            Logger.log(TAG, "#removeViewModel success " + viewModel);
            if (listener != null) {
                listener.onViewModelRemoved(viewModel, undoable);
            }
        } else {
            Logger.log(TAG, "removeViewModel fail " + viewModel);
        }
        return removed;

    }

    public void setListener(StickerVmListener listener) {
        this.listener = listener;
    }

    /**
     * add a new view model
     */
    public <T extends StickerVm> void addViewModel(StickerPlugin<StickerVm, ?, ?> plugin, StickerVm viewModel) {
        // A plugin's list is created with its first model and then kept even when emptied; the
        // same model can be added twice, and the listener is told only after the model is stored.
        List<StickerVm> list = viewModelMap.get(plugin);
        if (list == null) {
            list = new ArrayList<>();
            viewModelMap.put(plugin, list);
        }
        list.add(viewModel);
        if (listener != null) {
            listener.onViewModelAdded(plugin, viewModel);
        }
    }

    public List<StickerVm> getSortedViewModels() {
        if (viewModelMap == null) {
            return null;
        }
        // Sorting a fresh list leaves the stored lists in insertion order; models equal on both
        // keys keep their flattening order, which follows HashMap iteration.
        final List<StickerVm> allViewModels = new ArrayList<>();
        for (Map.Entry<StickerPlugin<?, ?, ?>, List<StickerVm>> entry : viewModelMap.entrySet()) {
            if (entry.getValue() != null) {
                allViewModels.addAll(entry.getValue());
            }
        }
        // sort by the plugins' getMinScale(), then tranZ
        Collections.sort(allViewModels, (T1, T2) -> compareViewModels(T1, T2));
        return allViewModels;
    }

    public Serializable saveState() {
        if (viewModelMap == null) {
            return null;
        }
        // Values are the live lists, not copies, keyed by each plugin's getType().
        final HashMap<Integer, List<StickerVm>> state = new HashMap<>();
        for (Map.Entry<StickerPlugin<?, ?, ?>, List<StickerVm>> entry : viewModelMap.entrySet()) {
            state.put(entry.getKey().getType(), entry.getValue());
        }
        return state;
    }

    public float getMaxTranZByType(int type) {
        final StickerPlugin plugin = pluginRegistry.getPlugin(type);
        if (plugin == null) {
            return 0;
        }
        // Starting at 0 keeps the result from being negative. Every plugin that shares this type's
        // min scale is scanned, because those plugins form one group in the sort: if types A and B
        // both have min scale 1.0 and hold tranZ 2 and 5, the result for A is 5.
        float maxTranZ = 0;
        for (Map.Entry<StickerPlugin<?, ?, ?>, List<StickerVm>> entry : viewModelMap.entrySet()) {
            if (plugin.getMinScale() == entry.getKey().getMinScale()) {
                for (StickerVm v : entry.getValue()) {
                    maxTranZ = Math.max(maxTranZ, v.tranZ);
                }
            }
        }
        return maxTranZ;
    }

    public void restoreState(Serializable savedInstanceState) {
        Log.i("sticker", this + ",onRestoreInstanceState:" + savedInstanceState);
        // Anything that is not a Map is ignored, and the current models are kept.
        if (!(savedInstanceState instanceof Map)) {
            return;
        }
        Map<Integer, List<StickerVm>> savedMap = (Map<Integer, List<StickerVm>>) savedInstanceState;
        Map<StickerPlugin<?, ?, ?>, List<StickerVm>> newViewModelMap = new HashMap<>();
        for (Map.Entry<Integer, List<StickerVm>> entry : savedMap.entrySet()) {
            newViewModelMap.put(pluginRegistry.getPlugin(entry.getKey()), entry.getValue());
        }
        viewModelMap = newViewModelMap;
        // Every restored model is announced again so the listener can rebuild its display; no
        // removal is reported for the models of the replaced map.
        for (Map.Entry<StickerPlugin<?, ?, ?>, List<StickerVm>> entry : newViewModelMap.entrySet()) {
            for (StickerVm v : entry.getValue()) {
                listener.onViewModelAdded((StickerPlugin<StickerVm, ?, ?>) entry.getKey(), v);
            }
        }
    }

    public int getTotalCount() {
        if (viewModelMap == null) {
            return 0;
        }
        int count = 0;
        for (Map.Entry<StickerPlugin<?, ?, ?>, List<StickerVm>> entry : viewModelMap.entrySet()) {
            if (entry.getValue() != null) {
                count += entry.getValue().size();
            }
        }
        return count;
    }

    public interface StickerVmListener {
        void onViewModelAdded(StickerPlugin<StickerVm, ?, ?> plugin, StickerVm viewModel);

        void onViewModelRemoved(StickerVm viewModel, boolean undoable);
    }
}
