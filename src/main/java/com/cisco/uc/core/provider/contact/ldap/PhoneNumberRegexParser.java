/*
 * Spaces out a phone number, cleaned first by PhoneNumberUtils.removeInvalidPhoneNumberCharacters,
 * by adding a leading space and a space after each character. For "123" the result is " 1 2 3 "; a
 * blank cleaned number gives an empty string.
 */
package com.cisco.uc.core.provider.contact.ldap;

import com.cisco.uc.core.common.utils.PhoneNumberUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import org.apache.commons.lang.StringUtils;

public class PhoneNumberRegexParser {

	private static final Character WHITESPACE_FILTER_CHARACTER = new Character(' ');
	
	public static String getRegexForPhoneNumber(String originalPhoneNumber)
	{
		List<Character> characters = new ArrayList<Character>();
		String phoneNumber = PhoneNumberUtils.removeInvalidPhoneNumberCharacters(originalPhoneNumber);

		// each character of the number is surrounded by the whitespace filter character
		if (StringUtils.isNotBlank(phoneNumber))
		{
			characters.add(WHITESPACE_FILTER_CHARACTER);
			addPhoneNumberCharactersToList(phoneNumber, characters);
		}
		
		StringBuffer phoneNumberRegex = new StringBuffer();
		for (Character c : characters)
		{
			phoneNumberRegex.append(c);
		}

		return phoneNumberRegex.toString();
	}
	
	private static void addPhoneNumberCharactersToList(String phoneNumber, List<Character> characters)
	{
		// StringTokenizer splits on whitespace, so any spaces left in the number are dropped
		// rather than doubled.
		StringTokenizer st = new StringTokenizer(phoneNumber);
		char[] array = null;
		while (st.hasMoreElements())
		{
			array = st.nextToken().toCharArray();
			for (Character character : array)
			{
				if (character != null)
				{
					characters.add(character);
					characters.add(WHITESPACE_FILTER_CHARACTER);
				}
			}
		}
	}

}
