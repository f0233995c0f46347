package com.cisco.uc.core.broker.contact;

import com.cisco.uc.core.common.contact.ContactDataCore;
import com.cisco.uc.core.common.contact.PhoneDetailsDataCore;
import com.cisco.uc.core.common.utils.PhoneNumberUtils;

import org.apache.commons.lang.StringUtils;

/**
 * Helper methods for matching contacts against search strings.
 */
class SearchHelper {

    /*
     * This removes spaces and the characters ' and -
     */
    String removeNameMetaCharacters(String substring) {
        
        // Null, empty or whitespace-only input gives "", never null.
        if (StringUtils.isBlank(substring)) {
            return "";
        }
        
        // Spaces, apostrophes and hyphens are deleted, so "O'Reilly" becomes "OReilly". Search
        // terms and the contact's stored names are both stripped before comparison.
        substring = StringUtils.replaceChars(substring, " ", "");
        substring = StringUtils.replaceChars(substring, "'", "");
        substring = StringUtils.replaceChars(substring, "-", "");
        return substring;
    }
    

	/**
	 * Suffix match, case-sensitive. Both values must be non-blank and the partial must be at least
	 * 8 characters. Example: "35391801232" matches "91801232" (8 characters) but not "1801232"
	 * (7).
	 */
	private static boolean last8DigitsMatch(String number, String partialNumber) {
	        boolean match = false;
	        
	        if (StringUtils.isNotBlank(number) && 
	                StringUtils.isNotBlank(partialNumber)) {

	                if (partialNumber.length() >= 8 && number.endsWith(partialNumber)) { 
	                    match = true;
	                }

	        }
	        
	        return match;
	    }	
	
	
	/**
	 * matches the phone number against the business phone
	 * 
	 * @param contact Contact
	 * @param phoneNumber number to check
	 * @return true if contact has specified phone number as a business phone, false otherwise
	 */
	private static boolean checkForBusinessPhoneMatch(ContactDataCore contact, 
                                                      String phoneNumber,
                                                      boolean isExactMatchRequired) {

		// The stored number is cleaned the same way as the query, so both sides are compared in
		// the same form.
		String businessPhone = PhoneNumberUtils.removeInvalidPhoneNumberCharacters(contact.getBusinessPhone());
		
        // Exact mode accepts an 8+ character suffix or full equality. Otherwise the query may
        // appear anywhere in the number.
        if (isExactMatchRequired) {
            if (last8DigitsMatch(businessPhone,  phoneNumber)) {
                return true;
            }
            
            if (StringUtils.equalsIgnoreCase(businessPhone, phoneNumber)) {
                return true;
            }
        } else {
            // containsIgnoreCase gives false when either value is null, so an unset phone never
            // matches.
            if (StringUtils.containsIgnoreCase(businessPhone, phoneNumber)) {
                return true;
            }
        }
		
		return false;
	}
	
	/**
	 * matches the phone number against the home phone
	 * 
	 * @param contact Contact
	 * @param phoneNumber number to check
	 * @return true if contact has specified phone number as a home phone, false otherwise
	 */
	private static boolean checkForHomePhoneMatch(ContactDataCore contact, 
                                                  String phoneNumber,
                                                  boolean isExactMatchRequired) {
		
		// Same matching rules as the business phone check.
		String homePhone = PhoneNumberUtils.removeInvalidPhoneNumberCharacters(contact.getHomePhone());
	
        if (isExactMatchRequired) {
            if (last8DigitsMatch(homePhone,  phoneNumber)) {
                return true;
            }
            
            if (StringUtils.equalsIgnoreCase(homePhone, phoneNumber)) {
                return true;
            }
        } else {
            if (StringUtils.containsIgnoreCase(homePhone, phoneNumber)) {
                return true;
            }
        }
		
		return false;
	}
	
