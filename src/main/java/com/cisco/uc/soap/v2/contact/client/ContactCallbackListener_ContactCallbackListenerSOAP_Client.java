/*
 * Command-line driver that calls each operation of the contact callback listener once through a
 * JAX-WS proxy. main first picks the WSDL: it uses the service class's built-in location unless
 * the first argument names an existing file or parses as a URL. It then builds the service with
 * the same service QName, gets the SOAP port, and invokes the thirteen callbacks in interface
 * order. Each call gets sequence number 0, empty strings, and null for every list or object
 * argument. The JVM is ended with System.exit(0) after the last call returns.
 */
package com.cisco.uc.soap.v2.contact.client;

import com.cisco.uc.soap.v2.base.OnError;
import com.cisco.uc.soap.v2.contact.types.Contact;
import com.cisco.uc.soap.v2.contact.types.ContactServiceCapability;
import com.cisco.uc.soap.v2.contact.types.ContactSummary;
import com.cisco.uc.soap.v2.contact.types.GroupSummary;
import com.cisco.uc.soap.v2.presence.types.ContactPresence;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

import javax.xml.namespace.QName;

public final class ContactCallbackListener_ContactCallbackListenerSOAP_Client {

    /**
     * Same namespace and local part as ContactCallbackListener_Service.SERVICE, so the
     * two-argument constructor used below names the same service as that class's defaults.
     */
    private static final QName SERVICE_NAME = new QName("http://client.contact.v2.soap.uc.cisco.com", "ContactCallbackListener");

    /**
     * The private constructor keeps the class from being instantiated from outside; only the
     * static main is meant to run.
     */
    private ContactCallbackListener_ContactCallbackListenerSOAP_Client() {
    }

