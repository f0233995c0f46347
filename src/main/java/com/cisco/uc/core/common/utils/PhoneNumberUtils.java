package com.cisco.uc.core.common.utils;

import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;

public class PhoneNumberUtils {

	/**
	 * Valid characters which can be in user phone numbers
	 */
	private static final Character[] validPhoneNumberCharacters = {'0','1','2','3','4','5','6','7','8','9','+','#','*'};
	
	
	/**
	 * Remove all invalid characters from phone number
	 * @param phoneNumber whose invalid characters should be removed.
	 * @return Phone number without invalid characters
	 */
	public static String removeInvalidPhoneNumberCharacters(String phoneNumber) {
		// Null, empty and whitespace-only input all give "".
		if(StringUtils.isBlank(phoneNumber)) {
			return "";
		}
		
		char[] phoneNumberCharacters = phoneNumber.toCharArray();
		StringBuffer modifiedPhoneNumber = new StringBuffer();
		for(Character character : phoneNumberCharacters) {
			if(getValidPhoneNumberCharacters().contains(character)) {
				modifiedPhoneNumber.append(character);
			} 
		}
		return modifiedPhoneNumber.toString();
	}
		
	
	
	/**
	 * A new mutable set each call, so a caller may change its copy without affecting others.
	 */
	public static Set<Character> getValidPhoneNumberCharacters() {
		Set<Character> validCharacterSet = new HashSet<Character>();
		for(int i = 0;i<validPhoneNumberCharacters.length;i++) {
			validCharacterSet.add(validPhoneNumberCharacters[i]);
		}
		return validCharacterSet;
	}
	
	/**
	 * Defines whether the phone number is searchable or not
	 * @param phoneNumber 
	 * @param phoneNumberMinLengthForSearches phone number min length 
	 * @return true if the searchable criteria matches else false
	 */

	public static boolean isSearchablePhoneNumber(String phoneNumber, int phoneNumberMinLengthForSearches) {
		if (StringUtils.isBlank(phoneNumber)) {
			return false;
		}
		// Measured on the raw string, so separators count toward the minimum.
		if (phoneNumber.length() < phoneNumberMinLengthForSearches) {
			return false;
		}

		Set<Character> characterSet = getValidPhoneNumberCharacters();
		StringBuffer characters = new StringBuffer();
		for (Character c : characterSet) {
			characters = characters.append(c);
		}
		// separators are only allowed when there are more valid characters than the minimum length
		if (removeInvalidPhoneNumberCharacters(phoneNumber).length() > phoneNumberMinLengthForSearches) {
			characters.append(" ");
			characters.append("-");
			characters.append("(");
			characters.append(")");
			characters.append("[");
			characters.append("]");
		}

		// Any other character, such as a letter or '.', makes the number unsearchable.
		return StringUtils.containsOnly(phoneNumber, characters.toString());
	}
	
	/**
	 * True only if every character is a digit or '+', in any position or count, so "1+2" passes.
	 */
	public static boolean isValidRTXPhoneNumber(String phoneNumber) {	
		if (StringUtils.isBlank(phoneNumber)) {
			return false;
		}

		String regEx = "[^0-9\\+]";
		Pattern p = Pattern.compile(regEx);
		Matcher m = p.matcher(phoneNumber);
		return !m.find();
	}

	
	
}
