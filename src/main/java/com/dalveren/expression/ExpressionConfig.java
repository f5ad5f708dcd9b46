/*
 * Shared constants naming the generated class's package, suffix and entry method, and the
 * processor option key.
 */
package com.dalveren.expression;

public class ExpressionConfig {

  public static final String PACKAGE_NAME = "com.dalveren.expression";

  public static final String CLASS_SUFFIX = "Expressions";

  public static final String ADD_METHOD_NAME = "addExpressions";

  public static final String MODULE_NAME_KEY = "moduleName";
}
