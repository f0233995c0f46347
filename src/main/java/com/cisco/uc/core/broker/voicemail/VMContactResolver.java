/*
 * Resolves the sender of a voicemail to a contact. When the admin value for
 * LDAP_SEARCH_BY_USERNAME is non-blank, it looks up the part of the sender email address before
 * the first "@" as a username. Otherwise it tries the sender phone and then the full email
 * address, and a search counts only when it returns exactly one contact. If nothing is found, it
 * asks the contact service to build a contact from the phone and display name. Every contact it
 * returns is marked recent.
 */
package com.cisco.uc.core.broker.voicemail;

import com.cisco.uc.core.broker.contact.ContactServiceCore;
import com.cisco.uc.core.common.config.AdminDataKeys;
import com.cisco.uc.core.common.config.CDSConfigData;
import com.cisco.uc.core.common.contact.ContactDataCore;
import com.cisco.uc.core.provider.voicemail.imap.Voicemail;

import java.util.List;
import java.util.Set;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * Voicemail Contact resolver
 */
public class VMContactResolver
{
	private static Logger logger = Logger.getLogger("VoiceMailService");
	
	/**
	 * Used for every lookup and for makeContact, so it must be set before resolvedContact gets
	 * past its null check.
	 */
	private ContactServiceCore contactService;
	/**
	 * Optional. While it is unset, resolvedContact always takes the phone-then-email path.
	 */
	private CDSConfigData cdsConfigData;
	
	public void setContactService(ContactServiceCore contactService) {
		if (logger.isDebugEnabled())
		{
			logger.debug("setting the contact service object onto VMContactResolver");    	
		}
	    
		this.contactService = contactService;		
	}
	
	public ContactDataCore resolvedContact(Voicemail voicemail)
	{
		if (voicemail == null) {
			logger.warn("Voicemail object is null.");
			return null;
		}
		
		ContactDataCore contact = null;
		// Starts as a single space, which isNotBlank treats as blank, so without a config the
		// phone path is chosen.
		String searchByUserName =" ";
		String[] arr; 

		if (cdsConfigData != null) {
			searchByUserName = cdsConfigData.getAdminValue(AdminDataKeys.LDAP_SEARCH_BY_USERNAME);
		}
		
		// Any non-blank admin value selects the username search; the value itself is not otherwise
		// used.
		if (StringUtils.isNotBlank(searchByUserName)) 
		{
			if (StringUtils.isNotBlank(voicemail.getSenderEmailAddress())) {
				// Only the text before the first "@" is searched, so "jdoe@host" is looked up as
				// "jdoe".
				arr = voicemail.getSenderEmailAddress().split("@");
				contact = searchByUsername(arr[0]);
			}
		}
		else {

			// A phone match returns at once from this branch, already marked recent, so the email
			// search below runs only when the phone gave no single match.
			contact = searchByPhone(voicemail.getPhone());
			
	        if (contact != null)
	        {
	        	contact.setRecent(true);
	    		
	    		if (logger.isDebugEnabled())
	    		{
	    			logger.debug("Resolved to a contact: " + contact);
	    		}
	        	
	        	return contact;
	        }
	        else if (logger.isDebugEnabled())
	        {
	        	logger.debug("Not found by searching the sender phone.  Will try with the sender email address");
	        }
	        
	        contact = searchByEmailAddress(voicemail.getSenderEmailAddress());
		}
		
		// If cannot find a contact then make up a temp contact
		if(contact == null)
		{
			String displayName = voicemail.getDisplayName();
			
			// Remove the display name if it is the same as the phone
			if (StringUtils.isNotBlank(displayName) && displayName.equalsIgnoreCase(voicemail.getPhone()))
			{
				displayName = "";
			}
			
			// The made-up contact gets the sender phone and the possibly cleared name, and the
			// sender email address is then copied onto it.
			contact = contactService.makeContact(voicemail.getPhone(), displayName);
	        if (contact != null)
	        {
	        	contact.setEmailAddress(voicemail.getSenderEmailAddress());
	    
	        }
		}
        // This covers username, email and made-up contacts, since phone matches were already
        // marked and returned above.
        if (contact != null)
    	{
        	// Mark the contact as recent
        	contact.setRecent(true);
    	}
		return contact;
	}

	/**
	 * Returns a contact only when getContactsByPhoneNumber yields exactly one. A null or empty
	 * phone, a null list, no matches or several matches all give null.
	 */
	private ContactDataCore searchByPhone(String phone)
	{
		if (logger.isDebugEnabled())
		{
			logger.debug("searchByPhone - in [" + phone + "]");    	
		}
	    
        if ((phone == null) || (phone.length() == 0))
        {
    		if (logger.isDebugEnabled())
    		{
    			logger.debug("Sender phone is null or empty");
    			logger.debug("searchByPhone - out");
    		}
        	
        	return null;
        }
    
        List<ContactDataCore> listOfContact = contactService.getContactsByPhoneNumber(phone, true, false);
        
        int size = listOfContact == null ? 0 : listOfContact.size();
        if (logger.isDebugEnabled())
        {
        	logger.debug("Get contacts by phone return a list of [" + size + "] contacts.");
        }
        
        ContactDataCore contact = null;
        
        if (size == 1)
        {
            contact = listOfContact.get(0);
	        if (logger.isDebugEnabled())
	        {
	        	logger.debug("Found an exact matching contact: " + contact);
	        }
        }
	    
        if (logger.isDebugEnabled())
        {
        	logger.debug("searchByPhone - out");
        }    
	
        return contact;
	}

    /**
     * A blank username returns null without querying. Otherwise the service result is returned as
     * is, which may be null.
     */
    private ContactDataCore searchByUsername(String username)
    {
    	ContactDataCore contact;
    	if (logger.isDebugEnabled())
		{
			logger.debug("searchByUsername - [" + username + "]");    	
		}
    
    	if (StringUtils.isBlank(username))
		{
			return null;
		}
    	
    	contact = contactService.getContactByUserName(username);
    	
	    if ( logger.isDebugEnabled() && contact != null)
	    {
	    	logger.debug("Contact found for username " + username);
	    }
	    
	    return contact;
    }
    
	/**
	 * Follows the same exactly-one rule as searchByPhone, over a set: a null or empty address, a
	 * null set, or zero or several matches give null.
	 */
	private ContactDataCore searchByEmailAddress(String email)
	{
		if (logger.isDebugEnabled())
		{
			logger.debug("searchByEmailAddress - in [" + email + "]");    	
		}
	    
        if ((email == null) || (email.length() == 0))
        {
    		if (logger.isDebugEnabled())
    		{
    			logger.debug("Sender email address is null or empty");
    			logger.debug("searchByEmailAddress - out");
    		}
        	
        	return null;
        }
    
        boolean searchInCacheOnly = false;
        
        Set<ContactDataCore> listOfContact = contactService.getContactsByEmailAddress(email, searchInCacheOnly);
        
        int size = listOfContact == null ? 0 : listOfContact.size();
        
        ContactDataCore contact = null;
        
        if (size == 1)
        {
            contact = listOfContact.iterator().next();
	        if (logger.isDebugEnabled())
	        {
	        	logger.debug("Found an exact matching contact: " + contact);
	        }
        }
	    
        if (logger.isDebugEnabled())
        {
        	logger.debug("searchByEmailAddress - out");
        }    
	
        return contact;
	}
	/**
	 * @param cdsConfigData the cdsConfigData to set
	 */
	public void setConfig(CDSConfigData cdsConfigData) {
		this.cdsConfigData = cdsConfigData;
	}
}
