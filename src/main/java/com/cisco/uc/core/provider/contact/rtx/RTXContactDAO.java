package com.cisco.uc.core.provider.contact.rtx;

import com.cisco.uc.core.common.config.CDSConfigData;
import com.cisco.uc.core.common.contact.ContactDataCore;
import com.cisco.uc.core.common.utils.PhoneNumberUtils;
import com.cisco.uc.core.librtx.RTXContactDataCore;
import com.cisco.uc.core.librtx.RTXTermination;
import com.cisco.uc.core.provider.common.ProviderID;
import com.cisco.uc.core.provider.common.SystemEvent;
import com.cisco.uc.core.provider.common.ldap.ContactDAO;
import com.cisco.uc.core.provider.common.ldap.LdapCredentials;
import com.cisco.uc.core.provider.common.ldap.LdapException;

import java.util.LinkedList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Turns RTXTermination lookup results into ContactDataCore. Lookups by e-mail address and display
 * name are not supported and find nothing; lookup by common name returns null.
 */
public class RTXContactDAO extends ContactDAO {
	
	private static final Logger LOGGER = Logger.getLogger("ContactRTXProvider");

    /**
     * Static, so every instance shares one termination. Each constructor call resets it to
     * RTXTermination.getInstance(), and setRtx on any instance replaces it for all of them.
     */
    private static RTXTermination rtx;
	
	public RTXContactDAO(ProviderID id) {
		super(id);
		setRtx(RTXTermination.getInstance());
	}

	public void setRtx(RTXTermination rtx) {
		// Writes the shared static field, so the change reaches every RTXContactDAO, not only this
		// one.
		RTXContactDAO.rtx = rtx;
	}

	public void setAdminConfigData(CDSConfigData configData) {
		LOGGER.info("Received request to set Admin Config Data");
		if (LOGGER.isTraceEnabled()) {
			LOGGER.trace("  config data received: " + configData);
		}
	}

	public void systemEventNotification(SystemEvent event) {
		LOGGER.trace("Received system event notification : " + event);
	}

	public void onAdminConfigDataChange(CDSConfigData configData) {
		LOGGER.info("Received notification that Admin Config Data Changed");
		if (LOGGER.isTraceEnabled()) {
			LOGGER.trace("  config data received: " + configData);
		}
		
	}
	
	protected ContactDataCore convertContactDataCore(RTXContactDataCore rtxContact) {
		
		// A null input gives null back, so callers of getMyContactDetails may receive null.
		ContactDataCore contact = null;
		if (rtxContact != null) {
			contact = new ContactDataCore();
			contact.setBusinessPhone(rtxContact.getBusinessPhone());
			contact.setDisplayName(rtxContact.getDisplayName());
			contact.setMobilePhone(rtxContact.getMobilePhone());
			contact.setUri(rtxContact.getUri());
			contact.setUserLogonName(rtxContact.getUserLogonName());
			contact.setPhotoUri(rtxContact.getPhotoUri());
			contact.setEmailAddress(rtxContact.getEmailAddress());

			// Every converted contact is marked as a recent directory entry, whatever RTX
			// returned.
			contact.setSource(ContactDataCore.ContactSource.DIRECTORY);
			contact.setRecent(true);
		}
		return  contact;
	}
	
	/**
	 * Never returns null. A null input list gives an empty list, and null elements are dropped
	 * rather than added.
	 */
	protected List<ContactDataCore> convertContactDataCoreList(List<RTXContactDataCore> contactorList) {
		
		LinkedList<ContactDataCore> list = new LinkedList<ContactDataCore>();
		if (contactorList != null) {
			for (RTXContactDataCore rtxContact : contactorList) {
				ContactDataCore contact = convertContactDataCore(rtxContact);
				if (contact != null) {
					list.add(contact);
				}
			}
		}
		return list;
	}
	
	/**
	 * Lookup by common name is not supported by the RTX provider.
	 * 
	 * @param commonName
	 * @return always null
	 */
	@Override
	public synchronized List<ContactDataCore> getContactsByCommonName(
			String commonName) throws LdapException {
        LOGGER.debug("RTX dao getContactsByCommonName" + commonName);
		return null;
	}
	
