package com.cisco.uc.soap.v2.contact.types;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each Java content interface and Java element interface generated in the com.cisco.uc.soap.v2.contact.types
 * package.
 * 
 * <p>
 * An ObjectFactory allows you to programatically construct new instances of the Java representation for XML content. The Java representation
 * of XML content can consist of schema derived interfaces and classes representing the binding of schema type definitions, element
 * declarations and model groups. Factory methods for each of these are provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.cisco.uc.soap.v2.contact.types
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link Group }
     * 
     */
    public Group createGroup() {
        // Each factory method returns a fresh instance with every field null or false and every
        // list unallocated. No defaults are filled in.
        return new Group();
    }

    /**
     * Create an instance of {@link NewContact }
     * 
     */
    public NewContact createNewContact() {
        return new NewContact();
    }

    /**
     * Create an instance of {@link GroupSummary }
     * 
     */
    public GroupSummary createGroupSummary() {
        return new GroupSummary();
    }

    /**
     * Create an instance of {@link AdditionalPersonalData }
     * 
     */
    public AdditionalPersonalData createAdditionalPersonalData() {
        // Equivalent to new AdditionalPersonalData(). The caller must still set the photoUri that
        // the schema requires.
        return new AdditionalPersonalData();
    }

    /**
     * Create an instance of {@link ContactSummary }
     * 
     */
    public ContactSummary createContactSummary() {
        return new ContactSummary();
    }

    /**
     * Create an instance of {@link PreferredNumberData }
     * 
     */
    public PreferredNumberData createPreferredNumberData() {
        return new PreferredNumberData();
    }

    /**
     * Create an instance of {@link Contact }
     * 
     */
    public Contact createContact() {
        // The returned Contact has blocked false, contactType null and no capabilities list until
        // getCapabilities is called.
        return new Contact();
    }

    /**
     * Create an instance of {@link ContactList }
     * 
     */
    public ContactList createContactList() {
        return new ContactList();
    }

    /**
     * Create an instance of {@link ContactListItem }
     * 
     */
    public ContactListItem createContactListItem() {
        return new ContactListItem();
    }

    /**
     * Create an instance of {@link PhoneInfo }
     * 
     */
    public PhoneInfo createPhoneInfo() {
        return new PhoneInfo();
    }

    /**
     * Create an instance of {@link ContactSearchResults }
     * 
     */
    public ContactSearchResults createContactSearchResults() {
        // A new result has moreMatchesInDirectory false, and both contact lists stay unallocated
        // until their getters run.
        return new ContactSearchResults();
    }

}
