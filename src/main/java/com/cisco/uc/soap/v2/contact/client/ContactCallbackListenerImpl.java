/*
 * Receives contact-service callbacks as a SOAP endpoint and reports each one. Every operation logs
 * its own name at INFO level through one class-wide logger, then prints each argument on its own
 * line to standard output, in parameter order. Nothing is stored between calls and nothing is
 * returned, so calls can arrive in any order and each is handled on its own. The server class
 * publishes an instance of this class, and the client driver calls all thirteen operations in the
 * same order they appear here.
 */
package com.cisco.uc.soap.v2.contact.client;

import com.cisco.uc.soap.v2.base.OnError;
import com.cisco.uc.soap.v2.contact.types.Contact;
import com.cisco.uc.soap.v2.contact.types.ContactServiceCapability;
import com.cisco.uc.soap.v2.contact.types.ContactSummary;
import com.cisco.uc.soap.v2.contact.types.GroupSummary;
import com.cisco.uc.soap.v2.presence.types.ContactPresence;

import java.util.List;
import java.util.logging.Logger;

import javax.jws.WebService;

/**
 * serviceName, portName and targetNamespace are the same strings the client-side service class
 * puts in its QName constants. endpointInterface makes the runtime take the operation contract
 * from the listener interface rather than from this class.
 */
@WebService(serviceName = "ContactCallbackListener", portName = "ContactCallbackListenerSOAP",
    targetNamespace = "http://client.contact.v2.soap.uc.cisco.com",
        wsdlLocation = "file:/C:/proteus/csf1g/adapter-generated/target/checkout/src/main/resources/ContactCallbackListener.wsdl",
    endpointInterface = "com.cisco.uc.soap.v2.contact.client.ContactCallbackListener")

public class ContactCallbackListenerImpl implements ContactCallbackListener {

    /**
     * One logger, named after this class, is shared by all handlers, so the INFO lines can be
     * filtered or routed apart from the System.out lines each handler writes.
     */
    private static final Logger LOG = Logger.getLogger(com.cisco.uc.soap.v2.contact.client.ContactCallbackListenerImpl.class.getName());


    /* (non-Javadoc)
     * @see com.cisco.uc.soap.v2.contact.client.ContactCallbackListener#onContactsRemovedFromGroup(int sequenceNumber, String clientId, String groupId, List<String> contactIds)*
     */
    @Override
    public void onContactsRemovedFromGroup(int sequenceNumber,String clientId,String groupId,List<String> contactIds) { 
        // Four values arrive here, with the group id printed before the removed ids.
        LOG.info("Executing operation onContactsRemovedFromGroup");
        // The int prints as plain decimal, e.g. 0 for the sequence number the client driver sends.
        System.out.println(sequenceNumber);
        System.out.println(clientId);
        System.out.println(groupId);
        // println of a List goes through String.valueOf and then the list's toString, so an empty
        // list prints [] and a null one prints null instead of throwing.
        System.out.println(contactIds);
    }

    /* (non-Javadoc)
     * @see com.cisco.uc.soap.v2.contact.client.ContactCallbackListener#onContactSnapshot(int sequenceNumber, String clientId, List<ContactServiceCapability> capabilities)*
     */
    @Override
    public void onContactSnapshot(int sequenceNumber,String clientId,List<ContactServiceCapability> capabilities) { 
        // Same three-argument shape as onCapabilitiesUpdated, so only this log line tells the two
        // apart in the output.
        LOG.info("Executing operation onContactSnapshot");
        System.out.println(sequenceNumber);
        System.out.println(clientId);
        // Each ContactServiceCapability element shows up through its own toString inside the list
        // text.
        System.out.println(capabilities);
    }

    /* (non-Javadoc)
     * @see com.cisco.uc.soap.v2.contact.client.ContactCallbackListener#onCapabilitiesUpdated(int sequenceNumber, String clientId, List<ContactServiceCapability> capabilities)*
     */
    @Override
    public void onCapabilitiesUpdated(int sequenceNumber,String clientId,List<ContactServiceCapability> capabilities) { 
        LOG.info("Executing operation onCapabilitiesUpdated");
        System.out.println(sequenceNumber);
        System.out.println(clientId);
        System.out.println(capabilities);
    }

    /* (non-Javadoc)
     * @see com.cisco.uc.soap.v2.contact.client.ContactCallbackListener#onContactsAddedToGroup(int sequenceNumber, String clientId, String groupId, List<ContactSummary> contactSummaries)*
     */
    @Override
    public void onContactsAddedToGroup(int sequenceNumber,String clientId,String groupId,List<ContactSummary> contactSummaries) { 
        // This is the only handler taking ContactSummary elements; as in the removal handler,
        // groupId prints before the list.
        LOG.info("Executing operation onContactsAddedToGroup");
        System.out.println(sequenceNumber);
        System.out.println(clientId);
        System.out.println(groupId);
        System.out.println(contactSummaries);
    }

