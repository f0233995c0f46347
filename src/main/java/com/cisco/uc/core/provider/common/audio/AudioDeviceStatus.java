package com.cisco.uc.core.provider.common.audio;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

/**
 * describes availability status of the specified device
 */
public enum AudioDeviceStatus {
	// When the device ON/OFF status can't be reported, put UNKNOWN. 
	ON(1), OFF(0), UNKNOWN(-1);

	private int code;

	private AudioDeviceStatus(int value) {
		this.code = value;
	}

	public int getCode() {
		return code;
	}

	// lookup

	private static final Map<Integer, AudioDeviceStatus> lookup = new HashMap<Integer, AudioDeviceStatus>();

	static {
		for (AudioDeviceStatus ads : EnumSet.allOf(AudioDeviceStatus.class)) {
			// Codes must stay distinct; a repeated code maps to the later constant.
			lookup.put(ads.getCode(), ads);
		}
	}

	/**
	 * Returns null for any code other than 1, 0 or -1.
	 */
	public static AudioDeviceStatus get(int code) {
		return lookup.get(code);
	}

}
