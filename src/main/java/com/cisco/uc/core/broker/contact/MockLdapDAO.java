/*
 * Stands in for an LDAP-backed contact lookup by answering every ContactDAO query from in-memory
 * data instead of a server. The lifecycle and configuration callbacks do nothing, and
 * setCredentials always reports success. Phone-number searches build a fresh eleven-contact list
 * on each call and filter it through SearchHelper's exact matching, while free-text search returns
 * a fixed six-contact list unfiltered. The name, user, email, display-name and URI lookups return
 * an empty list or null, and getMyContactDetails returns a contact holding only the master logon
 * name. No instance state is kept, so the methods can be called in any order.
 */
package com.cisco.uc.core.broker.contact;

import com.cisco.uc.core.common.config.CDSConfigData;
import com.cisco.uc.core.common.contact.ContactDataCore;
import com.cisco.uc.core.provider.common.ProviderID;
import com.cisco.uc.core.provider.common.SystemEvent;
import com.cisco.uc.core.provider.common.ldap.ContactDAO;
import com.cisco.uc.core.provider.common.ldap.LdapCredentials;
import com.cisco.uc.core.provider.common.ldap.LdapException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * Mock LDAP DAO class to use when there is no LDAP server.
 */
public class MockLdapDAO extends ContactDAO {

    //
    // ** This is the "master user" - we kind of inherit this user's identity
    //
    public static final String MASTER_USERNAME = "pmccartney";

    
    /**
     * Constructor.
     */
    public MockLdapDAO(ProviderID id) {
        // The provider id goes straight to ContactDAO; this class adds no fields of its own.
        super(id);
    }

    /**
     * Destroy method.
     */
    public void destroy() {
        // Nothing to do right now.
    }
    
    /**
     * Init method - do bootstrapping etc here.
     */
    public void init(){

        // Nothing to do right now.
        
    }

    /**
     * Called when the configuration data for this Provider changes.
     */
    public void onAdminConfigDataChange(CDSConfigData adminData) {
        // Nothing to do right now.
        
    }

    /**
     * Sets the provider configuration data.
     * @param adminData  This is the config data for this provider
     */
    public void setAdminConfigData(CDSConfigData adminData) {
        // Nothing to do right now.
        
    }

    /**
     * Accepts any credentials without storing them.
     */
    @Override
    public boolean setCredentials(LdapCredentials credentials) 
                                                    throws LdapException {
        // Returns true whatever the credentials, even null, and never throws, so callers always
        // see a successful login.
        return true;
    }
    
    /**
     * This method is called by the system when there are system events -
     * such as LDAP failures and authorizations.
     */
    public void systemEventNotification(SystemEvent ev) {
        // Nothing to do right now.
        
    }
    
    /**
     * Get contacts based on the given Common Name. In an ldap handler this
     * would go to the ldap and search.
     */
    public List<ContactDataCore> getContactsByCommonName(String commonName) {
        
        // A new empty list is built on each call, never null, so a caller may add to it without
        // affecting later calls.
        return  new LinkedList<ContactDataCore>();
    }

    /*
     * get Contacts by a phone number, this might be a full number, 
     * or a partial number
     */
    @Override
    public List<ContactDataCore> getContactsByPhoneNumber(String phoneNumber) {
        
        // Matches are appended in the order of the default list, so results come back in that
        // fixed order.
        List<ContactDataCore> results = new LinkedList<ContactDataCore>();
        
        SearchHelper helper = new SearchHelper();
        // The eleven default contacts are rebuilt on every call, so a caller changing a returned
        // contact never changes later searches.
        List<ContactDataCore> contacts = this.getDefaultContactsList();
        for (ContactDataCore contact : contacts ) {
            // Exact mode is requested here. A cleaned term of eight or more characters matches any
            // phone field that ends with it, and a shorter term must equal the whole field. For
            // example, "5599" (4 characters) does not match Lennon's business phone "335599", but
            // "335599" itself does.
            if (SearchHelper.contactHasPhoneNumberSubstring(contact, phoneNumber,true)) {
                results.add(contact);
            }
        }
        
        return results;
    }
    
