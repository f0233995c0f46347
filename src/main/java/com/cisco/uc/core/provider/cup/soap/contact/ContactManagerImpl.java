/*
 * Sends contact and group changes to the CUP server as SOAP requests through a caller-supplied
 * WebServiceTemplate and SoapMessageCallback, and turns CUP contact-list and personal-data
 * payloads into core ContactListCore and ContactDataCore objects. Every remote method builds its
 * endpoint from the HTTPS prefix, the serverAddress field and the service URL and version
 * constants, so setServerAddress must be called first; until then the address part is the empty
 * string. Adding a contact chains up to three requests: the add itself, then a vCard
 * modify-contact-info request when the VCardParser produces data, then a nickname update.
 * modifyContact and the first step of addContact throw ModifyContactException on failure, while
 * the other remote calls log the error and carry on.
 */
package com.cisco.uc.core.provider.cup.soap.contact;

import cisco.epas.soap.ContactIndexListType;
import cisco.epas.soap.ContactInfoListType;
import cisco.epas.soap.ContactInfoType;
import cisco.epas.soap.ContactListStatusType;
import cisco.epas.soap.ContactListType;
import cisco.epas.soap.GetNonPresenceAwareContacts;
import cisco.epas.soap.GroupModificationListType;
import cisco.epas.soap.NonPresenceAwareContactListType;
import cisco.epas.soap.NonPresenceAwareContactType;
import cisco.epas.soap.ObjectFactory;
import cisco.epas.soap.SetContactNickname;

import com.cisco.uc.core.common.FileUtilities;
import com.cisco.uc.core.common.contact.ContactDataCore;
import com.cisco.uc.core.common.contact.ContactGroupCore;
import com.cisco.uc.core.common.contact.ContactListCore;
import com.cisco.uc.core.common.exceptions.contact.ModifyContactException;
import com.cisco.uc.core.common.presence.EntityCaps;
import com.cisco.uc.core.common.presence.PresenceDataCore;
import com.cisco.uc.core.provider.cup.soap.CUPSoapProviderImpl;
import com.cisco.uc.core.provider.cup.soap.connection.SoapMessageCallback;
import com.cisco.uc.core.provider.cup.soap.contact.vcard.VCardParser;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import javax.xml.bind.JAXBElement;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.ws.client.core.WebServiceTemplate;

/**
 * Handle the Contact operations
 */
public class ContactManagerImpl implements ContactManager {

    /** Logger **/
    protected static final Logger logger = Logger.getLogger("CUPSoapProvider");

    /** Operation Succeeded string. **/
    protected static final String CUP_REQUEST_SUCCEEDED = "succeeded";

    /** CONTENT_TYPE - used by CUP for MIME of personal data */
    public static final String CONTENT_TYPE = "text/directory";

    /** VERSION - used by CUP for MIME of personal data */
    public static final String VERSION = "3.0";

    /** Delegate to parse VCard **/
    private VCardParser parser;

    /** CUP server address **/
    private String serverAddress = "";

    /** Default Capabilities **/
    private HashSet<EntityCaps> defaultCaps;

    /** CTOR */
    public ContactManagerImpl() {
        // Construction has a side effect: besides building the shared parser, which generateVCard
        // and parse calls in this class use, it deletes every file in the avatar config directory,
        // so each new instance clears images downloaded earlier.
        this.parser = new VCardParser();

        // set up default capabilities
        this.defaultCaps = new HashSet<EntityCaps>();
        this.defaultCaps.add(EntityCaps.P2PIM);

        // delete earlier downloaded avatar images
        deleteOldCustomPhotos();
    }

