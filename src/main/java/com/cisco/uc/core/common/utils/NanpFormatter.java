/*
 * Checks and reshapes phone number strings. isValidPhoneNumber and formatPhoneNumber accept
 * digits, letters and a few separators, and formatPhoneNumber turns letters into keypad digits
 * through lettersInNumbers. isNANPNumber tests the 11- or 12-character North American shape that
 * formatPhoneNumberInNANP then splits into spaced groups. normalizeNumber keeps only dialable
 * characters, and no method holds state beyond the constant tables and a logger.
 */
package com.cisco.uc.core.common.utils;

import com.cisco.uc.core.common.logging.voicemail.LoggingMgr;

import org.apache.commons.logging.Log;

public class NanpFormatter {

    /**
     * Linear scan that returns true as soon as c equals an element of a.
     */
    private static boolean contains(char c, char[] a) {
        for (int i = 0; i < a.length; i++) if (c == a[i]) return true;
        return false;
    }

    static Log logger = LoggingMgr.getLogger(NanpFormatter.class.getPackage().getName());

    static char[] lettersInNumbers = {
            '2', '2', '2', '3', '3', '3', '4', '4', '4',
            '5', '5', '5', '6', '6', '6', '7', '7',
            '7', '7', '8', '8', '8', '9', '9', '9', '9'};
    // To convert letter to a number: lettersInNumbers[lowercaseLetter-'a'] or lettersInNumbers[UPPERCASE_LETTER- 'A']

    static char[] validSpecialChars = {'-', '+', '(', ')', ' ', '.',};

    public static boolean isValidPhoneNumber(String phone) {
        // phone must not be null, since trimming calls replaceAll on it.
        String s = trimSpacesInPhoneNumber(phone);  // get rid of spaces
        if (s.length() == 0) return false; // a blank phone number is not valid
        s = s.toUpperCase(); // uppercase, so it maps with a string in a letter's table 'lettersInNumbers'
        for (int i = 0; i < s.length(); i++) {
            // Each remaining character must be a digit, an uppercase letter after the conversion
            // above, or one of validSpecialChars; "(800) FLOWERS" passes, while "555#1" fails on
            // '#'.
            if (!Character.isDigit(s.charAt(i)) && (s.charAt(i) < 'A' || s.charAt(i) > 'Z') && !contains(s.charAt(i), validSpecialChars))
                return false;
        }
        return true;
    }

    public static String trimSpacesInPhoneNumber(String phoneNumber) {
        return phoneNumber.replaceAll(" ", "");
    }

    public static String trimDashInPhoneNumber(String phoneNumber) {
        // Removes only the two-character run of a dash followed by a space, so "555- 1234" becomes
        // "5551234" but "555-1234" is unchanged.
        return phoneNumber.replaceAll("- ", "");
    }


    public static String formatPhoneNumber(String phone) {
        String s = trimSpacesInPhoneNumber(phone).toUpperCase(); // uppercase, so it maps with a string in a letter's table 'lettersInNumbers'
        char c;
        StringBuffer r = new StringBuffer();
        for (int i = 0; i < s.length(); i++) {
            c = s.charAt(i);
            if (c >= 'A' && c <= 'Z') {
                // 65 is 'A', so the letter's offset 0 to 25 indexes lettersInNumbers; 'A', 'B' and
                // 'C' each map to '2'.
                c = lettersInNumbers[c - 65];
            } else {
                // special characters are dropped, except a leading '+'
                if (contains(c, validSpecialChars)) {
                    // The empty statement lets a '+' in first position fall through to the append,
                    // while every other separator is skipped. For example, "+1 (800) ABC-1234"
                    // becomes "+18002221234"; characters outside both tables, such as '#', are
                    // kept as they are.
                    if (i == 0 && c == '+') ;
                    else continue;

                }
            }
            r.append(c);
        }

        return r.toString();
    }

    static final char SEPARATOR_CHAR = ' ';

