/*
 * Declares thirteen one-way SOAP callback operations about contacts, groups, capabilities,
 * presence and errors, as a JAX-WS endpoint interface for a listener to implement. Twelve use the
 * wrapped style: the runtime unwraps the request element named in each @RequestWrapper into the
 * Java parameters, and their child elements are unqualified because of targetNamespace = "". Each
 * of those twelve starts with an int sequenceNumber and the clientId string, in that order.
 * onError alone is bare and takes the whole body element as one bean. No method returns a value or
 * declares an exception.
 */
package com.cisco.uc.soap.v2.contact.client;

import javax.jws.Oneway;
import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.ws.RequestWrapper;

@WebService(targetNamespace = "http://client.contact.v2.soap.uc.cisco.com", name = "ContactCallbackListener")
@XmlSeeAlso({com.cisco.uc.soap.v2.base.ObjectFactory.class, com.cisco.uc.soap.v2.contact.client.ObjectFactory.class, com.cisco.uc.soap.v2.presence.types.ObjectFactory.class, com.cisco.uc.soap.v2.contact.types.ObjectFactory.class})
public interface ContactCallbackListener {

    // @Oneway requires a void method with no checked exceptions, and no reply message is sent, so
    // a failure inside an implementation cannot reach the sender as a fault. The action string is
    // the SOAPAction this request is matched by.
    @RequestWrapper(localName = "onContactsAddedToGroup", targetNamespace = "http://client.contact.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.contact.client.OnContactsAddedToGroup")
    @WebMethod(action = "http://client.contact.v2.soap.uc.cisco.com/onContactsAddedToGroup")
    @Oneway
    void onContactsAddedToGroup(
        @WebParam(name = "sequenceNumber", targetNamespace = "")
        int sequenceNumber,
        @WebParam(name = "clientId", targetNamespace = "")
        java.lang.String clientId,
        @WebParam(name = "groupId", targetNamespace = "")
        java.lang.String groupId,
        @WebParam(name = "contactSummaries", targetNamespace = "")
        java.util.List<com.cisco.uc.soap.v2.contact.types.ContactSummary> contactSummaries
    );

    // This has the same parameter list as onCapabilitiesUpdated. Only the wrapper element and the
    // SOAPAction tell the two apart, so those strings must stay distinct.
    @RequestWrapper(localName = "onContactSnapshot", targetNamespace = "http://client.contact.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.contact.client.OnContactSnapshot")
    @WebMethod(action = "http://client.contact.v2.soap.uc.cisco.com/onContactSnapshot")
    @Oneway
    void onContactSnapshot(
        @WebParam(name = "sequenceNumber", targetNamespace = "")
        int sequenceNumber,
        @WebParam(name = "clientId", targetNamespace = "")
        java.lang.String clientId,
        @WebParam(name = "capabilities", targetNamespace = "")
        java.util.List<com.cisco.uc.soap.v2.contact.types.ContactServiceCapability> capabilities
    );

    // groupSummary is a List, so the groupSummary element may repeat, once per GroupSummary entry.
    @RequestWrapper(localName = "onGroupsAdded", targetNamespace = "http://client.contact.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.contact.client.OnGroupsAdded")
    @WebMethod(action = "http://client.contact.v2.soap.uc.cisco.com/onGroupsAdded")
    @Oneway
    void onGroupsAdded(
        @WebParam(name = "sequenceNumber", targetNamespace = "")
        int sequenceNumber,
        @WebParam(name = "clientId", targetNamespace = "")
        java.lang.String clientId,
        @WebParam(name = "groupSummary", targetNamespace = "")
        java.util.List<com.cisco.uc.soap.v2.contact.types.GroupSummary> groupSummary
    );

    // contactIds holds plain strings, so each id arrives as its own contactIds element rather than
    // as a structured contact.
    @RequestWrapper(localName = "onContactsAllowed", targetNamespace = "http://client.contact.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.contact.client.OnContactsAllowed")
    @WebMethod(action = "http://client.contact.v2.soap.uc.cisco.com/onContactsAllowed")
    @Oneway
    void onContactsAllowed(
        @WebParam(name = "sequenceNumber", targetNamespace = "")
        int sequenceNumber,
        @WebParam(name = "clientId", targetNamespace = "")
        java.lang.String clientId,
        @WebParam(name = "contactIds", targetNamespace = "")
        java.util.List<java.lang.String> contactIds
    );

    // This method is BARE, with no RequestWrapper, so the OnError element from the base namespace
    // is the whole message body under part name parameters. Unlike the other callbacks,
    // sequenceNumber and clientId are not separate parameters here.
    @SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
    @WebMethod(action = "http://client.contact.v2.soap.uc.cisco.com/onError")
    @Oneway
    void onError(
        @WebParam(partName = "parameters", name = "onError", targetNamespace = "http://v2.soap.uc.cisco.com/Base")
        com.cisco.uc.soap.v2.base.OnError onError
    );

    // This takes a groupId plus a list of contact ids only, whereas onContactsAddedToGroup sends
    // full ContactSummary entries.
    @RequestWrapper(localName = "onContactsRemovedFromGroup", targetNamespace = "http://client.contact.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.contact.client.OnContactsRemovedFromGroup")
    @WebMethod(action = "http://client.contact.v2.soap.uc.cisco.com/onContactsRemovedFromGroup")
    @Oneway
    void onContactsRemovedFromGroup(
        @WebParam(name = "sequenceNumber", targetNamespace = "")
        int sequenceNumber,
        @WebParam(name = "clientId", targetNamespace = "")
        java.lang.String clientId,
        @WebParam(name = "groupId", targetNamespace = "")
        java.lang.String groupId,
        @WebParam(name = "contactIds", targetNamespace = "")
        java.util.List<java.lang.String> contactIds
    );

