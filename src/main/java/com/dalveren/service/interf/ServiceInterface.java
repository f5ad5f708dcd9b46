package com.dalveren.service.interf;

/**
 * 由自动生成的 ServiceMap 类实现的标记接口。
 */

public interface ServiceInterface {}