    /* (non-Javadoc)
     * @see com.cisco.uc.soap.v2.contact.client.ContactCallbackListener#onError(com.cisco.uc.soap.v2.base.OnError parameters)*
     */
    @Override
    public void onError(OnError parameters) {  
        // Unlike every other handler, this one gets a single wrapper object with no separate
        // sequence number or client id, so only the log line and that object's text are written.
        LOG.info("Executing operation onError");
        // A null wrapper prints as null rather than throwing.
        System.out.println(parameters);
    }

    /* (non-Javadoc)
     * @see com.cisco.uc.soap.v2.contact.client.ContactCallbackListener#onContactsUpdated(int sequenceNumber, String clientId, List<Contact> contacts)*
     */
    @Override
    public void onContactsUpdated(int sequenceNumber,String clientId,List<Contact> contacts) { 
        // The list form of contact updates; onContactUpdated at the end of the class takes one
        // Contact instead.
        LOG.info("Executing operation onContactsUpdated");
        System.out.println(sequenceNumber);
        System.out.println(clientId);
        System.out.println(contacts);
    }

    /* (non-Javadoc)
     * @see com.cisco.uc.soap.v2.contact.client.ContactCallbackListener#onGroupsAdded(int sequenceNumber, String clientId, List<GroupSummary> groupSummary)*
     */
    @Override
    public void onGroupsAdded(int sequenceNumber,String clientId,List<GroupSummary> groupSummary) { 
        // Each GroupSummary element prints through its own toString inside the list text.
        LOG.info("Executing operation onGroupsAdded");
        System.out.println(sequenceNumber);
        System.out.println(clientId);
        System.out.println(groupSummary);
    }

    /* (non-Javadoc)
     * @see com.cisco.uc.soap.v2.contact.client.ContactCallbackListener#onContactsAllowed(int sequenceNumber, String clientId, List<String> contactIds)*
     */
    @Override
    public void onContactsAllowed(int sequenceNumber,String clientId,List<String> contactIds) { 
        // onContactsAllowed, onContactsBlocked and onContactsRemovedFromCache take the same string
        // id list and differ only in this log text.
        LOG.info("Executing operation onContactsAllowed");
        System.out.println(sequenceNumber);
        System.out.println(clientId);
        System.out.println(contactIds);
    }

    /* (non-Javadoc)
     * @see com.cisco.uc.soap.v2.contact.client.ContactCallbackListener#onGroupRemoved(int sequenceNumber, String clientId, String groupId)*
     */
    @Override
    public void onGroupRemoved(int sequenceNumber,String clientId,String groupId) { 
        // This is the only handler with no list or object argument, so exactly three scalar lines
        // follow the log line.
        LOG.info("Executing operation onGroupRemoved");
        System.out.println(sequenceNumber);
        System.out.println(clientId);
        System.out.println(groupId);
    }

    /* (non-Javadoc)
     * @see com.cisco.uc.soap.v2.contact.client.ContactCallbackListener#onContactsBlocked(int sequenceNumber, String clientId, List<String> contactIds)*
     */
    @Override
    public void onContactsBlocked(int sequenceNumber,String clientId,List<String> contactIds) { 
        LOG.info("Executing operation onContactsBlocked");
        System.out.println(sequenceNumber);
        System.out.println(clientId);
        System.out.println(contactIds);
    }

    /* (non-Javadoc)
     * @see com.cisco.uc.soap.v2.contact.client.ContactCallbackListener#onContactsRemovedFromCache(int sequenceNumber, String clientId, List<String> contactIds)*
     */
    @Override
    public void onContactsRemovedFromCache(int sequenceNumber,String clientId,List<String> contactIds) { 
        LOG.info("Executing operation onContactsRemovedFromCache");
        System.out.println(sequenceNumber);
        System.out.println(clientId);
        System.out.println(contactIds);
    }

    /* (non-Javadoc)
     * @see com.cisco.uc.soap.v2.contact.client.ContactCallbackListener#onPresenceUpdated(int sequenceNumber, String clientId, List<ContactPresence> contactPresences)*
     */
    @Override
    public void onPresenceUpdated(int sequenceNumber,String clientId,List<ContactPresence> contactPresences) { 
        // The elements are ContactPresence values from the presence types package, printed through
        // their toString.
        LOG.info("Executing operation onPresenceUpdated");
        System.out.println(sequenceNumber);
        System.out.println(clientId);
        System.out.println(contactPresences);
    }

    /* (non-Javadoc)
     * @see com.cisco.uc.soap.v2.contact.client.ContactCallbackListener#onContactUpdated(int sequenceNumber, String clientId, Contact contact)*
     */
    @Override
    public void onContactUpdated(int sequenceNumber,String clientId,Contact contact) { 
        // A single Contact prints through its toString, and a null one prints as null.
        LOG.info("Executing operation onContactUpdated");
        System.out.println(sequenceNumber);
        System.out.println(clientId);
        System.out.println(contact);
    }

}
