/*
 * Supplies the PAN string by returning, unchanged, whatever the static uvuvuvuv.uvvuvvu() call
 * yields.
 */
package com.dalveren.bke.digitalbank.container.user.secretedata;

import com.dalveren.bke.biz.user.encrypt.ISecretDaraGenerator;
import com.dalveren.bke.lib.jni.uvuvuvuv;

public class SecretDataGeneratorImpl implements ISecretDaraGenerator {

    @Override
    public String generatePanIfEmpty() {
        return uvuvuvuv.uvvuvvu();
    }

}
