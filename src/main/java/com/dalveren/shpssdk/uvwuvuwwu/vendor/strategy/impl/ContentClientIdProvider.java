/*
 * Reads an identifier by calling a method on a content provider through a ContentProviderClient,
 * and only on API 29 or later. fetchId reports unsupported below that level. It succeeds only when
 * the returned Bundle has status 0 and a non-empty id; any other outcome is a supported failure
 * carrying either a fixed message or the exception text. The client is released in finally on
 * every path where it was acquired.
 */
package com.dalveren.shpssdk.uvwuvuwwu.vendor.strategy.impl;

import android.content.ContentProviderClient;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.dalveren.shpssdk.codec.StringDecoder;
import com.dalveren.shpssdk.core.SdkLog;
import com.dalveren.shpssdk.uvwuvuwwu.vendor.strategy.IdCallback;

public class ContentClientIdProvider extends BaseIdProvider {
	public ContentClientIdProvider(Context context) {
		super(context);
	}

	@Override
	public void fetchId(final IdCallback callback) {
		// With no callback or no context the method returns without any callback.
		if (callback == null || context == null)
			return;
		if (!isAvailable()) {
			callback.onFailure(false, null);
			return;
		}
		ContentProviderClient client = null;
		try {
			final Uri uri = Uri.parse(StringDecoder.decode("16181B031218024F595A141B591903141C175B1E111219021F010F5A1E111219021F010F","uwuwwvvuv"));
			// acquireContentProviderClient returns null when no provider serves the URI, which
			// falls through to the fixed failure below.
			client = context.getContentResolver().acquireContentProviderClient(uri);
			if (client != null) {
				final Bundle bundle = client.call(StringDecoder.decode("1013013A373C31","wvuuvuuww"), null, null);
				// The default of -1 treats a missing status key as failure; only a status of
				// exactly 0 counts as success.
				if (bundle != null && bundle.getInt(StringDecoder.decode("161A1213","uuvvwuvuv"), -1) == 0) {
					String id = bundle.getString(StringDecoder.decode("1C11","uuuwvuvuv"));
					if (!TextUtils.isEmpty(id)) {
						callback.onSuccess(id);
						return;
					}
				}
			}
			callback.onFailure(true, StringDecoder.decode("131B05010C","vvuuuwvuu"));
		} catch (final Throwable e) {
			SdkLog.logWarnTrace(e);
			callback.onFailure(true, e.toString());
		} finally {
			if (client != null) {
				try {
					// close() exists from API 24; older levels must use release() instead.
					if (Build.VERSION.SDK_INT >= 24) {
						client.close();
					} else {
						client.release();
					}
				} catch (final Throwable ignored) {
				}
			}
		}
	}

	@Override
	public boolean isAvailable() {
		return Build.VERSION.SDK_INT >= 29;
	}
}
