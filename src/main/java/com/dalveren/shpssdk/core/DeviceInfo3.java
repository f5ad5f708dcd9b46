/*
 * Builds short text summaries of up to two phone slots and of the first network interface that has
 * a routable address. Each slot index is first checked with isSlotActive, then turned into a
 * subscription id by getSubscriptionId. That id is passed to a TelephonyManager method that
 * invokeTelephony finds by reflection. getSlotTypeSummary turns the returned numbers into labels
 * through getTypeLabel, and getSlotValues joins the returned strings. The method names are stored
 * encoded and decoded once at class load. Failures are caught and logged, so callers get partial
 * or empty strings rather than exceptions.
 */
package com.dalveren.shpssdk.core;

import android.content.Context;
import android.os.Build;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.dalveren.shpssdk.codec.StringDecoder;

import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;

public class DeviceInfo3 {

	/**
	 * Each of these three names is looked up in invokeTelephony as a TelephonyManager method
	 * taking a single int.
	 */
	private static final String SLOT_STATE_METHOD = StringDecoder.decode(
			"101003261C182402170310",
			"wuwuuuwvv");
	private static final String SLOT_VALUE_METHOD = StringDecoder.decode(
			"121201391202021A071E3805120517011A073B161812",
			"uwuwwvuuu");
	private static final String SLOT_TYPE_METHOD = StringDecoder.decode(
			"111003381003001A051D210E0610",
			"vuwvuwwuw");

	/**
	 * Returns the first subscription id for a slot index, or -1, and queries nothing below API 22.
	 * A SubscriptionManager method taking an int is called by reflection and its result is cast to
	 * int[]. Only element 0 is kept, so an empty array throws, the throw is caught and -1 is
	 * returned, as for any other reflection failure.
	 */
	private static int getSubscriptionId(Context context, int index) {

		int subscriptionId = -1;

		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {

				final SubscriptionManager subscriptionManager = (SubscriptionManager) context
						.getSystemService(StringDecoder.decode(
								"03131A12051E19180E280503150615041F07031F19192A051304011E1513",
								"wvvwuvvvw"));

				Class<?> subscriptionManagerClass = Class.forName(subscriptionManager.getClass().getName());

				Method getSubId = subscriptionManagerClass.getMethod(StringDecoder.decode(
						"1210022603153F12",
						"uuvuvwvvu"),
						new Class[]{int.class});

				Object ret = getSubId.invoke(subscriptionManager, index);

				if (ret != null) {
					subscriptionId = ((int[]) ret)[0];
				}
			}
		} catch (Throwable throwable) {
			throwable.printStackTrace();
		}

