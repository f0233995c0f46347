package com.cisco.uc.soap.v2.phone.client;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.cisco.uc.soap.v2.phone.client
     * 
     */
    public ObjectFactory() {

    }

    /**
     * Create an instance of {@link OnDoNotDisturbUpdated }
     * 
     */
    public OnDoNotDisturbUpdated createOnDoNotDisturbUpdated() {
        // Each create method returns a new, empty wrapper. The int field starts at 0, and every
        // object field stays null until it is set.
        return new OnDoNotDisturbUpdated();
    }

    /**
     * Create an instance of {@link OnCapabilitiesUpdated }
     * 
     */
    public OnCapabilitiesUpdated createOnCapabilitiesUpdated() {
        return new OnCapabilitiesUpdated();
    }

    /**
     * Create an instance of {@link OnPhoneSnapshot }
     * 
     */
    public OnPhoneSnapshot createOnPhoneSnapshot() {
        return new OnPhoneSnapshot();
    }

    /**
     * Create an instance of {@link OnPhoneReset }
     * 
     */
    public OnPhoneReset createOnPhoneReset() {
        return new OnPhoneReset();
    }

    /**
     * Create an instance of {@link OnPhoneParticipantUpdated }
     * 
     */
    public OnPhoneParticipantUpdated createOnPhoneParticipantUpdated() {
        return new OnPhoneParticipantUpdated();
    }

    /**
     * Create an instance of {@link OnCallAuthorizationCodeExpected }
     * 
     */
    public OnCallAuthorizationCodeExpected createOnCallAuthorizationCodeExpected() {
        return new OnCallAuthorizationCodeExpected();
    }

    /**
     * Create an instance of {@link OnDefaultLineUpdated }
     * 
     */
    public OnDefaultLineUpdated createOnDefaultLineUpdated() {
        return new OnDefaultLineUpdated();
    }

    /**
     * Create an instance of {@link OnCallParked }
     * 
     */
    public OnCallParked createOnCallParked() {
        return new OnCallParked();
    }

    /**
     * Create an instance of {@link OnLineStateRemoved }
     * 
     */
    public OnLineStateRemoved createOnLineStateRemoved() {
        return new OnLineStateRemoved();
    }

    /**
     * Create an instance of {@link OnLineStateUpdated }
     * 
     */
    public OnLineStateUpdated createOnLineStateUpdated() {
        return new OnLineStateUpdated();
    }

}
