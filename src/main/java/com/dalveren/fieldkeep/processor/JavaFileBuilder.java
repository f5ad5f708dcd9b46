/*
 * Contract for types that produce one JavaPoet JavaFile through buildJavaFile.
 */
package com.dalveren.fieldkeep.processor;

import com.squareup.javapoet.JavaFile;

public interface JavaFileBuilder {
  JavaFile buildJavaFile();
}