    public static void main(String args[]) throws java.lang.Exception {
        // The default stays in force when no argument is given or when the argument cannot be
        // turned into a URL.
        URL wsdlURL = ContactCallbackListener_Service.WSDL_LOCATION;
        if (args.length > 0) {
            // The argument is tried first as a local path: e.g. contacts.wsdl, if it exists,
            // becomes a file: URL built from its absolute URI.
            File wsdlFile = new File(args[0]);
            try {
                if (wsdlFile.exists()) {
                    wsdlURL = wsdlFile.toURI().toURL();
                } else {
                    // Otherwise the argument must carry a protocol prefix; a bare path that does
                    // not exist, such as missing.wsdl, makes new URL throw MalformedURLException.
                    wsdlURL = new URL(args[0]);
                }
            } catch (MalformedURLException e) {
              // The failure is only printed; wsdlURL keeps the default and the run goes on with
              // it.
              e.printStackTrace();
            }
        }
      
        // The proxy's endpoint address and binding come from the WSDL chosen above, not from
        // anything set in this class.
        ContactCallbackListener_Service ss = new ContactCallbackListener_Service(wsdlURL, SERVICE_NAME);
        // One proxy serves every call below, and the calls go out one after another on this
        // thread.
        ContactCallbackListener port = ss.getContactCallbackListenerSOAP();  
        
        {
        // Each step prints a marker line and then calls the operation. If a call throws, the
        // exception leaves main, so the remaining calls are skipped and System.exit is not
        // reached.
        System.out.println("Invoking onContactsRemovedFromGroup...");
        // Arguments are fixed values: sequence number 0, empty client and group ids, and a null id
        // list.
        int _onContactsRemovedFromGroup_sequenceNumber = 0;
        String _onContactsRemovedFromGroup_clientId = "";
        String _onContactsRemovedFromGroup_groupId = "";
        List<String> _onContactsRemovedFromGroup_contactIds = null;
        port.onContactsRemovedFromGroup(_onContactsRemovedFromGroup_sequenceNumber, _onContactsRemovedFromGroup_clientId, _onContactsRemovedFromGroup_groupId, _onContactsRemovedFromGroup_contactIds);


        System.out.println("Invoking onContactSnapshot...");
        int _onContactSnapshot_sequenceNumber = 0;
        String _onContactSnapshot_clientId = "";
        List<ContactServiceCapability> _onContactSnapshot_capabilities = null;
        port.onContactSnapshot(_onContactSnapshot_sequenceNumber, _onContactSnapshot_clientId, _onContactSnapshot_capabilities);


        System.out.println("Invoking onCapabilitiesUpdated...");
        int _onCapabilitiesUpdated_sequenceNumber = 0;
        String _onCapabilitiesUpdated_clientId = "";
        List<ContactServiceCapability> _onCapabilitiesUpdated_capabilities = null;
        port.onCapabilitiesUpdated(_onCapabilitiesUpdated_sequenceNumber, _onCapabilitiesUpdated_clientId, _onCapabilitiesUpdated_capabilities);


        System.out.println("Invoking onContactsAddedToGroup...");
        int _onContactsAddedToGroup_sequenceNumber = 0;
        String _onContactsAddedToGroup_clientId = "";
        String _onContactsAddedToGroup_groupId = "";
        List<ContactSummary> _onContactsAddedToGroup_contactSummaries = null;
        port.onContactsAddedToGroup(_onContactsAddedToGroup_sequenceNumber, _onContactsAddedToGroup_clientId, _onContactsAddedToGroup_groupId, _onContactsAddedToGroup_contactSummaries);


        // onError takes one wrapper object, sent here as null.
        System.out.println("Invoking onError...");
        OnError _onError_parameters = null;
        port.onError(_onError_parameters);


        System.out.println("Invoking onContactsUpdated...");
        int _onContactsUpdated_sequenceNumber = 0;
        String _onContactsUpdated_clientId = "";
        List<Contact> _onContactsUpdated_contacts = null;
        port.onContactsUpdated(_onContactsUpdated_sequenceNumber, _onContactsUpdated_clientId, _onContactsUpdated_contacts);


        System.out.println("Invoking onGroupsAdded...");
        int _onGroupsAdded_sequenceNumber = 0;
        String _onGroupsAdded_clientId = "";
        List<GroupSummary> _onGroupsAdded_groupSummary = null;
        port.onGroupsAdded(_onGroupsAdded_sequenceNumber, _onGroupsAdded_clientId, _onGroupsAdded_groupSummary);


        System.out.println("Invoking onContactsAllowed...");
        int _onContactsAllowed_sequenceNumber = 0;
        String _onContactsAllowed_clientId = "";
        List<String> _onContactsAllowed_contactIds = null;
        port.onContactsAllowed(_onContactsAllowed_sequenceNumber, _onContactsAllowed_clientId, _onContactsAllowed_contactIds);


        // onGroupRemoved has no list argument, so only the int and the two strings are sent.
        System.out.println("Invoking onGroupRemoved...");
        int _onGroupRemoved_sequenceNumber = 0;
        String _onGroupRemoved_clientId = "";
        String _onGroupRemoved_groupId = "";
        port.onGroupRemoved(_onGroupRemoved_sequenceNumber, _onGroupRemoved_clientId, _onGroupRemoved_groupId);


        System.out.println("Invoking onContactsBlocked...");
        int _onContactsBlocked_sequenceNumber = 0;
        String _onContactsBlocked_clientId = "";
        List<String> _onContactsBlocked_contactIds = null;
        port.onContactsBlocked(_onContactsBlocked_sequenceNumber, _onContactsBlocked_clientId, _onContactsBlocked_contactIds);


        System.out.println("Invoking onContactsRemovedFromCache...");
        int _onContactsRemovedFromCache_sequenceNumber = 0;
        String _onContactsRemovedFromCache_clientId = "";
        List<String> _onContactsRemovedFromCache_contactIds = null;
        port.onContactsRemovedFromCache(_onContactsRemovedFromCache_sequenceNumber, _onContactsRemovedFromCache_clientId, _onContactsRemovedFromCache_contactIds);


        System.out.println("Invoking onPresenceUpdated...");
        int _onPresenceUpdated_sequenceNumber = 0;
        String _onPresenceUpdated_clientId = "";
        List<ContactPresence> _onPresenceUpdated_contactPresences = null;
        port.onPresenceUpdated(_onPresenceUpdated_sequenceNumber, _onPresenceUpdated_clientId, _onPresenceUpdated_contactPresences);


        // The last call sends one Contact, null here, rather than a list.
        System.out.println("Invoking onContactUpdated...");
        int _onContactUpdated_sequenceNumber = 0;
        String _onContactUpdated_clientId = "";
        Contact _onContactUpdated_contact = null;
        port.onContactUpdated(_onContactUpdated_sequenceNumber, _onContactUpdated_clientId, _onContactUpdated_contact);


        }

        // System.exit ends the JVM even if the web-service runtime still has non-daemon threads
        // running.
        System.exit(0);
    }

}
