/*
 * Base for feature plugins: init calls setup with the Application as both app and context, and
 * reading either lateinit field before setup throws.
 */
package com.dalveren.base

import android.app.Application
import android.content.Context

abstract class BaseFeatureProvider {
    lateinit var app: Application
    lateinit var context: Context

    open fun init(app: Application) {
        setup(app, app)
    }

    open fun setup(app: Application, context: Context) {
        this.app = app
        this.context = context
    }
}