		return subscriptionId;
	}

	/**
	 * Checks indexes 0 and 1 and joins the labels of the active slots, putting a decoded separator
	 * only between labels. Example: slot 0 active with type 13 and slot 1 inactive yields only the
	 * label for 13, with no separator. A null type counts as 0, which gets the default label. A
	 * NumberFormatException from isSlotActive is caught here and returns whatever was built so
	 * far.
	 */
	public static String getSlotTypeSummary(Context context) {

		StringBuilder typeBuilder = new StringBuilder();

		try {

			for (int i = 0; i < 2; i++) {

				if (isSlotActive(context, i)) {

					if (typeBuilder.length() > 0) {
						typeBuilder.append(StringDecoder.decode("59", "uvwuvuvuu"));
					}

					final int subscriptionId = getSubscriptionId(context, i);

					Integer typeValue = (Integer) invokeTelephony(context, SLOT_TYPE_METHOD, subscriptionId);

					String typeLabel = getTypeLabel(typeValue != null ? typeValue : 0);

					typeBuilder.append(typeLabel);
				}

			}
		} catch (Throwable throwable) {
			SdkLog.logWarnTrace(throwable);
		}

		return typeBuilder.toString();
	}

	/**
	 * Calls the named method on the runtime class of the TelephonyManager with one int argument
	 * and returns its result. It returns null when the service, the lookup or the call fails.
	 * isSlotActive passes a slot index here, while the other callers pass a subscription id,
	 * including -1 unchanged.
	 */
	private static Object invokeTelephony(Context context, String methodName, int subscriptionId) {

		final TelephonyManager tm = (TelephonyManager) context.getSystemService(StringDecoder.decode(
				"071E191910",
				"wvvwuuwwv"));

		Object ret = null;

		try {
			Class<?> c = Class.forName(tm.getClass().getName());

			Method m = c.getMethod(methodName, int.class);

			ret = m.invoke(tm, subscriptionId);

			if (ret != null) {
				return ret;
			}
		} catch (Throwable throwable) {
			throwable.printStackTrace();
		}

		return null;
	}

	/**
	 * Uses the same loop as getSlotTypeSummary but joins string results. The separator is written
	 * before the value is checked, so with two active slots whose values are "A" and "" the result
	 * is "A" followed by the separator.
	 */
	public static String getSlotValues(Context context) {

		StringBuilder valueBuilder = new StringBuilder();

		String value = null;

		try {

			for (int i = 0; i < 2; i++) {

				if (isSlotActive(context, i)) {

					if (valueBuilder.length() > 0) {
						valueBuilder.append(StringDecoder.decode("5B", "wvvwuwuww"));
					}

					final int subscriptionId = getSubscriptionId(context, i);

					value = (String) invokeTelephony(context, SLOT_VALUE_METHOD, subscriptionId);

					if (!TextUtils.isEmpty(value)) {
						valueBuilder.append(value);
					}
				}
			}
		} catch (Throwable throwable) {
			SdkLog.logWarnTrace(throwable);
		}

		return valueBuilder.toString();
	}

	/**
	 * Maps a numeric type to a decoded label. 5, 6 and 12 share one label, and 0, 19 and every
	 * other unlisted value get the default label.
	 */
	private static String getTypeLabel(int value) {

		String ret;

		switch (value) {
			case 1:
				ret = StringDecoder.decode("32252524", "uuwwwwuvv");
				break;
			case 2:
				ret = StringDecoder.decode("33333032", "vwwwvwvuu");
				break;
			case 3:
				ret = StringDecoder.decode("223A2225", "wwvvwwuwv");
				break;
			case 4:
				ret = StringDecoder.decode("35313A37", "vuwvvuuuw");
				break;
			case 5:
			case 6:
			case 12:
				ret = StringDecoder.decode("30213139", "uwuvvvwww");
				break;
			case 7:
				ret = StringDecoder.decode("242321", "vwuwwvwvu");
				break;
			case 8:
				ret = StringDecoder.decode("3F25332736", "wvwwwuvvu");
				break;
			case 9:
				ret = StringDecoder.decode("3F26202536", "wuuuwuvuv");
				break;
			case 10:
				ret = StringDecoder.decode("3E242536", "vwuwvuwvv");
				break;
			case 11:
				ret = StringDecoder.decode("3E313338", "wuvvvvwwu");
				break;
			case 13:
				ret = StringDecoder.decode("3A2233", "vvvuwuuwu");
				break;
			case 14:
				ret = StringDecoder.decode("303D272532", "uuuuvwvvw");
				break;
			case 15:
				ret = StringDecoder.decode("3E26273726", "vuwvvvuuu");
				break;
			case 16:
				ret = StringDecoder.decode("30253A", "wvwwwwwwu");
				break;
			case 17:
				ret = StringDecoder.decode("2331292536313837", "wuvvuuuvv");
				break;
			case 18:
				ret = StringDecoder.decode("3E213A373B", "wvvvuuuvv");
				break;
			case 20:
				ret = StringDecoder.decode("3B24", "uvuuwuvvw");
				break;
			default:
				ret = StringDecoder.decode("201B1E1919011B", "uuuwvvuwu");
				break;
		}

		return ret;
	}

	/**
	 * Returns the display name of the first interface that owns an address which is neither
	 * loopback nor link-local. The labeled break leaves both loops at that first match. If no
	 * interface qualifies, or the enumeration throws, the result is "" rather than null.
	 */
	public static String getActiveInterfaceName() {
		String name = null;
		try {
			Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
			top:
			while (interfaces.hasMoreElements()) {
				NetworkInterface intf = interfaces.nextElement();
				Enumeration<InetAddress> addrs = intf.getInetAddresses();
				while (addrs.hasMoreElements()) {
					InetAddress addr = addrs.nextElement();
					if (!addr.isLoopbackAddress() && !addr.isLinkLocalAddress()) {
						name = intf.getDisplayName();
						break top;
					}
				}
			}
		} catch (Throwable throwable) {
			SdkLog.logWarnTrace(throwable);
		}
		return TextUtils.isEmpty(name) ? "" : name;
	}

	/**
	 * A slot counts as active when the reflected call returns text that parses to an int other
	 * than 0 or 1, and as inactive when the call returns null. Example: 5 gives true and 1 gives
	 * false. Non-numeric text makes Integer.parseInt throw, and this method does not catch it.
	 */
	private static boolean isSlotActive(Context context, int slotIndex) {

		boolean activated = false;

		final Object invokeObj = invokeTelephony(context, SLOT_STATE_METHOD, slotIndex);

		if (invokeObj != null) {
			final int status = Integer.parseInt(invokeObj.toString());

			if (status != 1 && status != 0) {
				activated = true;
			}
		}

		return activated;
	}
}
