package com.cisco.uc.soap.v2.system.types;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each Java content interface and Java element interface generated in the com.cisco.uc.soap.v2.system.types package.
 *  
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * 
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.cisco.uc.soap.v2.system.types
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link ProductInformation }
     * 
     */
    public ProductInformation createProductInformation() {
        // Each method returns a new instance with every field unset: objects and enums null,
        // primitives zero or false.
        return new ProductInformation();
    }

    /**
     * Create an instance of {@link Credentials }
     * 
     */
    public Credentials createCredentials() {
        return new Credentials();
    }

    /**
     * Create an instance of {@link ServerHealthInformation }
     * 
     */
    public ServerHealthInformation createServerHealthInformation() {
        return new ServerHealthInformation();
    }

    /**
     * Create an instance of {@link ServiceInformation }
     * 
     */
    public ServiceInformation createServiceInformation() {
        return new ServiceInformation();
    }

    /**
     * Create an instance of {@link UsernameData }
     * 
     */
    public UsernameData createUsernameData() {
        return new UsernameData();
    }

    /**
     * Create an instance of {@link ServerAddressType }
     * 
     */
    public ServerAddressType createServerAddressType() {
        return new ServerAddressType();
    }

    /**
     * Create an instance of {@link ServiceCredentials }
     * 
     */
    public ServiceCredentials createServiceCredentials() {
        // The result has a null usernameData and null service fields; set them before marshalling
        // if the required elements must appear.
        return new ServiceCredentials();
    }

}
