/*
 * Holds a phone number together with its PreferredNumberCoreType. Both values are set in the
 * constructor and can be replaced through the setters.
 */
package com.cisco.uc.core.common.contact;

import java.io.Serializable;

public class PreferredNumberCoreData implements Serializable {

    public enum PreferredNumberCoreType {
        BUSINESS, MOBILE, HOME, UNKNOWN, OTHER, NOT_SET
    }

	private static final long serialVersionUID = 5488065362768001990L;

	public void setNumber(String number) {
		this.number = number;
	}
	
	public void setType(PreferredNumberCoreType type) {
		this.type = type;
	}
	private String number;
	private PreferredNumberCoreType type;
	
	public String getNumber() {
		return number;
	}
	
	public PreferredNumberCoreType getType() {
		return type;
	}
	
	public PreferredNumberCoreData(String number, PreferredNumberCoreType type) {
		this.type = type;
		this.number = number;
	}
	
	/**
	 * Renders as "[number: type]", for example "[5551234: MOBILE]"; a null number or type prints
	 * as null.
	 */
	public String toString() {
		return "[" + number + ": " + type + "]";
	}
}
