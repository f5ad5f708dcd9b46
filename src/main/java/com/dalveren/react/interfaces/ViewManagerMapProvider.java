package com.dalveren.react.interfaces;

/**
 * react view managers 表对应的自动生成类的 interface, 由 ViewManagerProcessor 生成:
 * public class XXXRNViewManagerMap implements ViewManagerMapProvider{}
 */
public interface ViewManagerMapProvider {
}
