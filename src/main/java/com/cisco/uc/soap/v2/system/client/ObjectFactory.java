/*
 * JAXB registry that creates empty instances of the request and response wrapper classes in this
 * package. The listener interface lists it in @XmlSeeAlso so that its binding context knows these
 * classes.
 */
package com.cisco.uc.soap.v2.system.client;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {

    /**
     * Keeps no state, and each create method returns a new object on every call, so one factory
     * can be shared.
     */
    public ObjectFactory() {
    }

    public OnSystemSnapshot createOnSystemSnapshot() {
        return new OnSystemSnapshot();
    }

    public OnServiceInformationUpdated createOnServiceInformationUpdated() {
        return new OnServiceInformationUpdated();
    }

    public Heartbeat createHeartbeat() {
        return new Heartbeat();
    }

    public OnCapabilitiesUpdated createOnCapabilitiesUpdated() {
        return new OnCapabilitiesUpdated();
    }

    public OnStarted createOnStarted() {
        return new OnStarted();
    }

    public HeartbeatResponse createHeartbeatResponse() {
        return new HeartbeatResponse();
    }

    public OnServerHealthUpdated createOnServerHealthUpdated() {
        return new OnServerHealthUpdated();
    }

}
