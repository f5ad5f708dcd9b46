/*
 * Registers native pieces with React Native: one numeric-keyboard native module, and view managers
 * for recycler, sticky-header, coordinator, array-text and keyboard views. React Native calls
 * createNativeModules and createViewManagers on the package. The view-manager list ends with
 * whatever the adapter handler from AdapterCore returns for the same context, so that handler must
 * be available when the managers are created.
 */
package com.dalveren.bke.lib.react.viewpackage;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.ixtefen.rnrecyclerview.library.parallax.ReactCoordinatorLayoutManager;
import com.ixtefen.rnrecyclerview.library.recycler.ReactRecyclerViewManager;
import com.ixtefen.rnrecyclerview.library.sticky.StickyHeaderContainerManager;
import com.ixtefen.rnrecyclerview.library.sticky2.ReactStickyRecyclerLayoutManager;
import com.ixtefen.rnrecyclerview.library.sticky2.StickyRecyclerViewManager2;
import com.ixtefen.rnrecyclerview.library.view.ReactRecyclerItemViewManager;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.compactmodule.rn.ui.arraytextview.ArrayEditTextManager;
import com.dalveren.bke.lib.compactmodule.rn.ui.arraytextview.ArrayTextViewManager;
import com.dalveren.bke.lib.compactmodule.rn.ui.keyboard.DBNumKeyboardModule;
import com.dalveren.bke.lib.compactmodule.rn.ui.keyboard.DBNumKeyboardViewManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.annotation.Nonnull;

public class CustomViewPackage implements ReactPackage {

    @Override
    public @Nonnull List<NativeModule> createNativeModules(
            @Nonnull ReactApplicationContext reactContext) {
        // The delegate supplies the content of the keyboard's end key, which for the module built
        // here is always ".".
        DBNumKeyboardModule dbNumKeyboardModule = new DBNumKeyboardModule(reactContext);
        dbNumKeyboardModule.setDBNumKeyBoardModuleDelegate(new DBNumKeyboardModule.DBNumKeyBoardModuleDelegate() {
            @Override
            public String getKeyBoardEndKeyContent() {
                return ".";
            }
        });
        // Arrays.asList gives a fixed-size list holding just this one module, so adding to it
        // later would throw UnsupportedOperationException.
        return Arrays.<NativeModule>asList(dbNumKeyboardModule);
    }

    @Override
    public @Nonnull List<ViewManager> createViewManagers(
            @Nonnull ReactApplicationContext reactContext) {
        // A growable ArrayList is needed here, unlike the module list, because the adapter
        // handler's managers are appended after the fixed ones.
        List<ViewManager> managers = new ArrayList<>();
        managers.add(new DBNumKeyboardViewManager());
        managers.add(new ReactRecyclerItemViewManager());
        managers.add(new StickyHeaderContainerManager());
        managers.add(new StickyRecyclerViewManager2());
        managers.add(new ReactStickyRecyclerLayoutManager());
        managers.add(new ReactRecyclerViewManager());
        managers.add(new ReactCoordinatorLayoutManager());
        managers.add(new ArrayTextViewManager());
        managers.add(new ArrayEditTextManager());
        // These are appended after the nine built-in managers, and a null list from the handler
        // would make addAll throw NullPointerException.
        managers.addAll(AdapterCore.getReactAdapterHandler().createViewManagers(reactContext));
        return managers;
    }
}