    static public String formatPhoneNumberInNANP(String phone) {
        StringBuffer formattedPhoneNumber = null;
        String prefix = "";
        String area = "";
        String line = "";

        if (phone == null) {
            return null;
        }

        // Only strings accepted by isNANPNumber are reformatted; anything else, such as a number
        // still containing dashes, yields null.
        if (isNANPNumber(phone)) {
            switch (phone.length()) {
                // "18005551234" becomes "1 800 555 1234": the first digit, then characters 1-3,
                // 4-6 and the remaining four, joined by SEPARATOR_CHAR.
                case 11: {
                    // format: 1 ABC DEF GHIJ

                    formattedPhoneNumber = new StringBuffer();

                    prefix = phone.substring(1, 4);
                    area = phone.substring(4, 7);
                    line = phone.substring(7);

                    formattedPhoneNumber.append(phone.charAt(0));        // 1
                    formattedPhoneNumber.append(SEPARATOR_CHAR);
                    formattedPhoneNumber.append(prefix);                // ABC
                    formattedPhoneNumber.append(SEPARATOR_CHAR);
                    formattedPhoneNumber.append(area);                    // DEF
                    formattedPhoneNumber.append(SEPARATOR_CHAR);
                    formattedPhoneNumber.append(line);                // GHIJ

                    break;
                }
                // "+18005551234" becomes "+1 800 555 1234", the same split shifted by one place
                // for the '+'.
                case 12: {
                    // format: +1 ABC DEF GHIJ

                    formattedPhoneNumber = new StringBuffer();

                    prefix = phone.substring(2, 5);
                    area = phone.substring(5, 8);
                    line = phone.substring(8);

                    formattedPhoneNumber.append(phone.charAt(0));        // +
                    formattedPhoneNumber.append(phone.charAt(1));        // 1
                    formattedPhoneNumber.append(SEPARATOR_CHAR);
                    formattedPhoneNumber.append(prefix);                // ABC
                    formattedPhoneNumber.append(SEPARATOR_CHAR);
                    formattedPhoneNumber.append(area);                    // DEF
                    formattedPhoneNumber.append(SEPARATOR_CHAR);
                    formattedPhoneNumber.append(line);                // GHIJ

                    break;
                }
                default: {
                    formattedPhoneNumber = new StringBuffer(phone);
                    break;
                }
            }

            // Checks the commons-logging Log's own level, not the threshold kept by LoggingMgr.
            if (logger.isInfoEnabled()) {
                logger.info("Format the phone number in NANP: " + formattedPhoneNumber);
            }

            return new String(formattedPhoneNumber);
        }

        return null;
    }

    public static boolean isNANPNumber(String number) {
        // North America Numbering Plan
        // accepts numbers in the format [+]1[2-9]XX[2-9]XXXXXX
        int numOfDigits;

        if (number != null && number.length() != 0) {
            numOfDigits = number.length();
            if (numOfDigits != 11 && numOfDigits != 12) {
                return false;
            }
        } else {
            // empty string is also not an NANP number
            return false;
        }

        if (numOfDigits == 11) {
            // Only the length, the leading '1' or "+1" and the first characters of the two
            // three-character groups are examined, the latter by a char comparison against '2';
            // "12125551234" passes, while "11125551234" fails at index 1.
            if (number.charAt(0) != '1' || number.charAt(1) < '2' || number.charAt(4) < '2') {
                return false;
            }
        }

        if (numOfDigits == 12) {
            if (number.charAt(0) != '+' || number.charAt(1) != '1' || number.charAt(2) < '2' || number.charAt(5) < '2') {
                return false;
            }
        }

        return true;
    }


    /**
     * This is used to remove less important printable chars like blanks or hyphens from a telephone # string.
     */
    static public String normalizeNumber(String number) {
        if (number == null)
            return null;
        StringBuffer buf = new StringBuffer();
        for (int i = 0; i < number.length(); i++) {
            char c = number.charAt(i);
            // For example, "(800) 555-1234 #2" becomes "8005551234#2"; an empty input gives an
            // empty string.
            if ((c >= '0' && c <= '9') || c == '+' || c == '*' || c == '#') {
                buf.append(c);
            }
        }
        return buf.toString();
    }

}
