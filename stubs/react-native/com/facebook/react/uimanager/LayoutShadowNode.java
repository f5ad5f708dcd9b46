// Stand-in for React Native (react-android): com.facebook.react.uimanager.LayoutShadowNode.
package com.facebook.react.uimanager;

/**
 * The shadow node of ordinary views, which the layout props (sizes, paddings ...) apply to.
 */
public class LayoutShadowNode extends ReactShadowNodeImpl {
}
