/*
 * Supplies BaseIdProvider hooks that bind by action and package rather than by explicit component.
 * The intent names an action and limits it to one package, and the request parcel carries an
 * interface token after the base content. isAvailable needs two things: the package must be
 * installed, and at least one service must resolve for a second action-and-package intent built
 * the same way.
 */
package com.dalveren.shpssdk.uvwuvuwwu.vendor.strategy.impl;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Parcel;

import com.dalveren.shpssdk.codec.StringDecoder;
import com.dalveren.shpssdk.core.SdkLog;

import java.util.List;

@SuppressWarnings({"SameParameterValue", "WeakerAccess", "BooleanMethodIsAlwaysInverted"})
public final class PackageServiceProvider extends BaseIdProvider {
	public PackageServiceProvider(Context context) {
		super(context);
	}

	@Override
	public Intent createIntent() {
		// Setting the package restricts resolution to that one app; newer Android versions require
		// this for service intents that name only an action.
		final Intent intent = new Intent(StringDecoder.decode("141918590018111E04591905121B1310011E14135B3825323B3E332429263227213C3432","wvuwuwuww"));
		intent.setPackage(StringDecoder.decode("15181A591D021401101F591F001C13","vwwwuwuvu"));
		return intent;
	}

	@Override
	public Parcel createRequestData() {
		// The token is appended after whatever the base class has already written.
		final Parcel data = super.createRequestData();
		data.writeInterfaceToken(StringDecoder.decode("15181859031A111C0658180512181110031C15125B161F11195B3A06121B3313031C16103F131019021C131C1004241005001C1610","vwuwvuuuu"));
		return data;
	}

	@Override
	public boolean isAvailable() {
		try {
			final Context context = this.context;
			if (context != null) {
				final PackageManager manager = context.getPackageManager();
				// Called only so that it throws when the package is missing, which sends control
				// to the catch and a false result.
				manager.getPackageInfo(StringDecoder.decode("14191A5B1D031601121E581F021C12","wvwuuvwvw"), 0);
				final Intent intent = new Intent(StringDecoder.decode("151A18580318111C04581A0513181310031E15105B3926323B3C33252A263324213C3632","vuuvvwuuw"));
				intent.setPackage(StringDecoder.decode("15181B5B1E021400101F591E021F13","vwvuvwuwu"));
				// An empty list means no service matches the intent, which gives false.
				final List list = manager.queryIntentServices(intent, 0);
				return !list.isEmpty();
			}
		} catch (final Throwable e) {
			SdkLog.logWarnTrace(e);
		}
		return false;
	}


}
