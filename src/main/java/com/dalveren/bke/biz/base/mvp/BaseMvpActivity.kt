/*
 * Base activity that creates its presenter by reflection from the second type argument of its
 * generic superclass. It attaches itself as the view before super.onCreate, and detaches the
 * presenter in onDestroy.
 */
package com.dalveren.bke.biz.base.mvp

import android.os.Bundle
import androidx.annotation.NonNull
import com.dalveren.bke.lib.commonui.BaseActivity
import java.lang.reflect.ParameterizedType

abstract class BaseMvpActivity<V, P : BasePresenter<V>> : BaseActivity() {
    private var mPresenter: P? = null

    @get:NonNull
    val presenter: P?
        get() {
            // Reading presenter before onCreate or after onDestroy throws instead of returning
            // null.
            if (mPresenter == null) {
                throw RuntimeException("Presenter is Null, You can't get it at this time!")
            }
            return mPresenter
        }

    private fun <P : BasePresenter<V>> createPresenter(): P {
        // Requires the concrete class to extend this directly with concrete type arguments, and
        // requires the presenter class to have a public no-argument constructor.
        val genType = javaClass.genericSuperclass
        val params = (genType as ParameterizedType).actualTypeArguments
        val clz = params[1] as Class<P>
        val presenter = clz.newInstance() as BasePresenter<V>
        presenter.onCreate(this)
        return presenter as P
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        mPresenter =
            createPresenter() //Got the Presenter instance
        mPresenter?.attach(this as V)
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        if (mPresenter != null) {
            mPresenter!!.detach()
        }
        mPresenter = null
        super.onDestroy()
    }
}
