package com.cisco.uc.soap.v2.contact.service;

import com.cisco.uc.soap.v2.contact.types.ContactListItem;
import com.cisco.uc.soap.v2.contact.types.NewContact;
import com.cisco.uc.soap.v2.contact.types.PreferredNumberType;

import java.util.List;
import java.util.logging.Logger;

import javax.jws.WebService;

/**
 * 	This is the Java class that implements ContactService.
 * */

@WebService(serviceName = "ContactService",
            portName = "ContactServiceSOAP",
            targetNamespace = "http://service.contact.v2.soap.uc.cisco.com",
            endpointInterface = "com.cisco.uc.soap.v2.contact.service.ContactService",
            wsdlLocation = "classpath:ContactService.wsdl")
public class ContactServiceImpl implements ContactService {

    /**
     * The annotation's service name, port name and namespace must match the WSDL and the QNames in
     * ContactService_Service. Because endpointInterface is set, ContactService defines the
     * operations, parameter names and faults, not this class. Every operation logs its own name
     * here at INFO level and then echoes its arguments to standard output.
     */
    private static final Logger LOG = Logger.getLogger(ContactServiceImpl.class.getName());

    /* (non-Javadoc)
     * @see com.cisco.uc.soap.v2.contact.service.ContactService#setPreferredDefaultGroupName(java . lang . String arg0, java . lang . String arg1)*
     */
    public void setPreferredDefaultGroupName(String clientId,String groupName) throws SetPreferredDefaultGroupNameException { 
        // JAX-WS unwraps the arguments from the request element before this runs. A void operation
        // that returns without throwing produces an empty response element.
        LOG.info("Executing operation setPreferredDefaultGroupName");
        // println prints the text "null" for a null argument, so a missing value still gives one
        // output line per parameter, in parameter order.
        System.out.println(clientId);
        System.out.println(groupName);
        return;
    }

    /* (non-Javadoc)
     * @see com.cisco.uc.soap.v2.contact.service.ContactService#getMyContactDetails(java . lang . String arg0, )*
     */
    public com.cisco.uc.soap.v2.contact.types.Contact getMyContactDetails(String clientId) throws GetMyContactDetailsException { 
        LOG.info("Executing operation getMyContactDetails");
        // clientId is the only input, so nothing here ties the call to any particular contact.
        System.out.println(clientId);
        com.cisco.uc.soap.v2.contact.types.Contact _return = null;
        return _return;
    }

    /* (non-Javadoc)
     * @see com.cisco.uc.soap.v2.contact.service.ContactService#getContactById(java . lang . String arg0, java . lang . String arg1)*
     */
    public com.cisco.uc.soap.v2.contact.types.Contact getContactById(String clientId,String contactId) throws GetContactByIdException { 
        LOG.info("Executing operation getContactById");
        System.out.println(clientId);
        // Both ids are printed as received; nothing here checks them for emptiness or format.
        System.out.println(contactId);
        com.cisco.uc.soap.v2.contact.types.Contact _return = null;
        return _return;
    }

    /* (non-Javadoc)
     * @see com.cisco.uc.soap.v2.contact.service.ContactService#getContactByDisplayName(java . lang . String arg0, java . lang . String arg1, boolean arg2)*
     */
    public com.cisco.uc.soap.v2.contact.types.Contact getContactByDisplayName(String clientId,String displayName,boolean searchInCacheOnly) throws GetContactByDisplayNameException { 
        LOG.info("Executing operation getContactByDisplayName");
        System.out.println(clientId);
        System.out.println(displayName);
        // A primitive boolean cannot be null. If the searchInCacheOnly element is absent, the
        // value arrives as false.
        System.out.println(searchInCacheOnly);
        com.cisco.uc.soap.v2.contact.types.Contact _return = null;
        return _return;
    }

    /* (non-Javadoc)
     * @see com.cisco.uc.soap.v2.contact.service.ContactService#removeContactsFromCache(java . lang . String arg0, java . util . List arg1)*
     */
    public void removeContactsFromCache(String clientId,List<String> contactIds) throws RemoveContactsFromCacheException { 
        LOG.info("Executing operation removeContactsFromCache");
        System.out.println(clientId);
        // A List prints through its toString as a single bracketed line: an empty list prints "[]"
        // and a null list prints "null".
        System.out.println(contactIds);
        return;
    }

    /* (non-Javadoc)
     * @see com.cisco.uc.soap.v2.contact.service.ContactService#setPreferredNumberType(java . lang . String arg0, com . cisco . uc . soap . v2 . contact . types . PreferredNumberType arg1)*
     */
    public void setPreferredNumberType(String clientId,PreferredNumberType preferredNumberType) throws SetPreferredNumberTypeException { 
        LOG.info("Executing operation setPreferredNumberType");
        System.out.println(clientId);
        System.out.println(preferredNumberType);
        return;
    }

