/*
 * Subclass of BaseModel that adds no members of its own.
 */
package com.dalveren.bke.biz.user.model;

import com.dalveren.bke.biz.base.mvvm.BaseModel;

public class CommonUserModel extends BaseModel {
}