    /**
     * This method should be invoked when a contact is modified.
     *
     * @param contact
     *            contact contains the contact information of the contact to be modified.
     */
    @Override
    public void modifyContact(WebServiceTemplate webServiceTemplate, SoapMessageCallback soapMessageCallback, ContactDataCore contact) {
        logger.debug("Entering modifyContact. contact: " + contact);

        // The endpoint is rebuilt on every call from the current serverAddress, so a later
        // setServerAddress takes effect on the next request.
        String requestUri = CUPSoapProviderImpl.HTTPS + serverAddress + CUPSoapProviderImpl.CISCO_SERVICE_URL + "/"
                + CUPSoapProviderImpl.CISCO_CUP_VERSION;

        // The request carries exactly one ContactInfoType whose value is the vCard text, labelled
        // with the MIME type text/directory and version 3.0.
        ContactInfoType soapContactInfo = new ContactInfoType();
        soapContactInfo.setContentType(CONTENT_TYPE);
        soapContactInfo.setVersion(VERSION);
        String username = contact.getUserLogonName();
        String userdomain = contact.getUserDomain();

        String vcard = "";
        // Directory and federated contacts are identified to the server by logon name plus domain,
        // personal contacts by their contact ID with an empty domain; any other type is logged and
        // nothing is sent.
        if (contact.getType().equals(ContactDataCore.ContactType.DIRECTORY) || contact.getType().equals(ContactDataCore.ContactType.FEDERATED)) {
            soapContactInfo.setDomain(userdomain);
            soapContactInfo.setPersonaId(username);
            vcard = parser.generateVCard(contact);
        } else if (contact.getType().equals(ContactDataCore.ContactType.PERSONAL)) {
            soapContactInfo.setPersonaId(contact.getContactID());
            soapContactInfo.setDomain("");
            vcard = parser.generateVCard(contact);
        } else {
            logger.info("Cannot add personal data to Contact type of: " + contact.getType());
            return;
        }

        // if there is no data associated with the vCard, do not send anything
        if (StringUtils.isBlank(vcard)) {
            logger.debug("No VCard data associated with this contact & contact type. No need to modify contact.");
            return;
        }

        soapContactInfo.setValue(vcard);

        // Marshall ContactInfoListType to XML
        ObjectFactory fact = new ObjectFactory();
        ContactInfoListType value = new ContactInfoListType();
        value.getContactInfo().add(soapContactInfo);
        // The ObjectFactory wraps the list in the modify-contact-info element so the template can
        // marshal it as the operation body.
        javax.xml.bind.JAXBElement<ContactInfoListType> request = fact.createModifyContactInfo(value);

        JAXBElement getContactResponse = null;
        // Any Throwable from marshalling or transport is wrapped in ModifyContactException with
        // the cause kept, so callers see one exception type.
        try {
            // Make web service call
            getContactResponse = (JAXBElement) webServiceTemplate.marshalSendAndReceive(requestUri, request, soapMessageCallback);
        }
        catch (Throwable t) {
            String msg = "There was an error sending ContactInfoListType to CUP";
            logger.error(msg, t);
            throw new ModifyContactException(msg, t);
        }

        // A null payload is treated as a failure rather than as success with no statuses.
        if (getContactResponse == null) {
            String msg = "CUP returned a null value for getContactResponse";
            logger.error(msg);
            throw new ModifyContactException(msg);
        }

        // If the service call is not successful throw error
        List<ContactListStatusType.Status> status = ((ContactListStatusType) getContactResponse.getValue()).getStatus();

        // Only the status whose personaId matches the one sent, ignoring case, is checked; other
        // entries are skipped and, if none matches, the method returns normally. Example: sending
        // personaId u1 and receiving statuses for u2 (succeeded) and U1 (failed) throws with U1's
        // return code.
        for (int i = 0; i < status.size(); i++) {
            ContactListStatusType.Status uniqueStatus = status.get(i);
            if (uniqueStatus.getPersonaId().equalsIgnoreCase(soapContactInfo.getPersonaId())) {
                if (!(uniqueStatus.getValue().equalsIgnoreCase(CUP_REQUEST_SUCCEEDED))) {
                    String message = "Server responded with error when updating contact data. Server Error Code: " + uniqueStatus.getRetCode();
                    logger.error(message);
                    throw new ModifyContactException(message);
                }
                break;
            }
        }
        logger.debug("Exiting modifyContact.");
    }

