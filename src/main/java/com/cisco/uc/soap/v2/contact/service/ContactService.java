/*
 * Declares a SOAP web service contract for contact operations in document/literal wrapped style.
 * Each operation reads a request wrapper element and answers with a response wrapper element; both
 * are named after the operation and bound to a bean class in this package. The SOAPAction is the
 * service namespace plus a slash plus the operation name. Every operation takes a clientId string
 * as its first parameter, then its own values, and declares its own checked exception, which
 * JAX-WS maps to a WSDL fault. None is marked one-way, so the void operations still return an
 * empty response wrapper that the caller waits for.
 */
package com.cisco.uc.soap.v2.contact.service;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

@WebService(targetNamespace = "http://service.contact.v2.soap.uc.cisco.com", name = "ContactService")
@XmlSeeAlso({com.cisco.uc.soap.v2.base.ObjectFactory.class, com.cisco.uc.soap.v2.contact.types.ObjectFactory.class, ObjectFactory.class})
public interface ContactService {

    // The @WebParam names, not the Java parameter names, fix the XML element names, so renaming a
    // Java parameter is harmless but editing a name attribute breaks existing callers. Here
    // clientId and groupName become two child elements of the setPreferredDefaultGroupName
    // wrapper. Success is the empty response wrapper, and failure arrives as
    // SetPreferredDefaultGroupNameException.
    @RequestWrapper(localName = "setPreferredDefaultGroupName", targetNamespace = "http://service.contact.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.contact.service.SetPreferredDefaultGroupName")
    @ResponseWrapper(localName = "setPreferredDefaultGroupNameResponse", targetNamespace = "http://service.contact.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.contact.service.SetPreferredDefaultGroupNameResponse")
    @WebMethod(action = "http://service.contact.v2.soap.uc.cisco.com/setPreferredDefaultGroupName")
    public void setPreferredDefaultGroupName(
        @WebParam(name = "clientId", targetNamespace = "http://service.contact.v2.soap.uc.cisco.com")
        java.lang.String clientId,
        @WebParam(name = "groupName", targetNamespace = "http://service.contact.v2.soap.uc.cisco.com")
        java.lang.String groupName
    ) throws SetPreferredDefaultGroupNameException;

    // Takes only clientId and no contact identifier. The single Contact it returns is placed under
    // a result element named Contact inside the response wrapper.
    @WebResult(name = "Contact", targetNamespace = "http://service.contact.v2.soap.uc.cisco.com")
    @RequestWrapper(localName = "getMyContactDetails", targetNamespace = "http://service.contact.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.contact.service.GetMyContactDetails")
    @ResponseWrapper(localName = "getMyContactDetailsResponse", targetNamespace = "http://service.contact.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.contact.service.GetMyContactDetailsResponse")
    @WebMethod(action = "http://service.contact.v2.soap.uc.cisco.com/getMyContactDetails")
    public com.cisco.uc.soap.v2.contact.types.Contact getMyContactDetails(
        @WebParam(name = "clientId", targetNamespace = "http://service.contact.v2.soap.uc.cisco.com")
        java.lang.String clientId
    ) throws GetMyContactDetailsException;

    // Looks up one Contact by a contactId string. The result element is named Contact, the same as
    // the other single-contact lookups, so a client can read all of their responses the same way.
    @WebResult(name = "Contact", targetNamespace = "http://service.contact.v2.soap.uc.cisco.com")
    @RequestWrapper(localName = "getContactById", targetNamespace = "http://service.contact.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.contact.service.GetContactById")
    @ResponseWrapper(localName = "getContactByIdResponse", targetNamespace = "http://service.contact.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.contact.service.GetContactByIdResponse")
    @WebMethod(action = "http://service.contact.v2.soap.uc.cisco.com/getContactById")
    public com.cisco.uc.soap.v2.contact.types.Contact getContactById(
        @WebParam(name = "clientId", targetNamespace = "http://service.contact.v2.soap.uc.cisco.com")
        java.lang.String clientId,
        @WebParam(name = "contactId", targetNamespace = "http://service.contact.v2.soap.uc.cisco.com")
        java.lang.String contactId
    ) throws GetContactByIdException;

