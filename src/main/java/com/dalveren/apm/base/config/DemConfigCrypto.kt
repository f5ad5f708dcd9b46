/*
 * Holds encryption settings for the DEM config: a random AES-256 key created once per process and
 * replaceable through aesKey, plus an RSA public key and its version, which updateFromConfig
 * reloads from prefs.
 */
package com.dalveren.apm.base.config

import com.dalveren.apm.base.api.config.UserConfig
import com.dalveren.apm.base.utils.SpUtils
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey

object DemConfigCrypto {
  private var _aesKey:SecretKey = createAesKey()
  var aesKey: SecretKey
    set(value) {
      _aesKey = value
    }
    get() {
      return _aesKey
    }

  private fun createAesKey(): SecretKey {
    val generator = KeyGenerator.getInstance("AES")
    generator.init(256)
    return generator.generateKey()
  }


  private var _RSAPublicKeyVer:String = ""
  var encryptionEnabled = false
  var RSAPublicKeyVer:String
    get() {
      return _RSAPublicKeyVer
    }
    set(value) {
    _RSAPublicKeyVer = value
  }

  private var _RSAPublicKey:String = ""
  var RSAPublicKey:String
    get() {
      return _RSAPublicKey
    }
    set(value) {
      _RSAPublicKey = value
    }

  fun updateFromConfig(userConfig: UserConfig?) {
    _RSAPublicKeyVer = SpUtils.prefs.getString("sp_key_dem_config_public_key_version", "") ?: ""
    _RSAPublicKey = SpUtils.prefs.getString("sp_key_dem_config_public_key", "") ?: ""
    // Encryption is on for mode 1, or for mode 2 when the user is not VIP; a null config turns it
    // off.
    encryptionEnabled = (userConfig != null && userConfig.encryptionMode == 1) || (userConfig != null && userConfig.encryptionMode == 2 && !userConfig.isVip)
  }
}
