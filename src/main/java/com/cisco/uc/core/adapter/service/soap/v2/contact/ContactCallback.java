/*
 * Turns contact-service events from the core broker into SOAP notification messages for one client
 * and sends each one through the inherited invoke call, naming the listener operation it targets.
 * Every outgoing message is stamped with the client ID string and a value from
 * getNextSequenceNumber, both taken from BaseCallback state, just before it is sent. Bulk events
 * that carry sets of contacts, groups or presences are split into batches capped by the class
 * constants, sent in the input set's iteration order, with a final message for any remainder.
 * Capability lists pass through a private enum mapping, and errors arrive either as raw error data
 * or as a CoreException.
 */
package com.cisco.uc.core.adapter.service.soap.v2.contact;

import com.cisco.uc.core.adapter.service.soap.v2.BaseCallback;
import com.cisco.uc.core.adapter.service.soap.v2.base.BaseConversions;
import com.cisco.uc.core.broker.contact.ContactServiceCallback;
import com.cisco.uc.core.broker.contact.ContactServiceCapabilities;
import com.cisco.uc.core.common.ErrorDataCore;
import com.cisco.uc.core.common.ErrorDetailsCore;
import com.cisco.uc.core.common.contact.ContactDataCore;
import com.cisco.uc.core.common.contact.ContactGroupCore;
import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.presence.ContactPresenceDataCore;
import com.cisco.uc.core.logging.TimeTracker;
import com.cisco.uc.soap.v2.base.ErrorDetail;
import com.cisco.uc.soap.v2.base.OnError;
import com.cisco.uc.soap.v2.contact.client.ContactCallbackListener;
import com.cisco.uc.soap.v2.contact.client.OnCapabilitiesUpdated;
import com.cisco.uc.soap.v2.contact.client.OnContactSnapshot;
import com.cisco.uc.soap.v2.contact.client.OnContactUpdated;
import com.cisco.uc.soap.v2.contact.client.OnContactsAddedToGroup;
import com.cisco.uc.soap.v2.contact.client.OnContactsAllowed;
import com.cisco.uc.soap.v2.contact.client.OnContactsBlocked;
import com.cisco.uc.soap.v2.contact.client.OnContactsRemovedFromCache;
import com.cisco.uc.soap.v2.contact.client.OnContactsRemovedFromGroup;
import com.cisco.uc.soap.v2.contact.client.OnContactsUpdated;
import com.cisco.uc.soap.v2.contact.client.OnGroupRemoved;
import com.cisco.uc.soap.v2.contact.client.OnGroupsAdded;
import com.cisco.uc.soap.v2.contact.client.OnPresenceUpdated;
import com.cisco.uc.soap.v2.contact.types.Contact;
import com.cisco.uc.soap.v2.contact.types.ContactServiceCapability;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.oxm.Marshaller;

/**
 * Each public callback builds and sends its messages at once on the calling thread; the only
 * fields are the logger and the per-message batch limits.
 */
