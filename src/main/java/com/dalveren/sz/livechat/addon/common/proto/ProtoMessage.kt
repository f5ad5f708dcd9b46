/*
 * Base for bridge payload models, inheriting everything from BaseModel.
 */
package com.dalveren.sz.livechat.addon.common.proto

import com.dalveren.addon.common.BaseModel

open class ProtoMessage : BaseModel()