    // This carries a list of ContactServiceCapability values after sequenceNumber and clientId,
    // matching the shape of onContactSnapshot.
    @RequestWrapper(localName = "onCapabilitiesUpdated", targetNamespace = "http://client.contact.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.contact.client.OnCapabilitiesUpdated")
    @WebMethod(action = "http://client.contact.v2.soap.uc.cisco.com/onCapabilitiesUpdated")
    @Oneway
    void onCapabilitiesUpdated(
        @WebParam(name = "sequenceNumber", targetNamespace = "")
        int sequenceNumber,
        @WebParam(name = "clientId", targetNamespace = "")
        java.lang.String clientId,
        @WebParam(name = "capabilities", targetNamespace = "")
        java.util.List<com.cisco.uc.soap.v2.contact.types.ContactServiceCapability> capabilities
    );

    // This has the same shape as onContactsAllowed; the two differ only by wrapper element and
    // SOAPAction.
    @RequestWrapper(localName = "onContactsBlocked", targetNamespace = "http://client.contact.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.contact.client.OnContactsBlocked")
    @WebMethod(action = "http://client.contact.v2.soap.uc.cisco.com/onContactsBlocked")
    @Oneway
    void onContactsBlocked(
        @WebParam(name = "sequenceNumber", targetNamespace = "")
        int sequenceNumber,
        @WebParam(name = "clientId", targetNamespace = "")
        java.lang.String clientId,
        @WebParam(name = "contactIds", targetNamespace = "")
        java.util.List<java.lang.String> contactIds
    );

    // Besides onContactUpdated, this is the only wrapped callback without a list parameter; it
    // carries a single groupId.
    @RequestWrapper(localName = "onGroupRemoved", targetNamespace = "http://client.contact.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.contact.client.OnGroupRemoved")
    @WebMethod(action = "http://client.contact.v2.soap.uc.cisco.com/onGroupRemoved")
    @Oneway
    void onGroupRemoved(
        @WebParam(name = "sequenceNumber", targetNamespace = "")
        int sequenceNumber,
        @WebParam(name = "clientId", targetNamespace = "")
        java.lang.String clientId,
        @WebParam(name = "groupId", targetNamespace = "")
        java.lang.String groupId
    );

    // This shares the id-list shape of onContactsAllowed and onContactsBlocked.
    @RequestWrapper(localName = "onContactsRemovedFromCache", targetNamespace = "http://client.contact.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.contact.client.OnContactsRemovedFromCache")
    @WebMethod(action = "http://client.contact.v2.soap.uc.cisco.com/onContactsRemovedFromCache")
    @Oneway
    void onContactsRemovedFromCache(
        @WebParam(name = "sequenceNumber", targetNamespace = "")
        int sequenceNumber,
        @WebParam(name = "clientId", targetNamespace = "")
        java.lang.String clientId,
        @WebParam(name = "contactIds", targetNamespace = "")
        java.util.List<java.lang.String> contactIds
    );

    // ContactPresence comes from the presence types package, which is why that package's
    // ObjectFactory is listed in @XmlSeeAlso.
    @RequestWrapper(localName = "onPresenceUpdated", targetNamespace = "http://client.contact.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.contact.client.OnPresenceUpdated")
    @WebMethod(action = "http://client.contact.v2.soap.uc.cisco.com/onPresenceUpdated")
    @Oneway
    void onPresenceUpdated(
        @WebParam(name = "sequenceNumber", targetNamespace = "")
        int sequenceNumber,
        @WebParam(name = "clientId", targetNamespace = "")
        java.lang.String clientId,
        @WebParam(name = "contactPresences", targetNamespace = "")
        java.util.List<com.cisco.uc.soap.v2.presence.types.ContactPresence> contactPresences
    );

    // This takes a list of full Contact beans, where onContactUpdated takes a single Contact.
    @RequestWrapper(localName = "onContactsUpdated", targetNamespace = "http://client.contact.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.contact.client.OnContactsUpdated")
    @WebMethod(action = "http://client.contact.v2.soap.uc.cisco.com/onContactsUpdated")
    @Oneway
    void onContactsUpdated(
        @WebParam(name = "sequenceNumber", targetNamespace = "")
        int sequenceNumber,
        @WebParam(name = "clientId", targetNamespace = "")
        java.lang.String clientId,
        @WebParam(name = "contacts", targetNamespace = "")
        java.util.List<com.cisco.uc.soap.v2.contact.types.Contact> contacts
    );

    // The parameter element is named Contact with a capital C, unlike every other parameter name
    // here. XML names are case sensitive, so it must match incoming messages exactly.
    @RequestWrapper(localName = "onContactUpdated", targetNamespace = "http://client.contact.v2.soap.uc.cisco.com", className = "com.cisco.uc.soap.v2.contact.client.OnContactUpdated")
    @WebMethod(action = "http://client.contact.v2.soap.uc.cisco.com/onContactUpdated")
    @Oneway
    void onContactUpdated(
        @WebParam(name = "sequenceNumber", targetNamespace = "")
        int sequenceNumber,
        @WebParam(name = "clientId", targetNamespace = "")
        java.lang.String clientId,
        @WebParam(name = "Contact", targetNamespace = "")
        com.cisco.uc.soap.v2.contact.types.Contact contact
    );
}
