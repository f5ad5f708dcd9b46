/*
 * Supplies one vendor's service details to BaseIdProvider by overriding its hooks: an explicit
 * component intent, a request parcel carrying an interface token, and an availability check.
 * Availability depends only on whether a given package is installed, and a null context gives
 * false without any lookup.
 */
package com.dalveren.shpssdk.uvwuvuwwu.vendor.strategy.impl;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Parcel;

import com.dalveren.shpssdk.codec.StringDecoder;
import com.dalveren.shpssdk.core.SdkLog;

public class ComponentServiceProvider extends BaseIdProvider {
	public ComponentServiceProvider(Context context) {
		super(context);
	}

	@Override
	public Intent createIntent() {
		final Intent intent = new Intent();
		intent.setClassName(StringDecoder.decode("1519185B05141B060018115B141811041A1C12581110001C15101C12051007001C1510","vvuuvuvuu"), StringDecoder.decode("161A1A5805171805021B125917181207191E115B1313001F16131E11061204001F1613593110011F15133C12241007011F1513","uuwvvvuvw"));
		return intent;
	}

	@Override
	public Parcel createRequestData() {
		// The token is appended to the parcel the base class returns, so anything the base has
		// already written comes before it.
		final Parcel data = super.createRequestData();
		data.writeInterfaceToken(StringDecoder.decode("141A1A5805171A040019125917181205181C135B1313001F14121C13061204001F14125B3E3112001F15123E11241005001F1512","wuwvvvwwu"));
		return data;
	}

	@Override
	public boolean isAvailable() {
		try {
			final Context context = this.context;
			if (context != null) {
				final PackageManager manager = this.context.getPackageManager();
				// A missing package makes getPackageInfo throw, which lands in the catch and
				// yields false after the error is logged.
				return manager.getPackageInfo(StringDecoder.decode("15191A5805161B0602181159171813041A1E12581313001E15101E12051204001E1510","vvwvvwvuw"), 0) != null;
			}
		} catch (final Throwable e) {
			SdkLog.logWarnTrace(e);
			e.printStackTrace();
		}
		return false;
	}
}