public class ContactCallback extends BaseCallback implements
        ContactServiceCallback {

    /**
     * Uses the named log category "ContactService" rather than one derived from this class, so all
     * contact-service callback messages land under that name.
     */
    Logger logger = Logger.getLogger("ContactService");

    /**
     * Upper bound on group summaries per onGroupsAdded message; a set of 320 groups goes out as
     * 150, 150 and 20.
     */
    static final int MAX_NUMBER_OF_GROUPS_PER_MESSAGE = 150;
    /**
     * Upper bound on contact summaries per onContactsAddedToGroup message.
     */
    static final int MAX_NUMBER_OF_CONTACT_SUMMARY_PER_MESSAGE = 100;
    /**
     * Upper bound on presence entries per onPresenceUpdated message, the smallest batch in this
     * class.
     */
    static final int MAX_NUMBER_OF_CONTACT_PRESENCE_UPDATES_PER_MESSAGE = 10;
    /**
     * Upper bound on entries per message for both onContactsUpdated (full contacts) and
     * onContactsRemovedFromCache (contact IDs).
     */
    static final int MAX_NUMBER_OF_CONTACTS_PER_MESSAGE = 50;

    public ContactCallback(Marshaller marshaller) {
        super(marshaller);
    }

    /**
     * Together with getNamespace and getServiceName, identifies the client listener interface,
     * namespace and service name that the notifications are addressed to.
     */
    @Override
    public Class<?> getCallbackClass() {
        return ContactCallbackListener.class;
    }

    @Override
    public String getNamespace() {
        return "http://client.contact.v2.soap.uc.cisco.com";
    }

    @Override
    public String getServiceName() {
        return "ContactCallbackListener";
    }

    /**
     * Copies core error data into a SOAP Error and sends it as an onError notification.
     */
    public void onError(ErrorDataCore errorData) {
        logger.info("Sending error to client");
        com.cisco.uc.soap.v2.base.Error error = new com.cisco.uc.soap.v2.base.Error();
        // The core code is a string; if it is not a valid integer (for example "E12" or null), the
        // failure is caught, its message logged as a warning, and the error is sent without a code
        // being set rather than dropped.
        try {
            error.setCode(Integer.parseInt(errorData.getCode()));
        } catch (Throwable t) {
            logger.warn(t.getMessage());
        }
        // Each key/value detail is copied across in order, one ErrorDetail per core entry.
        for (ErrorDetailsCore details : errorData.getDetails()) {
            ErrorDetail errorDetails = new ErrorDetail();
            errorDetails.setKey(details.getKey());
            errorDetails.setValue(details.getValue());
            error.getDetails().add(errorDetails);
        }

        OnError asynchErrorNotification = new OnError();
        asynchErrorNotification.setSequenceNumber(getNextSequenceNumber());
        asynchErrorNotification.setClientId(getClientID()
                .convertClientIDToString());
        asynchErrorNotification.setError(error);
        invoke(asynchErrorNotification, "onError");
    }

    /**
     * Sends a CoreException as an onError notification, letting BaseConversions.convertCoreFault
     * build the SOAP Error; the exception itself is passed to the logger so its stack trace is
     * recorded.
     */
    public void onError(CoreException exception) {
        logger.info("Asynchronous error notification sent to the client.",
                exception);
        com.cisco.uc.soap.v2.base.Error soapError = BaseConversions
                .convertCoreFault(exception);
        OnError asynchErrorNotification = new OnError();
        asynchErrorNotification.setSequenceNumber(getNextSequenceNumber());
        asynchErrorNotification.setClientId(getClientID()
                .convertClientIDToString());
        asynchErrorNotification.setError(soapError);
        invoke(asynchErrorNotification, "onError");
    }

    /**
     * Sends a single full contact, converted by ContactDataConverter, as one onContactUpdated
     * message with no batching.
     */
    public void onContactUpdated(ContactDataCore contactCore) {
        ContactDataConverter converter = new ContactDataConverter();
        Contact contact = converter.getContact(contactCore);

        OnContactUpdated request = new OnContactUpdated();
        request.setClientId(getClientID().convertClientIDToString());
        request.setSequenceNumber(getNextSequenceNumber());
        request.setContact(contact);
        invoke(request, "onContactUpdated");
    }

    /**
     * Capability changes and the capability snapshot share the same conversion and differ only in
     * message type and operation name.
     */
    public void onContactServiceCapsChanged(List<ContactServiceCapabilities> coreContactServiceCaps) {
        logger.debug("Contact Service caps changed");
        List<ContactServiceCapability> capabilities = convertContactServiceCaps(coreContactServiceCaps);
        OnCapabilitiesUpdated request = new OnCapabilitiesUpdated();
        request.setClientId(getClientID().convertClientIDToString());
        request.setSequenceNumber(getNextSequenceNumber());
        request.getCapabilities().addAll(capabilities);
        invoke(request, "onCapabilitiesUpdated");
    }

    public void onContactServiceSnapshot(List<ContactServiceCapabilities> coreContactServiceCaps) {
        logger.debug("Contact Service caps snapshot");
        List<ContactServiceCapability> capabilities = convertContactServiceCaps(coreContactServiceCaps);
        OnContactSnapshot request = new OnContactSnapshot();
        request.setClientId(getClientID().convertClientIDToString());
        request.setSequenceNumber(getNextSequenceNumber());
        request.getCapabilities().addAll(capabilities);
        invoke(request, "onContactSnapshot");
    }

    /**
     * Maps core capability values to their SOAP counterparts, keeping input order; a null or empty
     * input yields an empty, non-null list, so callers can addAll without a check.
     */
    private List<ContactServiceCapability> convertContactServiceCaps(List<ContactServiceCapabilities> coreContactServiceCaps) {

        List<ContactServiceCapability> soapCapsList = new ArrayList<ContactServiceCapability>();
        if (null == coreContactServiceCaps || coreContactServiceCaps.size() == 0) {
            logger.debug("Empty Contact Service caps list, nothing to convert");
            return soapCapsList;
        }
        else {
            for (ContactServiceCapabilities coreContactCap : coreContactServiceCaps) {
                // Only five values are mapped; any other core value is logged as a warning and
                // left out, so the result can be shorter than the input.
                switch (coreContactCap) {
                    case LDAP_AVAILABLE_FOR_SEARCHING:
                        soapCapsList.add(ContactServiceCapability.LDAP_AVAILABLE_FOR_SEARCHING);
                        break;
                    case USER_AUTHENTICATED_WITH_LDAP:
                        soapCapsList.add(ContactServiceCapability.USER_AUTHENTICATED_WITH_LDAP);
                        break;
                    case CONTACT_MANAGEMENT:
                        soapCapsList.add(ContactServiceCapability.CONTACT_MANAGEMENT);
                        break;
                    case CONTACT_EDIT_ALL_FIELDS:
                        soapCapsList.add(ContactServiceCapability.CONTACT_EDIT_ALL_FIELDS);
                    break;
                    case CONTACT_EDIT_NICKNAME:
                        soapCapsList.add(ContactServiceCapability.CONTACT_EDIT_NICKNAME);
                        break;
                    default:
                        logger.warn("Ignoring unexpected Core Contact Svc cap: "+coreContactCap.name());
                        break;
                }
            }
            return soapCapsList;
        }
    }

    /**
     * Sends the contacts added to a group as summaries in messages of at most 100, each carrying
     * the group ID.
     */
    public void onContactsAddedToGroup(String groupId,Set<ContactDataCore> contacts ) {
        logger.debug("Notifying clients that contacts have been added to group '" + groupId + "'");

        // A blank group ID, a null set or an empty set ends the call after a warning, so no
        // message is sent; the debug line above still logs the raw group ID first.
        if ( StringUtils.isBlank(groupId) ){
            logger.warn("Group ID is blank.");
            return;
        }
        if ( contacts == null ){
            logger.warn("Contacts are null.");
            return;
        }
        if ( contacts.size() == 0){
            logger.warn("No contacts to add.");
            return;
        }

        ContactDataConverter converter = new ContactDataConverter();
        // LinkedHashSet keeps the batch in the order the input set is iterated, so summaries reach
        // the client in that order.
        Set<ContactDataCore> batch = new LinkedHashSet<ContactDataCore>();
        int index = 0;
        for ( ContactDataCore contact: contacts){
            batch.add(contact);
            index++;
            // index counts contacts in the current batch; at 100 the batch is sent, then cleared
            // and the count reset. For 230 contacts this sends 100, 100, then 30 from the trailing
            // block.
            if ( index == MAX_NUMBER_OF_CONTACT_SUMMARY_PER_MESSAGE ){
                OnContactsAddedToGroup request = new OnContactsAddedToGroup();
                request.setClientId(getClientID().convertClientIDToString());
                request.setSequenceNumber(getNextSequenceNumber());
                request.setGroupId(groupId);
                request.getContactSummaries().addAll(converter.getContactSummaries(batch));
                invoke(request, "onContactsAddedToGroup");
                batch.clear();
                index = 0;
            }
        }
        // Sends the remainder; when the input size is an exact multiple of the limit the batch is
        // already empty here and no extra message goes out.
        if ( batch.size() > 0 ){
            OnContactsAddedToGroup request = new OnContactsAddedToGroup();
            request.setClientId(getClientID().convertClientIDToString());
            request.setSequenceNumber(getNextSequenceNumber());
            request.setGroupId(groupId);
            request.getContactSummaries().addAll(converter.getContactSummaries(batch));
            invoke(request, "onContactsAddedToGroup");
        }
    }

    /**
     * Sends full contact records in batches of at most 50, timing each send with TimeTracker.
     */
    public void onContactsUpdated(Set<ContactDataCore> contacts) {

        // Null or empty input is logged and ignored, so no empty notification is ever sent.
        if ( contacts == null ){
            logger.warn("ContactCallback.onContactsUpdated() passed null value for contacts.");
            return;
        }
        if ( contacts.size() == 0){
            logger.warn("ContactCallback.onContactsUpdated() passed empty Set<ContactDataCore> contacts.");
            return;
        }
        logger.debug("Entered ContactCallback.onContactsUpdated() - Notifying clients that "+contacts.size() +" contacts have been updated");

        ContactDataConverter converter = new ContactDataConverter( );
        Set<ContactDataCore> batch = new LinkedHashSet<ContactDataCore>();
        int index = 0;
        // batchNumber starts at 0 and is passed to TimeTracker.logStart as a label; for 120
        // contacts the sends are labelled 0 (50 contacts), 1 (50) and 2 (20).
        int batchNumber = 0;
        for ( ContactDataCore contact: contacts){
            batch.add(contact);
            index++;
            if ( index == MAX_NUMBER_OF_CONTACTS_PER_MESSAGE ){
                OnContactsUpdated request = new OnContactsUpdated();
                request.setClientId(getClientID().convertClientIDToString());
                request.setSequenceNumber(getNextSequenceNumber());
                request.getContacts().addAll(converter.getContacts(batch));
                // logStart and logEnd bracket only the invoke call, so the timing leaves out the
                // conversion done on the line above.
                TimeTracker.logStart(TimeTracker.CONTACT_SERVICE_ONCONTACTS_UPDATED, Integer.toString(batchNumber));
                invoke(request, "onContactsUpdated");
                TimeTracker.logEnd(TimeTracker.CONTACT_SERVICE_ONCONTACTS_UPDATED);
                batch.clear();
                index = 0;
                batchNumber++;
            }
        }
        if ( batch.size() > 0 ){
            OnContactsUpdated request = new OnContactsUpdated();
            request.setClientId(getClientID().convertClientIDToString());
            request.setSequenceNumber(getNextSequenceNumber());
            request.getContacts().addAll(converter.getContacts(batch));
            // The last partial batch reuses the current batchNumber, which the loop has already
            // advanced past the final full batch.
            TimeTracker.logStart(TimeTracker.CONTACT_SERVICE_ONCONTACTS_UPDATED, Integer.toString(batchNumber));
            invoke(request, "onContactsUpdated");
            TimeTracker.logEnd(TimeTracker.CONTACT_SERVICE_ONCONTACTS_UPDATED);
        }
        logger.debug("Leaving ContactCallback.onContactsUpdated()" );
    }

    /**
     * Sends only the IDs of contacts removed from the cache, as onContactsRemovedFromCache
     * messages of at most 50 IDs.
     */
    public void onContactsRemoved(Set<ContactDataCore> contacts) {
        logger.debug("Notifying clients that contact have being removed from the cache.");

        if ( contacts == null ){
            logger.warn("contacts are null.");
            return;
        }
        if ( contacts.size() == 0){
            logger.warn("No contacts to send notification.");
            return;
        }

         // The batch is a set of ID strings, so two contacts with the same ID collapse into one
         // entry while index still counts both; such a message can hold fewer than 50 IDs.
         Set<String> batch = new LinkedHashSet<String>();
        int index = 0;
        for ( ContactDataCore contact: contacts){
            batch.add(contact.getContactID());
            index++;
            if ( index == MAX_NUMBER_OF_CONTACTS_PER_MESSAGE ){
                OnContactsRemovedFromCache request = new OnContactsRemovedFromCache();
                request.setClientId(getClientID().convertClientIDToString());
                request.setSequenceNumber(getNextSequenceNumber());
                request.getContactIds().addAll(batch);
                invoke(request, "onContactsRemovedFromCache");
                batch.clear();
                index = 0;
            }
        }
        if ( batch.size() > 0 ){
            OnContactsRemovedFromCache request = new OnContactsRemovedFromCache();
            request.setClientId(getClientID().convertClientIDToString());
            request.setSequenceNumber(getNextSequenceNumber());
            request.getContactIds().addAll(batch);
            invoke(request, "onContactsRemovedFromCache");
        }

    }

    /**
     * Sends group summaries in messages of at most 150, converted per batch by
     * ContactDataConverter.getGroupsSummary.
     */
    public void onGroupsAdded(Set<ContactGroupCore> groups) {
        logger.debug("Notifying clients that contact groups have been added");

        // Null or empty input is logged and ignored.
        if ( groups == null ){
            logger.warn("Groups are null.");
            return;
        }
        if ( groups.size() == 0){
            logger.warn("No groups to add.");
            return;
        }

        ContactDataConverter converter = new ContactDataConverter( );
        Set<ContactGroupCore> batch = new LinkedHashSet<ContactGroupCore>();
        int index = 0;
        for ( ContactGroupCore group: groups){
            // Logs each group's toString at debug level before it is batched.
            logger.debug("Adding group " + group.toString());
            batch.add(group);
            index++;
            if ( index == MAX_NUMBER_OF_GROUPS_PER_MESSAGE ){
                OnGroupsAdded request = new OnGroupsAdded();
                request.setClientId(getClientID().convertClientIDToString());
                request.setSequenceNumber(getNextSequenceNumber());
                request.getGroupSummary().addAll(converter.getGroupsSummary(batch));
                invoke(request, "onGroupsAdded");
                batch.clear();
                index = 0;
            }
        }
        if ( batch.size() > 0 ){
            OnGroupsAdded request = new OnGroupsAdded();
            request.setClientId(getClientID().convertClientIDToString());
            request.setSequenceNumber(getNextSequenceNumber());
            request.getGroupSummary().addAll(converter.getGroupsSummary(batch));
            invoke(request, "onGroupsAdded");
        }


    }

    /**
     * Sends presence updates in messages of at most 10; for 25 presences that is 10, 10, then 5.
     */
    public void onContactPresencesUpdated(Set<ContactPresenceDataCore> contactPresences) {
        logger.debug("Notifying clients of presence update");

        // Null or empty input is logged and ignored.
        if ( contactPresences == null ){
            logger.warn("input is null.");
            return;
        }
        if ( contactPresences.size() == 0){
            logger.warn("No contactPresences to add.");
            return;
        }

        ContactDataConverter converter = new ContactDataConverter( );
        Set<ContactPresenceDataCore> batch = new LinkedHashSet<ContactPresenceDataCore>();
        int index = 0;
        for ( ContactPresenceDataCore presence: contactPresences){
            batch.add(presence);
            index++;
            if ( index == MAX_NUMBER_OF_CONTACT_PRESENCE_UPDATES_PER_MESSAGE ){
                OnPresenceUpdated request = new OnPresenceUpdated();
                request.setClientId(getClientID().convertClientIDToString());
                request.setSequenceNumber(getNextSequenceNumber());
                request.getContactPresences().addAll(converter.getContactPresences(batch));
                invoke(request, "onPresenceUpdated");
                batch.clear();
                index = 0;
            }
        }
        if ( batch.size() > 0 ){
            OnPresenceUpdated request = new OnPresenceUpdated();
            request.setClientId(getClientID().convertClientIDToString());
            request.setSequenceNumber(getNextSequenceNumber());
            request.getContactPresences().addAll(converter.getContactPresences(batch));
            invoke(request, "onPresenceUpdated");
        }

    }

    /**
     * Unlike the add path, removal from a group is not batched: all contact IDs go out in one
     * onContactsRemovedFromGroup message however many there are.
     */
    public void onContactsRemovedFromGroup(String groupId,Set<ContactDataCore> contacts) {
        logger.debug("Notifying clients that contacts have been removed from group '" + groupId + "'");
        // A blank group ID, a null set or an empty set ends the call after a warning, with no
        // message sent.
        if ( StringUtils.isBlank(groupId) ){
            logger.warn("Group ID is blank.");
            return;
        }
        if ( contacts == null ){
            logger.warn("Contacts are null.");
            return;
        }
        if ( contacts.size() == 0){
            logger.warn("No contacts to remove.");
            return;
        }

        // A list is used here, so if two contacts share an ID, that ID is sent twice.
        List<String> contactIds = new ArrayList<String>();
        for (ContactDataCore contact: contacts){
            contactIds.add(contact.getContactID());
        }

        OnContactsRemovedFromGroup request = new OnContactsRemovedFromGroup();
        request.setClientId(getClientID().convertClientIDToString());
        request.setSequenceNumber(getNextSequenceNumber());
        request.setGroupId(groupId);
        request.getContactIds().addAll(contactIds);
        invoke(request, "onContactsRemovedFromGroup");


    }

    /**
     * Sends one onGroupRemoved message with the group ID as given; there is no blank check on this
     * path, unlike the group-membership callbacks.
     */
    public void onGroupRemoved(String groupId) {
        logger.debug("Notifying clients that of onGroupRemoved groupId '" + groupId + "'");
        OnGroupRemoved request = new OnGroupRemoved();
        request.setClientId(getClientID().convertClientIDToString());
        request.setSequenceNumber(getNextSequenceNumber());
        request.setGroupId(groupId);
        invoke(request, "onGroupRemoved");
    }

    /**
     * Sends every allowed contact ID in a single message; there is no batching and no empty-set
     * check, so an empty set still sends a message with no IDs.
     */
    public void onContactsAllowed(Set<String> contactIds) {
        logger.debug("Notifying clients that of onContactsAllowed - Set contains " + contactIds.size() + " contactIds.");

        OnContactsAllowed request = new OnContactsAllowed();
        request.setClientId(getClientID().convertClientIDToString());
        request.setSequenceNumber(getNextSequenceNumber());
        request.getContactIds().addAll(contactIds);
        invoke(request, "onContactsAllowed");

    }

    /**
     * Same shape as onContactsAllowed: all IDs in one onContactsBlocked message, and an empty set
     * still sends a message.
     */
    public void onContactsBlocked(Set<String> contactIds) {
        logger.debug("Notifying clients that of onContactsBlocked - Set contains " + contactIds.size() + " contactIds.");

        OnContactsBlocked request = new OnContactsBlocked();
        request.setClientId(getClientID().convertClientIDToString());
        request.setSequenceNumber(getNextSequenceNumber());
        request.getContactIds().addAll(contactIds);
        invoke(request, "onContactsBlocked");
    }

}
