package com.cisco.uc.core.provider.cup.utils;

import org.jivesoftware.smack.util.StringUtils;

public class XMPPEscape {
	/**
	 * Null input is returned as null.
	 */
	public static String escapeForXML(String str) {
    	if (str != null){
	    	str = StringUtils.escapeForXML(str);
	    	// Runs after the library escape, which would otherwise escape the ampersand of &apos;
	    	// a second time.
	    	str = str.replaceAll("'", "&apos;");
    	}
    	return str;
    }

}