    // searchInCacheOnly is a primitive boolean, so the request always carries true or false and
    // can never be null. The same flag appears on the URI, phone number and email address lookups
    // and on searchContacts. Only the displayName string selects the contact here.
    @WebResult(name = "Contact", targetNamespace = "http://service.contact.v2.soap.uc.cisco.com")
    @RequestWrapper(localName = "getContactByDisplayName", targetNamespace = "http://service.contact.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.contact.service.GetContactByDisplayName")
    @ResponseWrapper(localName = "getContactByDisplayNameResponse", targetNamespace = "http://service.contact.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.contact.service.GetContactByDisplayNameResponse")
    @WebMethod(action = "http://service.contact.v2.soap.uc.cisco.com/getContactByDisplayName")
    public com.cisco.uc.soap.v2.contact.types.Contact getContactByDisplayName(
        @WebParam(name = "clientId", targetNamespace = "http://service.contact.v2.soap.uc.cisco.com")
        java.lang.String clientId,
        @WebParam(name = "displayName", targetNamespace = "http://service.contact.v2.soap.uc.cisco.com")
        java.lang.String displayName,
        @WebParam(name = "searchInCacheOnly", targetNamespace = "http://service.contact.v2.soap.uc.cisco.com")
        boolean searchInCacheOnly
    ) throws GetContactByDisplayNameException;

    // In wrapped style the List<String> becomes one repeated contactIds element per entry inside
    // the request wrapper. For example, three ids produce three contactIds elements, and an empty
    // list produces none.
    @RequestWrapper(localName = "removeContactsFromCache", targetNamespace = "http://service.contact.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.contact.service.RemoveContactsFromCache")
    @ResponseWrapper(localName = "removeContactsFromCacheResponse", targetNamespace = "http://service.contact.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.contact.service.RemoveContactsFromCacheResponse")
    @WebMethod(action = "http://service.contact.v2.soap.uc.cisco.com/removeContactsFromCache")
    public void removeContactsFromCache(
        @WebParam(name = "clientId", targetNamespace = "http://service.contact.v2.soap.uc.cisco.com")
        java.lang.String clientId,
        @WebParam(name = "contactIds", targetNamespace = "http://service.contact.v2.soap.uc.cisco.com")
        java.util.List<java.lang.String> contactIds
    ) throws RemoveContactsFromCacheException;

    // The preference is passed as a PreferredNumberType from the contact types package. Whatever
    // values that type allows are defined there, not in this interface.
    @RequestWrapper(localName = "setPreferredNumberType", targetNamespace = "http://service.contact.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.contact.service.SetPreferredNumberType")
    @ResponseWrapper(localName = "setPreferredNumberTypeResponse", targetNamespace = "http://service.contact.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.contact.service.SetPreferredNumberTypeResponse")
    @WebMethod(action = "http://service.contact.v2.soap.uc.cisco.com/setPreferredNumberType")
    public void setPreferredNumberType(
        @WebParam(name = "clientId", targetNamespace = "http://service.contact.v2.soap.uc.cisco.com")
        java.lang.String clientId,
        @WebParam(name = "preferredNumberType", targetNamespace = "http://service.contact.v2.soap.uc.cisco.com")
        com.cisco.uc.soap.v2.contact.types.PreferredNumberType preferredNumberType
    ) throws SetPreferredNumberTypeException;

    // Returns a String under the result element groupId. That element name matches the groupId
    // parameter of renameGroup and removeGroup. addExistingContactToGroup and
    // setPreferredDefaultGroupName take a group name instead.
    @WebResult(name = "groupId", targetNamespace = "http://service.contact.v2.soap.uc.cisco.com")
    @RequestWrapper(localName = "addGroup", targetNamespace = "http://service.contact.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.contact.service.AddGroup")
    @ResponseWrapper(localName = "addGroupResponse", targetNamespace = "http://service.contact.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.contact.service.AddGroupResponse")
    @WebMethod(action = "http://service.contact.v2.soap.uc.cisco.com/addGroup")
    public java.lang.String addGroup(
        @WebParam(name = "clientId", targetNamespace = "http://service.contact.v2.soap.uc.cisco.com")
        java.lang.String clientId,
        @WebParam(name = "groupName", targetNamespace = "http://service.contact.v2.soap.uc.cisco.com")
        java.lang.String groupName
    ) throws AddGroupException;

