/*
 * Supplies the same three BaseIdProvider hooks as ComponentServiceProvider, but with a different
 * package, component class and interface token. isAvailable returns true only if that package is
 * installed. A null context or a missing package gives false.
 */
package com.dalveren.shpssdk.uvwuvuwwu.vendor.strategy.impl;

import android.content.Context;
import android.content.Intent;
import android.os.Parcel;

import com.dalveren.shpssdk.codec.StringDecoder;
import com.dalveren.shpssdk.core.SdkLog;

public class LegacyComponentServiceProvider extends BaseIdProvider {
	public LegacyComponentServiceProvider(Context context) {
		super(context);
	}

	@Override
	public Intent createIntent() {
		final Intent intent = new Intent();
		intent.setClassName(StringDecoder.decode("15181B590C021F5B1213011F14131E12061304011F1413","vwvwvwvuv"), StringDecoder.decode("161A1B580F021F581210031F15101E12051307031F1510593213001C16131F11241304001C1613","uuvvuwvvv"));
		return intent;
	}

	@Override
	public Parcel createRequestData() {
		// The token follows whatever the base class has already written into the parcel.
		final Parcel data = super.createRequestData();
		data.writeInterfaceToken(StringDecoder.decode("161A18590F021E581210031C14101E13051307031C1410593E3213031C16121C133E1802100713161612","uuuwuwwvv"));
		return data;
	}

	@Override
	public boolean isAvailable() {
		try {
			final Context context = this.context;
			if (context != null) {
				// A missing package makes getPackageInfo throw, so the catch logs it and the
				// method returns false.
				return context.getPackageManager().getPackageInfo(StringDecoder.decode("151A1A590F031F581213031E14101F12051304031E1410","vuwwuvvvv"), 0) != null;
			}
		} catch (final Throwable e) {
			SdkLog.logWarnTrace(e);
			e.printStackTrace();
		}
		return false;
	}
}
