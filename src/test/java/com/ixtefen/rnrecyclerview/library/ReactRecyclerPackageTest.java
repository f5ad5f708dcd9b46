package com.ixtefen.rnrecyclerview.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.CatalystInstanceImpl;
import com.facebook.react.bridge.JavaOnlyArray;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.NativeArray;
import com.facebook.react.bridge.ReadableMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The recycler list package in a React instance, driven as JavaScript drives it: views made and
 * given props through the UIManager, and the package's module asked through a promise.
 */
@RunWith(RobolectricTestRunner.class)
public class ReactRecyclerPackageTest {

    private static final int LIST_TAG = 2;
    private static final int ITEM_TAG = 3;

    @Test
    public void listBindsRowsToItemViewsAndReportsVisibleRange() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ReactInstanceManager manager = ReactInstanceManager.builder()
            .setApplication(activity.getApplication())
            .setBundleAssetName("index.android.bundle")
            .addPackage(new ReactRecyclerPackage())
            .build();
        ReactRootView root = new ReactRootView(activity);
        activity.setContentView(root);
        root.startReactApplication(manager, "RecyclerPage", null);
        shadowOf(Looper.getMainLooper()).idle();
        CatalystInstanceImpl js = (CatalystInstanceImpl) manager.getCurrentReactContext().getCatalystInstance();
        int rootTag = root.getRootViewTag();

        js.callNativeModule("UIManager", "createView", JavaOnlyArray.of(LIST_TAG, "RCTRecyclerView", rootTag, JavaOnlyMap.of()));
        js.callNativeModule("UIManager", "createView",
            JavaOnlyArray.of(ITEM_TAG, "RCTRecyclerItemView", rootTag, JavaOnlyMap.of("viewType", "row")));
        js.callNativeModule("UIManager", "setChildren", JavaOnlyArray.of(LIST_TAG, JavaOnlyArray.of(ITEM_TAG)));
        js.callNativeModule("UIManager", "setChildren", JavaOnlyArray.of(rootTag, JavaOnlyArray.of(LIST_TAG)));
        js.callNativeModule("UIManager", "updateView", JavaOnlyArray.of(LIST_TAG, "RCTRecyclerView",
            JavaOnlyMap.of("dataSource", JavaOnlyMap.of("dataSourceId", "ds1",
                "items", JavaOnlyArray.of(JavaOnlyMap.of("id", "a", "type", "row", "state", "s1", "height", 48))))));

        ReadableMap update = null;
        for (int i = 0; i < 200 && update == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            update = findEvent(js, ITEM_TAG, "onUpdateView");
            Thread.sleep(10);
        }
        assertNotNull("the item view was bound to the row", update);
        assertEquals("a", update.getString("rowId"));
        assertEquals("row", update.getString("rowType"));
        assertEquals(0, update.getInt("rowIndex"));

        js.callNativeModule(ReactRecyclerPackage.MODULE_NAME, "getVisibleRange", JavaOnlyArray.of(LIST_TAG, 1, 2));
        NativeArray resolved = js.getCallbackResult(1);
        assertNotNull(resolved);
        assertEquals(0, resolved.getMap(0).getInt("first"));
        assertEquals(0, resolved.getMap(0).getInt("last"));
    }

    /** The payload of the last RCTEventEmitter.receiveEvent call for the tag and event name. */
    private static ReadableMap findEvent(CatalystInstanceImpl js, int tag, String eventName) {
        ReadableMap found = null;
        for (CatalystInstanceImpl.PendingJSCall call : js.getJSCalls()) {
            if ("RCTEventEmitter".equals(call.mModule) && "receiveEvent".equals(call.mMethod)
                && call.mArguments.getInt(0) == tag && eventName.equals(call.mArguments.getString(1))) {
                found = call.mArguments.getMap(2);
            }
        }
        return found;
    }
}
