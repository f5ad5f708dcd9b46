package com.dalveren.base.react

import com.facebook.react.ReactPackage

/**
 * Supplies the react packages, of the imported element type, to register.
 */
interface ReactPackageProvider {
    /**
     * Returns list of react native package
     */
    fun getReactPackages(): List<ReactPackage>
}
