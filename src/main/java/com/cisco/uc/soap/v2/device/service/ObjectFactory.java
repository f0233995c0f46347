package com.cisco.uc.soap.v2.device.service;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each 
 * Java content interface and Java element interface 
 * generated in the com.cisco.uc.soap.v2.device.service package. 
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
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.cisco.uc.soap.v2.device.service
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link SelectDeviceAndLineResponse }
     * 
     */
    public SelectDeviceAndLineResponse createSelectDeviceAndLineResponse() {
        // The JAXB context finds classes registered here when it is built from the package name. A
        // class dropped from this factory is unknown to such a context unless something else
        // references it.
        return new SelectDeviceAndLineResponse();
    }

    /**
     * Create an instance of {@link SetPhoneMode }
     * 
     */
    public SetPhoneMode createSetPhoneMode() {
        // Each call yields a fresh object with every field null. Required elements such as
        // clientId and phoneMode must be set before marshalling.
        return new SetPhoneMode();
    }

    /**
     * Create an instance of {@link SetLineAlias }
     * 
     */
    public SetLineAlias createSetLineAlias() {
        return new SetLineAlias();
    }

    /**
     * Create an instance of {@link SelectDevice }
     * 
     */
    public SelectDevice createSelectDevice() {
        return new SelectDevice();
    }

    /**
     * Create an instance of {@link SubscribeResponse }
     * 
     */
    public SubscribeResponse createSubscribeResponse() {
        return new SubscribeResponse();
    }

    /**
     * Create an instance of {@link DisableDeviceSelectionEventsResponse }
     * 
     */
    public DisableDeviceSelectionEventsResponse createDisableDeviceSelectionEventsResponse() {
        return new DisableDeviceSelectionEventsResponse();
    }

    /**
     * Create an instance of {@link SelectDeviceAndLine }
     * 
     */
    public SelectDeviceAndLine createSelectDeviceAndLine() {
        // Nothing here fills in defaults. clientId, deviceName and lineId all start null.
        return new SelectDeviceAndLine();
    }

    /**
     * Create an instance of {@link EnableDeviceSelectionEvents }
     * 
     */
    public EnableDeviceSelectionEvents createEnableDeviceSelectionEvents() {
        return new EnableDeviceSelectionEvents();
    }

    /**
     * Create an instance of {@link SelectDeviceResponse }
     * 
     */
    public SelectDeviceResponse createSelectDeviceResponse() {
        return new SelectDeviceResponse();
    }

    /**
     * Create an instance of {@link EnableDeviceSelectionEventsResponse }
     * 
     */
    public EnableDeviceSelectionEventsResponse createEnableDeviceSelectionEventsResponse() {
        return new EnableDeviceSelectionEventsResponse();
    }

    /**
     * Create an instance of {@link DisableDeviceSelectionEvents }
     * 
     */
    public DisableDeviceSelectionEvents createDisableDeviceSelectionEvents() {
        return new DisableDeviceSelectionEvents();
    }

    /**
     * Create an instance of {@link Initialize }
     * 
     */
    public Initialize createInitialize() {
        // The factory keeps no state. Calls are independent, and the order of these methods has no
        // effect.
        return new Initialize();
    }

    /**
     * Create an instance of {@link SetDefaultLine }
     * 
     */
    public SetDefaultLine createSetDefaultLine() {
        return new SetDefaultLine();
    }

    /**
     * Create an instance of {@link SetDeviceAlias }
     * 
     */
    public SetDeviceAlias createSetDeviceAlias() {
        return new SetDeviceAlias();
    }

    /**
     * Create an instance of {@link SetLineAliasResponse }
     * 
     */
    public SetLineAliasResponse createSetLineAliasResponse() {
        return new SetLineAliasResponse();
    }

    /**
     * Create an instance of {@link SetDeviceAliasResponse }
     * 
     */
    public SetDeviceAliasResponse createSetDeviceAliasResponse() {
        return new SetDeviceAliasResponse();
    }

    /**
     * Create an instance of {@link UnsubscribeResponse }
     * 
     */
    public UnsubscribeResponse createUnsubscribeResponse() {
        return new UnsubscribeResponse();
    }

    /**
     * Create an instance of {@link Unsubscribe }
     * 
     */
    public Unsubscribe createUnsubscribe() {
        return new Unsubscribe();
    }

    /**
     * Create an instance of {@link InitializeResponse }
     * 
     */
    public InitializeResponse createInitializeResponse() {
        // Response wrappers carry no elements. An instance only marks that the call succeeded.
        return new InitializeResponse();
    }

    /**
     * Create an instance of {@link Subscribe }
     * 
     */
    public Subscribe createSubscribe() {
        return new Subscribe();
    }

    /**
     * Create an instance of {@link SetPhoneModeResponse }
     * 
     */
    public SetPhoneModeResponse createSetPhoneModeResponse() {
        return new SetPhoneModeResponse();
    }

    /**
     * Create an instance of {@link SetDefaultLineResponse }
     * 
     */
    public SetDefaultLineResponse createSetDefaultLineResponse() {
        return new SetDefaultLineResponse();
    }

}