    // Unlike the id-list operations, this takes structured ContactListItem values, each sent as a
    // repeated contactListItems element in the request wrapper.
    @RequestWrapper(localName = "removeContactsFromContactGroups", targetNamespace = "http://service.contact.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.contact.service.RemoveContactsFromContactGroups")
    @ResponseWrapper(localName = "removeContactsFromContactGroupsResponse", targetNamespace = "http://service.contact.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.contact.service.RemoveContactsFromContactGroupsResponse")
    @WebMethod(action = "http://service.contact.v2.soap.uc.cisco.com/removeContactsFromContactGroups")
    public void removeContactsFromContactGroups(
        @WebParam(name = "clientId", targetNamespace = "http://service.contact.v2.soap.uc.cisco.com")
        java.lang.String clientId,
        @WebParam(name = "contactListItems", targetNamespace = "http://service.contact.v2.soap.uc.cisco.com")
        java.util.List<com.cisco.uc.soap.v2.contact.types.ContactListItem> contactListItems
    ) throws RemoveContactsFromContactGroupsException;

    // groupId and groupName are both strings, so swapping the two arguments still compiles. The
    // wrapper binds each value by element name, so a swapped call sends the id as the name and the
    // name as the id.
    @RequestWrapper(localName = "renameGroup", targetNamespace = "http://service.contact.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.contact.service.RenameGroup")
    @ResponseWrapper(localName = "renameGroupResponse", targetNamespace = "http://service.contact.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.contact.service.RenameGroupResponse")
    @WebMethod(action = "http://service.contact.v2.soap.uc.cisco.com/renameGroup")
    public void renameGroup(
        @WebParam(name = "clientId", targetNamespace = "http://service.contact.v2.soap.uc.cisco.com")
        java.lang.String clientId,
        @WebParam(name = "groupId", targetNamespace = "http://service.contact.v2.soap.uc.cisco.com")
        java.lang.String groupId,
        @WebParam(name = "groupName", targetNamespace = "http://service.contact.v2.soap.uc.cisco.com")
        java.lang.String groupName
    ) throws RenameGroupException;

    // A single block flag applies to the whole contactIds list in one call. Ids that need
    // different flag values must go in separate calls.
    @RequestWrapper(localName = "blockContacts", targetNamespace = "http://service.contact.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.contact.service.BlockContacts")
    @ResponseWrapper(localName = "blockContactsResponse", targetNamespace = "http://service.contact.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.contact.service.BlockContactsResponse")
    @WebMethod(action = "http://service.contact.v2.soap.uc.cisco.com/blockContacts")
    public void blockContacts(
        @WebParam(name = "clientId", targetNamespace = "http://service.contact.v2.soap.uc.cisco.com")
        java.lang.String clientId,
        @WebParam(name = "contactIds", targetNamespace = "http://service.contact.v2.soap.uc.cisco.com")
        java.util.List<java.lang.String> contactIds,
        @WebParam(name = "block", targetNamespace = "http://service.contact.v2.soap.uc.cisco.com")
        boolean block
    ) throws BlockContactsException;

    // Takes a NewContact rather than a Contact and returns a String under the result element
    // contactId. That element name matches the contactId parameter of getContactById,
    // addExistingContactToGroup, editContact and editContactPhoneNumbers.
    @WebResult(name = "contactId", targetNamespace = "http://service.contact.v2.soap.uc.cisco.com")
    @RequestWrapper(localName = "createNewContact", targetNamespace = "http://service.contact.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.contact.service.CreateNewContact")
    @ResponseWrapper(localName = "createNewContactResponse", targetNamespace = "http://service.contact.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.contact.service.CreateNewContactResponse")
    @WebMethod(action = "http://service.contact.v2.soap.uc.cisco.com/createNewContact")
    public java.lang.String createNewContact(
        @WebParam(name = "clientId", targetNamespace = "http://service.contact.v2.soap.uc.cisco.com")
        java.lang.String clientId,
        @WebParam(name = "contact", targetNamespace = "http://service.contact.v2.soap.uc.cisco.com")
        com.cisco.uc.soap.v2.contact.types.NewContact contact
    ) throws CreateNewContactException;

    // Has the same parameter types and the same contactId result as createNewContact. On the wire
    // the two differ only in their wrapper element names, SOAPAction and declared fault, so a
    // handler must dispatch on the operation and not on the payload shape.
    @WebResult(name = "contactId", targetNamespace = "http://service.contact.v2.soap.uc.cisco.com")
    @RequestWrapper(localName = "cacheContact", targetNamespace = "http://service.contact.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.contact.service.CacheContact")
    @ResponseWrapper(localName = "cacheContactResponse", targetNamespace = "http://service.contact.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.contact.service.CacheContactResponse")
    @WebMethod(action = "http://service.contact.v2.soap.uc.cisco.com/cacheContact")
    public java.lang.String cacheContact(
        @WebParam(name = "clientId", targetNamespace = "http://service.contact.v2.soap.uc.cisco.com")
        java.lang.String clientId,
        @WebParam(name = "contact", targetNamespace = "http://service.contact.v2.soap.uc.cisco.com")
        com.cisco.uc.soap.v2.contact.types.NewContact contact
    ) throws CacheContactException;

