package com.cisco.uc.core.provider.cup.soap.contact;

import cisco.epas.soap.ContactInfoListType;
import cisco.epas.soap.NonPresenceAwareContactListType;

import com.cisco.uc.core.common.contact.ContactDataCore;
import com.cisco.uc.core.common.contact.ContactGroupCore;
import com.cisco.uc.core.common.contact.ContactListCore;
import com.cisco.uc.core.provider.cup.soap.connection.SoapMessageCallback;

import java.util.Set;

import org.springframework.ws.client.core.WebServiceTemplate;

/**
 * Handle Contact operations
 */
public interface ContactManager {
    /**
     * This method should be invoked when a contact is added.
     *
     * @param webServiceTemplate
     *            WebServiceTemplate instance used to invoke the web service
     * @param soapMessageCallback
     *            SoapMessageCallback instance used to set SOAP headers
     * @param contactDataCore
     *            contactDataCore contains the contact information of the contact to be added.
     * @param groupsCore
     *            The groups in which the contact has to be added.
     */
    public void addContact(WebServiceTemplate webServiceTemplate, SoapMessageCallback soapMessageCallback, ContactDataCore contactDataCore,
            Set<ContactGroupCore> groupsCore);

    /**
     * This method retrieves the personal contact list from the server.
     *
     * @param webServiceTemplate
     *            WebServiceTemplate instance used to invoke the web service
     * @param soapMessageCallback
     *            SoapMessageCallback instance used to set SOAP headers
     * @return {@link ContactListCore} to populate XCP ContactList
     */
    public ContactListCore getContacts(WebServiceTemplate webServiceTemplate, SoapMessageCallback soapMessageCallback);

    /**
     * This method will be invoked in order to set the server address before invoking other web services
     * @param serverAddress CUP server address
     */
    public void setServerAddress(String serverAddress);

    /**
     * This method should be invoked when a contact is modified.
     *
     * @param webServiceTemplate
     *            WebServiceTemplate instance used to invoke the web service
     * @param soapMessageCallback
     *            SoapMessageCallback instance used to set SOAP headers
     * @param contactModify
     *            contactModify contains the contact information of the contact to be modified.
     */
    public void modifyContact(WebServiceTemplate webServiceTemplate, SoapMessageCallback soapMessageCallback, ContactDataCore contactModify);

    /**
     * This method should be invoked when a contact and its nickname are modified.
     *
     * @param webServiceTemplate
     *            WebServiceTemplate instance used to invoke the web service
     * @param soapMessageCallback
     *            SoapMessageCallback instance used to set SOAP headers
     * @param contactModify
     *            contactModify contains the contact information of the contact to be modified.
     * @param newNickname
     *            new nickname of the contact
     */
    public void modifyContact(WebServiceTemplate webServiceTemplate, SoapMessageCallback soapMessageCallback, ContactDataCore contactModify,
            String newNickname);

    /**
     * This method should be invoked in order to remove a contact
     *
     * @param webServiceTemplate
     *            WebServiceTemplate instance used to invoke the web service
     * @param soapMessageCallback
     *            SoapMessageCallback instance used to set SOAP headers
     * @param contactData
     *            contactData contains the contact information of the contact to be removed.
     * @param groupName
     *            group
     */
    public void removeContact(WebServiceTemplate webServiceTemplate, SoapMessageCallback soapMessageCallback, ContactDataCore contactData, String groupName);

    /**
     * This method should be invoked in order to rename a group
     *
     * @param webServiceTemplate
     *            WebServiceTemplate instance used to invoke the web service
     * @param soapMessageCallback
     *            SoapMessageCallback instance used to set SOAP headers
     * @param oldName
     *            old group name
     * @param newName
     *            new group name
     */
    public void renameGroup(WebServiceTemplate webServiceTemplate, SoapMessageCallback soapMessageCallback, String oldName, String newName);

    /**
     * This method is invoked in order to convert CUP specific personal contact list data into the format that core expects
     *
     * @param personalContactListData
     *            contains the personal contact list data as seen by CUP
     * @return {@link ContactListCore}
     */
    ContactListCore processPersonalContactList(NonPresenceAwareContactListType personalContactListData);

    /**
     * This method is invoked in order to process personal data associated with a personal contact
     *
     * @param contactInfo
     *            contains the personal data as seen by CUP
     * @param personalContactListCore
     *            contains the personal contact list data as seen by core
     */
    public Set<ContactDataCore> processPersonalData(ContactInfoListType contactInfo,
            ContactListCore personalContactListCore);
}
