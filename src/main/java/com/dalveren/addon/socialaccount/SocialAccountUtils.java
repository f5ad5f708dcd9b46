/*
 * Non-instantiable holder; the private constructor blocks creation, and the class declares no
 * other members.
 */
package com.dalveren.addon.socialaccount;

public final class SocialAccountUtils {

  private SocialAccountUtils() {}
}
