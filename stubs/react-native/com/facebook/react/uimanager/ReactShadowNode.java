// Stand-in for React Native (react-android): com.facebook.react.uimanager.ReactShadowNode.
package com.facebook.react.uimanager;

/**
 * The layout-side twin of a native view.
 */
public interface ReactShadowNode<T extends ReactShadowNode> {
    int getReactTag();

    void setReactTag(int reactTag);

    int getRootTag();

    void setRootTag(int rootTag);

    String getViewClass();

    void setViewClassName(String viewClassName);

    ThemedReactContext getThemedContext();

    void setThemedContext(ThemedReactContext themedContext);

    void markUpdated();

    boolean hasUpdates();

    void markUpdateSeen();

    void dirty();

    boolean isDirty();

    void onCollectExtraUpdates(UIViewOperationQueue uiViewOperationQueue);

    float getPadding(int spacingType);

    void setPadding(int spacingType, float padding);
}
