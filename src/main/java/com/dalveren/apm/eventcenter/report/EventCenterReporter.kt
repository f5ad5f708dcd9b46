/*
 * Sends batches of event records to a report endpoint through a Retrofit instance built lazily
 * from EventCenter.params.reportBaseUrl. Its OkHttp client always carries RetryInterceptor, and in
 * debug builds it also gets a Chucker interceptor created by reflection. report() first calls
 * checkRetrofit on the caller's thread, then posts the body in a coroutine on the IO dispatcher
 * and only logs the outcome. setRetryDelay and setRetryCount write the shared fields of the
 * RetryInterceptor object, so they affect every later request.
 */
package com.dalveren.apm.eventcenter.report

import android.content.Context
import com.dalveren.apm.eventcenter.EventCenter
import com.dalveren.apm.eventcenter.bean.EventRecord
import com.dalveren.apm.eventcenter.bean.EventReportBody
import com.dalveren.apm.eventcenter.utils.EventCenterDispatchers
import com.dalveren.bke.lib.abstractcore.AdapterCore
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Desc: event data reporter
 */
internal object EventCenterReporter {

    /**
     * Stays null until checkRetrofit builds it successfully and is reused after that, so later
     * changes to reportBaseUrl have no effect.
     */
    private var retrofit: Retrofit? = null

    private fun createHttpClient(): OkHttpClient {
        val httpClientBuilder = OkHttpClient.Builder()
            .addInterceptor(RetryInterceptor)
        // Chucker is added after RetryInterceptor, so it sits after it in the chain and sees each
        // retry attempt as a separate call.
        return addChuckerInterceptor(httpClientBuilder.build())
    }

    /**
     * 以下采用反射方式添加chucker拦截器
     * 这里仅实现chucker接口请求转发，不依赖具体第三方SDK
     */
    @Suppress("UNCHECKED_CAST")
    private fun addChuckerInterceptor(httpClient: OkHttpClient): OkHttpClient {
        // In non-debug builds the client is returned unchanged.
        if (AdapterCore.getAppEnvHandler().isDebug) {
            // This builder already holds RetryInterceptor, so if any reflective step throws, the
            // built client matches the original.
            val tempBuilder = httpClient.newBuilder()
            try {
                val retentionManagerClazz = Class.forName("com.chuckerteam.chucker.api.RetentionManager")
                val periodClazz = retentionManagerClazz.declaredClasses.firstOrNull { it.simpleName == "Period" }
                val PeriodONE_DAY = periodClazz?.getDeclaredField("ONE_DAY")?.get(null)

                val chuckerCollectorClazz = Class.forName("com.chuckerteam.chucker.api.ChuckerCollector")
                // Boolean::class.java is the primitive boolean type, which matches a Kotlin
                // Boolean constructor parameter.
                val chuckerCollectorInstance = chuckerCollectorClazz.getDeclaredConstructor(
                    Context::class.java,
                    Boolean::class.java,
                    periodClazz
                ).newInstance(EventCenter.context, true, PeriodONE_DAY)

                val chuckerInterceptorClazz = Class.forName("com.chuckerteam.chucker.api.ChuckerInterceptor")
                val chuckerBuilderClazz =
                    chuckerInterceptorClazz?.declaredClasses?.firstOrNull { it.simpleName == "Builder" }
                val chuckerBuilderConstructor = chuckerBuilderClazz?.getDeclaredConstructor(Context::class.java)
                val chuckerBuilderInstance = chuckerBuilderConstructor?.newInstance(EventCenter.context)

                val chuckerBuilderCollector = chuckerBuilderClazz?.getDeclaredMethod(
                    "collector",
                    chuckerCollectorClazz
                )
                chuckerBuilderCollector?.invoke(chuckerBuilderInstance, chuckerCollectorInstance)

                val chuckerBuilderReadResponse = chuckerBuilderClazz?.getDeclaredMethod(
                    "alwaysReadResponseBody",
                    Boolean::class.java
                )
                chuckerBuilderReadResponse?.invoke(chuckerBuilderInstance, true)

                val chuckerBuilderBuild = chuckerBuilderClazz?.getDeclaredMethod("build")
                val chuckerBuilderBuildInstance = chuckerBuilderBuild?.invoke(chuckerBuilderInstance)

                // If the build result were null, this cast would throw, and the catch below would
                // handle it.
                tempBuilder.addInterceptor(chuckerBuilderBuildInstance as Interceptor)
            } catch (e: Exception) {
                // chucker 不可用时chucker不生效
                // 此处只做提示，不做埋点等后续操作
                AdapterCore.getLogHandler().error(
                    "EventCenter",
                    "chuck monitor not implement",
                    e
                )
            }
            return tempBuilder.build()
        }
        return httpClient
    }