    // Identifies the group by groupId, the same element name that addGroup returns, and returns
    // only the empty response wrapper.
    @RequestWrapper(localName = "removeGroup", targetNamespace = "http://service.contact.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.contact.service.RemoveGroup")
    @ResponseWrapper(localName = "removeGroupResponse", targetNamespace = "http://service.contact.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.contact.service.RemoveGroupResponse")
    @WebMethod(action = "http://service.contact.v2.soap.uc.cisco.com/removeGroup")
    public void removeGroup(
        @WebParam(name = "clientId", targetNamespace = "http://service.contact.v2.soap.uc.cisco.com")
        java.lang.String clientId,
        @WebParam(name = "groupId", targetNamespace = "http://service.contact.v2.soap.uc.cisco.com")
        java.lang.String groupId
    ) throws RemoveGroupException;

    // Returns a list, and the @WebResult name Contact is used for each repeated element in the
    // response wrapper. Two matching contacts, for example, come back as two Contact elements.
    @WebResult(name = "Contact", targetNamespace = "http://service.contact.v2.soap.uc.cisco.com")
    @RequestWrapper(localName = "getContactsByPhoneNumber", targetNamespace = "http://service.contact.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.contact.service.GetContactsByPhoneNumber")
    @ResponseWrapper(localName = "getContactsByPhoneNumberResponse", targetNamespace = "http://service.contact.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.contact.service.GetContactsByPhoneNumberResponse")
    @WebMethod(action = "http://service.contact.v2.soap.uc.cisco.com/getContactsByPhoneNumber")
    public java.util.List<com.cisco.uc.soap.v2.contact.types.Contact> getContactsByPhoneNumber(
        @WebParam(name = "clientId", targetNamespace = "http://service.contact.v2.soap.uc.cisco.com")
        java.lang.String clientId,
        @WebParam(name = "phoneNumber", targetNamespace = "http://service.contact.v2.soap.uc.cisco.com")
        java.lang.String phoneNumber,
        @WebParam(name = "searchInCacheOnly", targetNamespace = "http://service.contact.v2.soap.uc.cisco.com")
        boolean searchInCacheOnly
    ) throws GetContactsByPhoneNumberException;

    // Mixes identifier styles: the contact is given by contactId, but the group is given by
    // groupName, not by the groupId that addGroup returns.
    @RequestWrapper(localName = "addExistingContactToGroup", targetNamespace = "http://service.contact.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.contact.service.AddExistingContactToGroup")
    @ResponseWrapper(localName = "addExistingContactToGroupResponse", targetNamespace = "http://service.contact.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.contact.service.AddExistingContactToGroupResponse")
    @WebMethod(action = "http://service.contact.v2.soap.uc.cisco.com/addExistingContactToGroup")
    public void addExistingContactToGroup(
        @WebParam(name = "clientId", targetNamespace = "http://service.contact.v2.soap.uc.cisco.com")
        java.lang.String clientId,
        @WebParam(name = "contactId", targetNamespace = "http://service.contact.v2.soap.uc.cisco.com")
        java.lang.String contactId,
        @WebParam(name = "groupName", targetNamespace = "http://service.contact.v2.soap.uc.cisco.com")
        java.lang.String groupName
    ) throws AddExistingContactToGroupException;

    // Batch form taking a list of NewContact values, sent as repeated contacts elements. Unlike
    // cacheContact, it returns no contact ids, so callers get no per-contact id from this call.
    @RequestWrapper(localName = "cacheContacts", targetNamespace = "http://service.contact.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.contact.service.CacheContacts")
    @ResponseWrapper(localName = "cacheContactsResponse", targetNamespace = "http://service.contact.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.contact.service.CacheContactsResponse")
    @WebMethod(action = "http://service.contact.v2.soap.uc.cisco.com/cacheContacts")
    public void cacheContacts(
        @WebParam(name = "clientId", targetNamespace = "http://service.contact.v2.soap.uc.cisco.com")
        java.lang.String clientId,
        @WebParam(name = "contacts", targetNamespace = "http://service.contact.v2.soap.uc.cisco.com")
        java.util.List<com.cisco.uc.soap.v2.contact.types.NewContact> contacts
    ) throws CacheContactsException;