	/**
	 * Get a list of ContactDataCore for all the specified partial search string.  
	 * 
	 * @param searchString
	 * @param upperLimit
	 * @return the matching contacts
	 */
	@Override
    public synchronized List<ContactDataCore> getContactsThatMatchSearchString(String searchString, int upperLimit) throws LdapException {
        LOGGER.debug("RTX dao getContactsThatMatchSearchString");
        
		// The synchronized lock is on this instance only. A second instance calling the same
		// static rtx is not excluded.
		List<RTXContactDataCore> contactList =  rtx.getContactsThatMatchSearchString(searchString, upperLimit);
		List<ContactDataCore> list = convertContactDataCoreList(contactList);
		return list;
	}
	/**
	 * Get a list of ContactDataCore for all the specified number.
	 * 
	 * @param phoneNumber
	 * @return the matching contacts; empty if the number is not a valid RTX number
	 */
	@Override
	public synchronized List<ContactDataCore> getContactsByPhoneNumber(String phoneNumber) throws LdapException {
        LOGGER.debug("RTX dao getContactsByPhoneNumber" + phoneNumber);
        // This stays null when the number is not a valid RTX number, so rtx is never queried. The
        // conversion below then yields an empty list, not null.
        List<RTXContactDataCore> contactList = null;
        boolean isValidRTXPhoneNumber = PhoneNumberUtils.isValidRTXPhoneNumber(phoneNumber);
		if (isValidRTXPhoneNumber) {
			contactList =  rtx.getContactsByPhoneNumber(phoneNumber);
		}
		List<ContactDataCore> list = convertContactDataCoreList(contactList);
		
		// Logs each match one by one, so the list is walked even when debug output is off.
		for (ContactDataCore c :list){
			LOGGER.debug("Contact found : "+c);
		}
		
		return list;
	}
	/**
	 * Get a list of ContactDataCore for the user name specified.
	 * 
	 * @param userName
	 * @return the matching contacts
	 */
	@Override
	public synchronized List<ContactDataCore> getContactsByUserName(String userName) throws LdapException {
        LOGGER.debug("RTX dao getContactsByUserName" + userName);
		List<RTXContactDataCore> contactList =  rtx.getContactsByUserName(userName);
		List<ContactDataCore> list = convertContactDataCoreList(contactList);
		return list;
	}
	
	/**
	 * Get a list of ContactDataCore for all matching Uri
	 * 
	 * @param uri the uri to match
	 * @return the matching contacts
	 */
	@Override
	public synchronized List<ContactDataCore> getContactsByUri(String uri) throws LdapException {
        LOGGER.debug("RTX dao getContactsByUri" + uri);
		List<RTXContactDataCore> contactList =  rtx.getContactsByUri(uri);
		List<ContactDataCore> list = convertContactDataCoreList(contactList);
		return list;
	}
	
	/**
	 * Lookup by email is not supported by the RTX provider.
	 * 
	 * @param emailAddress
	 * @return always an empty list
	 */
	@Override
	public synchronized List<ContactDataCore> getContactsByEmailAddress(String emailAddress) throws LdapException {
        LOGGER.debug("RTX dao getContactsByEmailAddress" + emailAddress);
		return new LinkedList<ContactDataCore>();
	}


	/**
	 * The RTX provider does not use credentials; any are accepted.
	 * 
	 * @param sipCredential
	 * @return always true
	 */	
	@Override
	public synchronized boolean setCredentials(LdapCredentials sipCredential) throws LdapException {
		return true;
	}
	/**
	 * Initialize the provider; only logs.
	 * 
	 */		
	
	@Override
	public void init(){
		LOGGER.debug("Initializing RTX Provider");
	}
	/**
	 * Destroy the provider; only logs.
	 * 
	 */		

	@Override
	public void destroy() {
		LOGGER.debug("Destroying RTX Provider");
	}
	/**
	 * Get my contact details
	 * 
	 */		
	@Override
	public synchronized ContactDataCore getMyContactDetails() {
		RTXContactDataCore rtxContact = rtx.getMyContactDetails();		
		ContactDataCore contact = convertContactDataCore(rtxContact);
		return contact;
	}
	
	@Override
	public boolean isSingleSignOnAvailable() {
		// Always false, so single sign-on is never offered for this provider.
		return false;
	}

	@Override
	public List<ContactDataCore> getContactsByDisplayName(String displayName) throws LdapException {
		// Not supported: finds nothing. Unlike the other lookups, it is not synchronized.
		return new LinkedList<ContactDataCore>();
	}
}