	/**
	 * matches the phone number against the mobile phone
	 * 
	 * @param contact Contact
	 * @param phoneNumber number to check
	 * @return true if contact has specified phone number as a mobile phone, false otherwise
	 */
	private static boolean checkForMobilePhoneMatch(ContactDataCore contact, 
                                                    String phoneNumber,
                                                    boolean isExactMatchRequired) {
		
		String mobilePhone = PhoneNumberUtils.removeInvalidPhoneNumberCharacters(contact.getMobilePhone());
		
        if (isExactMatchRequired) {
            if (last8DigitsMatch(mobilePhone,  phoneNumber)) {
                return true;
            }
            
            if (StringUtils.equalsIgnoreCase(mobilePhone, phoneNumber)) {
                return true;
            }
        } else {
            if (StringUtils.containsIgnoreCase(mobilePhone, phoneNumber)) {
                return true;
            }
        }
		
		return false;
	}
	 
	
	/**
	 * matches the phone number against the other phone
	 * 
	 * @param contact Contact
	 * @param phoneNumber number to check
	 * @return true if contact has specified phone number as an other phone, false otherwise
	 */
	private static boolean checkForOtherPhoneMatch(ContactDataCore contact, 
                                                   String phoneNumber,
                                                   boolean isExactMatchRequired) {
		
		String otherPhone = PhoneNumberUtils.removeInvalidPhoneNumberCharacters(contact.getOtherPhone());
		
        if (isExactMatchRequired) {
            if (last8DigitsMatch(otherPhone,  phoneNumber)) {
                return true;
            }
            
            if (StringUtils.equalsIgnoreCase(otherPhone, phoneNumber)) {
                return true;
            }
        } else {
            if (StringUtils.containsIgnoreCase(otherPhone, phoneNumber)) {
                return true;
            }
        }
		
		return false;
	}
	
	/**
	 * checks all phone numbers inside additional personal data
	 * 
	 * @param contact Contact
	 * @param phoneNumber number to check
	 * @return true if contact has specified phone number as an additional personal phone, false otherwise
	 */
	private static boolean checkForAdditionalPersonalPhoneNumber(ContactDataCore contact,
		                                            String phoneNumber,
		                                            boolean isExactMatchRequired) {
		// A missing container or phone list means no match. Null entries and blank numbers are
		// skipped, and the first matching entry ends the search.
		if (contact.getAdditionalPersonalData()!=null && contact.getAdditionalPersonalData().getPhoneDetails()!=null) {
			for (PhoneDetailsDataCore phone : contact.getAdditionalPersonalData().getPhoneDetails()) {
				if (phone!=null && StringUtils.isNotBlank(phone.getNumber())) {

					String number = PhoneNumberUtils.removeInvalidPhoneNumberCharacters(phone.getNumber());

					if (isExactMatchRequired) {
                        if (last8DigitsMatch(number,   phoneNumber)) {
                            return true;
                        }
                        if (StringUtils.equalsIgnoreCase(number, phoneNumber)) {
                            return true;
                        }
					}
					else {
                        if (StringUtils.containsIgnoreCase(number, phoneNumber)) {
                            return true;
                        }
					}

				}
			}
		}
		
		return false;
	}
	
	 /**
     * Checks if the give contact has a business phone number that contains the
     * partialOrComplete number
     * Contact's partial or full phone number. Not NULL or empty.
     * 
     * @param contact
     *      Contact to check
     * @param partialOrComplete
     *      Partial or complete phone number to use in the comparison
     * @param isExactMatchRequired
     *      if true, the match is EXACT, if false the match is if it contains the 
     *      number.
     * 
     * @return true if matches, false otherwise
     */
    static boolean contactHasBusinessPhoneNumberMatch(ContactDataCore contact, 
            String partialOrComplete,
            boolean isExactMatchRequired) {
        
        // A query that fails isSearchablePhoneNumber with 3 gives false before any contact field
        // is read.
        if (!PhoneNumberUtils.isSearchablePhoneNumber(partialOrComplete, 3)){
            return false;
        }
        
        String cleanedPhoneNumber = 
            PhoneNumberUtils.removeInvalidPhoneNumberCharacters(partialOrComplete);
        
        // Cleanup may leave the query blank; an empty query would otherwise be contained in every
        // number.
        if (StringUtils.isBlank(cleanedPhoneNumber)) {
           
            return false;
        }
        
        return checkForBusinessPhoneMatch(contact, cleanedPhoneNumber, 
                isExactMatchRequired);
    }
    