    // Carries one primitive enable flag besides clientId, so every call sends an explicit true or
    // false.
    @RequestWrapper(localName = "enablePresenceForSearchResults", targetNamespace = "http://service.contact.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.contact.service.EnablePresenceForSearchResults")
    @ResponseWrapper(localName = "enablePresenceForSearchResultsResponse", targetNamespace = "http://service.contact.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.contact.service.EnablePresenceForSearchResultsResponse")
    @WebMethod(action = "http://service.contact.v2.soap.uc.cisco.com/enablePresenceForSearchResults")
    public void enablePresenceForSearchResults(
        @WebParam(name = "clientId", targetNamespace = "http://service.contact.v2.soap.uc.cisco.com")
        java.lang.String clientId,
        @WebParam(name = "enable", targetNamespace = "http://service.contact.v2.soap.uc.cisco.com")
        boolean enable
    ) throws EnablePresenceForSearchResultsException;

    // Takes only clientId, and its request wrapper holds a single child element.
    @RequestWrapper(localName = "unsubscribe", targetNamespace = "http://service.contact.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.contact.service.Unsubscribe")
    @ResponseWrapper(localName = "unsubscribeResponse", targetNamespace = "http://service.contact.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.contact.service.UnsubscribeResponse")
    @WebMethod(action = "http://service.contact.v2.soap.uc.cisco.com/unsubscribe")
    public void unsubscribe(
        @WebParam(name = "clientId", targetNamespace = "http://service.contact.v2.soap.uc.cisco.com")
        java.lang.String clientId
    ) throws UnsubscribeException;

    // Has the same three parameters as editContact and declares the same EditContactException. A
    // caught exception of that type therefore does not show which of the two operations failed;
    // only the operation that was called does.
    @RequestWrapper(localName = "editContactPhoneNumbers", targetNamespace = "http://service.contact.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.contact.service.EditContactPhoneNumbers")
    @ResponseWrapper(localName = "editContactPhoneNumbersResponse", targetNamespace = "http://service.contact.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.contact.service.EditContactPhoneNumbersResponse")
    @WebMethod(action = "http://service.contact.v2.soap.uc.cisco.com/editContactPhoneNumbers")
    public void editContactPhoneNumbers(
        @WebParam(name = "clientId", targetNamespace = "http://service.contact.v2.soap.uc.cisco.com")
        java.lang.String clientId,
        @WebParam(name = "contactId", targetNamespace = "http://service.contact.v2.soap.uc.cisco.com")
        java.lang.String contactId,
        @WebParam(name = "contact", targetNamespace = "http://service.contact.v2.soap.uc.cisco.com")
        com.cisco.uc.soap.v2.contact.types.NewContact contact
    ) throws EditContactException;

    // Takes only clientId, like subscribe, unsubscribe and getMyContactDetails.
    @RequestWrapper(localName = "initialize", targetNamespace = "http://service.contact.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.contact.service.Initialize")
    @ResponseWrapper(localName = "initializeResponse", targetNamespace = "http://service.contact.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.contact.service.InitializeResponse")
    @WebMethod(action = "http://service.contact.v2.soap.uc.cisco.com/initialize")
    public void initialize(
        @WebParam(name = "clientId", targetNamespace = "http://service.contact.v2.soap.uc.cisco.com")
        java.lang.String clientId
    ) throws InitializeException;

    // The uri string selects the contact, and searchInCacheOnly is again a required primitive
    // flag. The single result uses the shared Contact element name.
    @WebResult(name = "Contact", targetNamespace = "http://service.contact.v2.soap.uc.cisco.com")
    @RequestWrapper(localName = "getContactByUri", targetNamespace = "http://service.contact.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.contact.service.GetContactByUri")
    @ResponseWrapper(localName = "getContactByUriResponse", targetNamespace = "http://service.contact.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.contact.service.GetContactByUriResponse")
    @WebMethod(action = "http://service.contact.v2.soap.uc.cisco.com/getContactByUri")
    public com.cisco.uc.soap.v2.contact.types.Contact getContactByUri(
        @WebParam(name = "clientId", targetNamespace = "http://service.contact.v2.soap.uc.cisco.com")
        java.lang.String clientId,
        @WebParam(name = "uri", targetNamespace = "http://service.contact.v2.soap.uc.cisco.com")
        java.lang.String uri,
        @WebParam(name = "searchInCacheOnly", targetNamespace = "http://service.contact.v2.soap.uc.cisco.com")
        boolean searchInCacheOnly
    ) throws GetContactByUriException;

