package com.cisco.uc.soap.v2.config.client;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each 
 * Java content interface and Java element interface 
 * generated in the com.cisco.uc.soap.v2.config.client package. 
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
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.cisco.uc.soap.v2.config.client
     * 
     */
    public ObjectFactory() {
    }



    /**
     * Create a new OnCapabilitiesUpdated Object
     * 
     * @return OnCapabilitiesUpdated new instance
     */
    public OnCapabilitiesUpdated createOnCapabilitiesUpdated()
        	
     {
        // ConfigCallbackListener lists this factory in XmlSeeAlso, which is how JAXB finds these
        // wrapper classes. Each factory method returns a new, empty wrapper.
        return new OnCapabilitiesUpdated();
    }

    /**
     * Create a new OnConfigDataCreated Object
     * 
     * @return OnConfigDataCreated new instance
     */
    public OnConfigDataCreated createOnConfigDataCreated()
        	
     {
        // Nothing is filled in; the caller sets every field on the returned wrapper.
        return new OnConfigDataCreated();
    }

    /**
     * Create a new OnConfigSnapshot Object
     * 
     * @return OnConfigSnapshot new instance
     */
    public OnConfigSnapshot createOnConfigSnapshot()
        	
     {
        return new OnConfigSnapshot();
    }

    /**
     * Create a new OnConfigDataDeleted Object
     * 
     * @return OnConfigDataDeleted new instance
     */
    public OnConfigDataDeleted createOnConfigDataDeleted()
        	
     {
        return new OnConfigDataDeleted();
    }

    /**
     * Create a new OnConfigDataUpdated Object
     * 
     * @return OnConfigDataUpdated new instance
     */
    public OnConfigDataUpdated createOnConfigDataUpdated()
        	
     {
        return new OnConfigDataUpdated();
    }


}
