package com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.uconn.messageencryption;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each 
 * Java content interface and Java element interface 
 * generated in the com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.uconn.messageencryption package. 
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
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.cisco.uc.core.vvm.voicemailwebservice.vmws.client.generated.cxf.uconn.messageencryption
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link DecryptionResult }
     * 
     */
    public DecryptionResult createDecryptionResult() {
        // JAXB reaches this class through @XmlRegistry and the XmlSeeAlso on
        // MessageEncryptionSoap. Each method returns a new bean with every field null.
        return new DecryptionResult();
    }

    /**
     * Create an instance of {@link EncryptKeys }
     * 
     */
    public EncryptKeys createEncryptKeys() {
        return new EncryptKeys();
    }

    /**
     * Create an instance of {@link EncryptionInfo }
     * 
     */
    public EncryptionInfo createEncryptionInfo() {
        return new EncryptionInfo();
    }

    /**
     * Create an instance of {@link EncryptKeysResponse }
     * 
     */
    public EncryptKeysResponse createEncryptKeysResponse() {
        return new EncryptKeysResponse();
    }

    /**
     * Create an instance of {@link DecryptKeysResponse }
     * 
     */
    public DecryptKeysResponse createDecryptKeysResponse() {
        return new DecryptKeysResponse();
    }

    /**
     * Create an instance of {@link DecryptKeys }
     * 
     */
    public DecryptKeys createDecryptKeys() {
        return new DecryptKeys();
    }

    /**
     * Create an instance of {@link DecryptKeysResponse.DecResult }
     * 
     */
    public DecryptKeysResponse.DecResult createDecryptKeysResponseDecResult() {
        // DecResult and SessionKeys are static nested classes, so they can be created here without
        // an outer instance.
        return new DecryptKeysResponse.DecResult();
    }

    /**
     * Create an instance of {@link DecryptKeys.SessionKeys }
     * 
     */
    public DecryptKeys.SessionKeys createDecryptKeysSessionKeys() {
        // A fresh SessionKeys holds a null list until getEncryptionInfo is first called.
        return new DecryptKeys.SessionKeys();
    }

}