    private fun checkRetrofit(): Boolean {
        if (retrofit == null) {
            try {
                // Retrofit's baseUrl throws on a malformed URL. The catch leaves retrofit null, so
                // the next call tries to build it again.
                retrofit = Retrofit.Builder()
                    .baseUrl(EventCenter.params.reportBaseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(createHttpClient())
                    .build()
            } catch (e: Exception) {
                AdapterCore.getLogHandler().error(
                    "EventCenter",
                    "EventCenterReporter checkRetrofit, init retrofit error",
                    e
                )
            }
            // Catches both a failed build and a build that never ran.
            if (retrofit == null) {
                AdapterCore.getLogHandler().warn(
                    "EventCenter",
                    "EventCenterReporter checkRetrofit, business not init retrofit, report abort"
                )
                return false
            }
        }
        return true
    }

    private fun buildReportBean(dataList: List<EventRecord>): EventReportBody {
        val reportBody = EventReportBody()
        reportBody.commons.populate()
        // toMutableList copies the list when the coroutine runs, not when report() is called.
        reportBody.events = dataList.toMutableList()
        return reportBody
    }

    // report events list
    fun report(dataList: List<EventRecord>) {
        // On the first call this builds the client, including the reflection, on the caller's
        // thread.
        if (checkRetrofit().not()) {
            AdapterCore.getLogHandler().warn(
                "EventCenter",
                "EventCenterReporter report, get retrofit failed, report abort"
            )
            return
        }

        // Fire-and-forget: report returns before the request is sent and gives the caller no
        // result.
        GlobalScope.launch(EventCenterDispatchers.ioDispatcher) {
            try {
                val reportBody = buildReportBean(dataList)
                // Non-null here because checkRetrofit returned true and nothing sets retrofit back
                // to null. A new service proxy is created for each report.
                val service = retrofit!!.create(ReportService::class.java)
                // For a suspend method with a body type, Retrofit throws on a non-2xx status, and
                // the catch below handles it. The else branch covers 2xx replies whose isSuccess
                // is false.
                val response = service.reportEvents(reportBody)
                if (response.isSuccess) {
                    AdapterCore.getLogHandler().info(
                        "EventCenter",
                        "EventCenterReporter report, report success"
                    )
                } else {
                    AdapterCore.getLogHandler().info(
                        "EventCenter",
                        "EventCenterReporter report, report fail, error code: ${response.code}, msg: ${response.msg}"
                    )
                }
            } catch (e: Exception) {
                AdapterCore.getLogHandler().error(
                    "EventCenter",
                    "EventCenterReporter report, report error",
                    e
                )
            }
        }
    }

    /**
     * 修改EventCenter上报重试间隔
     * @param millisecond 单位：毫秒
     */
    fun setRetryDelay(millisecond: Long) {
        // Zero is accepted and means retries run without a pause.
        if (millisecond < 0) {
            AdapterCore.getLogHandler().warn("EventCenter", "retry delay can not be less than 0")
            return
        } else {
            RetryInterceptor.retryDelay = millisecond
        }
    }

    /**
     * 修改EventCenter上报重试次数
     * @param count 单位：次
     */
    fun setRetryCount(count: Int) {
        // Zero skips the retry loop, so only the final request in intercept is made.
        if (count < 0) {
            AdapterCore.getLogHandler().warn("EventCenter", "retry count can not be less than 0")
            return
        } else {
            RetryInterceptor.retryCount = count
        }
    }
}
