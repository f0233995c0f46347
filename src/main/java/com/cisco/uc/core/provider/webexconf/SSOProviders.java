package com.cisco.uc.core.provider.webexconf;

import org.apache.commons.lang.StringUtils;

public class SSOProviders {
	
	public static  String MEETING_PLACE = "MeetingPlace";
	

	/**
	 * @param ssoProvider 
	 * @return true if ssoProvider is MeetingPlace, false otherwise
	 */
	public static boolean isMeetingPlace(String ssoProvider){
		// Case-insensitive, and a null provider gives false.
		return StringUtils.equalsIgnoreCase(MEETING_PLACE, ssoProvider);	
	}
	
	
}
