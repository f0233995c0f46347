package com.cisco.uc.soap.v2.presence.types;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * The JAXB context discovers these classes through this registry. Enums are found through the
 * fields that use them, so they need no factory method.
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.cisco.uc.soap.v2.presence.types
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link Presence }
     * 
     */
    public Presence createPresence() {
        return new Presence();
    }
    
    /**
     * Create an instance of {@link CustomPresenceState }
     * 
     */
    public CustomPresenceState createCustomPresenceState() {
        return new CustomPresenceState();
    }
    
    /**
     * Create an instance of {@link ContactPresence }
     * 
     */
    public ContactPresence createContactPresence() {
        return new ContactPresence();
    }
    
    /**
     * Create an instance of {@link PrivacyEntry }
     * 
     */
    public PrivacyEntry createPrivacyEntry() {
        return new PrivacyEntry();
    }

    /**
     * Create an instance of {@link PresenceDetails }
     * 
     */
    public PresenceDetails createPresenceDetails() {
        return new PresenceDetails();
    }
    
}