    /**
     * @return A default test Contact list.
     */
    private List<ContactDataCore> getDefaultContactsList() {
        
        // The synchronized wrapper guards concurrent use of the returned list, and the order of
        // the adds below sets the order of search results.
        List<ContactDataCore> contacts =
            Collections.synchronizedList(new LinkedList<ContactDataCore>());
        ContactDataCore contact = null;
        
        contact = new ContactDataCore();

        // Business, home and mobile numbers mix spaces, plus signs and hyphens, so phone searches
        // run against the forms produced by PhoneNumberUtils cleaning, not the raw text.
        contact.setBusinessPhone("335599");
        contact.setHomePhone("1100110011");
        contact.setMobilePhone("087 915 980");
        contact.setDisplayName("John Lennon");
        contact.setEmailAddress("jlennon@mail.example");
        contact.setFirstName("John");
        contact.setLastName("Lennon");
        contact.setUri("jlennon@mail.example");
        contact.setUserLogonName("jlennon");
        contact.setCompanyName("Beatles");
        contact.setTitle("The Walrus");
        
        contacts.add(contact);
        
        contact = new ContactDataCore();

        contact.setBusinessPhone("3320099");
        contact.setHomePhone("1100110011");
        contact.setMobilePhone("087 915 981");
        contact.setDisplayName("Paul McCartney");
        contact.setEmailAddress("pmccartney@mail.example");
        contact.setFirstName("Paul");
        contact.setLastName("McCartney");
        contact.setUri("pmcartney@mail.example");
        contact.setUserLogonName("pmccartney");
        contact.setCompanyName("Cisco");
        contact.setTitle("Bass Player");

        contacts.add(contact);
        
        contact = new ContactDataCore();

        contact.setBusinessPhone("99887");
        contact.setHomePhone("1100110011");
        contact.setMobilePhone("087 915 982");
        // Among the first three contacts, only this one has an other phone, and that field is also
        // searched.
        contact.setOtherPhone("1800 +353 91 8021 1122");
        contact.setDisplayName("George Harrisson");
        contact.setEmailAddress("gharrisson@mail.example");
        contact.setFirstName("George");
        contact.setLastName("Harrisson");
        contact.setUri("gharrisson@mail.example");
        contact.setUserLogonName("gharrisson");

        contacts.add(contact);
        
        contact = new ContactDataCore();

        contact.setBusinessPhone("4533");
        contact.setHomePhone("+353 91 8011 11");
        contact.setOtherPhone("+353-091 803");
        contact.setDisplayName("Al Pacino");
        contact.setEmailAddress("alpacino@10.53.47.244");
        contact.setFirstName("Al");
        contact.setLastName("Pacino");
        contact.setUserLogonName("alpacino@10.53.47.244");
        // The URI is read from the logon name, so this line must stay after setUserLogonName or
        // the URI would copy an unset value.
        contact.setUri(contact.getUserLogonName());

        contacts.add(contact);  

        contact = new ContactDataCore();

        contact.setDisplayName("Brad Pitt");
        contact.setBusinessPhone("+353 91 80123 2");
        contact.setMobilePhone("+353-091803");
        contact.setFirstName("Brad");
        contact.setLastName("Pitt");
        contact.setUserLogonName("bpitt@10.53.47.244");
        // As with the contact above, the URI copies the logon name set on the previous line, so
        // the two lines must keep this order.
        contact.setUri(contact.getUserLogonName());

        contacts.add(contact);

        contact = new ContactDataCore();

        contact.setDisplayName("Bruce Willis");
        contact.setOtherPhone("+353 91 80 55 5");
        contact.setMobilePhone("+353-(0)9180 3");
        contact.setFirstName("Bruce");
        contact.setLastName("Willis");
        contact.setUserLogonName("bwillis@10.53.47.244");
        // The URI copies the logon name here too, so setUserLogonName must run first.
        contact.setUri(contact.getUserLogonName());

        contacts.add(contact);
        
        // Add some Led Zep bootleg stuff

        contact = new ContactDataCore();

        // These four contacts set only names and URIs, and of them only Plant gets a phone number.
        contact.setFirstName("Jimmy");
        contact.setLastName("Page");
        contact.setUri("jimmy@zep.example");

        contacts.add(contact);  
        
        contact = new ContactDataCore();

        contact.setFirstName("Robert");
        contact.setLastName("Plant");
        contact.setBusinessPhone("9182321");
        contact.setUri("percy@zep.example");

        contacts.add(contact);

        contact = new ContactDataCore();

        contact.setFirstName("John");
        contact.setLastName("Bonham");
        contact.setUri("bonzo@zep.example");

        contacts.add(contact);
        
        contact = new ContactDataCore();

        contact.setFirstName("John Paul");
        contact.setLastName("Jones");
        contact.setUri("jpj@zep.example");

        contacts.add(contact);
        
        // Add some O'Reilly stuff

        contact = new ContactDataCore();

        // The apostrophe in the surname and display name is stored as written.
        contact.setFirstName("Tim");
        contact.setLastName("O'Reilly");
        contact.setDisplayName("Tim O'Reilly");
        contact.setUri("tim@o.example");

        contacts.add(contact);
        
        return contacts;
    }

    /**
     * Get contacts based on a given User Name. In an ldap handler this 
     * would go to the ldap and search.
     */
    @Override
    public List<ContactDataCore> getContactsByUserName(String userName) {
        
        // Always an empty list, whatever user name is given.
        return  new LinkedList<ContactDataCore>();
    }

    /**
     * Get the my Contact Details.In an ldap handler this 
     * would go to the ldap and search.
     */
    @Override
    public ContactDataCore getMyContactDetails() throws LdapException {

        ContactDataCore myContact = new ContactDataCore();
        // Only the logon name is set, from MASTER_USERNAME; the other fields stay at whatever
        // ContactDataCore leaves them as.
        myContact.setUserLogonName(MASTER_USERNAME);

        return myContact;
    }