    // Like getContactsByPhoneNumber, it returns zero or more contacts, each as a repeated Contact
    // element. The emailAddress string is the only selector.
    @WebResult(name = "Contact", targetNamespace = "http://service.contact.v2.soap.uc.cisco.com")
    @RequestWrapper(localName = "getContactsByEmailAddress", targetNamespace = "http://service.contact.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.contact.service.GetContactsByEmailAddress")
    @ResponseWrapper(localName = "getContactsByEmailAddressResponse", targetNamespace = "http://service.contact.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.contact.service.GetContactsByEmailAddressResponse")
    @WebMethod(action = "http://service.contact.v2.soap.uc.cisco.com/getContactsByEmailAddress")
    public java.util.List<com.cisco.uc.soap.v2.contact.types.Contact> getContactsByEmailAddress(
        @WebParam(name = "clientId", targetNamespace = "http://service.contact.v2.soap.uc.cisco.com")
        java.lang.String clientId,
        @WebParam(name = "emailAddress", targetNamespace = "http://service.contact.v2.soap.uc.cisco.com")
        java.lang.String emailAddress,
        @WebParam(name = "searchInCacheOnly", targetNamespace = "http://service.contact.v2.soap.uc.cisco.com")
        boolean searchInCacheOnly
    ) throws GetContactsByEmailAddressException;

    // Takes only clientId and declares SubscribeException as its fault.
    @RequestWrapper(localName = "subscribe", targetNamespace = "http://service.contact.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.contact.service.Subscribe")
    @ResponseWrapper(localName = "subscribeResponse", targetNamespace = "http://service.contact.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.contact.service.SubscribeResponse")
    @WebMethod(action = "http://service.contact.v2.soap.uc.cisco.com/subscribe")
    public void subscribe(
        @WebParam(name = "clientId", targetNamespace = "http://service.contact.v2.soap.uc.cisco.com")
        java.lang.String clientId
    ) throws SubscribeException;

    // upperLimit is a primitive int, so it is always sent and cannot be null. The result is one
    // ContactSearchResults value under the element results. No other operation in this interface
    // uses that element name.
    @WebResult(name = "results", targetNamespace = "http://service.contact.v2.soap.uc.cisco.com")
    @RequestWrapper(localName = "searchContacts", targetNamespace = "http://service.contact.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.contact.service.SearchContacts")
    @ResponseWrapper(localName = "searchContactsResponse", targetNamespace = "http://service.contact.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.contact.service.SearchContactsResponse")
    @WebMethod(action = "http://service.contact.v2.soap.uc.cisco.com/searchContacts")
    public com.cisco.uc.soap.v2.contact.types.ContactSearchResults searchContacts(
        @WebParam(name = "clientId", targetNamespace = "http://service.contact.v2.soap.uc.cisco.com")
        java.lang.String clientId,
        @WebParam(name = "searchString", targetNamespace = "http://service.contact.v2.soap.uc.cisco.com")
        java.lang.String searchString,
        @WebParam(name = "upperLimit", targetNamespace = "http://service.contact.v2.soap.uc.cisco.com")
        int upperLimit,
        @WebParam(name = "searchInCacheOnly", targetNamespace = "http://service.contact.v2.soap.uc.cisco.com")
        boolean searchInCacheOnly
    ) throws SearchContactsException;

    // Identifies the target by contactId and sends the new data as a NewContact, the same type
    // that createNewContact and cacheContact accept.
    @RequestWrapper(localName = "editContact", targetNamespace = "http://service.contact.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.contact.service.EditContact")
    @ResponseWrapper(localName = "editContactResponse", targetNamespace = "http://service.contact.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.contact.service.EditContactResponse")
    @WebMethod(action = "http://service.contact.v2.soap.uc.cisco.com/editContact")
    public void editContact(
        @WebParam(name = "clientId", targetNamespace = "http://service.contact.v2.soap.uc.cisco.com")
        java.lang.String clientId,
        @WebParam(name = "contactId", targetNamespace = "http://service.contact.v2.soap.uc.cisco.com")
        java.lang.String contactId,
        @WebParam(name = "contact", targetNamespace = "http://service.contact.v2.soap.uc.cisco.com")
        com.cisco.uc.soap.v2.contact.types.NewContact contact
    ) throws EditContactException;
}
