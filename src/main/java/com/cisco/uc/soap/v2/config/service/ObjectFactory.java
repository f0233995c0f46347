package com.cisco.uc.soap.v2.config.service;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each Java content interface and Java element interface generated in the com.cisco.uc.soap.v2.config.service package. An ObjectFactory allows you to programatically construct new instances of the Java representation of XML content. The Java representation of XML content can consist of schema derived interfaces and classes representing the binding of schema type definitions, element declarations and model groups. Factory methods for each of these are provided in this class.
 *
 */
@XmlRegistry
public class ObjectFactory {


    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.cisco.uc.soap.v2.config.service
     *
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link CreateConfigDataResponse }
     *
     */
    public CreateConfigDataResponse createCreateConfigDataResponse() {
        // ConfigService lists this XmlRegistry class in XmlSeeAlso, so JAXB learns the wrapper
        // beans of this package through these methods. Each call returns a new, empty instance.
        return new CreateConfigDataResponse();
    }

    /**
     * Create an instance of {@link UpdateConfigData }
     *
     */
    public UpdateConfigData createUpdateConfigData() {
        // Every field of the returned bean is null, so the required elements must be set before it
        // is marshalled.
        return new UpdateConfigData();
    }

    /**
     * Create an instance of {@link CreateConfigData }
     *
     */
    public CreateConfigData createCreateConfigData() {
        return new CreateConfigData();
    }

    /**
     * Create an instance of {@link Unsubscribe }
     *
     */
    public Unsubscribe createUnsubscribe() {
        return new Unsubscribe();
    }

    /**
     * Create an instance of {@link SubscribeResponse }
     *
     */
    public SubscribeResponse createSubscribeResponse() {
        return new SubscribeResponse();
    }

    /**
     * Create an instance of {@link DeleteConfigDataResponse }
     *
     */
    public DeleteConfigDataResponse createDeleteConfigDataResponse() {
        // Response beans have no content; their empty element only signals a normal reply.
        return new DeleteConfigDataResponse();
    }

    /**
     * Create an instance of {@link UnsubscribeResponse }
     *
     */
    public UnsubscribeResponse createUnsubscribeResponse() {
        return new UnsubscribeResponse();
    }

    /**
     * Create an instance of {@link UpdateConfigDataResponse }
     *
     */
    public UpdateConfigDataResponse createUpdateConfigDataResponse() {
        return new UpdateConfigDataResponse();
    }

    /**
     * Create an instance of {@link Subscribe }
     *
     */
    public Subscribe createSubscribe() {
        // The new Subscribe has a null clientId until setClientId is called.
        return new Subscribe();
    }

    /**
     * Create an instance of {@link DeleteConfigData }
     *
     */
    public DeleteConfigData createDeleteConfigData() {
        // Returns DeleteConfigData with clientId, ctype and key all null.
        return new DeleteConfigData();
    }

}
