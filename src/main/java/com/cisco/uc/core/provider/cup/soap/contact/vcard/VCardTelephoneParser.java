/*
 * Sorts a TEL line into a contact phone field using the type and media in its raw key. For
 * example, TYPE=WORK,CELL sets the mobile phone and HOME sets the home phone; keys with fewer than
 * three parts are ignored.
 */
package com.cisco.uc.core.provider.cup.soap.contact.vcard;

import com.cisco.uc.core.common.contact.ContactDataCore;

import org.apache.log4j.Logger;

public class VCardTelephoneParser {
	
	protected static final Logger logger = Logger.getLogger("CUPSoapProvider");
	
	public static void parse(VCardProperty vkey, ContactDataCore contact, String number, String rawKey) {
		
		String delims = "[;=]+";
		// TEL;TYPE=X-CUSTOM1,VOICE;X-LABEL=Desk splits into TEL, TYPE, X-CUSTOM1,VOICE, X-LABEL
		// and Desk, so part 2 holds the type and media and part 4 holds the label.
		String[] tokens = rawKey.split(delims);
		String phoneType = "";
		if (tokens.length > 2) {
			phoneType = tokens[2];
			String media = "";
			String label = "";
			String[] typeTokens = phoneType.split(",");
			if (typeTokens.length > 1) {
				phoneType = typeTokens[0];
				media  = typeTokens[1];
			}
			if (tokens.length > 4) {
				label = tokens[4];
			}
			
			if (phoneType.equalsIgnoreCase("WORK")) {
				
				if (media.equalsIgnoreCase("VOICE")) {
					contact.setBusinessPhone(number);
				} else if (media.equalsIgnoreCase("CELL")) {
					contact.setMobilePhone(number);
				} else if (media.equalsIgnoreCase("TYPE=HOME,VOICE")) {
					contact.setHomePhone(number);
				} else if (media.equalsIgnoreCase("X-OTHER")) {
					contact.setOtherPhone(number);
				}
			} else if(phoneType.startsWith("HOME")){
				contact.setHomePhone(number);
			} else if (phoneType.startsWith("X-CUSTOM")) {
				contact.getAdditionalPersonalData().addPhoneDetails(number, label);
			}
		}
	}
}