    /**
     * This method should be invoked when a contact is added.
     *
     * @param contactToAdd
     *            contactToAdd contains the contact information of the contact to be added.
     * @param groupsCore
     *            The groups in which the contact has to be added.
     */
    @Override
    public void addContact(WebServiceTemplate webServiceTemplate, SoapMessageCallback soapMessageCallback, ContactDataCore contactToAdd, Set<ContactGroupCore> groupsCore) {
        logger.debug("Entering addContact.");

        // One PersonaId instance is shared by every group in the request; it is filled in only for
        // PERSONAL contacts, so for other types its domain and value are left unset and the later
        // vCard and nickname steps read that unset domain.
        ContactIndexListType.Group.PersonaId contactDetails = new ContactIndexListType.Group.PersonaId();

        // the contact's nickname is sent to CUP as its nickname once the contact is added
        String displayname = contactToAdd.getNickname();

        if (contactToAdd.getType() == ContactDataCore.ContactType.PERSONAL) {
            // Domain is always empty for personal contacts
            contactDetails.setDomain("");
            contactDetails.setValue(contactToAdd.getContactID());
        }

        List<ContactIndexListType.Group> allGroups = new LinkedList<ContactIndexListType.Group>();

        // Prepare modification list for the server
        for (ContactGroupCore groupCore : groupsCore) {
            ContactIndexListType.Group group = new ContactIndexListType.Group();
            group.setName(groupCore.getName());
            group.getPersonaId().add(contactDetails);
            allGroups.add(group);
        }

        // URI for the web service call
        String requestUri = CUPSoapProviderImpl.HTTPS + serverAddress + CUPSoapProviderImpl.CISCO_SERVICE_URL + "/"
                + CUPSoapProviderImpl.CISCO_CUP_VERSION;

        // Marshall ContactIndexListType to XML
        ContactIndexListType contactMessageBody = new ContactIndexListType();
        contactMessageBody.getGroup().addAll(allGroups);

        ObjectFactory fact = new ObjectFactory();
        javax.xml.bind.JAXBElement<ContactIndexListType> request = fact.createAddContact(contactMessageBody);

        ContactListStatusType responseStatus = null;
        // Make web service call
        try {
            // The response is not read. On failure a ModifyContactException is thrown, so neither
            // the vCard nor the nickname is sent for this contact.
            webServiceTemplate.marshalSendAndReceive(requestUri, request, soapMessageCallback);
        }
        catch (Throwable t) {
            logger.error("WebServiceTemplate.createAddContact threw an exception : ", t);
            throw new ModifyContactException("There was an error sending ContactIndexListType to CUP", t);
        }

        // now we need to associate vCard data to our new contact
        String vcard = parser.generateVCard(contactToAdd);
        // if there is no data associated with the vCard, do not send anything
        if (!StringUtils.isBlank(vcard)) {
            logger.debug("Need to associate personal data with this new contact");
            ContactInfoType soapContactInfo = new ContactInfoType();
            soapContactInfo.setContentType(CONTENT_TYPE);
            soapContactInfo.setVersion(VERSION);
            soapContactInfo.setValue(vcard);
            // For personal contacts the domain copied here is empty, matching how modifyContact
            // identifies personal contacts.
            soapContactInfo.setDomain(contactDetails.getDomain());
            soapContactInfo.setPersonaId(contactToAdd.getContactID());

            ObjectFactory fact2 = new ObjectFactory();
            ContactInfoListType value = new ContactInfoListType();
            value.getContactInfo().add(soapContactInfo);
            javax.xml.bind.JAXBElement<ContactInfoListType> request2 = fact2.createModifyContactInfo(value);
            // Make web service call
            try {
                webServiceTemplate.marshalSendAndReceive(requestUri, request2, soapMessageCallback);
            }
            catch (Throwable t) {
                // A failure here is only logged, and the early return also skips the nickname
                // update below, so the contact stays on the server without its vCard or nickname
                // and the caller gets no exception.
                logger.error("WebServiceTemplate.createModifyContactInfo threw an exception : ", t);
                return;
            }
        }

        // Change the nick name for this contact
        modifyNickname(webServiceTemplate, soapMessageCallback, contactToAdd.getContactID(), contactDetails.getDomain(), displayname);

        logger.debug("Exiting addContact.");
    }

    /** Change the nick name for the contact with the given id, domain and name */
    private void modifyNickname(WebServiceTemplate webServiceTemplate, SoapMessageCallback soapMessageCallback, String contactId, String domain, String displayname) {
        // Sends one nickname entry keyed by personaId and domain; SetContactNickname comes
        // straight from the factory and is marshalled without a JAXBElement wrapper.
        logger.debug("Entering updateContactNickname. contactId: " + contactId + ", domain: " + domain + ", displayName: " + displayname);

        ObjectFactory fact2 = new ObjectFactory();
        SetContactNickname groupNickname = fact2.createSetContactNickname();
        SetContactNickname.Nickname nickname = new SetContactNickname.Nickname();
        nickname.setDomain(domain);
        nickname.setPersonaId(contactId);
        nickname.setValue(displayname);
        groupNickname.getNickname().add(nickname);

        String requestUri = CUPSoapProviderImpl.HTTPS + serverAddress + CUPSoapProviderImpl.CISCO_SERVICE_URL + "/"
                + CUPSoapProviderImpl.CISCO_CUP_VERSION;

        // Errors are logged and swallowed, so neither addContact nor the nickname variant of
        // modifyContact can tell whether the nickname was stored.
        try {
            webServiceTemplate.marshalSendAndReceive(requestUri, groupNickname, soapMessageCallback);
        }
        catch (Throwable t) {
            logger.error("WebServiceTemplate.createSetContactNickname threw an exception", t);
        }
        logger.debug("Exiting updateContactNickname.");
    }

