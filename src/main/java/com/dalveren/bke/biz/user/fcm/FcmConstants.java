/*
 * Empty class with no fields or methods.
 */
package com.dalveren.bke.biz.user.fcm;

public class FcmConstants {
}
