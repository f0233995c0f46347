package com.cisco.uc.core.provider.deskphone.phone.util;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

public class PhoneFormatter {

	/**
	 * LoggingMgr ignores the package name passed here and returns the shared DeskphoneProvider
	 * logger.
	 */
	static Logger logger = LoggingMgr.getLogger(PhoneFormatter.class
			.getPackage().getName());

	// Set up letters mapping in numbers
	static char[] lettersInNumbers = { '2', '2', '2', '3', '3', '3', '4', '4',
			'4', '5', '5', '5', '6', '6', '6', '7', '7', '7', '7', '8', '8',
			'8', '9', '9', '9', '9' };
	/**
	 * isValidPhoneNumber accepts these separators. formatPhoneNumber drops them all, except a '+'
	 * in the first position.
	 */
	static char[] validSpecialChars = { '-', '+', '(', ')', ' ', '.' };

	/**
	 * Check if the character is in the char array.
	 * 
	 * @param c
	 * @param a
	 * @return True if the character found in the char array otherwise false
	 */
	private static boolean contains(char c, char[] a) {
		int i = 0;

		for (i = 0; i < a.length; i++) {
			if (c == a[i])
				return true;
		}

		return false;
	}

	/**
	 * Check if the phone is valid phone number. Only letters, digits and a
	 * few special characters are accepted.
	 * 
	 * @param number
	 * @return True if it is a valid phone number otherwise false.
	 */
	public static boolean isValidPhoneNumber(String number) {
		// A null number throws NullPointerException here. Spaces go first, so a number made only
		// of spaces counts as empty and is rejected.
		String phone = trimSpacesInPhoneNumber(number);

		if (phone.length() == 0)
			return false;

		// Get the uppercase phone number
		phone = phone.toUpperCase();
		for (int i = 0; i < phone.length(); i++) {
			// Letters pass at any position. Dial characters such as '*' or '#' fail, because they
			// are not in validSpecialChars.
			if (!Character.isDigit(phone.charAt(i))
					&& (phone.charAt(i) < 'A' || phone.charAt(i) > 'Z')
					&& !contains(phone.charAt(i), validSpecialChars))
				return false;
		}

		return true;
	}

	/**
	 * Trims the spaces in the phone number.
	 * 
	 * @param phoneNumber
	 * @return Trimmed spaces
	 */
	public static String trimSpacesInPhoneNumber(String phoneNumber) {
		return phoneNumber.replaceAll(" ", "");
	}

	/**
	 * Trims the dashes in the phone number.
	 * 
	 * @param phoneNumber
	 * @return Trimmed dashes
	 */
	public static String trimDashInPhoneNumber(String phoneNumber) {
		return phoneNumber.replaceAll("-", "");
	}

	/**
	 * API will format the "phone number". It can also contain the URI i.e.
	 * "tel" information which needs to be formatted. Rules for formatting
	 * 1) Letters to Numbers: ABC --> 2 DEF --> 3 GHI --> 4 JKL --> 5 MNO --> 6
	 * PQRS --> 7 TUV --> 8 WXYZ --> 9 2)Dashes (-), spaces ( ), parentheses (()),
	 * '.' --> removed. 3)All alphabetic characters are capitalized. 4)'+' is
	 * retained only as the first character. e.g
	 * "+(1) 408-555 0000" ---> "+14085550000" "1-800-US..UKS" ---> "180087857"
	 * 
	 * @param number
	 * 
	 * @return Formatted phone number
	 */
	public static String formatPhoneNumber(String number) {
		// Spaces are removed before the index is checked, so " +1 408" still keeps its '+'. A null
		// number throws NullPointerException.
		String phone = trimSpacesInPhoneNumber(number);

		// We need to format the "tel" as well so format into uppercase so that
		// alphabets changes to numbers easily.
		phone = phone.toUpperCase();

		StringBuffer r = new StringBuffer();
		for (int i = 0; i < phone.length(); i++) {
			char c = phone.charAt(i);

			// The upper-casing above brings lowercase letters into this range. The index is the
			// offset from 'A': 'S' is 18, which maps to '7'.
			if (c >= 'A' && c <= 'Z')
				c = lettersInNumbers[c - 'A'];
			else if (contains(c, validSpecialChars)) {
				// the only valid postion to '+' is at the index 0
				if (i != 0 || c != '+')
					continue;
			}

			// Digits and any characters outside letters and validSpecialChars, such as '*' or '#',
			// are kept unchanged.
			r.append(c);
		}

		return r.toString();
	}

