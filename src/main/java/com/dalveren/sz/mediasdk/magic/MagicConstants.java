/*
 * Source-retained annotation type that holds the int constants zero and one.
 */
package com.dalveren.sz.mediasdk.magic;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface MagicConstants {

  int VALUE_ZERO = 0;
  int VALUE_ONE = 1;
}
