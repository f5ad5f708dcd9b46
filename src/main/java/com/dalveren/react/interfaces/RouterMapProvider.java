package com.dalveren.react.interfaces;

/**
 * react 路由表对应的自动生成类的 interface, 由 RouterMapProcessor 生成:
 * public class XXXReactRouterMap implements RouterMapProvider{}
 */
public interface RouterMapProvider {
}
