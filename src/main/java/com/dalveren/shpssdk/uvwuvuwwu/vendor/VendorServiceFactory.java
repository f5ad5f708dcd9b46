/*
 * Picks one identifier provider for the device once, when the class is first loaded, and sends
 * every availability check and id request to it. The lower-cased Build.MANUFACTURER is matched
 * against a fixed set of decoded names to give a type number from 0 to 16, and that number selects
 * a BaseIdProvider subclass. Several numbers share a subclass, and any unmatched or empty
 * manufacturer falls back to a plain BaseIdProvider. The choice is static state shared by all
 * callers and is never rebuilt, so the SdkController context must be ready before this class is
 * first touched.
 */
package com.dalveren.shpssdk.uvwuvuwwu.vendor;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.util.Locale;

import com.dalveren.shpssdk.codec.StringDecoder;
import com.dalveren.shpssdk.core.SdkController;
import com.dalveren.shpssdk.uvwuvuwwu.vendor.strategy.IdCallback;
import com.dalveren.shpssdk.uvwuvuwwu.vendor.strategy.ServiceChecker;
import com.dalveren.shpssdk.uvwuvuwwu.vendor.strategy.impl.BaseIdProvider;
import com.dalveren.shpssdk.uvwuvuwwu.vendor.strategy.impl.ComponentServiceProvider;
import com.dalveren.shpssdk.uvwuvuwwu.vendor.strategy.impl.ContentClientIdProvider;
import com.dalveren.shpssdk.uvwuvuwwu.vendor.strategy.impl.ContentProviderIdProvider;
import com.dalveren.shpssdk.uvwuvuwwu.vendor.strategy.impl.CursorIdProvider;
import com.dalveren.shpssdk.uvwuvuwwu.vendor.strategy.impl.LegacyComponentServiceProvider;
import com.dalveren.shpssdk.uvwuvuwwu.vendor.strategy.impl.PackageServiceProvider;
import com.dalveren.shpssdk.uvwuvuwwu.vendor.strategy.impl.ReflectionIdProvider;
import com.dalveren.shpssdk.uvwuvuwwu.vendor.strategy.impl.ServiceIdProvider;
import com.dalveren.shpssdk.uvwuvuwwu.vendor.strategy.impl.SignatureIdProvider;
import com.dalveren.shpssdk.uvwuvuwwu.vendor.strategy.impl.ComponentIdProvider;

@SuppressWarnings("unused")
public final class VendorServiceFactory {
	/**
	 * Built during class initialisation from the SdkController context, so any exception thrown
	 * here surfaces as a failure to initialise this class.
	 */
	private static final ServiceChecker service = createService(SdkController.getInstance().getContext());

	/**
	 * The answer comes from the chosen provider's own check, not from the manufacturer match
	 * alone; a matched vendor can still report false.
	 */
	public static boolean isAvailable() {
		return service.isAvailable();
	}

	/**
	 * A null callback is dropped silently, so the caller gets no failure callback either;
	 * otherwise the provider decides which callback runs.
	 */
	public static void requestId(final IdCallback callback) {
		if (callback == null)
			return;
		service.fetchId(callback);
	}

