// Stand-in for React Native (react-android): com.facebook.react.uimanager.SimpleViewManager.
package com.facebook.react.uimanager;

import android.view.View;

/**
 * A view manager of views without React children, laid out by a plain shadow node.
 */
public abstract class SimpleViewManager<T extends View> extends BaseViewManager<T, LayoutShadowNode> {

    @Override
    public LayoutShadowNode createShadowNodeInstance() {
        return new LayoutShadowNode();
    }

    @Override
    public Class<LayoutShadowNode> getShadowNodeClass() {
        return LayoutShadowNode.class;
    }

    @Override
    public void updateExtraData(T root, Object extraData) {
    }
}
