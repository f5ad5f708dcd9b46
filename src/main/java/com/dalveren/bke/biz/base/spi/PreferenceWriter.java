package com.dalveren.bke.biz.base.spi;

/**
 * 对业务基座提供写入能力
 * */
public interface PreferenceWriter {

    /**
     * 存储int 数据
     * */
    void putIntValue(int defaultValue);

    /**
     * 存储int 数据
     * */
    void putInt(int key);

    /**
     * 存储String 数据
     * */
    void putStringValue(String defaultValue);
    /**
     * 存储String 数据
     * */
    void putString(String key);
     /**
     * 存储 boolean 数据
     * */
    void putBoolean(boolean defaultValue);
    /**
     * 存储 long 数据
     * */
    void putLongValue(long defaultValue);
    /**
     * 存储 long 数据
     * */
    void putLong(long key);

    /**
     * 存储 long 数据
     * */
    void putLongForKey(String key,long defaultValue);


    /**
     * 存储 float 数据
     * */
    void putFloatValue(float defaultValue);

    /**
     * 存储 float 数据
     * */
    void putFloat(float key);

    /**
     * 移除指定key的数据
     * */
    void removeKey(String key);

    /**
     * 存储String 数据
     * */
    void putStringKey(String key);


    /**
     * 存储字符串数组
     * */
    void putStringArray(String[] strings);
    /**
     * 保存一定值范围l内的long
     * */
    void putLongRange(String key, long min, long max);

    /**
     * 保存float
     * */
    void putFloatRange(float defaultValue);


}
