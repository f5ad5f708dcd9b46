/*
 * Marker contract for the one-time PIN screen; it adds no members.
 */
package com.dalveren.bke.biz.user.ui;

public interface IOneTimePinActivity extends IPortalActivity {
}
