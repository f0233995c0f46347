package com.cisco.uc.soap.v2.presence.client;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the com.cisco.uc.soap.v2.presence.client
 * package.
 * <p>
 * An ObjectFactory allows you to programatically construct new instances of the
 * Java representation for XML content. The Java representation of XML content
 * can consist of schema derived interfaces and classes representing the binding
 * of schema type definitions, element declarations and model groups. Factory
 * methods for each of these are provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * Create a new ObjectFactory that can be used to create new instances of
     * schema derived classes for package:
     * com.cisco.uc.soap.v2.presence.client
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link OnCalendarIntegrationUpdated }
     * 
     */
    public OnCalendarIntegrationUpdated createOnCalendarIntegrationUpdated() {
        // JAXB uses this registry to find the classes of this package. Each class is an
        // @XmlRootElement, so any instance can be marshalled on its own. New instances have
        // sequenceNumber 0, booleans false and references null.
        return new OnCalendarIntegrationUpdated();
    }

    /**
     * Create an instance of {@link OnCustomPresenceStatesUpdated }
     * 
     */
    public OnCustomPresenceStatesUpdated createOnCustomPresenceStatesUpdated() {
        return new OnCustomPresenceStatesUpdated();
    }

    /**
     * Create an instance of {@link OnDerivedPresenceUpdated }
     * 
     */
    public OnDerivedPresenceUpdated createOnDerivedPresenceUpdated() {
        return new OnDerivedPresenceUpdated();
    }

    /**
     * Create an instance of {@link OnPresenceSnapshot }
     * 
     */
    public OnPresenceSnapshot createOnPresenceSnapshot() {
        return new OnPresenceSnapshot();
    }

    /**
     * Create an instance of {@link OnOtherClientLoginDetected }
     * 
     */
    public OnOtherClientLoginDetected createOnOtherClientLoginDetected() {
        return new OnOtherClientLoginDetected();
    }

    /**
     * Create an instance of {@link OnPrivacyListUpdated }
     * 
     */
    public OnPrivacyListUpdated createOnPrivacyListUpdated() {
        return new OnPrivacyListUpdated();
    }

    /**
     * Create an instance of {@link OnSubscriptionRequest }
     * 
     */
    public OnSubscriptionRequest createOnSubscriptionRequest() {
        return new OnSubscriptionRequest();
    }

    /**
     * Create an instance of {@link OnPhonePresenceOptionUpdated }
     * 
     */
    public OnPhonePresenceOptionUpdated createOnPhonePresenceOptionUpdated() {
        return new OnPhonePresenceOptionUpdated();
    }

    /**
     * Create an instance of {@link OnCapabilitiesUpdated }
     * 
     */
    public OnCapabilitiesUpdated createOnCapabilitiesUpdated() {
        return new OnCapabilitiesUpdated();
    }

    /**
     * Create an instance of {@link OnOutOfOfficeUpdated }
     * 
     */
    public OnOutOfOfficeUpdated createOnOutOfOfficeUpdated() {
        // The returned object's status is null until set, even though the schema requires it.
        return new OnOutOfOfficeUpdated();
    }

}
