package com.dalveren.sz.chatbot.entity;

import com.dalveren.sdk.bean.JsonBean;

/**
 * Describe : 空实体对象
 */
public class NullEntity extends JsonBean {
}
