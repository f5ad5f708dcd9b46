/*
 * Obtains an identifier by querying a content URI and reading one named column from the first row.
 * isAvailable checks that a content provider authority resolves, and fetchId reports unsupported
 * when it does not. Otherwise fetchId reports success with a non-empty value, or a supported
 * failure with a fixed message or the exception text. The cursor is closed in finally whether or
 * not the query succeeded.
 */
package com.dalveren.shpssdk.uvwuvuwwu.vendor.strategy.impl;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.dalveren.shpssdk.codec.StringDecoder;
import com.dalveren.shpssdk.core.SdkLog;
import com.dalveren.shpssdk.uvwuvuwwu.vendor.strategy.IdCallback;
import com.dalveren.shpssdk.network.core.body.IoUtils;

public class CursorIdProvider extends BaseIdProvider {
	public CursorIdProvider(Context context) {
		super(context);
	}

	/**
	 * Returns null for a null or closed cursor, or when the column is absent, since getColumnIndex
	 * gives -1 in that case.
	 */
	private String readStringColumn(final Cursor cursor) {
		String value = null;
		if (cursor != null && !cursor.isClosed()) {
			// The result of moveToFirst is ignored. On an empty cursor, getString then runs with
			// no current row and throws, which fetchId catches and reports as a failure.
			cursor.moveToFirst();
			final int idx = cursor.getColumnIndex(StringDecoder.decode("0314190210","uuuwuuuwu"));
			if (idx >= 0) {
				value = cursor.getString(idx);
			}
		}
		return value;
	}

	@Override
	public void fetchId(final IdCallback callback) {
		if (callback == null || context == null)
			return;
		if (!isAvailable()) {
			callback.onFailure(false, null);
			return;
		}
		Cursor cursor = null;
		try {
			final Uri uri = Uri.parse(StringDecoder.decode("151919011319024C5859151818581A131F0D035811190F1A1358180613191C1204121D58","vvwuvwvvw"));
			// The decoded string is passed as a selection argument with a null selection, so its
			// use is left to the provider.
			cursor = context.getContentResolver().query(uri, null, null, new String[]{ StringDecoder.decode("19141E12","vuwvuuuvw") }, null);
			final String id = readStringColumn(cursor);
			if (TextUtils.isEmpty(id)) {
				callback.onFailure(true, StringDecoder.decode("121807030F","wuwwvwuuv"));
			} else {
				callback.onSuccess(id);
			}
		} catch (final Throwable e) {
			SdkLog.logWarnTrace(e);
			callback.onFailure(true, e.toString());
		} finally {
			// The cursor may still be null here if the query threw or returned null.
			IoUtils.closeQuietly(cursor);
		}
	}

	@Override
	public boolean isAvailable() {
		try {
			// context is not null-checked here; a null context throws, and the catch turns that
			// into false.
			final PackageManager manager = context.getPackageManager();
			if (manager != null) {
				// resolveContentProvider returns null when no provider owns the authority, giving
				// false.
				final ProviderInfo info = manager.resolveContentProvider(StringDecoder.decode("141918581A121E0C025910190F1A1259190712181C1204131C","wvuvwwwvw"), 0);
				return info != null;
			}
		} catch (final Throwable e) {
			SdkLog.logWarnTrace(e);
			e.printStackTrace();
		}

		return false;
	}
}