    /**
     * Checks if the give contact has a home phone number that contains the
     * partialOrComplete number
     * Contact's partial or full phone number. Not NULL or empty.
     * 
     * @param contact
     *      Contact to check
     * @param partialOrComplete
     *      Partial or complete phone number to use in the comparison
     * @param isExactMatchRequired
     *      if true, the match is EXACT, if false the match is if it contains the 
     *      number.
     * 
     * @return true if matches, false otherwise
     */
    static boolean contactHasHomePhoneNumberMatch(ContactDataCore contact, 
            String partialOrComplete,
            boolean isExactMatchRequired) {
        
        // Same validation and cleanup as the business phone check.
        if (!PhoneNumberUtils.isSearchablePhoneNumber(partialOrComplete, 3)){
            return false;
        }
        
        String cleanedPhoneNumber = 
            PhoneNumberUtils.removeInvalidPhoneNumberCharacters(partialOrComplete);
        
        if (StringUtils.isBlank(cleanedPhoneNumber)) {
      
            return false;
        }
        
        return checkForHomePhoneMatch(contact, cleanedPhoneNumber, 
                isExactMatchRequired);
    }
    
    
    /**
     * Checks if the give contact has a mobile phone number that contains the
     * partialOrComplete number
     * Contact's partial or full phone number. Not NULL or empty.
     * 
     * @param contact
     *      Contact to check
     * @param partialOrComplete
     *      Partial or complete phone number to use in the comparison
     * @param isExactMatchRequired
     *      if true, the match is EXACT, if false the match is if it contains the 
     *      number.
     *      
     * @return true if matches, false otherwise
     */
    static boolean contactHasMobilePhoneNumberMatch(ContactDataCore contact, 
            String partialOrComplete,
            boolean isExactMatchRequired) {
        
        // Same validation and cleanup as the business phone check.
        if (!PhoneNumberUtils.isSearchablePhoneNumber(partialOrComplete, 3)){
            return false;
        }
        
        String cleanedPhoneNumber = 
            PhoneNumberUtils.removeInvalidPhoneNumberCharacters(partialOrComplete);
        
        if (StringUtils.isBlank(cleanedPhoneNumber)) {
           
            return false;
        }
        
        return checkForMobilePhoneMatch(contact, cleanedPhoneNumber, 
                isExactMatchRequired);
    }
    
    /**
     * Checks if the give contact has a other phone number that contains the
     * partialOrComplete number
     * Contact's partial or full phone number. Not NULL or empty.
     * 
     * @param contact
     *      Contact to check
     * @param partialOrComplete
     *      Partial or complete phone number to use in the comparison
     * @param isExactMatchRequired
     *      if true, the match is EXACT, if false the match is if it contains the 
     *      number.
     *      
     * @return true if matches, false otherwise
     */
    static boolean contactHasOtherPhoneNumber(ContactDataCore contact, 
            String partialOrComplete,
            boolean isExactMatchRequired) {
        
        // Same validation and cleanup as the business phone check.
        if (!PhoneNumberUtils.isSearchablePhoneNumber(partialOrComplete, 3)){
            return false;
        }
        
        String cleanedPhoneNumber = 
            PhoneNumberUtils.removeInvalidPhoneNumberCharacters(partialOrComplete);
        
        if (StringUtils.isBlank(cleanedPhoneNumber)) {
           
            return false;
        }
        
        return checkForOtherPhoneMatch(contact, cleanedPhoneNumber, 
                isExactMatchRequired);
    }
    
    /**
     * Checks if the give contact has an additional personal phone number that contains the
     * partialOrComplete number
     * Contact's partial or full phone number. Not NULL or empty.
     * 
     * @param contact
     *      Contact to check
     * @param partialOrComplete
     *      Partial or complete phone number to use in the comparison
     * @param isExactMatchRequired
     *      if true, the match is EXACT, if false the match is if it contains the 
     *      number.
     *      
     * @return true if matches, false otherwise
     */
    static boolean contactHasAdditionalPersonalPhoneNumber(ContactDataCore contact, 
            String partialOrComplete,
            boolean isExactMatchRequired) {
        
        // Same validation and cleanup as the business phone check.
        if (!PhoneNumberUtils.isSearchablePhoneNumber(partialOrComplete, 3)){
            return false;
        }
        
        String cleanedPhoneNumber = 
            PhoneNumberUtils.removeInvalidPhoneNumberCharacters(partialOrComplete);
        
        if (StringUtils.isBlank(cleanedPhoneNumber)) {
           
            return false;
        }
        
        return checkForAdditionalPersonalPhoneNumber(contact, cleanedPhoneNumber, 
                isExactMatchRequired);
    }
    
