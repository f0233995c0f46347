package com.cisco.uc.core.provider.contact.ldap;

import com.cisco.uc.core.common.contact.ContactDataCore;
import com.cisco.uc.core.common.utils.PhoneNumberUtils;

import org.apache.commons.lang.StringUtils;

/**
 * Methods for determining if phone numbers are owned by contacts.
 * 
 */
class ContactPhoneNumberChecker {
	
	/**
	 * Is this phone number owned by this contact per the business number.
	 * 
	 * @param contact The contact being searched.
	 * @param phone The phone number.
	 * @return True if the phone number is owned by this contact. 
	 */
	static boolean isBusinessPhoneNumberOwnedByContact(ContactDataCore contact, String phone) {

		// filter out null, empty or blank phone numbers
		if (StringUtils.isBlank(phone)) {
			return false;
		}
		
		// filter out null contacts
		if (contact == null) {
			return false;
		}

		// exact phone number match
		phone = PhoneNumberUtils.removeInvalidPhoneNumberCharacters(phone);
		// A blank stored number never matches, so two blank values are never treated as equal.
		if (StringUtils.isNotBlank(contact.getBusinessPhone()) && StringUtils.equalsIgnoreCase(PhoneNumberUtils
				.removeInvalidPhoneNumberCharacters(contact.getBusinessPhone()), 
				phone)) {
			return true;
		}
		
		return false;
		
	}
	
	/**
	 * Is this phone number owned by this contact per the home number.
	 * 
	 * @param contact The contact being searched.
	 * @param phone The phone number.
	 * @return True if the phone number is owned by this contact. 
	 */
	static boolean isHomePhoneNumberOwnedByContact(ContactDataCore contact, String phone) {
		
		// filter out null, empty or blank phone numbers
		if (StringUtils.isBlank(phone)) {
			return false;
		}
		
		// filter out null contacts
		if (contact == null) {
			return false;
		}

		// exact phone number match
		phone = PhoneNumberUtils.removeInvalidPhoneNumberCharacters(phone);
		// Same rule as the business check, applied to the home number.
		if (StringUtils.isNotBlank(contact.getHomePhone()) && StringUtils.equalsIgnoreCase(PhoneNumberUtils
				.removeInvalidPhoneNumberCharacters(contact.getHomePhone()), 
				phone)) {
			return true;
		}
		
		return false;

	}
	
	/**
	 * Is this phone number owned by this contact per the mobile number.
	 * 
	 * @param contact The contact being searched.
	 * @param phone The phone number.
	 * @return True if the phone number is owned by this contact. 
	 */
	static boolean isMobilePhoneNumberOwnedByContact(ContactDataCore contact, String phone) {
		
		// filter out null, empty or blank phone numbers
		if (StringUtils.isBlank(phone)) {
			return false;
		}
		
		// filter out null contacts
		if (contact == null) {
			return false;
		}

		// exact phone number match
		phone = PhoneNumberUtils.removeInvalidPhoneNumberCharacters(phone);
		// Same rule as the business check, applied to the mobile number.
		if (StringUtils.isNotBlank(contact.getMobilePhone()) && StringUtils.equalsIgnoreCase(PhoneNumberUtils
				.removeInvalidPhoneNumberCharacters(contact.getMobilePhone()), 
				phone)) {
			return true;
		}
		
		return false;

	}
	
	/**
	 * Is this phone number owned by this contact per the other number.
	 * 
	 * @param contact The contact being searched.
	 * @param phone The phone number.
	 * @return True if the phone number is owned by this contact. 
	 */
	static boolean isOtherPhoneNumberOwnedByContact(ContactDataCore contact, String phone) {
		
		// filter out null, empty or blank phone numbers
		if (StringUtils.isBlank(phone)) {
			return false;
		}
		
		// filter out null contacts
		if (contact == null) {
			return false;
		}

		// exact phone number match
		phone = PhoneNumberUtils.removeInvalidPhoneNumberCharacters(phone);
		// Same rule as the business check, applied to the other number.
		if (StringUtils.isNotBlank(contact.getOtherPhone()) && StringUtils.equalsIgnoreCase(PhoneNumberUtils
				.removeInvalidPhoneNumberCharacters(contact.getOtherPhone()), 
				phone)) {
			return true;
		}
		
		return false;
		
	}
	
	/**
	 * Is this phone number owned by this contact per any of the phone number sources.
	 * 
	 * @param contact The contact being searched.
	 * @param phone The phone number.
	 * @return True if the phone number is owned by this contact. 
	 */
	static boolean isPhoneNumberOwnedByContact(ContactDataCore contact, String phone) {
		
		// True if any of the four stored numbers matches after cleanup. The checks run in order
		// business, home, mobile, other and stop at the first match. A blank phone or null contact
		// gives false.
		boolean result = 
				isBusinessPhoneNumberOwnedByContact(contact, phone)
				|| isHomePhoneNumberOwnedByContact(contact, phone)
				|| isMobilePhoneNumberOwnedByContact(contact, phone)
				|| isOtherPhoneNumberOwnedByContact(contact, phone);
		
		return result;		
	}
	

}