    /**
     * @param contactsInfo
     *            ContactInfoListType
     * @param personalContactListCore
     *            personalContactListCore
     * @return the contacts whose personal information is not part of the personal contact list
     */
    private Set<ContactDataCore> getContactInfo(ContactInfoListType contactsInfo, ContactListCore personalContactListCore) {
        // A LinkedHashSet keeps the returned contacts in the order CUP listed them; a null payload
        // yields an empty set.
        Set<ContactDataCore> contactsInfoMap = new LinkedHashSet<ContactDataCore>();

        if (contactsInfo == null) {
            logger.debug("We have no personal data associated with any user. No need to update contact list.");
            return contactsInfoMap;
        }

        for (ContactInfoType contactInfo : contactsInfo.getContactInfo()) {
            // Entries with a null or empty value carry no vCard to parse and are skipped entirely.
            if (StringUtils.isEmpty(contactInfo.getValue())) {
                logger.debug("Additional Data for contact " + contactInfo.getPersonaId() + " was empty, ignoring.");
                continue;
            }

            boolean needToAddToTheListCopy = true;

            // When the persona already exists in the personal contact list, its vCard is parsed
            // into that existing object in place, so the caller's list is updated and the contact
            // is left out of the returned set.
            if (personalContactListCore != null) {
                for (ContactDataCore contactCore : personalContactListCore.getContacts()) {
                    if (contactCore.getContactID().equalsIgnoreCase(contactInfo.getPersonaId())) {
                        parser.parse(contactCore, contactInfo.getValue());
                        needToAddToTheListCopy = false;
                        break;
                    }
                }
            }

            if (needToAddToTheListCopy) {
                ContactDataCore contact = new ContactDataCore();
                contact.setSource(ContactDataCore.ContactSource.CUP);
                parser.parse(contact, contactInfo.getValue());
                String key = contactInfo.getPersonaId();
                if (StringUtils.isNotEmpty(contactInfo.getDomain())) {
                    key = contactInfo.getPersonaId() + "@" + contactInfo.getDomain();
                    contact.setUri(key);
                }
                else {
                    contact.setContactID(contactInfo.getPersonaId());
                }
                contactsInfoMap.add(contact);
            }
        }
        logger.debug("contactsInfoMap:" + contactsInfoMap.size());
        return contactsInfoMap;
    }

    /**
     *
     * {@inheritDoc}
     */
    @Override
    public ContactListCore getContacts(WebServiceTemplate webServiceTemplate, SoapMessageCallback soapMessageCallback) {
        logger.debug("Entering getContacts");
        ContactListCore contactListCore = null;
        // contactids, key - contactid and list of the groups
        @SuppressWarnings("unused")
        HashMap<String, List<String>> contactIds = new HashMap<String, List<String>>();
        // Any Throwable, including a null response or an unexpected payload type failing the cast,
        // is logged and the method returns null instead of a partial list.
        try {

            // invoke the web service
            GetNonPresenceAwareContacts xmlRequest = new GetNonPresenceAwareContacts();
            String requestUri = CUPSoapProviderImpl.HTTPS + serverAddress + CUPSoapProviderImpl.CISCO_SERVICE_URL + "/"
                    + CUPSoapProviderImpl.CISCO_CUP_VERSION;

            // Make web service call
            JAXBElement response = (JAXBElement) webServiceTemplate.marshalSendAndReceive(requestUri, xmlRequest, soapMessageCallback);
            NonPresenceAwareContactListType contactList = (NonPresenceAwareContactListType) response.getValue();
            Set<ContactGroupCore> groups = new HashSet<ContactGroupCore>();

            // contactdata indexed by contactid
            HashMap<String, ContactDataCore> groupedContactdata = new HashMap<String, ContactDataCore>();
            for (NonPresenceAwareContactListType.Group group : contactList.getGroup()) {
                ContactGroupCore groupCore = new ContactGroupCore();
                String name = group.getName();
                groupCore.setName(name);
                groups.add(groupCore);

                List<NonPresenceAwareContactType> contacts = group.getPersonaId();
                for (NonPresenceAwareContactType contact : contacts) {
                    logger.debug("      Contact id: " + contact.getValue() + contact.getNickname());

                    // the key used below should be unique between different contacts
                    String key = contact.getValue();
                    // Ignore contacts without contact details
                    if (StringUtils.isEmpty(key)) {
                        logger.info("Received contact from CUP without any contact details. Ignoring this empty contact.");
                        continue;
                    }
                    ContactDataCore contactDataCore = new ContactDataCore();
                    contactDataCore.setContactID(contact.getValue());
                    // Both display name and nickname are taken from the CUP nickname; no source or
                    // type is set here, unlike processPersonalContactList.
                    contactDataCore.setDisplayName(contact.getNickname());
                    contactDataCore.setNickname(contact.getNickname());

                    groupedContactdata.put(key, contactDataCore);
                    // Reading back from the map returns the object just stored, so this adds the
                    // key itself to the group's contact IDs.
                    groupCore.getContactIds().add(groupedContactdata.get(key).getContactID());
                    logger.debug(contactDataCore);
                }
            }
            contactListCore = new ContactListCore(groups, groupedContactdata.values());
        }
        catch (Throwable e) {
            logger.error(e.getMessage(), e);
        }

        logger.debug("Exiting getContacts contactListCore: " + contactListCore);
        return contactListCore;
    }