    /**
     * 
     * Checks if the give contact has any phone number (business, home, mobile,
     * other or additional personal) that matches the partialOrCompletePhone number.
     * The isExactMatchRequired parameter is used to denote how strong the match is.
     * 
     * @param contact Contact to check
     * @param partialOrCompletePhone Partial or complete phone number to use in the comparison
     * 
     * @return true if matches, false otherwise
     */
    static boolean contactHasPhoneNumberSubstring(ContactDataCore contact, 
                                                      String partialOrCompletePhone,
                                                      boolean isExactMatchRequired) {
        
        // The query is validated and cleaned once here. The private checks below get the cleaned
        // value and clean only the stored numbers.
        if (!PhoneNumberUtils.isSearchablePhoneNumber(partialOrCompletePhone, 3)){
            return false;
        }
        
        partialOrCompletePhone =  PhoneNumberUtils.removeInvalidPhoneNumberCharacters(partialOrCompletePhone);
        
        if (StringUtils.isBlank(partialOrCompletePhone)) {
           
            return false;
        }
        
        //check the different types of phones we have..
        
        
        //Business Phone 
        if ( checkForBusinessPhoneMatch(contact, partialOrCompletePhone, 
                isExactMatchRequired) == true) { 
            // Checks run in the order business, home, mobile, other, then additional. The first
            // hit returns, so later phone fields are never read.
            return true;
        }
        
        //Home Phone
        if ( checkForHomePhoneMatch(contact, partialOrCompletePhone, 
                isExactMatchRequired) == true) {
            return true;
        }
        
        //Mobile Phone
        if (  checkForMobilePhoneMatch(contact, partialOrCompletePhone, 
                isExactMatchRequired) == true) {
            return true;
        }
        
        //Other  Phone
        if ( checkForOtherPhoneMatch(contact, partialOrCompletePhone, 
                                                       isExactMatchRequired) == true) {
            return true;
        }
        
        // Additional Personal Phone
        if (checkForAdditionalPersonalPhoneNumber(contact, 
 			                                      partialOrCompletePhone,
                                                  isExactMatchRequired) == true) {
            return true;
        }
       
        //if we get here, return no match
        return false;
    }
    
        
    /**
     * Returns true if the contact has a first name and last name that match the two
     * names given in searchString (separated by a space or a comma).
     * This matches either first name beginning with the first name given and last name
     * beginning with the second, or last name beginning with the first name given and
     * first name beginning with the second.
     */
    boolean contactMatchesPartialFirstNameLastName(ContactDataCore contact,
                                                              String searchString) {
        
        // check if we have mulitple names
        String names[] = null;
        // Space splitting runs first. A comma split replaces it when both are present, so "Smith,
        // Aaron" gives "Smith" and " Aaron". The leading space is removed later.
        if (StringUtils.contains(searchString, " ")) {
            names = StringUtils.split(searchString, " ");
        }
        
        if (StringUtils.contains(searchString, ",")) {
            names = StringUtils.split(searchString, ",");
        }
        
        
        // A single name never matches. Names beyond the second are ignored.
        if (names == null || names.length < 2) { 
            return false;
        } else {

            // A term that strips to "" matches any name, since every string starts with "".
            String name1 = removeNameMetaCharacters(names[0]);
            String name2 = removeNameMetaCharacters(names[1]);

            // The comparison is a case-insensitive prefix match on the stripped, trimmed stored
            // name; a null stored name counts as empty.
            if ((removeNameMetaCharacters(contact.getFirstName()).toUpperCase().trim().startsWith(name1.toUpperCase()))
                    && (removeNameMetaCharacters(contact.getLastName()).toUpperCase().trim().startsWith(name2.toUpperCase()))) {

                return true;
            }

            // Reversed order, so "Smith Aaron" also matches first name Aaron, last name Smith.
            if ((removeNameMetaCharacters(contact.getLastName()).toUpperCase().trim().startsWith(name1.toUpperCase()))
                    && (removeNameMetaCharacters(contact.getFirstName()).toUpperCase().trim().startsWith(name2.toUpperCase()))) {

                return true;
            }

            return false;     
        }
    }

    
    
    
}