	/**
	 * Format the phone number in the NANP format
	 * 
	 * @param phone
	 * @return Formated phone number in the NANP
	 */
	public static String formatPhoneNumberInNANP(String phone) {
		// Returns null for null and for anything isNANPNumber rejects. The input must already be
		// digits only, because separators change the length.
		if (phone == null)
			return null;

		// Check if it is the valid NANP number
		if (isNANPNumber(phone)) {
			StringBuffer formattedPhoneNumber = null;
			// check the length of digit
			switch (phone.length()) {
			// For example, 5550000 becomes 555-0000.
			case 7:
				formattedPhoneNumber = new StringBuffer(phone.substring(0, 3));
				formattedPhoneNumber.append('-');
				formattedPhoneNumber.append(phone.substring(3));
				break;
			// For example, 4085550000 becomes 408-555-0000.
			case 10:
				formattedPhoneNumber = new StringBuffer(phone.substring(0, 3));
				formattedPhoneNumber.append('-');
				formattedPhoneNumber.append(phone.substring(3, 6));
				formattedPhoneNumber.append('-');
				formattedPhoneNumber.append(phone.substring(6));
				break;
			// For example, 14085550000 becomes 1-408-555-0000.
			case 11:
				formattedPhoneNumber = new StringBuffer();
				formattedPhoneNumber.append(phone.charAt(0));
				formattedPhoneNumber.append('-');
				formattedPhoneNumber.append(phone.substring(1, 4));
				formattedPhoneNumber.append('-');
				formattedPhoneNumber.append(phone.substring(4, 7));
				formattedPhoneNumber.append('-');
				formattedPhoneNumber.append(phone.substring(7));
				break;
			// Not reached while isNANPNumber admits only lengths 7, 10 and 11.
			default:
				// Don't format invalidLength:
				formattedPhoneNumber = new StringBuffer(phone);
				break;
			}

			// The guard skips building the message string when INFO is off.
			if (logger.isInfoEnabled())
				logger.log(Level.INFO,
						"Format the phone number in NANP: "
								+ formattedPhoneNumber);

			return new String(formattedPhoneNumber);
		} else
			return null;
	}

	/**
	 * Check if the phone is the valid NANP number NANP format
	 * 
	 * 
	 * @param phone
	 * @return True if it is a NANP format otherwise false
	 */
	public static boolean isNANPNumber(String phone) {
		// validate for null and empty string
		if ((phone == null) || (phone.length() == 0))
			return false;

		// validate for the number of digits (NNN-XXXX: short notation seven
		// digit, NNN-NNN-XXXX: ten digit, and 1+NNN-NNN-XXXX: Long notation
		// with eleven digit format)
		int numOfDigits = phone.length();
		// The length counts every character, so "555-0000" has 8 and fails.
		if ((numOfDigits != 7) && (numOfDigits != 10) && (numOfDigits != 11))
			return false;

		// Precondition: numOfDigits has to be within NANP format
		if (numOfDigits == 7 && (phone.charAt(0) < '2'))
			return false;

		// The area code starts at index 0 and the exchange at index 3. Both first characters must
		// be '2' or above.
		if (numOfDigits == 10 && ((phone.charAt(0) < '2')
				|| (phone.charAt(3) < '2')))
			return false;

		// The long form must start with '1'. The area code then starts at index 1 and the exchange
		// at index 4, each '2' or above.
		if (numOfDigits == 11 && ((phone.charAt(0) != '1')
				|| (phone.charAt(1) < '2') || (phone.charAt(4) < '2')))
			return false;

		// successfully the NANP format
		return true;
	}
	
    /**
     * Unlike formatPhoneNumber, letters are dropped rather than mapped, and '+' is kept at any
     * position. For example, "+1 (408) 555-0000" gives "+14085550000". Returns null for null, and
     * an empty string when nothing is kept.
     */
    public static String normalizeNumber(String number) {
        if ( null == number) {
             return null;
        }

        StringBuffer buf = new StringBuffer();

        for (int i = 0; i < number.length() ; i++) {
            char c = number.charAt(i);

            /* Keep only digits and the dial characters '+', '*' and '#'. */
            if ((( c >= '0') && (c <= '9')) ||
                (c == '+') ||
                (c == '*') ||
                (c == '#')){
                buf.append( c );
            }
        }
        return buf.toString();
    }
}