    /**
     * Stored as given and concatenated between the HTTPS prefix and the service path in each
     * request URI.
     */
    @Override
    public void setServerAddress(String serverName) {
        this.serverAddress = serverName;
    }

    /**
     * This method will be invoked in order to remove a contact
     *
     * @param contact
     */
    @Override
    public void removeContact(WebServiceTemplate webServiceTemplate, SoapMessageCallback soapMessageCallback, ContactDataCore contact, String groupName) {

        logger.debug("Entering removeContact.");

        // The contact is always sent by contact ID with an empty domain, whatever its type, and
        // removed only from the one named group.
        ContactListType.Group.PersonaId contactDetails = new ContactListType.Group.PersonaId();

        contactDetails.setValue(contact.getContactID());

        // Domain is always empty for personal contacts
        contactDetails.setDomain("");

        String requestUri = CUPSoapProviderImpl.HTTPS + serverAddress + CUPSoapProviderImpl.CISCO_SERVICE_URL + "/"
                + CUPSoapProviderImpl.CISCO_CUP_VERSION;

        ObjectFactory fact = new ObjectFactory();
        ContactListType requestCuType = new ContactListType();
        ContactListType.Group group = new ContactListType.Group();
        group.setName(groupName);
        group.getPersonaId().add(contactDetails);
        requestCuType.getGroup().add(group);

        javax.xml.bind.JAXBElement<ContactListType> requestDeleteContact = fact.createDeleteContact(requestCuType);

        // Make web service call
        try {
            // A failed delete is logged and not reported to the caller.
            webServiceTemplate.marshalSendAndReceive(requestUri, requestDeleteContact, soapMessageCallback);
        }
        catch (Throwable t) {
            logger.error("WebServiceTemplate.createDeleteContact threw an exception", t);
        }

        logger.debug("Exiting removeContact.");
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public ContactListCore processPersonalContactList(NonPresenceAwareContactListType personalContactList) {
        // Applies the same grouping as getContacts to an already received payload without a
        // network call, so a null argument throws rather than returning null.
        logger.debug("Entering getContacts");
        ContactListCore contactListCore = null;

        Set<ContactGroupCore> groups = new HashSet<ContactGroupCore>();

        // contactdata indexed by contactid
        HashMap<String, ContactDataCore> groupedContactdata = new HashMap<String, ContactDataCore>();
        for (NonPresenceAwareContactListType.Group group : personalContactList.getGroup()) {
            ContactGroupCore groupCore = new ContactGroupCore();
            String name = group.getName();
            groupCore.setName(name);
            groups.add(groupCore);

            List<NonPresenceAwareContactType> contacts = group.getPersonaId();
            for (NonPresenceAwareContactType contact : contacts) {
                logger.debug("      Contact id: " + contact.getValue() + contact.getNickname());

                // Ignore contacts without contact details
                if (StringUtils.isEmpty(contact.getValue())) {
                    logger.info("Received contact from CUP without any contact details. Ignoring this empty contact.");
                    continue;
                }
                // Each contact is marked as a CUP-sourced PERSONAL contact with a fresh
                // PresenceDataCore; only the nickname is set, not the display name.
                ContactDataCore contactDataCore = new ContactDataCore();
                contactDataCore.setContactID(contact.getValue());
                contactDataCore.setSource(ContactDataCore.ContactSource.CUP);
                contactDataCore.setType(ContactDataCore.ContactType.PERSONAL);
                contactDataCore.setPresenceDataCore(new PresenceDataCore());
                contactDataCore.setNickname(contact.getNickname());

                groupedContactdata.put(contact.getValue(), contactDataCore);
                groupCore.getContactIds().add(groupedContactdata.get(contact.getValue()).getContactID());
                logger.debug(contactDataCore);
            }
        }
        contactListCore = new ContactListCore(groups, groupedContactdata.values());

        logger.debug("Exiting getContacts contactListCore: " + contactListCore);
        return contactListCore;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Set<ContactDataCore> processPersonalData(ContactInfoListType contactsInfo, ContactListCore personalContactListCore) {
        // Contacts already in personalContactListCore are updated in place; only unmatched
        // personas are returned.
        return getContactInfo(contactsInfo, personalContactListCore);
    }

    /**
     * This method should be invoked when a contact and its nickname are modified.
     *
     * @param contact
     *            contact contains the contact information of the contact to be modified.
     * @param newNickname
     */
    @Override
    public void modifyContact(WebServiceTemplate webServiceTemplate, SoapMessageCallback soapMessageCallback, ContactDataCore contact, String newNickname) {
        // The data update runs first and may throw ModifyContactException, in which case the
        // nickname is not changed; if it returns early for an unsupported type or blank vCard, the
        // nickname request is still sent.
        logger.debug("Entering modifyContact and nickname. newNickname: " + newNickname + ",contact: " + contact);

        // first modify personal data
        modifyContact(webServiceTemplate, soapMessageCallback, contact);

        // Personal contacts are addressed by contact ID and all others by logon name; both
        // branches pass getUserDomain as the domain.
        if (contact.getType().equals(ContactDataCore.ContactType.PERSONAL)) {
            // second modify our nickname for contact if contact is personal
            modifyNickname(webServiceTemplate, soapMessageCallback, contact.getContactID(), contact.getUserDomain(), newNickname);
        }
        else {
            modifyNickname(webServiceTemplate, soapMessageCallback, contact.getUserLogonName(), contact.getUserDomain(), newNickname);
        }

        logger.debug("Exiting modifyContact and nickname.");
    }

    /**
     * This method should be invoked in order to rename a group
     *
     * @param oldName
     * @param newName
     */
    @Override
    public void renameGroup(WebServiceTemplate webServiceTemplate, SoapMessageCallback soapMessageCallback, String oldName, String newName) {

        logger.debug("Entering renameGroup.");

        String requestUri = CUPSoapProviderImpl.HTTPS + serverAddress + CUPSoapProviderImpl.CISCO_SERVICE_URL + "/"
                + CUPSoapProviderImpl.CISCO_CUP_VERSION;

        ObjectFactory fact = new ObjectFactory();

        // The request holds a single old-to-new mapping; the server applies the rename, and an
        // error is only logged.
        GroupModificationListType.Group renamedGroup = new GroupModificationListType.Group();
        renamedGroup.setOldName(oldName);
        renamedGroup.setNewName(newName);

        GroupModificationListType requestGM = new GroupModificationListType();
        requestGM.getGroup().add(renamedGroup);

        javax.xml.bind.JAXBElement<GroupModificationListType> requestRenameGroup = fact.createModifyGroup(requestGM);

        try {
            webServiceTemplate.marshalSendAndReceive(requestUri, requestRenameGroup, soapMessageCallback);
        }
        catch (Throwable t) {
            logger.error("WebServiceTemplate.createModifyGroup threw an exception", t);
        }

        logger.debug("Exiting renameGroup.");
    }

    /**
     * Removes each entry directly inside the avatar directory and ignores the result of delete, so
     * a non-empty subdirectory stays; if listFiles returns null the resulting exception lands in
     * the catch below and is logged.
     */
    private void deleteOldCustomPhotos() {
        try {
            File cscAvatarsConfigDirectory = new File(FileUtilities.cscAvatarsConfigDirectory);
            if (cscAvatarsConfigDirectory.exists()) {
                File[] listFiles = cscAvatarsConfigDirectory.listFiles();
                for (int i = 0; i < listFiles.length; i++) {
                    listFiles[i].delete();
                }
            }
        }
        catch (Throwable t) {
            logger.error("There was an error deleting old custom images.", t);
        }
    }

}
