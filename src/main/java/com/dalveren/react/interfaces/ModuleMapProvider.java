package com.dalveren.react.interfaces;

/**
 * react module 表对应的自动生成类的 interface, 由 ModuleProcessor 生成:
 * public class XXXRNModuleMap implements ModuleMapProvider{}
 */
public interface ModuleMapProvider {
}