	private static ServiceChecker createService(final Context context) {
		final String manufacturer = Build.MANUFACTURER;
		// Locale.ROOT keeps lower-casing independent of the user's language, so the hashes below
		// stay stable. A null or empty manufacturer becomes the empty string, which matches no
		// case and leaves the type at -1.
		final String vendor = TextUtils.isEmpty(manufacturer) ? "" : manufacturer.toLowerCase(Locale.ROOT);
		// Map the lower-cased manufacturer to a provider type
		int vendorType = -1;
		// Each case matches a precomputed String.hashCode value and then confirms with equals,
		// because distinct strings can share a hash. A hash match with a different string leaves
		// the type at -1.
		switch (vendor.hashCode()) {
			case -1619859642:
				if (vendor.equals(StringDecoder.decode("141914141E051D17051D", "vuuwuvuvw"))) {
					vendorType = 14;
				}
				break;
			case -1320380160:
				if (vendor.equals(StringDecoder.decode("181B13071B0205", "wuvwwwvvv"))) {
					vendorType = 4;
				}
				break;
			case -1206476313:
				if (vendor.equals(StringDecoder.decode("1D031701101F", "uvvvuvvuu"))) {
					vendorType = 0;
				}
				break;
			case -1106355917:
				if (vendor.equals(StringDecoder.decode("1910191A0018", "uuwuvwvvu"))) {
					vendorType = 8;
				}
				break;
			case -934971466:
				if (vendor.equals(StringDecoder.decode("0513161A1A13", "wvwvwvuvu"))) {
					vendorType = 3;
				}
				break;
			case -759499589:
				if (vendor.equals(StringDecoder.decode("0E1F141A1A1C", "vvuuwuuuu"))) {
					vendorType = 13;
				}
				break;
			case -151720945:
				if (vendor.equals(StringDecoder.decode("1B1A031A1B190417", "vuwuwvvvu"))) {
					vendorType = 9;
				}
				break;
			case 120939:
				if (vendor.equals(StringDecoder.decode("0C0210", "vvuuvuuwv"))) {
					vendorType = 5;
				}
				break;
			case 3003984:
				if (vendor.equals(StringDecoder.decode("14050204", "uvwwuuvvw"))) {
					vendorType = 15;
				}
				break;
			case 3418016:
				if (vendor.equals(StringDecoder.decode("19070519", "vwuvuvwww"))) {
					vendorType = 2;
				}
				break;
			case 3540212:
				if (vendor.equals(StringDecoder.decode("0405031F", "wvvvvvuuv"))) {
					vendorType = 7;
				}
				break;
			case 3620012:
				if (vendor.equals(StringDecoder.decode("011F0019", "wvvvwvwuw"))) {
					vendorType = 12;
				}
				break;
			case 99462250:
				if (vendor.equals(StringDecoder.decode("1E18191905", "vwwvwvuuu"))) {
					vendorType = 1;
				}
				break;
			case 103777484:
				if (vendor.equals(StringDecoder.decode("1A131C0C03", "wvuvvwuvv"))) {
					vendorType = 11;
				}
				break;
			case 105170387:
				if (vendor.equals(StringDecoder.decode("1902151E16", "wwwwwuwwv"))) {
					vendorType = 16;
				}
				break;
			case 193938747:
				if (vendor.equals(StringDecoder.decode("1012050418121905", "vwwvuwvvv"))) {
					vendorType = 6;
				}
				break;
			case 1864941562:
				if (vendor.equals(StringDecoder.decode("04141B06021B12", "wuvuwuuvu"))) {
					vendorType = 10;
				}
				break;
			default:
				break;
		}
		// Types map to subclasses many-to-one: for example 2, 3 and 4 all get a
		// SignatureIdProvider, while 10, 11, 12, 15 and 16 each get their own class.
		BaseIdProvider provider;
		switch (vendorType) {
			case 0:
			case 1:
				provider = new PackageServiceProvider(context);
				break;
			case 2:
			case 3:
			case 4:
				provider = new SignatureIdProvider(context);
				break;
			case 5:
			case 6:
			case 7:
				provider = new ServiceIdProvider(context);
				break;
			case 8:
			case 9:
				provider = new LegacyComponentServiceProvider(context);
				break;
			case 10:
				provider = new ComponentServiceProvider(context);
				break;
			case 11:
				provider = new CursorIdProvider(context);
				break;
			case 12:
				provider = new ContentProviderIdProvider(context);
				break;
			case 13:
			case 14:
				provider = new ReflectionIdProvider(context);
				break;
			case 15:
				provider = new ComponentIdProvider(context);
				break;
			case 16:
				provider = new ContentClientIdProvider(context);
				break;
			// Reached for -1, that is, for any manufacturer not matched above.
			default:
				provider = new BaseIdProvider(context);
				break;
		}
		return provider;
	}
}
