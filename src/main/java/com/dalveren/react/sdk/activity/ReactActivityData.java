/*
 * Builds an immutable launch description for a React screen through Builder: bundle name, module
 * name, raw props JSON, an enter type and two settings read from that JSON. Builder.propsString
 * parses the props into PropsString and derives useFabric and softInputMode from it, which is the
 * only way either of those two can leave its default.
 */
package com.dalveren.react.sdk.activity;

import com.dalveren.navigator.DownloadResult;
import com.dalveren.react.sdk.util.GsonUtil;

public class ReactActivityData extends DownloadResult {

	private String bundleName;
	private String moduleName;
	private String propsString;
	private String softInputMode = "";
	private int enterType;
	private boolean useFabric;

	public String getBundleName() {
		return bundleName;
	}

	public int getEnterType() {
		return enterType;
	}

	public String getModuleName() {
		return moduleName;
	}

	public String getPropsString() {
		return propsString;
	}

	public String getSoftInputMode() {
		return softInputMode;
	}

	public boolean isUseFabric() {
		return useFabric;
	}

	/**
	 * Shape read from the props JSON; no code here sets its fields, only the parser fills them.
	 */
	public static class PropsString {
		private boolean disableFabric = false;
		private String softInputMode = "";

		private PropsString() {
		}
	}

	private ReactActivityData(ReactActivityData.Builder builder) {
		bundleName = builder.bundleName;
		moduleName = builder.moduleName;
		propsString = builder.propsString;
		enterType = builder.enterType;
		useFabric = builder.useFabric;
		softInputMode = builder.softInputMode;
	}

	public static final class Builder {
		private String bundleName;
		private String moduleName;
		private String propsString;
		private int enterType;
		/**
		 * Defaults to true; only props JSON with disableFabric set to true turns it off.
		 */
		private boolean useFabric = true;
		private String softInputMode = "";

		public Builder() {

		}

		public ReactActivityData build() {
			return new ReactActivityData(this);
		}

		public ReactActivityData.Builder bundleName(String bundleName) {
			this.bundleName = bundleName;
			return this;
		}

		public ReactActivityData.Builder enterType(int enterType) {
			this.enterType = enterType;
			return this;
		}

		public ReactActivityData.Builder moduleName(String moduleName) {
			this.moduleName = moduleName;
			return this;
		}

		public ReactActivityData.Builder propsString(String propsString) {
			this.propsString = propsString;
			// For example {"disableFabric":true,"softInputMode":"adjustResize"} gives useFabric
			// false and softInputMode adjustResize; if parsing returns null, both keep their
			// current values.
			PropsString propsString1 = GsonUtil.GSON.fromJson(propsString, PropsString.class);
			if (propsString1 != null) {
				this.useFabric = !propsString1.disableFabric;
				this.softInputMode = propsString1.softInputMode;
			}
			return this;
		}


	}

}