    /* (non-Javadoc)
     * @see com.cisco.uc.soap.v2.contact.service.ContactService#addGroup(java . lang . String arg0, java . lang . String arg1)*
     */
    public java.lang.String addGroup(String clientId,String groupName) throws AddGroupException { 
        LOG.info("Executing operation addGroup");
        System.out.println(clientId);
        System.out.println(groupName);
        // The returned String is marshalled as the single response element. An empty string still
        // produces the element, while null would leave it out.
        java.lang.String _return = "";
        return _return;
    }

    /* (non-Javadoc)
     * @see com.cisco.uc.soap.v2.contact.service.ContactService#removeContactsFromContactGroups(java . lang . String arg0, java . util . List arg1)*
     */
    public void removeContactsFromContactGroups(String clientId,List<ContactListItem> contactListItems) throws RemoveContactsFromContactGroupsException { 
        LOG.info("Executing operation removeContactsFromContactGroups");
        System.out.println(clientId);
        // The whole list prints on one line, each item through its own toString.
        System.out.println(contactListItems);
        return;
    }

    /* (non-Javadoc)
     * @see com.cisco.uc.soap.v2.contact.service.ContactService#renameGroup(java . lang . String arg0, java . lang . String arg1, java . lang . String arg2)*
     */
    public void renameGroup(String clientId,String groupId,String groupName) throws RenameGroupException { 
        LOG.info("Executing operation renameGroup");
        System.out.println(clientId);
        System.out.println(groupId);
        // groupId names the group being changed and groupName holds the new name; both are printed
        // unchecked.
        System.out.println(groupName);
        return;
    }

    /* (non-Javadoc)
     * @see com.cisco.uc.soap.v2.contact.service.ContactService#blockContacts(java . lang . String arg0, java . util . List arg1, boolean arg2)*
     */
    public void blockContacts(String clientId,List<String> contactIds,boolean block) throws BlockContactsException { 
        LOG.info("Executing operation blockContacts");
        System.out.println(clientId);
        System.out.println(contactIds);
        // One boolean drives the whole list; each id in contactIds gets the same value.
        System.out.println(block);
        return;
    }

    /* (non-Javadoc)
     * @see com.cisco.uc.soap.v2.contact.service.ContactService#createNewContact(java . lang . String arg0, com . cisco . uc . soap . v2 . contact . types . NewContact arg1)*
     */
    public java.lang.String createNewContact(String clientId,NewContact contact) throws CreateNewContactException { 
        LOG.info("Executing operation createNewContact");
        System.out.println(clientId);
        System.out.println(contact);
        // The returned value is marshalled as contactId in CreateNewContactResponse.
        java.lang.String _return = "";
        return _return;
    }

    /* (non-Javadoc)
     * @see com.cisco.uc.soap.v2.contact.service.ContactService#cacheContact(java . lang . String arg0, com . cisco . uc . soap . v2 . contact . types . NewContact arg1)*
     */
    public java.lang.String cacheContact(String clientId,NewContact contact) throws CacheContactException { 
        LOG.info("Executing operation cacheContact");
        System.out.println(clientId);
        System.out.println(contact);
        // cacheContact takes the same NewContact type as createNewContact and also returns a
        // String.
        java.lang.String _return = "";
        return _return;
    }

    /* (non-Javadoc)
     * @see com.cisco.uc.soap.v2.contact.service.ContactService#removeGroup(java . lang . String arg0, java . lang . String arg1)*
     */
    public void removeGroup(String clientId,String groupId) throws RemoveGroupException { 
        LOG.info("Executing operation removeGroup");
        System.out.println(clientId);
        System.out.println(groupId);
        return;
    }

    /* (non-Javadoc)
     * @see com.cisco.uc.soap.v2.contact.service.ContactService#getContactsByPhoneNumber(java . lang . String arg0, java . lang . String arg1, boolean arg2)*
     */
    public java.util.List<com.cisco.uc.soap.v2.contact.types.Contact> getContactsByPhoneNumber(String clientId,String phoneNumber,boolean searchInCacheOnly) throws GetContactsByPhoneNumberException { 
        LOG.info("Executing operation getContactsByPhoneNumber");
        System.out.println(clientId);
        System.out.println(phoneNumber);
        System.out.println(searchInCacheOnly);
        // The declared return type is a List of Contact, so zero, one or many matches share one
        // response shape.
        java.util.List<com.cisco.uc.soap.v2.contact.types.Contact> _return = null;
        return _return;
    }

    /* (non-Javadoc)
     * @see com.cisco.uc.soap.v2.contact.service.ContactService#addExistingContactToGroup(java . lang . String arg0, java . lang . String arg1, java . lang . String arg2)*
     */
    public void addExistingContactToGroup(String clientId,String contactId,String groupName) throws AddExistingContactToGroupException { 
        LOG.info("Executing operation addExistingContactToGroup");
        System.out.println(clientId);
        System.out.println(contactId);
        System.out.println(groupName);
        return;
    }

    /* (non-Javadoc)
     * @see com.cisco.uc.soap.v2.contact.service.ContactService#cacheContacts(java . lang . String arg0, java . util . List arg1)*
     */
    public void cacheContacts(String clientId,List<NewContact> contacts) throws CacheContactsException { 
        LOG.info("Executing operation cacheContacts");
        System.out.println(clientId);
        System.out.println(contacts);
        return;
    }

