/*
 * Maps native Active Directory records (ADContactDataCore) onto the shared ContactDataCore type,
 * either one record at a time or a whole list by way of the single-record method. Fields copied
 * from the native record are combined with fixed values that mark each result as a directory
 * contact that is neither blocked nor recent.
 */
package com.cisco.uc.core.provider.contact.activedirectory;

import com.cisco.uc.core.common.contact.ContactDataCore;
import com.cisco.uc.core.common.contact.PreferredNumberCoreData;

import java.util.ArrayList;
import java.util.List;

/**
 * The Class ContactConverter.
 */
public class ContactConverter
{	
	/**
	 * Convert a collection of native contacts to contacts.
	 * 
	 * @param nativeContacts
	 *            the native contacts
	 * @return the list< contact>
	 */
	public static List<ContactDataCore> ConvertNativeContactsToContacts(List<ADContactDataCore> nativeContacts)
	{
		// A list is always returned: a null input gives an empty list, and input order is kept.
		List<ContactDataCore> contacts = new ArrayList<ContactDataCore>();
		if (nativeContacts != null)
		{
			for (ADContactDataCore adContactDataCore : nativeContacts)
			{
				ContactDataCore contact = ConvertNativeContactToContact(adContactDataCore);
				// Null entries convert to null and are skipped, so the result can be shorter than
				// the input: three records with one null give two contacts.
				if (contact != null)
				{
					contacts.add(contact);
				}
			}
		}
		return contacts;
	}

	/**
	 * Convert a single native contact to a contact.
	 * 
	 * @param nativeContact
	 *            the native contact
	 * @return the converted contact
	 */
	public static ContactDataCore ConvertNativeContactToContact(ADContactDataCore nativeContact)
	{
		// Null in gives null out; otherwise each call builds a fresh ContactDataCore.
		if (nativeContact == null) return null;
		ContactDataCore contact = new ContactDataCore();
		contact.setBusinessPhone(nativeContact.getBusinessPhone());
		contact.setBlocked(false);
		contact.setCompanyName(nativeContact.getCompany());
		contact.setDisplayName(nativeContact.getDisplayName());
		contact.setEmailAddress(nativeContact.getEmailAddress());
		contact.setFirstName(nativeContact.getFirstname());
		contact.setHomePhone(nativeContact.getHomePhone());
		contact.setLastName(nativeContact.getLastname());
		contact.setLocation(nativeContact.getLocation());
		contact.setMobilePhone(nativeContact.getMobilePhone());
		contact.setNickname(nativeContact.getNickname());
		contact.setOtherPhone(nativeContact.getOtherPhone());
		contact.setPhotoUri(nativeContact.getPhotoUri());
		contact.setPostalCode(nativeContact.getPostalCode());
		// Whatever number the native record prefers is tagged as a business number.
		contact.setPreferredNumber(new PreferredNumberCoreData(nativeContact.getPreferredNumber(), PreferredNumberCoreData.PreferredNumberCoreType.BUSINESS));
		contact.setRecent(false);
		contact.setSource(ContactDataCore.ContactSource.DIRECTORY);
		contact.setState(nativeContact.getState());
		contact.setStreetAddress(nativeContact.getStreetAddress());
		contact.setTitle(nativeContact.getTitle());
		contact.setType(ContactDataCore.ContactType.DIRECTORY);
		contact.setUri(nativeContact.getUri());
		contact.setUserLogonName(nativeContact.getUserLogonName());
		// The native domain name fills both the contact type and the user domain.
		contact.setContactType(nativeContact.getDomainName());
		contact.setUserDomain(nativeContact.getDomainName());
		return contact;
	}	
}
