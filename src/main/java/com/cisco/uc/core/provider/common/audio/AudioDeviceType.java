/*
 * Enumerates audio device kinds, each with a fixed integer code, and maps codes back to constants
 * through a static table that is filled once when the class loads.
 */
package com.cisco.uc.core.provider.common.audio;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

/**
 * describes possible device types
 */
public enum AudioDeviceType {
	HANDSET( 0 ),
	HEADSET( 1 ),
	SPEAKER( 2 ),
	RINGER( 3 ),
	ALLMIC_INTSPKR( 4 ),
	INTMIC_EXTSPKR( 5 ),
	ALLMIC_EXTSPKR( 6 ),	
	NONE( 7 ),
	HANDSET_SPEAKER( 8 ),
	DIM( 9 );
	
	private int code;
	
	private AudioDeviceType( int value ) {
		this.code = value;
	}
	
	public int getCode() {
		return code;
	}
	
	// lookup
	
	private static final Map<Integer,AudioDeviceType> lookup	= new HashMap<Integer,AudioDeviceType>();
	
	static {
		for ( AudioDeviceType adt : EnumSet.allOf( AudioDeviceType.class ) ) {
			lookup.put( adt.getCode(), adt );
		}
	}
	
	/**
	 * Returns null for any code with no constant, for example 10 or -1.
	 */
	public static AudioDeviceType get( int code ) { 
		return lookup.get( code );
	}
	
}
