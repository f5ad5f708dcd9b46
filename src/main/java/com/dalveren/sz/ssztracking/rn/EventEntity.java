package com.dalveren.sz.ssztracking.rn;

import com.dalveren.sdk.bean.JsonBean;

/**
 * data class for sending report json from rn
 */
public class EventEntity extends JsonBean {
	/**
	 * Filled by Gson from the JSON string sent over the React Native bridge.
	 */
	public int eventId;
	public int sceneId;
	// timestamp
	public long timestamp;
	// content
	public String jsonString;
}
