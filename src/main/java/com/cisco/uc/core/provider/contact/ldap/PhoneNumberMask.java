/*
 * Rewrites phone numbers using prefix-keyed masks parsed from a '|'-separated config string. The
 * constructor fills an insertion-ordered map of number pattern to cleaned mask; applyMaskToNumber
 * picks the longest matching pattern through getMaskForPhoneNumber and isMatch, then formats the
 * number with a forward or reverse mask. When no mask matches, the number comes back unchanged.
 */
package com.cisco.uc.core.provider.contact.ldap;

import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class PhoneNumberMask {

    // Constants
    private static final Logger LOGGER = Logger.getLogger("ContactLdapProvider");

    // Members
    private Map<String, String> phoneMasks = new LinkedHashMap<String, String>();

    /** used when no masks are defined */
    static final PhoneNumberMask EMPTY = new PhoneNumberMask(null);

    /**
     * Builds the masks from a config string of number patterns and masks alternating, separated by '|'.
     * A mask containing R is a reverse mask and is applied from the end of the phone number.
     * <p>
     * <b>Example:</b> 5+R#### will yield 5+1234 from 001234
     * </p>
     */
    PhoneNumberMask(String configString) {
        if (StringUtils.isBlank(configString)) {
            return;
        }

        this.setupPhoneNumberMasks(configString);
    }

    private void setupPhoneNumberMasks(String configString) {
        // StringUtils.split treats adjacent separators as one, so an empty field shifts the
        // pattern/mask pairing: "1||###" pairs pattern "1" with mask "###". A trailing pattern
        // with no mask is dropped.
        String[] splitMasks = StringUtils.split(configString, '|');

        if (splitMasks == null || splitMasks.length == 0) {
            LOGGER.warn("no masks after split");
            return;
        }

        String numberPattern = StringUtils.EMPTY;
        for (int i = 0; i < splitMasks.length; i++) {
            if (i % 2 == 0) {
                // even
                numberPattern = splitMasks[i];
            } else {
                // odd
                // clean up mask
                // remove letters
                String cleanedMask = splitMasks[i].replaceAll("[a-qs-zA-QS-Z]", StringUtils.EMPTY).toUpperCase();

                // Cleaning removed every letter except r and R and upper-cased the rest, so any r
                // survives as R. All R's collapse into one leading R that marks a reverse mask;
                // "5+R####" becomes "R5+####".
                if (cleanedMask.indexOf('R') >= 0) {
                    // make sure all R's are moved to the front
                    cleanedMask = "R" + cleanedMask.replaceAll("R", StringUtils.EMPTY);
                }

                // The first mask for a pattern wins; later duplicates are logged and skipped.
                if (phoneMasks.containsKey(numberPattern)) {
                    LOGGER.warn("The mask [" + cleanedMask + "] will be ignored as there is already a mask defined for the number pattern ["
                            + numberPattern + "]");
                } else {
                    this.phoneMasks.put(numberPattern, cleanedMask);

                    if (LOGGER.isDebugEnabled()) {
                        LOGGER.debug("Added [" + numberPattern + "] [" + cleanedMask + "] to map");
                    }
                }
            }
        }
    }

    /**
     * Both '#' and '+' count, because in a forward mask each consumes one character of the number.
     */
    private int getNumberOfDigitsInMask(String mask) {
        if (StringUtils.isBlank(mask)) {
            return 0;
        }

        int numDigits = 0;
        for (int i = 0; i < mask.length(); i++) {
            if ((mask.charAt(i) == '#') || (mask.charAt(i) == '+')) {
                numDigits++;
            }
        }

        return numDigits;
    }

    /**
     * Returns the input unchanged, including null, when there are no masks, the number is blank or
     * no pattern matches.
     */
    String applyMaskToNumber(String phoneNumber) {
        if (phoneMasks.size() == 0) {
            LOGGER.debug("No phone number masks to apply");
            return phoneNumber;
        }

        if (StringUtils.isBlank(phoneNumber)) {
            LOGGER.debug("phone number is blank");
            return phoneNumber;
        }

        String mask = getMaskForPhoneNumber(phoneNumber);

        if (StringUtils.isBlank(mask)) {
            return phoneNumber;
        }

        String modifiedNumber = "";

        if (mask.startsWith("R")) {
            modifiedNumber = applyReverseMask(phoneNumber, mask);
        } else {
            modifiedNumber = applyForwardMask(phoneNumber, mask);
        }

        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("phone number mask [" + mask + "] applied to [" + phoneNumber + "] results in [" + modifiedNumber.toString() + "]");
        }

        return modifiedNumber;
    }

    /**
     * Walks the mask from its end down to index 1, skipping the leading R, and fills each '#' with
     * the number's characters from the end; other characters, including '+', are inserted as
     * literals. For "001234" and "R5+####" this gives "5+1234". Unused leading characters of the
     * number are dropped, and once they run out further '#' produce nothing.
     */
    private String applyReverseMask(String phoneNumber, String mask) {
        StringBuffer modifiedNumber = new StringBuffer(phoneNumber.length());
        int digitIndex = phoneNumber.length() - 1;

        for (int i = mask.length() - 1; i > 0; i--) {
            if (mask.charAt(i) != '#') {
                modifiedNumber.insert(0, mask.charAt(i));
            } else {
                if (digitIndex >= 0) {
                    modifiedNumber.insert(0, phoneNumber.charAt(digitIndex));
                    digitIndex--;
                }
            }
        }

        return modifiedNumber.toString();
    }

    /**
     * '#' copies the next character, '+' is written as a literal and also skips one character of
     * the number, and anything else is literal. For "12345678" and "+###-####" this gives
     * "+234-5678".
     */
    private String applyForwardMask(String phoneNumber, String mask) {
        StringBuffer modifiedNumber = new StringBuffer(phoneNumber.length());
        int digitIndex = 0;

        for (int i = 0; i < mask.length(); i++) {
            if (mask.charAt(i) != '#') {
                modifiedNumber.append(mask.charAt(i));

                if (mask.charAt(i) == '+') {
                    digitIndex++;
                }
            } else {
                if (digitIndex < phoneNumber.length()) {
                    modifiedNumber.append(phoneNumber.charAt(digitIndex));
                    digitIndex++;
                }
            }
        }

        return modifiedNumber.toString();
    }

    private String getMaskForPhoneNumber(String phoneNumber) {
        // iterate over each number pattern in the map, keeping the longest one that matches.
        // a pattern matches if phoneNumber starts with it AND (mask is a reverse mask OR phoneNumber.length == number of '#' and '+' in
        // the mask)
        String bestMatchPattern = StringUtils.EMPTY;
        String bestMatchMask = StringUtils.EMPTY;
        int bestMatchLength = 0;

        for (String numberPattern : phoneMasks.keySet()) {
            String mask = phoneMasks.get(numberPattern);

            // Only strictly longer patterns replace the current best, so among equal-length
            // matches the first in config order wins.
            if (numberPattern.length() > bestMatchLength) {
                if (isMatch(numberPattern, mask, phoneNumber)) {
                    bestMatchPattern = numberPattern;
                    bestMatchMask = phoneMasks.get(numberPattern);
                    bestMatchLength = numberPattern.length();
                }
            }
        }

        if (LOGGER.isDebugEnabled()) {
            if (StringUtils.isBlank(bestMatchPattern)) {
                LOGGER.debug("No match for : " + phoneNumber);
            } else {
                LOGGER.debug("Found Match with Number Pattern [" + bestMatchPattern + "] and mask [" + bestMatchMask + "] for phoneNumber ["
                        + phoneNumber + "]");
            }
        }
        
        return bestMatchMask;
    }

    /**
     * A reverse mask accepts any length, while a forward mask needs the number length to equal its
     * count of '#' and '+', e.g. 8 for "+###-####".
     */
    private boolean isMatch(String numberPattern, String mask, String phoneNumber) {
        if (phoneNumber.startsWith(numberPattern)) {
            if (mask.startsWith("R")) {
                return true;
            } else {
                if (phoneNumber.length() == this.getNumberOfDigitsInMask(mask)) {
                    return true;
                }
            }
        }

        return false;
    }
}
