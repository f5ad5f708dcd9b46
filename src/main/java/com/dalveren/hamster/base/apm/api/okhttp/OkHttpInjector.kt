/*
 * Declares init, start, stop and release steps that each take a Context. It also offers two ways
 * to obtain OkHttp hooks: adding them to a client builder, or getting them on their own.
 */
package com.dalveren.hamster.base.apm.api.okhttp

import android.content.Context
import com.dalveren.hamster.base.apm.api.net.RetCodeParser
import com.dalveren.hamster.base.apm.api.net.UrlSplitter
import okhttp3.OkHttpClient

interface OkHttpInjector {

  fun init(ctx: Context)
  fun start(ctx: Context)
  fun stop(ctx: Context)
  fun release(ctx: Context)

  /**
   * Both parsers default to null, so passing only the builder is valid, and a builder is returned.
   */
  fun inject(
    builder: OkHttpClient.Builder,
    retCodeParser: RetCodeParser? = null,
    urlSplitter: UrlSplitter? = null
  ): OkHttpClient.Builder

  /**
   * Returns an OkHttpHooks holder instead of changing a builder, and both arguments default to
   * null.
   */
  fun custom(
    retCodeParser: RetCodeParser? = null,
    urlSplitter: UrlSplitter? = null
  ): OkHttpHooks
}