    @Override
    public List<ContactDataCore> getContactsByDisplayName(String displayName)
            throws LdapException {
        // Returns null rather than an empty list, so callers must check for null before iterating.
        return null;
    }

    @Override
    public boolean isSingleSignOnAvailable() {
        // Single sign-on is always reported as unavailable.
        return false;
    }

    @Override
    public List<ContactDataCore> getContactsByUri(String uri)
            throws LdapException {
        // Like the display-name lookup, this gives callers null and not a list.
        return null;
    }

    @Override
    public List<ContactDataCore> getContactsByEmailAddress(String emailAddress) {
        // Always a fresh empty ArrayList, whatever address is given.
        return new ArrayList<ContactDataCore>();
    }

    @Override
    public List<ContactDataCore> getContactsThatMatchSearchString(String searchString,
                                                            int upperLimit) {
        
        // Neither the search string nor upperLimit is consulted. Any search gets all six test
        // contacts in the same order, so an upperLimit of 3 still yields 6.
        return this.getTestContactsForSearchingList();
    }
    
    private List<ContactDataCore> getTestContactsForSearchingList() { 
     
        // A new synchronized list is built per call, so returned contacts are never shared between
        // searches.
        List<ContactDataCore> contacts =
            Collections.synchronizedList(new LinkedList<ContactDataCore>());
        ContactDataCore contact = null;
        
        
        // Each test contact sets all four phone fields, using "" for the empty ones, and marks its
        // source as DIRECTORY.
        contact = new ContactDataCore();
        contact.setFirstName("Aaron");
        contact.setLastName("Smith");
        contact.setDisplayName("Aaron Smith");
        contact.setBusinessPhone("1122123");
        contact.setHomePhone("");
        contact.setMobilePhone("087 992 23");
        contact.setOtherPhone("");
        contact.setSource(ContactDataCore.ContactSource.DIRECTORY);
        contact.setUri("asmith@test.mail.example");
        
        contacts.add(contact);

        contact = new ContactDataCore();
        // The stored first and last names are lower case while the display name is capitalised,
        // giving the list mixed-case entries.
        contact.setFirstName("aaron");
        contact.setLastName("anderson");
        contact.setDisplayName("Aaron Anderson (Cisco)");
        contact.setBusinessPhone("");
        contact.setHomePhone("");
        contact.setMobilePhone("");
        contact.setOtherPhone("");
        contact.setSource(ContactDataCore.ContactSource.DIRECTORY);
        contact.setUri("aander@test.mail.example");

        contacts.add(contact);
        
        contact = new ContactDataCore();
        contact.setFirstName("jack");
        // This surname begins with the same letters as the first names of the two entries above,
        // so one list holds the same letters as both first names and last names.
        contact.setLastName("aaronson");
        contact.setDisplayName("Jack Aaronson (Cisco)");
        contact.setBusinessPhone("");
        contact.setHomePhone("");
        contact.setMobilePhone("");
        contact.setOtherPhone("");
        contact.setSource(ContactDataCore.ContactSource.DIRECTORY);
        contact.setUri("jacka@test.mail.example");
        
        contacts.add(contact);
        
        contact = new ContactDataCore();
        contact.setFirstName("Mary");
        contact.setLastName("aaronson");
        contact.setDisplayName("Mary Aaronson (Cisco)");
        contact.setBusinessPhone("");
        contact.setHomePhone("");
        contact.setMobilePhone("");
        contact.setOtherPhone("");
        contact.setSource(ContactDataCore.ContactSource.DIRECTORY);
        contact.setUri("maaronson@test.mail.example");
        
        contacts.add(contact);
        
        
        
        
        contact = new ContactDataCore();
        contact.setFirstName("Alice");
        // The two CsfUser entries share a surname and differ only in first name, and only Alice
        // has a phone number.
        contact.setLastName("CsfUser");
        contact.setDisplayName("Alice CsfUser");
        contact.setBusinessPhone("99912398754");
        contact.setHomePhone("");
        contact.setMobilePhone("");
        contact.setOtherPhone("");
        contact.setSource(ContactDataCore.ContactSource.DIRECTORY);
        contact.setUri("alice.csfuser@test.mail.example");
        
        contacts.add(contact);

        contact = new ContactDataCore();
        contact.setFirstName("Amber");
        contact.setLastName("CsfUser");
        contact.setDisplayName("Amber CsfUser");
        contact.setBusinessPhone("");
        contact.setHomePhone("");
        contact.setMobilePhone("");
        contact.setOtherPhone("");
        contact.setSource(ContactDataCore.ContactSource.DIRECTORY);
        contact.setUri("amber.csfuser@test.mail.example");

        contacts.add(contact);
        
        
        // The six contacts are returned in the order added, the same order every time.
        return contacts;
    }

}
