package com.cisco.uc.soap.v2.contact.client;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each
 * Java content interface and Java element interface
 * generated in the com.cisco.uc.soap.v2.contact.client package.
 * <p>An ObjectFactory allows you to programatically
 * construct new instances of the Java representation
 * for XML content. The Java representation of XML
 * content can consist of schema derived interfaces
 * and classes representing the binding of schema
 * type definitions, element declarations and model
 * groups.  Factory methods for each of these are
 * provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {


    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.cisco.uc.soap.v2.contact.client
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link OnContactsRemovedFromCache }
     * 
     */
    public OnContactsRemovedFromCache createOnContactsRemovedFromCache() {
        // Each factory method returns a new, empty wrapper. Its int field is 0, its strings and
        // single objects are null, and its list stays null until the list getter is first called.
        return new OnContactsRemovedFromCache();
    }

    /**
     * Create an instance of {@link OnGroupRemoved }
     * 
     */
    public OnGroupRemoved createOnGroupRemoved() {
        return new OnGroupRemoved();
    }

    /**
     * Create an instance of {@link OnContactsBlocked }
     * 
     */
    public OnContactsBlocked createOnContactsBlocked() {
        return new OnContactsBlocked();
    }

    /**
     * Create an instance of {@link OnContactSnapshot }
     * 
     */
    public OnContactSnapshot createOnContactSnapshot() {
        // OnContactSnapshot and OnCapabilitiesUpdated have identical content. Only the root
        // element name decides which operation a message belongs to.
        return new OnContactSnapshot();
    }

    /**
     * Create an instance of {@link OnContactsRemovedFromGroup }
     * 
     */
    public OnContactsRemovedFromGroup createOnContactsRemovedFromGroup() {
        return new OnContactsRemovedFromGroup();
    }

    /**
     * Create an instance of {@link OnContactsAddedToGroup }
     * 
     */
    public OnContactsAddedToGroup createOnContactsAddedToGroup() {
        return new OnContactsAddedToGroup();
    }

    /**
     * Create an instance of {@link OnContactUpdated }
     * 
     */
    public OnContactUpdated createOnContactUpdated() {
        return new OnContactUpdated();
    }

    /**
     * Create an instance of {@link OnGroupsAdded }
     * 
     */
    public OnGroupsAdded createOnGroupsAdded() {
        return new OnGroupsAdded();
    }

    /**
     * Create an instance of {@link OnContactsAllowed }
     * 
     */
    public OnContactsAllowed createOnContactsAllowed() {
        return new OnContactsAllowed();
    }

    /**
     * Create an instance of {@link OnPresenceUpdated }
     * 
     */
    public OnPresenceUpdated createOnPresenceUpdated() {
        return new OnPresenceUpdated();
    }

    /**
     * Create an instance of {@link OnContactsUpdated }
     * 
     */
    public OnContactsUpdated createOnContactsUpdated() {
        return new OnContactsUpdated();
    }

    /**
     * Create an instance of {@link OnCapabilitiesUpdated }
     * 
     */
    public OnCapabilitiesUpdated createOnCapabilitiesUpdated() {
        return new OnCapabilitiesUpdated();
    }

}
