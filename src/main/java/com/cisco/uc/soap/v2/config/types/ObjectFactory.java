package com.cisco.uc.soap.v2.config.types;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each 
 * Java content interface and Java element interface 
 * generated in the com.cisco.uc.soap.v2.config.types package. 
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
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.cisco.uc.soap.v2.config.types
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link Config }
     * 
     */
    public Config createConfig() {
        // Each call returns a fresh Config whose configType is null and whose list is created on
        // the first getConfig call.
        return new Config();
    }

    /**
     * Create an instance of {@link ConfigElement }
     * 
     */
    public ConfigElement createConfigElement() {
        // Fields start null, so both required elements must be set before marshalling.
        return new ConfigElement();
    }

}