    /* (non-Javadoc)
     * @see com.cisco.uc.soap.v2.contact.service.ContactService#enablePresenceForSearchResults(java . lang . String arg0, boolean arg1)*
     */
    public void enablePresenceForSearchResults(String clientId,boolean enable) throws EnablePresenceForSearchResultsException { 
        LOG.info("Executing operation enablePresenceForSearchResults");
        System.out.println(clientId);
        // enable is a primitive boolean, so an absent element reaches here as false.
        System.out.println(enable);
        return;
    }

    /* (non-Javadoc)
     * @see com.cisco.uc.soap.v2.contact.service.ContactService#unsubscribe(java . lang . String arg0)*
     */
    public void unsubscribe(String clientId) throws UnsubscribeException { 
        LOG.info("Executing operation unsubscribe");
        System.out.println(clientId);
        return;
    }

    /* (non-Javadoc)
     * @see com.cisco.uc.soap.v2.contact.service.ContactService#editContactPhoneNumbers(java . lang . String arg0, java . lang . String arg1, com . cisco . uc . soap . v2 . contact . types . NewContact arg2)*
     */
    public void editContactPhoneNumbers(String clientId,String contactId,NewContact contact) throws EditContactException { 
        // This operation declares EditContactException, the same fault type as editContact.
        // Callers cannot tell the two failures apart by exception class.
        LOG.info("Executing operation editContactPhoneNumbers");
        System.out.println(clientId);
        System.out.println(contactId);
        System.out.println(contact);
        return;
    }

    /* (non-Javadoc)
     * @see com.cisco.uc.soap.v2.contact.service.ContactService#initialize(java . lang . String arg0)*
     */
    public void initialize(String clientId) throws InitializeException { 
        LOG.info("Executing operation initialize");
        // The only input is clientId; no ordering against subscribe or the other operations is
        // enforced here.
        System.out.println(clientId);
        return;
    }

    /* (non-Javadoc)
     * @see com.cisco.uc.soap.v2.contact.service.ContactService#getContactByUri(java . lang . String arg0, java . lang . String arg1, boolean arg2)*
     */
    public com.cisco.uc.soap.v2.contact.types.Contact getContactByUri(String clientId,String uri,boolean searchInCacheOnly) throws GetContactByUriException { 
        LOG.info("Executing operation getContactByUri");
        System.out.println(clientId);
        System.out.println(uri);
        System.out.println(searchInCacheOnly);
        com.cisco.uc.soap.v2.contact.types.Contact _return = null;
        return _return;
    }

    /* (non-Javadoc)
     * @see com.cisco.uc.soap.v2.contact.service.ContactService#getContactsByEmailAddress(java . lang . String arg0, java . lang . String arg1, boolean arg2)*
     */
    public java.util.List<com.cisco.uc.soap.v2.contact.types.Contact> getContactsByEmailAddress(String clientId,String emailAddress,boolean searchInCacheOnly) throws GetContactsByEmailAddressException { 
        LOG.info("Executing operation getContactsByEmailAddress");
        System.out.println(clientId);
        System.out.println(emailAddress);
        System.out.println(searchInCacheOnly);
        java.util.List<com.cisco.uc.soap.v2.contact.types.Contact> _return = null;
        return _return;
    }

    /* (non-Javadoc)
     * @see com.cisco.uc.soap.v2.contact.service.ContactService#subscribe(java . lang . String arg0)*
     */
    public void subscribe(String clientId) throws SubscribeException { 
        LOG.info("Executing operation subscribe");
        System.out.println(clientId);
        return;
    }

    /* (non-Javadoc)
     * @see com.cisco.uc.soap.v2.contact.service.ContactService#searchContacts(java . lang . String arg0, java . lang . String arg1, int arg2, boolean arg3)*
     */
    public com.cisco.uc.soap.v2.contact.types.ContactSearchResults searchContacts(String clientId,String searchString,int upperLimit,boolean searchInCacheOnly) throws SearchContactsException { 
        LOG.info("Executing operation searchContacts");
        System.out.println(clientId);
        System.out.println(searchString);
        // upperLimit is a primitive int, so it cannot be null. Zero and negative values are
        // printed like any other, with no range check.
        System.out.println(upperLimit);
        System.out.println(searchInCacheOnly);
        com.cisco.uc.soap.v2.contact.types.ContactSearchResults _return = null;
        return _return;
    }

    /* (non-Javadoc)
     * @see com.cisco.uc.soap.v2.contact.service.ContactService#editContact(java . lang . String arg0, java . lang . String arg1, com . cisco . uc . soap . v2 . contact . types . NewContact arg2)*
     */
    public void editContact(String clientId,String contactId,NewContact contact) throws EditContactException { 
        LOG.info("Executing operation editContact");
        System.out.println(clientId);
        System.out.println(contactId);
        System.out.println(contact);
        return;
    }

}
